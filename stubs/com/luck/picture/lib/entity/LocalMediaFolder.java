// Stand-in for com.luck.picture.lib.entity 2.2 (not served for android.support by any registry): a folder of local media as the album list shows it.
package com.luck.picture.lib.entity;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaFolder {

    private final String name;
    private final List<LocalMedia> images = new ArrayList<>();
    private boolean isChecked;
    private int checkedNum;

    public LocalMediaFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The folder's media, newest first. */
    public List<LocalMedia> getImages() {
        return images;
    }

    /** Whether this folder is the one being shown. */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /** How many of the folder's media are selected. */
    public int getCheckedNum() {
        return checkedNum;
    }

    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
    }
}
