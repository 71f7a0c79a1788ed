/*
 * Holds a status number and a message. They are parceled by writeToParcel and read back in the
 * same order by the parcel constructor, or serialized by Java.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Result of a task step, with the message to show.
 */
public class TaskDetailDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so a missing status stays null instead of defaulting to 0.
     */
    private Integer status;
    private String msg;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeInt because status may be null; it tags the value's
        // type, so readValue can restore either an Integer or null.
        dest.writeValue(this.status);
        dest.writeString(this.msg);
    }

    public TaskDetailDto() {
    }

    protected TaskDetailDto(Parcel in) {
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.msg = in.readString();
    }

    public static final Creator<TaskDetailDto> CREATOR = new Creator<TaskDetailDto>() {
        @Override
        public TaskDetailDto createFromParcel(Parcel source) {
            return new TaskDetailDto(source);
        }

        @Override
        public TaskDetailDto[] newArray(int size) {
            return new TaskDetailDto[size];
        }
    };
}
