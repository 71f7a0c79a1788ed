/*
 * Represents a page of replies under a review: a count and a list of ReviewReplyBean, where each
 * reply may point to a ParentBean holding the nickname and text of what it answers. All three
 * nested levels implement Parcelable and Serializable. The page writes its list with
 * writeTypedList, and each reply writes its own fields and then its parent with writeParcelable.
 * Reading walks the same path back through each CREATOR. ParentBean has no parent field of its
 * own, so only the direct target's name and text travel with a reply.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * A page of replies to a review.
 */
public class ReviewReplysDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored separately from the list; nothing here keeps it equal to review_list.size().
     */
    private int count;
    private List<ReviewReplyBean> review_list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ReviewReplyBean> getReview_list() {
        return review_list;
    }

    public void setReview_list(List<ReviewReplyBean> review_list) {
        this.review_list = review_list;
    }

    /**
     * One reply; parent is the reply it answers, if any.
     */
    public static class ReviewReplyBean implements Parcelable, Serializable {

        private static final long serialVersionUID = 1L;

        private int review_id;
        private String nick_name;
        private String avatar_url;
        private String content;
        private String gmt_create;
        /**
         * Unlike the counts in ReviewListDto.ReviewBean, like_count and is_like are primitive ints
         * here. They cannot be null and are 0 when never set.
         */
        private int like_count;
        private int is_like;
        /**
         * Null survives parceling: writeParcelable writes a null marker for it, and readParcelable
         * returns null.
         */
        private ParentBean parent;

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

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public ParentBean getParent() {
            return parent;
        }

        public void setParent(ParentBean parent) {
            this.parent = parent;
        }

        /**
         * The reply being answered.
         */
        public static class ParentBean implements Parcelable, Serializable {

            /**
             * Needs its own Serializable mark, because Java serialization of a reply also
             * serializes its parent.
             */
            private static final long serialVersionUID = 1L;

            private String nick_name;
            private String content;

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Only two strings; the Parcel constructor below must read them in this same
                // order.
                dest.writeString(this.nick_name);
                dest.writeString(this.content);
            }

            public ParentBean() {
            }

            protected ParentBean(Parcel in) {
                this.nick_name = in.readString();
                this.content = in.readString();
            }

            public static final Creator<ParentBean> CREATOR = new Creator<ParentBean>() {
                @Override
                public ParentBean createFromParcel(Parcel source) {
                    return new ParentBean(source);
                }

                @Override
                public ParentBean[] newArray(int size) {
                    return new ParentBean[size];
                }
            };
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
            dest.writeInt(this.like_count);
            dest.writeInt(this.is_like);
            // writeParcelable writes the class name before the object's fields, which is why the
            // reader passes ParentBean's class loader. The flags are passed on unchanged.
            dest.writeParcelable(this.parent, flags);
        }

        public ReviewReplyBean() {
        }

        protected ReviewReplyBean(Parcel in) {
            this.review_id = in.readInt();
            this.nick_name = in.readString();
            this.avatar_url = in.readString();
            this.content = in.readString();
            this.gmt_create = in.readString();
            this.like_count = in.readInt();
            this.is_like = in.readInt();
            // Must stay last to match writeToParcel. readParcelable resolves the written class
            // name with ParentBean's class loader and returns null if null was written.
            this.parent = in.readParcelable(ParentBean.class.getClassLoader());
        }

        public static final Creator<ReviewReplyBean> CREATOR = new Creator<ReviewReplyBean>() {
            @Override
            public ReviewReplyBean createFromParcel(Parcel source) {
                return new ReviewReplyBean(source);
            }

            @Override
            public ReviewReplyBean[] newArray(int size) {
                return new ReviewReplyBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // A null list is written as length -1 and read back as null. Each element is written by
        // ReviewReplyBean.writeToParcel, which in turn writes its parent.
        dest.writeTypedList(this.review_list);
    }

    public ReviewReplysDto() {
    }

    protected ReviewReplysDto(Parcel in) {
        this.count = in.readInt();
        // Builds each reply with ReviewReplyBean.CREATOR. count is read first because it was
        // written first.
        this.review_list = in.createTypedArrayList(ReviewReplyBean.CREATOR);
    }

    public static final Creator<ReviewReplysDto> CREATOR = new Creator<ReviewReplysDto>() {
        @Override
        public ReviewReplysDto createFromParcel(Parcel source) {
            return new ReviewReplysDto(source);
        }

        @Override
        public ReviewReplysDto[] newArray(int size) {
            return new ReviewReplysDto[size];
        }
    };
}
