/*
 * Wraps a single TaskBean for transport as an Android Parcel or through Java serialization;
 * writeToParcel delegates to writeParcelable, which stores the bean's class name and then its own
 * fields, and the Parcel constructor reverses that with readParcelable. The nested TaskBean has
 * the same four fields and parcel order as TaskStartDto.TaskBean but is its own class, so one
 * cannot stand in for the other without conversion.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TaskUpdateDto implements Parcelable,Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * May be null; writeParcelable then writes only a null marker, and readParcelable returns
     * null.
     */
    private TaskBean task;

    public TaskBean getTask() {
        return task;
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }

    public TaskUpdateDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.task, flags);
    }

    protected TaskUpdateDto(Parcel in) {
        this.task = in.readParcelable(TaskBean.class.getClassLoader());
    }

    public static final Creator<TaskUpdateDto> CREATOR = new Creator<TaskUpdateDto>() {
        @Override
        public TaskUpdateDto createFromParcel(Parcel source) {
            return new TaskUpdateDto(source);
        }

        @Override
        public TaskUpdateDto[] newArray(int size) {
            return new TaskUpdateDto[size];
        }
    };

    /**
     * Needs Serializable as well, since serializing a TaskUpdateDto with a non-null task also
     * serializes the task and would otherwise throw NotSerializableException.
     */
    public static class TaskBean implements Parcelable,Serializable {

        private static final long serialVersionUID = 1L;

        private Integer task_type;
        private Integer step;
        private Integer topup_data;
        private String msg;

        public Integer getTask_type() {
            return task_type;
        }

        public void setTask_type(Integer task_type) {
            this.task_type = task_type;
        }

        public Integer getStep() {
            return step;
        }

        public void setStep(Integer step) {
            this.step = step;
        }

        public Integer getTopup_data() {
            return topup_data;
        }

        public void setTopup_data(Integer topup_data) {
            this.topup_data = topup_data;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public TaskBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.task_type);
            dest.writeValue(this.step);
            dest.writeValue(this.topup_data);
            dest.writeString(this.msg);
        }

        protected TaskBean(Parcel in) {
            this.task_type = (Integer) in.readValue(Integer.class.getClassLoader());
            this.step = (Integer) in.readValue(Integer.class.getClassLoader());
            this.topup_data = (Integer) in.readValue(Integer.class.getClassLoader());
            this.msg = in.readString();
        }

        /**
         * readParcelable in the outer constructor finds this field by name through the given class
         * loader.
         */
        public static final Creator<TaskBean> CREATOR = new Creator<TaskBean>() {
            @Override
            public TaskBean createFromParcel(Parcel source) {
                return new TaskBean(source);
            }

            @Override
            public TaskBean[] newArray(int size) {
                return new TaskBean[size];
            }
        };
    }
}
