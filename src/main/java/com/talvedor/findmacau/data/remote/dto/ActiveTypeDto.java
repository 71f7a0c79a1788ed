/*
 * Holds one activity sub-type as an id and a name with plain accessors. It supports Java
 * serialization only, with no Parcelable implementation.
 */
package com.talvedor.findmacau.data.remote.dto;

import java.io.Serializable;

public class ActiveTypeDto implements Serializable {
    private int activity_typesub_id;
    private String activity_typesub_name;

    public int getActivity_typesub_id() {
        return activity_typesub_id;
    }

    public void setActivity_typesub_id(int activity_typesub_id) {
        this.activity_typesub_id = activity_typesub_id;
    }

    public String getActivity_typesub_name() {
        return activity_typesub_name;
    }

    public void setActivity_typesub_name(String activity_typesub_name) {
        this.activity_typesub_name = activity_typesub_name;
    }
}
