/*
 * Holds one page of headline entries, a count and a list of HeadLineBean items, for Gson parsing
 * and for passing between Android components as a Parcelable or through Java serialization. The
 * outer object writes its count and then a typed list, and each bean writes its id, text fields
 * and share model in one fixed order that its Parcel constructor reads back unchanged.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class HeadLineDto implements Parcelable, Serializable {
    private static final long serialVersionUID = 1;
    private int count;
    private List<HeadLineBean> list;

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<HeadLineBean> getList() {
        return this.list;
    }

    public void setList(List<HeadLineBean> list) {
        this.list = list;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList writes each bean through its own writeToParcel without a class name; a null
     * list is marked so it is read back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeTypedList(this.list);
    }

    public HeadLineDto() {
    }

    /**
     * createTypedArrayList uses HeadLineBean.CREATOR to rebuild each element in the order written.
     */
    protected HeadLineDto(Parcel in) {
        this.count = in.readInt();
        this.list = in.createTypedArrayList(HeadLineBean.CREATOR);
    }

    public static final Creator<HeadLineDto> CREATOR = new Creator<HeadLineDto>() {
        public HeadLineDto createFromParcel(Parcel source) {
            return new HeadLineDto(source);
        }

        public HeadLineDto[] newArray(int size) {
            return new HeadLineDto[size];
        }
    };

    /**
     * One headline entry. Field names double as the JSON keys Gson expects, so renaming a field
     * changes which key it reads.
     */
    public static class HeadLineBean implements Parcelable, Serializable {
        private static final long serialVersionUID = 1;
        private String content_url;
        private int headlines_id;
        private ShareModelDto share_model;
        private String tag;
        private String title;

        public int getHeadlines_id() {
            return this.headlines_id;
        }

        public void setHeadlines_id(int headlines_id) {
            this.headlines_id = headlines_id;
        }

        public String getTitle() {
            return this.title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTag() {
            return this.tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getContent_url() {
            return this.content_url;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        public ShareModelDto getShare_model() {
            return this.share_model;
        }

        public void setShare_model(ShareModelDto share_model) {
            this.share_model = share_model;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Writes headlines_id, title, tag, content_url, share_model; the Parcel constructor reads
         * them back in this order, and share_model may be null.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.headlines_id);
            dest.writeString(this.title);
            dest.writeString(this.tag);
            dest.writeString(this.content_url);
            dest.writeParcelable(this.share_model, flags);
        }

        public HeadLineBean() {
        }

        /**
         * Must stay aligned with writeToParcel: if title and tag were swapped on one side only,
         * each would silently hold the other's text, and a change to an int field would shift
         * every following read.
         */
        protected HeadLineBean(Parcel in) {
            this.headlines_id = in.readInt();
            this.title = in.readString();
            this.tag = in.readString();
            this.content_url = in.readString();
            this.share_model = (ShareModelDto) in.readParcelable(ShareModelDto.class.getClassLoader());
        }

        public static final Creator<HeadLineBean> CREATOR = new Creator<HeadLineBean>() {
            public HeadLineBean createFromParcel(Parcel source) {
                return new HeadLineBean(source);
            }

            public HeadLineBean[] newArray(int size) {
                return new HeadLineBean[size];
            }
        };
    }
}
