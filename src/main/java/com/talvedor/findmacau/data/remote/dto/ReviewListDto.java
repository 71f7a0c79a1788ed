/*
 * Models a page of reviews together with totals for the reviewed item: review count, hot count,
 * average rating and the viewer's like state, with each review as a ReviewBean. Many numbers are
 * boxed (Integer, Float) so that a missing value can be told apart from zero. Those go through
 * Parcel.writeValue and readValue, which carry a type tag and allow null, while the primitive
 * fields use writeInt. The outer writeToParcel ends with the typed review list, which the Parcel
 * constructor rebuilds through ReviewBean.CREATOR.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * A page of reviews with the rating and like state of the reviewed thing.
 */
public class ReviewListDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed, unlike hot_count, so it may be null. Anyone unboxing it to int must check for null
     * first.
     */
    private Integer review_count;
    private int hot_count;
    /**
     * A Float at page level, while each ReviewBean rating is an Integer, so the two are not
     * interchangeable without a conversion.
     */
    private Float rating;
    private Integer like_count;
    private Integer is_like;
    private List<ReviewBean> review_list;

    public Integer getReview_count() {
        return review_count;
    }

    public void setReview_count(Integer review_count) {
        this.review_count = review_count;
    }

    public int getHot_count() {
        return hot_count;
    }

    public void setHot_count(int hot_count) {
        this.hot_count = hot_count;
    }

    public Float getRating() {
        return rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public Integer getLike_count() {
        return like_count;
    }

    public void setLike_count(Integer like_count) {
        this.like_count = like_count;
    }

    public Integer getIs_like() {
        return is_like;
    }

    public void setIs_like(Integer is_like) {
        this.is_like = is_like;
    }

    public List<ReviewBean> getReview_list() {
        return review_list;
    }

    public void setReview_list(List<ReviewBean> review_list) {
        this.review_list = review_list;
    }

    /**
     * One review in a list.
     */
    public static class ReviewBean implements Parcelable, Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * review_id and reply_count are primitives and read as 0 when never set. The other counts
         * in this bean are boxed and may be null.
         */
        private int review_id;
        private String nick_name;
        private String avatar_url;
        private String content;
        /**
         * Both times are kept as raw strings; nothing here parses them or checks their format.
         */
        private String gmt_create;
        private String gmt_modified;
        private Integer rating;
        private Integer like_count;
        private Integer is_like;
        private int reply_count;

        public int getReview_id() {
            return review_id;
        }

        public void setReview_id(int review_id) {
            this.review_id = review_id;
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

        public Integer getRating() {
            return rating;
        }

        public void setRating(Integer rating) {
            this.rating = rating;
        }

        public Integer getLike_count() {
            return like_count;
        }

        public void setLike_count(Integer like_count) {
            this.like_count = like_count;
        }

        public Integer getIs_like() {
            return is_like;
        }

        public void setIs_like(Integer is_like) {
            this.is_like = is_like;
        }

        public int getReply_count() {
            return reply_count;
        }

        public void setReply_count(int reply_count) {
            this.reply_count = reply_count;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.review_id);
            dest.writeString(this.nick_name);
            dest.writeString(this.avatar_url);
            dest.writeString(this.content);
            dest.writeString(this.gmt_create);
            dest.writeString(this.gmt_modified);
            // writeValue writes a type tag before the value, so null survives the round trip. For
            // example, rating == null reads back as null, and rating == 4 reads back as Integer 4.
            dest.writeValue(this.rating);
            dest.writeValue(this.like_count);
            dest.writeValue(this.is_like);
            dest.writeInt(this.reply_count);
        }

        public ReviewBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them. Moving or adding a field
         * on only one side shifts every later read, for example a String read where an int was
         * written.
         */
        protected ReviewBean(Parcel in) {
            this.review_id = in.readInt();
            this.nick_name = in.readString();
            this.avatar_url = in.readString();
            this.content = in.readString();
            this.gmt_create = in.readString();
            this.gmt_modified = in.readString();
            // readValue returns Object, so this cast relies on writeValue having stored an
            // Integer, or null, at this position.
            this.rating = (Integer) in.readValue(Integer.class.getClassLoader());
            this.like_count = (Integer) in.readValue(Integer.class.getClassLoader());
            this.is_like = (Integer) in.readValue(Integer.class.getClassLoader());
            this.reply_count = in.readInt();
        }

        public static final Creator<ReviewBean> CREATOR = new Creator<ReviewBean>() {
            @Override
            public ReviewBean createFromParcel(Parcel source) {
                return new ReviewBean(source);
            }

            @Override
            public ReviewBean[] newArray(int size) {
                return new ReviewBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // review_count is written with writeValue and hot_count with writeInt. The constructor
        // must use the matching readValue or readInt for each one, or the stream misaligns.
        dest.writeValue(this.review_count);
        dest.writeInt(this.hot_count);
        dest.writeValue(this.rating);
        dest.writeValue(this.like_count);
        dest.writeValue(this.is_like);
        // Written last. A null review_list is written as -1 and comes back null from
        // createTypedArrayList, while an empty list comes back as an empty ArrayList.
        dest.writeTypedList(this.review_list);
    }

    public ReviewListDto() {
    }

    protected ReviewListDto(Parcel in) {
        this.review_count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hot_count = in.readInt();
        // The cast to Float holds only because writeValue stored a Float, or null, at this
        // position.
        this.rating = (Float) in.readValue(Float.class.getClassLoader());
        this.like_count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.is_like = (Integer) in.readValue(Integer.class.getClassLoader());
        this.review_list = in.createTypedArrayList(ReviewBean.CREATOR);
    }

    public static final Creator<ReviewListDto> CREATOR = new Creator<ReviewListDto>() {
        @Override
        public ReviewListDto createFromParcel(Parcel source) {
            return new ReviewListDto(source);
        }

        @Override
        public ReviewListDto[] newArray(int size) {
            return new ReviewListDto[size];
        }
    };
}
