/*
 * Holds one review: the author's nickname and avatar, the text, two timestamps kept as strings,
 * the like state and like count, and a nested TargetBean describing the reviewed item, which in
 * turn nests a ShareModelDto. Parcelling runs three levels deep: writeToParcel writes the review
 * fields, then writeParcelable hands off to TargetBean.writeToParcel, which ends with share_model.
 * Reading retraces that path through the TargetBean and ShareModelDto class loaders. Each level
 * keeps its own fixed field order and must change in step with its own reading constructor, and
 * both review and target are also Serializable.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One review with the thing it reviews.
 */
public class ReviewDetailDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private int review_id;
    private String nick_name;
    private String avatar_url;
    private String content;
    /**
     * Kept as raw strings exactly as received; nothing here parses or checks them, so any format
     * passes through unchanged.
     */
    private String gmt_create;
    private String gmt_modified;
    /**
     * is_like is an int flag and like_count is a separate int. The setters do not keep the two in
     * step, so code that changes is_like must update like_count itself.
     */
    private int is_like;
    private int like_count;
    /**
     * May be null; writeParcelable then writes a null marker, and readParcelable returns null on
     * the other side.
     */
    private TargetBean target;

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

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public TargetBean getTarget() {
        return target;
    }

    public void setTarget(TargetBean target) {
        this.target = target;
    }

    /**
     * What the review is about.
     */
    public static class TargetBean implements Parcelable, Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * The three int identifiers are passed through as received, with no checks here.
         */
        private int source_id;
        private int source_type;
        private int sub_type;
        private String title;
        private String photo_url;
        private String content_url;
        private ShareModelDto share_model;

        public int getSource_id() {
            return source_id;
        }

        public void setSource_id(int source_id) {
            this.source_id = source_id;
        }

        public int getSource_type() {
            return source_type;
        }

        public void setSource_type(int source_type) {
            this.source_type = source_type;
        }

        public int getSub_type() {
            return sub_type;
        }

        public void setSub_type(int sub_type) {
            this.sub_type = sub_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }

        public String getContent_url() {
            return content_url;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        public ShareModelDto getShare_model() {
            return share_model;
        }

        public void setShare_model(ShareModelDto share_model) {
            this.share_model = share_model;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Three ints, then three strings, then share_model, in this order; TargetBean's Parcel
            // constructor reads the same sequence.
            dest.writeInt(this.source_id);
            dest.writeInt(this.source_type);
            dest.writeInt(this.sub_type);
            dest.writeString(this.title);
            dest.writeString(this.photo_url);
            dest.writeString(this.content_url);
            dest.writeParcelable(this.share_model, flags);
        }

        public TargetBean() {
        }

        protected TargetBean(Parcel in) {
            this.source_id = in.readInt();
            this.source_type = in.readInt();
            this.sub_type = in.readInt();
            this.title = in.readString();
            this.photo_url = in.readString();
            this.content_url = in.readString();
            // Uses ShareModelDto's class loader because writeParcelable recorded the concrete
            // class name; a null marker gives null.
            this.share_model = in.readParcelable(ShareModelDto.class.getClassLoader());
        }

        public static final Creator<TargetBean> CREATOR = new Creator<TargetBean>() {
            @Override
            public TargetBean createFromParcel(Parcel source) {
                return new TargetBean(source);
            }

            @Override
            public TargetBean[] newArray(int size) {
                return new TargetBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, review_id 7, nick_name "a", avatar_url null, content "ok", the two date
        // strings, is_like 1, like_count 3 and a target are written in this order. The target's
        // class name and its own seven fields follow, and the reading constructor gets back the
        // same values, with avatar_url still null.
        dest.writeInt(this.review_id);
        dest.writeString(this.nick_name);
        dest.writeString(this.avatar_url);
        dest.writeString(this.content);
        dest.writeString(this.gmt_create);
        dest.writeString(this.gmt_modified);
        dest.writeInt(this.is_like);
        dest.writeInt(this.like_count);
        dest.writeParcelable(this.target, flags);
    }

    public ReviewDetailDto() {
    }

    protected ReviewDetailDto(Parcel in) {
        this.review_id = in.readInt();
        this.nick_name = in.readString();
        this.avatar_url = in.readString();
        this.content = in.readString();
        this.gmt_create = in.readString();
        this.gmt_modified = in.readString();
        this.is_like = in.readInt();
        this.like_count = in.readInt();
        // Reads the target last, just as it was written last; the loader must be able to resolve
        // TargetBean from the name stored in the parcel.
        this.target = in.readParcelable(TargetBean.class.getClassLoader());
    }

    /**
     * Parcel looks up this public static final field named CREATOR to rebuild reviews, for example
     * from Intent extras.
     */
    public static final Creator<ReviewDetailDto> CREATOR = new Creator<ReviewDetailDto>() {
        @Override
        public ReviewDetailDto createFromParcel(Parcel source) {
            return new ReviewDetailDto(source);
        }

        @Override
        public ReviewDetailDto[] newArray(int size) {
            return new ReviewDetailDto[size];
        }
    };
}
