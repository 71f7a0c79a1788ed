/*
 * Bundles a TaskBean and an AdvertisementBean and lets the bundle travel either as an Android
 * Parcel or through Java serialization. writeToParcel hands each nested bean to writeParcelable,
 * which records its class name and then calls that bean's own writeToParcel; the Parcel
 * constructor reads them back in the same order with readParcelable, which locates each class
 * through the given class loader and its CREATOR. Both nested types implement Serializable too,
 * because serializing the outer object also serializes any non-null field it holds.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TaskStartDto implements Parcelable,Serializable {


    /**
     * Kept at 1 so that streams written earlier remain readable while the class stays compatible;
     * changing it breaks reading of those streams.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Either field may be null; writeParcelable writes a null marker for it and readParcelable
     * returns null, so the outer object round-trips without a task or without an advertisement.
     */
    private TaskBean task;
    private AdvertisementBean advertisement;

    public TaskBean getTask() {
        return task;
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }

    public AdvertisementBean getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(AdvertisementBean advertisement) {
        this.advertisement = advertisement;
    }

    public TaskStartDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The task must be written before the advertisement because the constructor reads them in
        // that order; the flags are passed on unchanged to each nested write.
        dest.writeParcelable(this.task, flags);
        dest.writeParcelable(this.advertisement, flags);
    }

    protected TaskStartDto(Parcel in) {
        // The class loader argument lets readParcelable find TaskBean and its CREATOR; a loader
        // that cannot see the class would make the read throw.
        this.task = in.readParcelable(TaskBean.class.getClassLoader());
        this.advertisement = in.readParcelable(AdvertisementBean.class.getClassLoader());
    }

    public static final Creator<TaskStartDto> CREATOR = new Creator<TaskStartDto>() {
        @Override
        public TaskStartDto createFromParcel(Parcel source) {
            return new TaskStartDto(source);
        }

        @Override
        public TaskStartDto[] newArray(int size) {
            return new TaskStartDto[size];
        }
    };

    /**
     * Holds twenty-one fields, all of which may be null: the fourteen strings go through
     * writeString and readString, and the seven Integer fields through writeValue and readValue,
     * so each keeps null as well as a number.
     */
    public static class AdvertisementBean implements Parcelable,Serializable  {
        /**
         * Each nested class has its own serialVersionUID because Java serialization checks the UID
         * of every class in the stream, not just the outer one.
         */
        private static final long serialVersionUID = 1L;

        private Integer advertisement_id;
        private String client_name;
        private String category;
        private String cname;
        private String title;
        private String cdesc;
        private Integer advertisement_type;
        private Integer is_topup;
        private String share_url;
        private String share_icon_url;
        private String share_title;
        private String share_content;
        private String content_url;
        /**
         * free_traffic_mb and share_promotion_id are Strings and are parcelled with writeString,
         * so they are read back with readString; turning either into an Integer needs both parcel
         * methods changed together.
         */
        private String free_traffic_mb;
        private Integer stay_time;
        private Integer advertisement_group;
        private String share_promotion_id;
        private String advertisement_photo;
        private Integer is_get_flow;
        private Integer count_time;
        private String logo_url;

        public Integer getAdvertisement_id() {
            return advertisement_id;
        }

        public void setAdvertisement_id(Integer advertisement_id) {
            this.advertisement_id = advertisement_id;
        }

        public String getClient_name() {
            return client_name;
        }

        public void setClient_name(String client_name) {
            this.client_name = client_name;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCdesc() {
            return cdesc;
        }

        public void setCdesc(String cdesc) {
            this.cdesc = cdesc;
        }

        public Integer getAdvertisement_type() {
            return advertisement_type;
        }

        public void setAdvertisement_type(Integer advertisement_type) {
            this.advertisement_type = advertisement_type;
        }

        public Integer getIs_topup() {
            return is_topup;
        }

        public void setIs_topup(Integer is_topup) {
            this.is_topup = is_topup;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_icon_url() {
            return share_icon_url;
        }

        public void setShare_icon_url(String share_icon_url) {
            this.share_icon_url = share_icon_url;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public String getContent_url() {
            return content_url;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        public String getFree_traffic_mb() {
            return free_traffic_mb;
        }

        public void setFree_traffic_mb(String free_traffic_mb) {
            this.free_traffic_mb = free_traffic_mb;
        }

        public Integer getStay_time() {
            return stay_time;
        }

        public void setStay_time(Integer stay_time) {
            this.stay_time = stay_time;
        }

        public Integer getAdvertisement_group() {
            return advertisement_group;
        }

        public void setAdvertisement_group(Integer advertisement_group) {
            this.advertisement_group = advertisement_group;
        }

        public String getShare_promotion_id() {
            return share_promotion_id;
        }

        public void setShare_promotion_id(String share_promotion_id) {
            this.share_promotion_id = share_promotion_id;
        }

        public String getAdvertisement_photo() {
            return advertisement_photo;
        }

        public void setAdvertisement_photo(String advertisement_photo) {
            this.advertisement_photo = advertisement_photo;
        }

        public Integer getIs_get_flow() {
            return is_get_flow;
        }

        public void setIs_get_flow(Integer is_get_flow) {
            this.is_get_flow = is_get_flow;
        }

        public Integer getCount_time() {
            return count_time;
        }

        public void setCount_time(Integer count_time) {
            this.count_time = count_time;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public AdvertisementBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.advertisement_id);
            dest.writeString(this.client_name);
            dest.writeString(this.category);
            dest.writeString(this.cname);
            dest.writeString(this.title);
            dest.writeString(this.cdesc);
            dest.writeValue(this.advertisement_type);
            dest.writeValue(this.is_topup);
            dest.writeString(this.share_url);
            dest.writeString(this.share_icon_url);
            dest.writeString(this.share_title);
            dest.writeString(this.share_content);
            dest.writeString(this.content_url);
            dest.writeString(this.free_traffic_mb);
            dest.writeValue(this.stay_time);
            dest.writeValue(this.advertisement_group);
            dest.writeString(this.share_promotion_id);
            dest.writeString(this.advertisement_photo);
            dest.writeValue(this.is_get_flow);
            dest.writeValue(this.count_time);
            dest.writeString(this.logo_url);
        }

        protected AdvertisementBean(Parcel in) {
            // Each Integer read casts the Object that readValue returns; for a field written as
            // null the result is null and the cast still succeeds, so an absent stay_time stays
            // null rather than becoming 0.
            this.advertisement_id = (Integer) in.readValue(Integer.class.getClassLoader());
            this.client_name = in.readString();
            this.category = in.readString();
            this.cname = in.readString();
            this.title = in.readString();
            this.cdesc = in.readString();
            this.advertisement_type = (Integer) in.readValue(Integer.class.getClassLoader());
            this.is_topup = (Integer) in.readValue(Integer.class.getClassLoader());
            this.share_url = in.readString();
            this.share_icon_url = in.readString();
            this.share_title = in.readString();
            this.share_content = in.readString();
            this.content_url = in.readString();
            this.free_traffic_mb = in.readString();
            this.stay_time = (Integer) in.readValue(Integer.class.getClassLoader());
            this.advertisement_group = (Integer) in.readValue(Integer.class.getClassLoader());
            this.share_promotion_id = in.readString();
            this.advertisement_photo = in.readString();
            this.is_get_flow = (Integer) in.readValue(Integer.class.getClassLoader());
            this.count_time = (Integer) in.readValue(Integer.class.getClassLoader());
            this.logo_url = in.readString();
        }

        /**
         * Used by Android directly and by readParcelable in the outer constructor, which finds
         * this field by name through the class loader.
         */
        public static final Creator<AdvertisementBean> CREATOR = new Creator<AdvertisementBean>() {
            @Override
            public AdvertisementBean createFromParcel(Parcel source) {
                return new AdvertisementBean(source);
            }

            @Override
            public AdvertisementBean[] newArray(int size) {
                return new AdvertisementBean[size];
            }
        };
    }

    /**
     * Keeps three nullable Integer values and a message string, parcelled in the order task_type,
     * step, topup_data, msg. It has the same shape as TaskUpdateDto.TaskBean but is a separate
     * class, so one cannot stand in for the other without conversion, and a Parcel written with
     * this class name is read back as this class.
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

        /**
         * Reads in the exact write order; adding a field means putting its write and its read at
         * the same position in both methods.
         */
        protected TaskBean(Parcel in) {
            this.task_type = (Integer) in.readValue(Integer.class.getClassLoader());
            this.step = (Integer) in.readValue(Integer.class.getClassLoader());
            this.topup_data = (Integer) in.readValue(Integer.class.getClassLoader());
            this.msg = in.readString();
        }

        /**
         * readParcelable in TaskStartDto's constructor looks up this field by name, so renaming it
         * breaks reading the task.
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
