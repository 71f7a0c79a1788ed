/*
 * Holds one page of search results, a count and a list of FeatureSearchBean items, and moves it
 * between Android components as a Parcelable or through Java serialization. Unlike the generic
 * list writing in FeatureDto, the list goes through the typed-list calls, which write each bean's
 * fields directly and rebuild them with FeatureSearchBean.CREATOR. Each bean parcels its seven
 * fields in one fixed order that its constructor reads back.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class FeatureSearchDto implements Parcelable, Serializable {
    private static final long serialVersionUID = 1;
    private int count;
    private List<FeatureSearchBean> list;

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<FeatureSearchBean> getList() {
        return this.list;
    }

    public void setList(List<FeatureSearchBean> list) {
        this.list = list;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Count first, then the typed list; writeTypedList marks a null list, so createTypedArrayList
     * hands back null rather than an empty list.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeTypedList(this.list);
    }

    public FeatureSearchDto() {
    }

    /**
     * Reads in the same order writeToParcel wrote: count, then the beans rebuilt through
     * FeatureSearchBean.CREATOR.
     */
    protected FeatureSearchDto(Parcel in) {
        this.count = in.readInt();
        this.list = in.createTypedArrayList(FeatureSearchBean.CREATOR);
    }

    public static final Creator<FeatureSearchDto> CREATOR = new Creator<FeatureSearchDto>() {
        public FeatureSearchDto createFromParcel(Parcel source) {
            return new FeatureSearchDto(source);
        }

        public FeatureSearchDto[] newArray(int size) {
            return new FeatureSearchDto[size];
        }
    };

    /**
     * A single search hit. It has no SerializedName annotations, so Gson matches JSON keys to
     * these field names exactly, typeId included in its camel-case form.
     */
    public static class FeatureSearchBean implements Parcelable, Serializable {
        private static final long serialVersionUID = 1;
        private String content_url;
        private String desc;
        private ShareModelDto share_model;
        private int sub_type;
        private String title;
        private int type;
        private int typeId;

        public int getType() {
            return this.type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSub_type() {
            return this.sub_type;
        }

        public void setSub_type(int sub_type) {
            this.sub_type = sub_type;
        }

        public int getTypeId() {
            return this.typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getTitle() {
            return this.title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return this.desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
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
         * Fields go out as type, sub_type, typeId, title, desc, content_url, share_model; the
         * Parcel constructor must read them in this exact order, since a parcel carries no field
         * names.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.type);
            dest.writeInt(this.sub_type);
            dest.writeInt(this.typeId);
            dest.writeString(this.title);
            dest.writeString(this.desc);
            dest.writeString(this.content_url);
            dest.writeParcelable(this.share_model, flags);
        }

        public FeatureSearchBean() {
        }

        protected FeatureSearchBean(Parcel in) {
            this.type = in.readInt();
            this.sub_type = in.readInt();
            this.typeId = in.readInt();
            this.title = in.readString();
            this.desc = in.readString();
            this.content_url = in.readString();
            // Comes back null when null was written; the class loader lets the parcel locate
            // ShareModelDto.
            this.share_model = (ShareModelDto) in.readParcelable(ShareModelDto.class.getClassLoader());
        }

        public static final Creator<FeatureSearchBean> CREATOR = new Creator<FeatureSearchBean>() {
            public FeatureSearchBean createFromParcel(Parcel source) {
                return new FeatureSearchBean(source);
            }

            public FeatureSearchBean[] newArray(int size) {
                return new FeatureSearchBean[size];
            }
        };
    }
}
