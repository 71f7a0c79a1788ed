/*
 * Carries the home screen payload: an optional activity, a dozen typed lists of banners, icons,
 * trips, guides and promotions, a nullable flag and a background image, plus two nested item
 * types. Every type here implements Parcelable so it can be passed through an Android Parcel. In
 * each type, writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, and CREATOR is what the platform calls to rebuild an instance. Nested items are written
 * through their own writeToParcel and read back through their own CREATOR, so each of those types
 * must keep its own write and read in step too. Getters and setters pass the stored objects in and
 * out as they are, with no copying.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeDto implements Parcelable {

    /**
     * Boxed Integer so that an absent value stays null; it is parcelled with writeValue and
     * readValue, which carry null, rather than writeInt.
     */
    private Integer is_show_ai;

    public Integer getIs_show_ai() {
        return is_show_ai;
    }

    public void setIs_show_ai(Integer is_show_ai) {
        this.is_show_ai = is_show_ai;
    }

    private String backgroundImg;

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    /**
     * Holds BannerDto items, like banners and menuads; the three lists are kept apart, each
     * parcelled in its own slot and each read back with BannerDto.CREATOR.
     */
    private List<BannerDto> newmessages;

    /**
     * Returns the stored list itself, so a caller that edits it changes this object.
     */
    public List<BannerDto> getNewmessages() {
        return newmessages;
    }

    public void setNewmessages(List<BannerDto> newmessages) {
        this.newmessages = newmessages;
    }

    private List<BannerDto> menuads;

    public List<BannerDto> getMenuads() {
        return menuads;
    }

    public void setMenuads(List<BannerDto> menuads) {
        this.menuads = menuads;
    }

    private List<PromotionsBean> promotions;

    public List<PromotionsBean> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<PromotionsBean> promotions) {
        this.promotions = promotions;
    }

    private List<ActiveDto> booking_activitys;

    public List<ActiveDto> getBooking_activitys() {
        return booking_activitys;
    }

    public void setBooking_activitys(List<ActiveDto> booking_activitys) {
        this.booking_activitys = booking_activitys;
    }

    private ActivityBean activity;

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    /**
     * Any of these lists may be null: writeTypedList writes a length of -1 for a null list and
     * createTypedArrayList turns that back into null. An empty list comes back as an empty
     * ArrayList.
     */
    private List<BgImagesDto> bg_images;
    private List<BannerDto> banners;
    private List<CommonIconDto> common_icons;
    /**
     * recently_browses holds the nested DatasDto.DataBean type, while datas holds whole DatasDto
     * objects; each is read back with its own CREATOR.
     */
    private List<DatasDto.DataBean> recently_browses;
    private List<DatasDto> datas;
    private List<OverseaTripBean> oversea_trips;
    private List<StrategyDto> travel_guides;
    private List<NoveltyDto> noveltys;

    public List<BgImagesDto> getBg_images() {
        return bg_images;
    }

    public void setBg_images(List<BgImagesDto> bg_images) {
        this.bg_images = bg_images;
    }

    public List<BannerDto> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerDto> banners) {
        this.banners = banners;
    }

    public List<CommonIconDto> getCommon_icons() {
        return common_icons;
    }

    public void setCommon_icons(List<CommonIconDto> common_icons) {
        this.common_icons = common_icons;
    }

    public List<DatasDto.DataBean> getRecently_browses() {
        return recently_browses;
    }

    public void setRecently_browses(List<DatasDto.DataBean> recently_browses) {
        this.recently_browses = recently_browses;
    }

    public List<DatasDto> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasDto> datas) {
        this.datas = datas;
    }

    public List<OverseaTripBean> getOversea_trips() {
        return oversea_trips;
    }

    public void setOversea_trips(List<OverseaTripBean> oversea_trips) {
        this.oversea_trips = oversea_trips;
    }

    public List<StrategyDto> getTravel_guides() {
        return travel_guides;
    }

    public void setTravel_guides(List<StrategyDto> travel_guides) {
        this.travel_guides = travel_guides;
    }

    public List<NoveltyDto> getNoveltys() {
        return noveltys;
    }

    public void setNoveltys(List<NoveltyDto> noveltys) {
        this.noveltys = noveltys;
    }

    public HomeDto() {
    }

    @Override
    public int describeContents() {
        // Zero means the written contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the class name, so activity may be null and is restored
        // with ActivityBean's class loader.
        dest.writeParcelable(this.activity, flags);
        dest.writeTypedList(this.bg_images);
        dest.writeTypedList(this.banners);
        dest.writeTypedList(this.common_icons);
        dest.writeTypedList(this.recently_browses);
        dest.writeTypedList(this.datas);
        dest.writeTypedList(this.oversea_trips);
        dest.writeTypedList(this.travel_guides);
        dest.writeTypedList(this.noveltys);
        dest.writeTypedList(this.booking_activitys);
        dest.writeTypedList(this.newmessages);
        dest.writeTypedList(this.menuads);
        dest.writeTypedList(this.promotions);
        // writeValue tags the value with its type, so a null is written as such and read back as
        // null.
        dest.writeValue(this.is_show_ai);
        dest.writeString(this.backgroundImg);
    }

    /**
     * Mirrors writeToParcel step for step, because a Parcel has no field names, only positions.
     */
    protected HomeDto(Parcel in) {
        this.activity = in.readParcelable(ActivityBean.class.getClassLoader());
        this.bg_images = in.createTypedArrayList(BgImagesDto.CREATOR);
        this.banners = in.createTypedArrayList(BannerDto.CREATOR);
        this.common_icons = in.createTypedArrayList(CommonIconDto.CREATOR);
        this.recently_browses = in.createTypedArrayList(DatasDto.DataBean.CREATOR);
        this.datas = in.createTypedArrayList(DatasDto.CREATOR);
        this.oversea_trips = in.createTypedArrayList(OverseaTripBean.CREATOR);
        this.travel_guides = in.createTypedArrayList(StrategyDto.CREATOR);
        this.noveltys = in.createTypedArrayList(NoveltyDto.CREATOR);
        this.booking_activitys = in.createTypedArrayList(ActiveDto.CREATOR);
        this.newmessages = in.createTypedArrayList(BannerDto.CREATOR);
        this.menuads = in.createTypedArrayList(BannerDto.CREATOR);
        this.promotions = in.createTypedArrayList(PromotionsBean.CREATOR);
        // readValue returns Object, hence the cast; a null written above comes back as null.
        this.is_show_ai = (Integer) in.readValue(Integer.class.getClassLoader());
        this.backgroundImg = in.readString();
    }

    /**
     * Required by Parcelable: the platform looks up this static field to rebuild a HomeDto from a
     * parcel and to allocate typed arrays.
     */
    public static final Creator<HomeDto> CREATOR = new Creator<HomeDto>() {
        @Override
        public HomeDto createFromParcel(Parcel source) {
            return new HomeDto(source);
        }

        @Override
        public HomeDto[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the caller to fill.
            return new HomeDto[size];
        }
    };

    /**
     * One promotion entry; the coupon start and expiry times are kept as plain strings and are not
     * parsed here.
     */
    public static class PromotionsBean implements Parcelable {
        private int promotion_id;
        private String shop_name;
        private String title;
        private String photo_url;
        private String coupon_start_time;
        private String coupon_expire_time;

        public int getPromotion_id() {
            return promotion_id;
        }

        public void setPromotion_id(int promotion_id) {
            this.promotion_id = promotion_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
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

        public String getCoupon_start_time() {
            return coupon_start_time;
        }

        public void setCoupon_start_time(String coupon_start_time) {
            this.coupon_start_time = coupon_start_time;
        }

        public String getCoupon_expire_time() {
            return coupon_expire_time;
        }

        public void setCoupon_expire_time(String coupon_expire_time) {
            this.coupon_expire_time = coupon_expire_time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // promotion_id is a primitive int, so it is always written, and an id that was never
            // set goes out as 0.
            dest.writeInt(this.promotion_id);
            dest.writeString(this.shop_name);
            dest.writeString(this.title);
            dest.writeString(this.photo_url);
            dest.writeString(this.coupon_start_time);
            dest.writeString(this.coupon_expire_time);
        }

        public PromotionsBean() {
        }

        /**
         * Reads the int and then the five strings, in the order writeToParcel wrote them.
         */
        protected PromotionsBean(Parcel in) {
            this.promotion_id = in.readInt();
            this.shop_name = in.readString();
            this.title = in.readString();
            this.photo_url = in.readString();
            this.coupon_start_time = in.readString();
            this.coupon_expire_time = in.readString();
        }

        public static final Creator<PromotionsBean> CREATOR = new Creator<PromotionsBean>() {
            @Override
            public PromotionsBean createFromParcel(Parcel source) {
                return new PromotionsBean(source);
            }

            @Override
            public PromotionsBean[] newArray(int size) {
                return new PromotionsBean[size];
            }
        };
    }


    /**
     * The single entry held in HomeDto.activity; its nested ShareModelDto is parcelled through
     * that type's own writeToParcel and CREATOR path.
     */
    public static class ActivityBean implements Parcelable {
        private int activity_id;
        private int destination_id;
        private String content_url;
        private String photo_url;
        private int open_type;
        private int commodity_parent_type_id;
        private int commodity_type_id;
        private int source_id;
        /**
         * May be null; writeParcelable and readParcelable below carry a null through.
         */
        private ShareModelDto share_model;

        /**
         * parent_type_id is declared after type_id, but it is written and read before it. Keep
         * writeToParcel and the Parcel constructor in this same order.
         */
        private int type_id;
        private int parent_type_id;
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getParent_type_id() {
            return parent_type_id;
        }

        public void setParent_type_id(int parent_type_id) {
            this.parent_type_id = parent_type_id;
        }

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public int getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public int getDestination_id() {
            return destination_id;
        }

        public void setDestination_id(int destination_id) {
            this.destination_id = destination_id;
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

        public int getSource_id() {
            return source_id;
        }

        public void setSource_id(int source_id) {
            this.source_id = source_id;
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
            // The write order is two ints, two strings, four ints, share_model, parent_type_id,
            // type_id and title. The Parcel constructor reads exactly this sequence.
            dest.writeInt(this.activity_id);
            dest.writeInt(this.destination_id);
            dest.writeString(this.content_url);
            dest.writeString(this.photo_url);
            dest.writeInt(this.open_type);
            dest.writeInt(this.commodity_parent_type_id);
            dest.writeInt(this.commodity_type_id);
            dest.writeInt(this.source_id);
            dest.writeParcelable(this.share_model, flags);
            dest.writeInt(this.parent_type_id);
            dest.writeInt(this.type_id);
            dest.writeString(this.title);
        }

        public ActivityBean() {
        }

        protected ActivityBean(Parcel in) {
            this.activity_id = in.readInt();
            this.destination_id = in.readInt();
            this.content_url = in.readString();
            this.photo_url = in.readString();
            this.open_type = in.readInt();
            this.commodity_parent_type_id = in.readInt();
            this.commodity_type_id = in.readInt();
            this.source_id = in.readInt();
            // Uses ShareModelDto's class loader to find the class whose name writeParcelable
            // recorded.
            this.share_model = in.readParcelable(ShareModelDto.class.getClassLoader());
            this.parent_type_id = in.readInt();
            this.type_id = in.readInt();
            this.title = in.readString();
        }

        public static final Creator<ActivityBean> CREATOR = new Creator<ActivityBean>() {
            @Override
            public ActivityBean createFromParcel(Parcel source) {
                return new ActivityBean(source);
            }

            @Override
            public ActivityBean[] newArray(int size) {
                return new ActivityBean[size];
            }
        };
    }
}
