/*
 * Holds a count and a list of CollectBean entries. Each entry has numeric fields as boxed
 * Integers, four strings and an optional nested ShareBean with share text, link and logo. All
 * three classes are Parcelable and Serializable and nest in that order: MyCollectDto writes its
 * list through writeTypedList, and each CollectBean writes its own fields and then its ShareBean
 * through writeParcelable. Boxed Integers let a field be absent rather than 0, and the parcel code
 * keeps that null through the round trip.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class MyCollectDto implements Parcelable, Serializable {

    private static final long serialVersionUID=1L;

    /**
     * Boxed, so a missing count stays null. A caller unboxing it to int gets a
     * NullPointerException when it was never set.
     */
    private Integer count;
    private List<CollectBean> review_targets;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<CollectBean> getReview_targets() {
        return review_targets;
    }

    public void setReview_targets(List<CollectBean> review_targets) {
        this.review_targets = review_targets;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before the value, so a null Integer is written as a null
        // tag and readValue returns null; writeInt could not carry that.
        dest.writeValue(this.count);
        // Elements are written without class names, so the constructor must read them with
        // CollectBean.CREATOR; a null list comes back as null.
        dest.writeTypedList(this.review_targets);
    }

    public MyCollectDto() {
    }

    protected MyCollectDto(Parcel in) {
        // The cast is needed because readValue returns Object; readValue uses the class loader to
        // resolve the stored type.
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.review_targets = in.createTypedArrayList(CollectBean.CREATOR);
    }

    public static final Parcelable.Creator<MyCollectDto> CREATOR = new Parcelable.Creator<MyCollectDto>() {
        @Override
        public MyCollectDto createFromParcel(Parcel source) {
            return new MyCollectDto(source);
        }

        @Override
        public MyCollectDto[] newArray(int size) {
            return new MyCollectDto[size];
        }
    };

    /**
     * One collected item. Its eight Integer fields go through writeValue so each can be null, its
     * four strings through writeString, and the optional share data comes last.
     */
    public static class CollectBean implements Parcelable, Serializable {
        private static final long serialVersionUID=1L;

        private Integer source_id;
        private Integer source_type;
        private Integer sub_type;
        private Integer review_count;
        private Integer hot_count;
        private Integer rating;
        private Integer rating_total;
        private Integer like_count;
        private String title;
        private String content_url;
        private String photo_url;
        private String gmt_create;
        /**
         * May be null; writeParcelable and readParcelable carry null as null.
         */
        private ShareBean share;

        public Integer getSource_id() {
            return source_id;
        }

        public void setSource_id(Integer source_id) {
            this.source_id = source_id;
        }

        public Integer getSource_type() {
            return source_type;
        }

        public void setSource_type(Integer source_type) {
            this.source_type = source_type;
        }

        public Integer getReview_count() {
            return review_count;
        }

        public void setReview_count(Integer review_count) {
            this.review_count = review_count;
        }

        public Integer getSub_type() {
            return sub_type;
        }

        public void setSub_type(Integer sub_type) {
            this.sub_type = sub_type;
        }

        public Integer getHot_count() {
            return hot_count;
        }

        public void setHot_count(Integer hot_count) {
            this.hot_count = hot_count;
        }

        public Integer getRating() {
            return rating;
        }

        public void setRating(Integer rating) {
            this.rating = rating;
        }

        public Integer getRating_total() {
            return rating_total;
        }

        public void setRating_total(Integer rating_total) {
            this.rating_total = rating_total;
        }

        public Integer getLike_count() {
            return like_count;
        }

        public void setLike_count(Integer like_count) {
            this.like_count = like_count;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent_url() {
            return content_url;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }

        public String getGmt_create() {
            return gmt_create;
        }

        public void setGmt_create(String gmt_create) {
            this.gmt_create = gmt_create;
        }

        public ShareBean getShare() {
            return share;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each writeValue stores a type tag plus the int. The fields must be read back in
            // exactly this order: eight Integers starting with source_id, then title, content_url,
            // photo_url, gmt_create, then share.
            dest.writeValue(this.source_id);
            dest.writeValue(this.source_type);
            dest.writeValue(this.sub_type);
            dest.writeValue(this.review_count);
            dest.writeValue(this.hot_count);
            dest.writeValue(this.rating);
            dest.writeValue(this.rating_total);
            dest.writeValue(this.like_count);
            dest.writeString(this.title);
            dest.writeString(this.content_url);
            dest.writeString(this.photo_url);
            dest.writeString(this.gmt_create);
            // writeParcelable records ShareBean's class name before its fields, so the reader
            // needs a class loader that can see ShareBean; flags are passed through unchanged.
            dest.writeParcelable(this.share, flags);
        }

        public CollectBean() {
        }

        /**
         * readValue gives null where null was written, so an Integer that was absent before
         * parceling is still absent after it.
         */
        protected CollectBean(Parcel in) {
            this.source_id = (Integer) in.readValue(Integer.class.getClassLoader());
            this.source_type = (Integer) in.readValue(Integer.class.getClassLoader());
            this.sub_type = (Integer) in.readValue(Integer.class.getClassLoader());
            this.review_count = (Integer) in.readValue(Integer.class.getClassLoader());
            this.hot_count = (Integer) in.readValue(Integer.class.getClassLoader());
            this.rating = (Integer) in.readValue(Integer.class.getClassLoader());
            this.rating_total = (Integer) in.readValue(Integer.class.getClassLoader());
            this.like_count = (Integer) in.readValue(Integer.class.getClassLoader());
            this.title = in.readString();
            this.content_url = in.readString();
            this.photo_url = in.readString();
            this.gmt_create = in.readString();
            // Must stay the last read to match writeToParcel. The ShareBean class loader lets
            // Android find ShareBean.CREATOR.
            this.share = in.readParcelable(ShareBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<CollectBean> CREATOR = new Parcelable.Creator<CollectBean>() {
            @Override
            public CollectBean createFromParcel(Parcel source) {
                return new CollectBean(source);
            }

            @Override
            public CollectBean[] newArray(int size) {
                return new CollectBean[size];
            }
        };

        /**
         * Share data for one collected item: four strings, written and read in the order title,
         * url, logo, content.
         */
        public static class ShareBean implements Parcelable, Serializable {
            private static final long serialVersionUID=1L;

            private String share_title;
            private String share_url;
            private String share_logo;
            private String share_content;

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getShare_logo() {
                return share_logo;
            }

            public void setShare_logo(String share_logo) {
                this.share_logo = share_logo;
            }

            public String getShare_content() {
                return share_content;
            }

            public void setShare_content(String share_content) {
                this.share_content = share_content;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order must match the ShareBean constructor below; null strings come back as
                // null.
                dest.writeString(this.share_title);
                dest.writeString(this.share_url);
                dest.writeString(this.share_logo);
                dest.writeString(this.share_content);
            }

            public ShareBean() {
            }

            protected ShareBean(Parcel in) {
                this.share_title = in.readString();
                this.share_url = in.readString();
                this.share_logo = in.readString();
                this.share_content = in.readString();
            }

            /**
             * Found by readParcelable in CollectBean through the class name that writeParcelable
             * wrote.
             */
            public static final Parcelable.Creator<ShareBean> CREATOR = new Parcelable.Creator<ShareBean>() {
                @Override
                public ShareBean createFromParcel(Parcel source) {
                    return new ShareBean(source);
                }

                @Override
                public ShareBean[] newArray(int size) {
                    return new ShareBean[size];
                }
            };
        }
    }
}
