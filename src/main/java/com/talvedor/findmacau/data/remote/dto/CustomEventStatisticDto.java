/*
 * Builds one statistics event record for upload and carries it through Parcel or Java
 * serialization. The no-argument constructor fills device and app context itself, reading a stored
 * device token, the app version name, the device model and the current time, so callers only set
 * the event-specific fields such as page, event, object and action ids. channel and device_os keep
 * their field defaults because no setter changes them, yet they are still written to and read from
 * the parcel. Each OptionsGroupBean in options_group pairs a string object id with a count.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.talvedor.findmacau.utils.TimeUtils;

import java.io.Serializable;
import java.util.List;

/**
 * <p>统计事件上传数据
 */
public class CustomEventStatisticDto implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * These defaults apply only to objects made with the no-argument constructor; the Parcel
     * constructor overwrites them with whatever was parceled.
     */
    private int channel = 1;
    private String device_os = "Android";
    private String user_uuid;//本地token
    private String app_version;
    private String device_name;
    private String user_code;
    private int page_path_id;
    private String event_id;
    /**
     * Boxed Integer so it can be null; it is parceled with writeValue and readValue, which keep a
     * null, unlike the writeInt used for the int fields.
     */
    private Integer destination_id;
    private int object_id;
    private String event_time;//事件发生时间
    private int access_duration;//停留页面时间
    private int action_id;
    private List<OptionsGroupBean> options_group;

    public CustomEventStatisticDto() {
        // Reads the device_token key from the app_config SharedPreferences file each time an event
        // object is created.
        this.user_uuid = SPUtils.getInstance("app_config").getString("device_token");
        this.app_version = AppUtils.getAppVersionName();
        this.device_name = Build.MODEL;
        // The timestamp is taken when the object is constructed, not when it is sent, so an event
        // built early and uploaded later still carries its creation time.
        this.event_time = TimeUtils.getISO8601Times();
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public int getPage_path_id() {
        return page_path_id;
    }

    public void setPage_path_id(int page_path_id) {
        this.page_path_id = page_path_id;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public int getDestination_id() {
        return destination_id;
    }

    public void setDestination_id(int destination_id) {
        this.destination_id = destination_id;
    }

    public int getObject_id() {
        return object_id;
    }

    public void setObject_id(int object_id) {
        this.object_id = object_id;
    }

    public int getAccess_duration() {
        return access_duration;
    }

    public void setAccess_duration(int access_duration) {
        this.access_duration = access_duration;
    }

    public int getAction_id() {
        return action_id;
    }

    public void setAction_id(int action_id) {
        this.action_id = action_id;
    }

    public List<OptionsGroupBean> getOptions_group() {
        return options_group;
    }

    public void setOptions_group(List<OptionsGroupBean> options_group) {
        this.options_group = options_group;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order, including channel and device_os which have no setters, must match the
        // Parcel constructor's read order field by field.
        dest.writeInt(this.channel);
        dest.writeString(this.device_os);
        dest.writeString(this.user_uuid);
        dest.writeString(this.app_version);
        dest.writeString(this.device_name);
        dest.writeString(this.user_code);
        dest.writeInt(this.page_path_id);
        dest.writeString(this.event_id);
        // writeValue stores a type tag before the value, so readValue below can return either an
        // Integer or null; the cast there relies on only an Integer or null being written here.
        dest.writeValue(this.destination_id);
        dest.writeInt(this.object_id);
        dest.writeString(this.event_time);
        dest.writeInt(this.access_duration);
        dest.writeInt(this.action_id);
        // A null options_group is written as a length of -1 and read back as null by
        // createTypedArrayList.
        dest.writeTypedList(this.options_group);
    }

    /**
     * Does not run the no-argument constructor, so the token, version, model and time come from
     * the parcel rather than being read again; an unparceled event keeps its original event_time.
     */
    protected CustomEventStatisticDto(Parcel in) {
        this.channel = in.readInt();
        this.device_os = in.readString();
        this.user_uuid = in.readString();
        this.app_version = in.readString();
        this.device_name = in.readString();
        this.user_code = in.readString();
        this.page_path_id = in.readInt();
        this.event_id = in.readString();
        this.destination_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.object_id = in.readInt();
        this.event_time = in.readString();
        this.access_duration = in.readInt();
        this.action_id = in.readInt();
        this.options_group = in.createTypedArrayList(OptionsGroupBean.CREATOR);
    }

    public static final Creator<CustomEventStatisticDto> CREATOR = new Creator<CustomEventStatisticDto>() {
        @Override
        public CustomEventStatisticDto createFromParcel(Parcel source) {
            return new CustomEventStatisticDto(source);
        }

        @Override
        public CustomEventStatisticDto[] newArray(int size) {
            return new CustomEventStatisticDto[size];
        }
    };

    /**
     * One entry of options_group: a string object id and a count; this object_id is a String while
     * the outer object_id is an int.
     */
    public static class OptionsGroupBean implements Parcelable, Serializable {
        private static final long serialVersionUID = 1L;

        private String object_id;
        private int count;

        public String getObject_id() {
            return object_id;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes object_id then count, read back in the same order by the Parcel constructor
            // below.
            dest.writeString(this.object_id);
            dest.writeInt(this.count);
        }

        public OptionsGroupBean() {
        }

        protected OptionsGroupBean(Parcel in) {
            this.object_id = in.readString();
            this.count = in.readInt();
        }

        public static final Parcelable.Creator<OptionsGroupBean> CREATOR = new Parcelable.Creator<OptionsGroupBean>() {
            @Override
            public OptionsGroupBean createFromParcel(Parcel source) {
                return new OptionsGroupBean(source);
            }

            @Override
            public OptionsGroupBean[] newArray(int size) {
                return new OptionsGroupBean[size];
            }
        };
    }
}
