/*
 * Wraps a list of RecommendVideoBean entries, each carrying ids, text, links, counters and a
 * nested ShareModelDto. Parcelling is nested: the outer writeToParcel hands the list to
 * writeTypedList, which calls each bean's writeToParcel. On reading, createTypedArrayList calls
 * RecommendVideoBean.CREATOR once for every element. Both the wrapper and the beans are also
 * Serializable.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * A list of recommended videos.
 */
public class RecommendVideoDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * May be null, for example on an object built with the no-argument constructor; that null is
     * parcelled and restored as null.
     */
    private List<RecommendVideoBean> list;

    public List<RecommendVideoBean> getList() {
        return list;
    }

    public void setList(List<RecommendVideoBean> list) {
        this.list = list;
    }

    /**
     * One recommended video.
     */
    public static class RecommendVideoBean implements Parcelable, Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * The id, type, browse_count and is_topup are plain ints; they default to 0 until set and
         * are passed through unchecked.
         */
        private int recommend_video_id;
        private int type;
        private String title;
        private String photo_url;
        private String content_url;
        private int browse_count;
        private int is_topup;
        private ShareModelDto share_model;

        public int getRecommend_video_id() {
            return recommend_video_id;
        }

        public void setRecommend_video_id(int recommend_video_id) {
            this.recommend_video_id = recommend_video_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public int getBrowse_count() {
            return browse_count;
        }

        public void setBrowse_count(int browse_count) {
            this.browse_count = browse_count;
        }

        public int getIs_topup() {
            return is_topup;
        }

        public void setIs_topup(int is_topup) {
            this.is_topup = is_topup;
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
            // Five ints and three strings go out interleaved in exactly this order, with
            // share_model last, and the reading constructor must follow the same sequence.
            // writeParcelable stores the object's class name before its contents and writes a null
            // marker for a null share_model.
            dest.writeInt(this.recommend_video_id);
            dest.writeInt(this.type);
            dest.writeString(this.title);
            dest.writeString(this.photo_url);
            dest.writeString(this.content_url);
            dest.writeInt(this.browse_count);
            dest.writeInt(this.is_topup);
            dest.writeParcelable(this.share_model, flags);
        }

        public RecommendVideoBean() {
        }

        protected RecommendVideoBean(Parcel in) {
            this.recommend_video_id = in.readInt();
            this.type = in.readInt();
            this.title = in.readString();
            this.photo_url = in.readString();
            this.content_url = in.readString();
            this.browse_count = in.readInt();
            this.is_topup = in.readInt();
            // The class loader lets the Parcel resolve ShareModelDto from the stored name, and a
            // null marker yields null. Because this value is read last, it cannot shift the fields
            // read before it.
            this.share_model = in.readParcelable(ShareModelDto.class.getClassLoader());
        }

        public static final Creator<RecommendVideoBean> CREATOR = new Creator<RecommendVideoBean>() {
            @Override
            public RecommendVideoBean createFromParcel(Parcel source) {
                return new RecommendVideoBean(source);
            }

            @Override
            public RecommendVideoBean[] newArray(int size) {
                return new RecommendVideoBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the list is written: its size, then each bean's fields in turn, or -1 for a null
        // list.
        dest.writeTypedList(this.list);
    }

    public RecommendVideoDto() {
    }

    protected RecommendVideoDto(Parcel in) {
        // For example, a list of two beans is read as size 2 followed by two calls to
        // RecommendVideoBean.CREATOR, giving an ArrayList of two; a size of -1 gives null.
        this.list = in.createTypedArrayList(RecommendVideoBean.CREATOR);
    }

    /**
     * Parcel looks up this field by its name to rebuild the wrapper.
     */
    public static final Creator<RecommendVideoDto> CREATOR = new Creator<RecommendVideoDto>() {
        @Override
        public RecommendVideoDto createFromParcel(Parcel source) {
            return new RecommendVideoDto(source);
        }

        @Override
        public RecommendVideoDto[] newArray(int size) {
            return new RecommendVideoDto[size];
        }
    };
}
