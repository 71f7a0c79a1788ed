/*
 * Models a page of store banners: a count plus a list of BannerBean entries, each with ids, a
 * type, a title, content and photo urls and a share model. Both the wrapper and the nested bean
 * can be sent as Parcelables or Java-serialized. The wrapper writes its count and then the list
 * through writeTypedList, which calls each bean's writeToParcel. Reading reverses this through
 * BannerBean.CREATOR, so the bean's layout is embedded inside the wrapper's parcel.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 广告Banner
 */

public class StoreBannerDto implements Parcelable, Serializable{

    /**
     * Fixed so that serialized data stays readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Read and written as its own value; nothing in this class ties it to the size of list.
     */
    private int count;
    private List<BannerBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<BannerBean> getList() {
        return list;
    }

    public void setList(List<BannerBean> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // Each bean is written with its own writeToParcel after a length header; a null list
        // writes a marker that reads back as null.
        dest.writeTypedList(this.list);
    }

    public StoreBannerDto() {
    }

    protected StoreBannerDto(Parcel in) {
        this.count = in.readInt();
        // The count must be read first because it was written first; BannerBean.CREATOR then
        // rebuilds each element.
        this.list = in.createTypedArrayList(BannerBean.CREATOR);
    }

    public static final Parcelable.Creator<StoreBannerDto> CREATOR = new Parcelable.Creator<StoreBannerDto>() {
        @Override
        public StoreBannerDto createFromParcel(Parcel source) {
            return new StoreBannerDto(source);
        }

        @Override
        public StoreBannerDto[] newArray(int size) {
            return new StoreBannerDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One banner entry, itself a Parcelable so the wrapper can write it as a typed list element
     * without per-element class names.
     */
    public static class BannerBean implements Parcelable, Serializable{

        private static final long serialVersionUID = 1L;

        private int store_banner_id;
        private int commodity_id;
        private String title;
        private int store_banner_type;
        private int share_promotion_id;
        private String content_url;
        private String photo_url;
        private ShareModelDto share_model;

        public int getStore_banner_id() {
            return store_banner_id;
        }

        public void setStore_banner_id(int store_banner_id) {
            this.store_banner_id = store_banner_id;
        }

        public int getCommodity_id() {
            return commodity_id;
        }

        public void setCommodity_id(int commodity_id) {
            this.commodity_id = commodity_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getStore_banner_type() {
            return store_banner_type;
        }

        public void setStore_banner_type(int store_banner_type) {
            this.store_banner_type = store_banner_type;
        }

        public int getShare_promotion_id() {
            return share_promotion_id;
        }

        public void setShare_promotion_id(int share_promotion_id) {
            this.share_promotion_id = share_promotion_id;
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

        /**
         * Field order here is the parcel format: store_banner_id, commodity_id, title,
         * store_banner_type, share_promotion_id, content_url, photo_url, then share_model. The
         * Parcel constructor must follow it exactly.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.store_banner_id);
            dest.writeInt(this.commodity_id);
            dest.writeString(this.title);
            dest.writeInt(this.store_banner_type);
            dest.writeInt(this.share_promotion_id);
            dest.writeString(this.content_url);
            dest.writeString(this.photo_url);
            dest.writeParcelable(this.share_model, flags);
        }

        public BannerBean() {
        }

        protected BannerBean(Parcel in) {
            this.store_banner_id = in.readInt();
            this.commodity_id = in.readInt();
            this.title = in.readString();
            this.store_banner_type = in.readInt();
            this.share_promotion_id = in.readInt();
            this.content_url = in.readString();
            this.photo_url = in.readString();
            // The class loader of ShareModelDto lets the nested object's creator be found; a share
            // model written as null reads back as null.
            this.share_model = in.readParcelable(ShareModelDto.class.getClassLoader());
        }

        public static final Parcelable.Creator<BannerBean> CREATOR = new Parcelable.Creator<BannerBean>() {
            @Override
            public BannerBean createFromParcel(Parcel source) {
                return new BannerBean(source);
            }

            @Override
            public BannerBean[] newArray(int size) {
                return new BannerBean[size];
            }
        };
    }

}
