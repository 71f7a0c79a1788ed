/*
 * Holds a review list: a count plus a list of reviews. Each review carries its author, text,
 * rating, like counts, timestamps, a like flag and a nested target object, and the target in turn
 * holds sharing strings. Every class writes itself to an Android Parcel and is read back in the
 * same order by its protected Parcel constructor. Writing descends from MyReviewDto through
 * ReviewsBean and ReviewTargetBean to ShareBean. Numbers here are boxed Integer and Float values
 * written with writeValue, so an absent number stays null across a round trip instead of becoming
 * 0. Each class also implements Serializable, so the whole tree can go through Java serialization.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class MyReviewDto implements Parcelable, Serializable {

    /**
     * Each class pins its own serialVersionUID at 1L, so Java serialization checks this fixed
     * value rather than one derived from the fields; changing fields does not on its own make
     * older serialized data unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so null survives the Parcel through writeValue and readValue.
     */
    private Integer count;
    /**
     * May be null; null and an empty list stay distinct after a round trip.
     */
    private List<ReviewsBean> reviews;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<ReviewsBean> getReviews() {
        return reviews;
    }

    public void setReviews(List<ReviewsBean> reviews) {
        this.reviews = reviews;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The count goes first with its type tag; the list follows as a size, or -1 for null, and
        // then one ReviewsBean record per element.
        dest.writeValue(this.count);
        dest.writeTypedList(this.reviews);
    }

    /**
     * Leaves every field null until the setters fill them.
     */
    public MyReviewDto() {
    }

    /**
     * Reads count and then reviews, matching the write order; reversing them would misread the
     * list size as the count.
     */
    protected MyReviewDto(Parcel in) {
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        // Calls ReviewsBean.CREATOR once per element; a size marker of -1 produces null.
        this.reviews = in.createTypedArrayList(ReviewsBean.CREATOR);
    }

    /**
     * Android reads this static field by name to rebuild the object from a Parcel.
     */
    public static final Creator<MyReviewDto> CREATOR = new Creator<MyReviewDto>() {
        @Override
        public MyReviewDto createFromParcel(Parcel source) {
            return new MyReviewDto(source);
        }

        @Override
        public MyReviewDto[] newArray(int size) {
            return new MyReviewDto[size];
        }
    };

    /**
     * One review whose fields are all references, so any of them may be null: numbers go through
     * writeValue, strings through writeString and the target through writeParcelable, and each of
     * these accepts null.
     */
    public static class ReviewsBean implements Parcelable, Serializable {

        private static final long serialVersionUID = 1L;

        private Integer review_id;
        private Integer review_type;
        private Integer user_id;
        private String nick_name;
        private String avatar_url;
        private String content;
        /**
         * Float rather than Integer; the constructor's Float cast must stay in step with this
         * type, because readValue returns the boxed type named by the written tag, and an Integer
         * cast on a Float would throw ClassCastException.
         */
        private Float rating;
        private Integer like_count;
        private Integer unlike_count;
        private String gmt_create;
        private String gmt_modified;
        private Integer is_like;
        private ReviewTargetBean review_target;

        public Integer getReview_id() {
            return review_id;
        }

        public void setReview_id(Integer review_id) {
            this.review_id = review_id;
        }

        public Integer getReview_type() {
            return review_type;
        }

        public void setReview_type(Integer review_type) {
            this.review_type = review_type;
        }

        public Integer getUser_id() {
            return user_id;
        }

        public void setUser_id(Integer user_id) {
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

        public Integer getUnlike_count() {
            return unlike_count;
        }

        public void setUnlike_count(Integer unlike_count) {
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

        public Integer getIs_like() {
            return is_like;
        }

        public void setIs_like(Integer is_like) {
            this.is_like = is_like;
        }

        public ReviewTargetBean getReview_target() {
            return review_target;
        }

        public void setReview_target(ReviewTargetBean review_target) {
            this.review_target = review_target;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The three boxed ids come first, each with a type tag so that null is kept; the
            // constructor reads them back with three readValue calls in the same order.
            dest.writeValue(this.review_id);
            dest.writeValue(this.review_type);
            dest.writeValue(this.user_id);
            dest.writeString(this.nick_name);
            dest.writeString(this.avatar_url);
            dest.writeString(this.content);
            // The rating gets a Float tag, and the like and unlike counts that follow get Integer
            // tags; for example, a null rating with like_count 7 writes a null tag and then an
            // Integer tag holding 7.
            dest.writeValue(this.rating);
            dest.writeValue(this.like_count);
            dest.writeValue(this.unlike_count);
            dest.writeString(this.gmt_create);
            dest.writeString(this.gmt_modified);
            dest.writeValue(this.is_like);
            // Written last, as the target's class name and fields, or as a null marker.
            dest.writeParcelable(this.review_target, flags);
        }

        public ReviewsBean() {
        }

        /**
         * Mirrors writeToParcel: three readValue calls, three readString calls, three readValue
         * calls, two readString calls, one readValue and then readParcelable. Inserting a field on
         * only one side shifts every value after it.
         */
        protected ReviewsBean(Parcel in) {
            this.review_id = (Integer) in.readValue(Integer.class.getClassLoader());
            this.review_type = (Integer) in.readValue(Integer.class.getClassLoader());
            this.user_id = (Integer) in.readValue(Integer.class.getClassLoader());
            this.nick_name = in.readString();
            this.avatar_url = in.readString();
            this.content = in.readString();
            // Cast to Float because a Float tag was written for rating; a written 4.5f comes back
            // as 4.5f, and a null tag comes back as null.
            this.rating = (Float) in.readValue(Float.class.getClassLoader());
            this.like_count = (Integer) in.readValue(Integer.class.getClassLoader());
            this.unlike_count = (Integer) in.readValue(Integer.class.getClassLoader());
            this.gmt_create = in.readString();
            this.gmt_modified = in.readString();
            this.is_like = (Integer) in.readValue(Integer.class.getClassLoader());
            // Passes the ReviewTargetBean class loader so the class name written by
            // writeParcelable resolves; a null marker yields null.
            this.review_target = in.readParcelable(ReviewTargetBean.class.getClassLoader());
        }

        /**
         * Used by createTypedArrayList in MyReviewDto to build each list element.
         */
        public static final Creator<ReviewsBean> CREATOR = new Creator<ReviewsBean>() {
            @Override
            public ReviewsBean createFromParcel(Parcel source) {
                return new ReviewsBean(source);
            }

            @Override
            public ReviewsBean[] newArray(int size) {
                return new ReviewsBean[size];
            }
        };

        /**
         * Target object holding five boxed Integers, three strings and a ShareBean, every one of
         * which may be null.
         */
        public static class ReviewTargetBean implements Parcelable, Serializable {

            private static final long serialVersionUID = 1L;

            private Integer source_id;
            private Integer source_type;
            private Integer like_count;
            private Integer sub_type;
            private Integer hot_count;
            private String title;
            private String content_url;
            private String photo_url;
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

            public Integer getLike_count() {
                return like_count;
            }

            public void setLike_count(Integer like_count) {
                this.like_count = like_count;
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
                // Writes five Integer values, each with a type tag, in the order source_id,
                // source_type, like_count, sub_type, hot_count; since all carry the same tag,
                // swapping two here or in the constructor would exchange their values without any
                // error.
                dest.writeValue(this.source_id);
                dest.writeValue(this.source_type);
                dest.writeValue(this.like_count);
                dest.writeValue(this.sub_type);
                dest.writeValue(this.hot_count);
                dest.writeString(this.title);
                dest.writeString(this.content_url);
                dest.writeString(this.photo_url);
                // Written last, as the ShareBean's class name and fields, or as a null marker.
                dest.writeParcelable(this.share, flags);
            }

            public ReviewTargetBean() {
            }

            /**
             * Reads in write order; for example, a written sub_type of 2 is returned by the fourth
             * readValue call.
             */
            protected ReviewTargetBean(Parcel in) {
                this.source_id = (Integer) in.readValue(Integer.class.getClassLoader());
                this.source_type = (Integer) in.readValue(Integer.class.getClassLoader());
                this.like_count = (Integer) in.readValue(Integer.class.getClassLoader());
                this.sub_type = (Integer) in.readValue(Integer.class.getClassLoader());
                this.hot_count = (Integer) in.readValue(Integer.class.getClassLoader());
                this.title = in.readString();
                this.content_url = in.readString();
                this.photo_url = in.readString();
                // Passes the ShareBean class loader so the written class name resolves; a null
                // marker gives a null share.
                this.share = in.readParcelable(ShareBean.class.getClassLoader());
            }

            public static final Creator<ReviewTargetBean> CREATOR = new Creator<ReviewTargetBean>() {
                @Override
                public ReviewTargetBean createFromParcel(Parcel source) {
                    return new ReviewTargetBean(source);
                }

                @Override
                public ReviewTargetBean[] newArray(int size) {
                    return new ReviewTargetBean[size];
                }
            };

            /**
             * Four sharing strings written with writeString, so each may be null.
             */
            public static class ShareBean implements Parcelable, Serializable {

                private static final long serialVersionUID = 1L;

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
                    dest.writeString(this.share_title);
                    dest.writeString(this.share_url);
                    dest.writeString(this.share_logo);
                    dest.writeString(this.share_content);
                }

                public ShareBean() {
                }

                /**
                 * Reads share_title, share_url, share_logo and share_content in the written order;
                 * because all four are strings, a swapped pair would exchange values silently.
                 */
                protected ShareBean(Parcel in) {
                    this.share_title = in.readString();
                    this.share_url = in.readString();
                    this.share_logo = in.readString();
                    this.share_content = in.readString();
                }

                /**
                 * Android reads this static field by name when ReviewTargetBean calls
                 * readParcelable to rebuild the share object.
                 */
                public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {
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
}
