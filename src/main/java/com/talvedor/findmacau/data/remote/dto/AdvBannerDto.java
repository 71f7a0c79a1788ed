/*
 * Holds a page of banners: a count plus a list of banner entries. Each entry has links, a title,
 * buy and open settings, goods and hotel ids, and a share model. Both levels support Android
 * parcelling and Java serialization. Parcelling runs from the outer writeToParcel through
 * writeTypedList into each BannerBean's writeToParcel, and reading runs back through
 * BannerBean.CREATOR and its protected Parcel constructor. The two levels share no state beyond
 * the list reference.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class AdvBannerDto implements Parcelable, Serializable {
    /**
     * A fixed version value lets previously serialized instances still load after compatible
     * changes such as adding a field; changing it breaks that.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Stored and parcelled on its own, so nothing here ties it to the list size. A count of 5 with
     * a three-element list round-trips as exactly that.
     */
    private int count;

    /**
     * Parcelled with writeTypedList; a null list returns as null, not empty, after a round trip.
     */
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

    /**
     * One banner entry. After banner_id and title, its parcel layout uses the same order as
     * ActivityDetailDto's, with the share model written last.
     */
    public static class BannerBean implements Parcelable, Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * 广告标识id
         */
        private int banner_id;
        /**
         * 标题
         */
        private String title;
        /**
         * 详情链接 （此链接可能是商品详情，也可能是其他信息链接，根据open_type判断）
         */
        private String content_url;
        /**
         * 封面地址
         */
        private String photo_url;
        /**
         * 购买方式 0：免费 1：购买
         */
        private int buy_type;
        /**
         * 打开类型 0：webview 1：商品 2：酒店购买
         */
        private int open_type;
        /**
         * 商品父分类id （服务及票务 ：3 ； 消费优惠 ：1）
         */
        private int commodity_parent_type_id;
        /**
         * 商品子分类id
         */
        private int commodity_type_id;
        /**
         * 商品id
         */
        private int commodity_id;
        /**
         * 游戏galaxy跳转用
         */
        private int hotel_id;

        /**
         * 分享模型
         */
        private ShareModelDto share_model;

        public int getBanner_id() {
            return banner_id;
        }

        public void setBanner_id(int banner_id) {
            this.banner_id = banner_id;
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

        public int getBuy_type() {
            return buy_type;
        }

        public void setBuy_type(int buy_type) {
            this.buy_type = buy_type;
        }

        public int getOpen_type() {
            return open_type;
        }

        public void setOpen_type(int open_type) {
            this.open_type = open_type;
        }

        public int getCommodity_parent_type_id() {
            return commodity_parent_type_id;
        }

        public void setCommodity_parent_type_id(int commodity_parent_type_id) {
            this.commodity_parent_type_id = commodity_parent_type_id;
        }

        public int getCommodity_type_id() {
            return commodity_type_id;
        }

        public void setCommodity_type_id(int commodity_type_id) {
            this.commodity_type_id = commodity_type_id;
        }

        public int getCommodity_id() {
            return commodity_id;
        }

        public void setCommodity_id(int commodity_id) {
            this.commodity_id = commodity_id;
        }

        public int getHotel_id() {
            return hotel_id;
        }

        public void setHotel_id(int hotel_id) {
            this.hotel_id = hotel_id;
        }

        public ShareModelDto getShare_model() {
            return share_model;
        }

        public void setShare_model(ShareModelDto share_model) {
            this.share_model = share_model;
        }

        /**
         * Explicit because the Parcel constructor suppresses Java's implicit no-arg constructor.
         */
        public BannerBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.banner_id);
            dest.writeString(this.title);
            dest.writeString(this.content_url);
            dest.writeString(this.photo_url);
            dest.writeInt(this.buy_type);
            dest.writeInt(this.open_type);
            dest.writeInt(this.commodity_parent_type_id);
            dest.writeInt(this.commodity_type_id);
            dest.writeInt(this.commodity_id);
            dest.writeInt(this.hotel_id);
            // writeParcelable prefixes ShareModelDto's class name, so a null share model is
            // preserved as null.
            dest.writeParcelable(this.share_model, flags);
        }

        /**
         * Reached only through CREATOR; it reads the eleven values in the exact order
         * writeToParcel writes them.
         */
        protected BannerBean(Parcel in) {
            this.banner_id = in.readInt();
            this.title = in.readString();
            this.content_url = in.readString();
            this.photo_url = in.readString();
            this.buy_type = in.readInt();
            this.open_type = in.readInt();
            this.commodity_parent_type_id = in.readInt();
            this.commodity_type_id = in.readInt();
            this.commodity_id = in.readInt();
            this.hotel_id = in.readInt();
            // The ShareModelDto class loader resolves the class name recorded by writeParcelable.
            this.share_model = in.readParcelable(ShareModelDto.class.getClassLoader());
        }

        /**
         * Public static and named CREATOR; the outer constructor passes it to createTypedArrayList
         * to rebuild each banner.
         */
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // Writes the element count, then each banner through its own writeToParcel with no class
        // name, so reading requires BannerBean.CREATOR.
        dest.writeTypedList(this.list);
    }

    /**
     * Keeps a no-arg constructor available alongside the Parcel constructor.
     */
    public AdvBannerDto() {
    }

    protected AdvBannerDto(Parcel in) {
        this.count = in.readInt();
        // Rebuilds a fresh ArrayList of banners, or null if the list was written as null.
        this.list = in.createTypedArrayList(BannerBean.CREATOR);
    }

    /**
     * Public static and named CREATOR so the platform can rebuild the banner page from a parcel.
     */
    public static final Parcelable.Creator<AdvBannerDto> CREATOR = new Parcelable.Creator<AdvBannerDto>() {
        @Override
        public AdvBannerDto createFromParcel(Parcel source) {
            return new AdvBannerDto(source);
        }

        @Override
        public AdvBannerDto[] newArray(int size) {
            return new AdvBannerDto[size];
        }
    };
}
