// Stand-in for com.qiyukf.unicorn.api.event.RequestPermissionEventEntry (not served by any registry): the permission-request event given to the host.
package com.qiyukf.unicorn.api.event;

import java.util.List;

public class RequestPermissionEventEntry {

    private int scenesType;

    private List<String> permissionList;

    /** what the permissions are for, e.g. 1 video capture, 4 album, 8 audio */
    public int getScenesType() {
        return scenesType;
    }

    public void setScenesType(int scenesType) {
        this.scenesType = scenesType;
    }

    public List<String> getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(List<String> permissionList) {
        this.permissionList = permissionList;
    }
}
