/*
 * Carries the review summary for one commodity, which is five float ratings, a count and a list of
 * individual reviews, and lets Android parcel it. writeToParcel writes the summary values and then
 * passes review_list to writeTypedList, which calls each CommodityReviewBean's writeToParcel; the
 * Parcel constructors read the same sequence back. Unlike the commodity DTOs it implements only
 * Parcelable, not Serializable, so it cannot be passed where a Serializable is required.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommodityReviewDto implements Parcelable {

    private int commodity_id;
    private int type;
    /**
     * The summary ratings are floats while each review's satisfaction_rating is an int, so a value
     * such as 4.5 can only be held here.
     */
    private float hygiene_rating;
    private float satisfaction_rating;
    private float environment_rating;
    private float service_rating;
    private float facilities_rating;
    /**
     * count is stored and parcelled apart from review_list, and nothing here keeps it equal to the
     * list's size, so a count of 120 can travel with a list of 10 reviews.
     */
    private int count;
    private List<CommodityReviewBean> review_list;

    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getHygiene_rating() {
        return hygiene_rating;
    }

    public void setHygiene_rating(float hygiene_rating) {
        this.hygiene_rating = hygiene_rating;
    }

    public float getSatisfaction_rating() {
        return satisfaction_rating;
    }

    public void setSatisfaction_rating(float satisfaction_rating) {
        this.satisfaction_rating = satisfaction_rating;
    }

    public float getEnvironment_rating() {
        return environment_rating;
    }

    public void setEnvironment_rating(float environment_rating) {
        this.environment_rating = environment_rating;
    }

    public float getService_rating() {
        return service_rating;
    }

    public void setService_rating(float service_rating) {
        this.service_rating = service_rating;
    }

    public float getFacilities_rating() {
        return facilities_rating;
    }

    public void setFacilities_rating(float facilities_rating) {
        this.facilities_rating = facilities_rating;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CommodityReviewBean> getReview_list() {
        return review_list;
    }

    public void setReview_list(List<CommodityReviewBean> review_list) {
        this.review_list = review_list;
    }

    public static final Parcelable.Creator<CommodityReviewDto> CREATOR = new Parcelable.Creator<CommodityReviewDto>() {
        public CommodityReviewDto createFromParcel(Parcel in) {
            return new CommodityReviewDto(in);
        }

        public CommodityReviewDto[] newArray(int size) {
            return new CommodityReviewDto[size];
        }
    };

    /**
     * The layout is two ints, five floats, one int and the typed list; the Parcel constructor must
     * read them in exactly this order, and swapping two float writes would silently exchange two
     * ratings, since all five have the same type.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.commodity_id);
        out.writeInt(this.type);
        out.writeFloat(this.hygiene_rating);
        out.writeFloat(this.satisfaction_rating);
        out.writeFloat(this.environment_rating);
        out.writeFloat(this.service_rating);
        out.writeFloat(this.facilities_rating);
        out.writeInt(this.count);
        out.writeTypedList(this.review_list);
    }

    public CommodityReviewDto() {
    }

    /**
     * createTypedArrayList returns null when a null list was written, so code that reads
     * review_list after unparcelling must handle null as well as empty.
     */
    protected CommodityReviewDto(Parcel in) {
        this.commodity_id = in.readInt();
        this.type = in.readInt();
        this.hygiene_rating = in.readFloat();
        this.satisfaction_rating = in.readFloat();
        this.environment_rating = in.readFloat();
        this.service_rating = in.readFloat();
        this.facilities_rating = in.readFloat();
        this.count = in.readInt();
        this.review_list = in.createTypedArrayList(CommodityReviewBean.CREATOR);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * One user review with author, text, like counts, timestamps kept as Strings, and a list of
     * photo strings.
     */
    public static class CommodityReviewBean implements Parcelable {

        private int commodity_review_id;
        private int user_id;
        private String nick_name;
        private String avatar_url;
        private String content;
        private int satisfaction_rating;
        private int like_count;
        private int unlike_count;
        /**
         * Timestamps stay as the Strings received; this class does no parsing or time-zone
         * handling.
         */
        private String gmt_create;
        private String gmt_modified;
        private int is_like;
        /**
         * May be null: writeStringList writes -1 for null and createStringArrayList returns null
         * for it, so null and empty stay distinct across a parcel.
         */
        private List<String> photos;

        public int getCommodity_review_id() {
            return commodity_review_id;
        }

        public void setCommodity_review_id(int commodity_review_id) {
            this.commodity_review_id = commodity_review_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getSatisfaction_rating() {
            return satisfaction_rating;
        }

        public void setSatisfaction_rating(int satisfaction_rating) {
            this.satisfaction_rating = satisfaction_rating;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public int getUnlike_count() {
            return unlike_count;
        }

        public void setUnlike_count(int unlike_count) {
            this.unlike_count = unlike_count;
        }

        public String getGmt_create() {
            return gmt_create;
        }

        public void setGmt_create(String gmt_create) {
            this.gmt_create = gmt_create;
        }

        public String getGmt_modified() {
            return gmt_modified;
        }

        public void setGmt_modified(String gmt_modified) {
            this.gmt_modified = gmt_modified;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public void setPhotos(List<String> photos) {
            this.photos = photos;
        }

        /**
         * The outer Parcel constructor passes this to createTypedArrayList, so it is how every
         * element of review_list is rebuilt.
         */
        public static final Parcelable.Creator<CommodityReviewBean> CREATOR = new Parcelable.Creator<CommodityReviewBean>() {
            public CommodityReviewBean createFromParcel(Parcel in) {
                return new CommodityReviewBean(in);
            }

            public CommodityReviewBean[] newArray(int size) {
                return new CommodityReviewBean[size];
            }
        };

        /**
         * Writes ints and Strings in declaration order and ends with the photo list; the Parcel
         * constructor reads the same twelve values in the same order, so a new field must go at
         * the same position in both.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(this.commodity_review_id);
            out.writeInt(this.user_id);
            out.writeString(this.nick_name);
            out.writeString(this.avatar_url);
            out.writeString(this.content);
            out.writeInt(this.satisfaction_rating);
            out.writeInt(this.like_count);
            out.writeInt(this.unlike_count);
            out.writeString(this.gmt_create);
            out.writeString(this.gmt_modified);
            out.writeInt(this.is_like);
            out.writeStringList(this.photos);
        }

        public CommodityReviewBean() {
        }

        /**
         * A field read out of order takes the bytes meant for its neighbour: reading like_count
         * before satisfaction_rating would swap those two counts without any error.
         */
        protected CommodityReviewBean(Parcel in) {
            this.commodity_review_id = in.readInt();
            this.user_id = in.readInt();
            this.nick_name = in.readString();
            this.avatar_url = in.readString();
            this.content = in.readString();
            this.satisfaction_rating = in.readInt();
            this.like_count = in.readInt();
            this.unlike_count = in.readInt();
            this.gmt_create = in.readString();
            this.gmt_modified = in.readString();
            this.is_like = in.readInt();
            this.photos = in.createStringArrayList();
        }

        /**
         * Zero: no file descriptors are written into the parcel.
         */
        public int describeContents() {
            return 0;
        }
    }
}
