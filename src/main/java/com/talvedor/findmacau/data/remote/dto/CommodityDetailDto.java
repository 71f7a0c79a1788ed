/*
 * Holds the full detail of one commodity as received from the remote API. Gson fills the fields
 * from JSON, and the getter and setter pairs pass values through one-to-one with no conversion. An
 * instance can cross Android component boundaries in two ways. As a Parcelable, writeToParcel and
 * the Parcel constructor move a fixed set of fields in one shared sequence, with nested PhotosBean
 * items parcelled as a typed list. Through Serializable, Java serialization covers every
 * non-transient instance field instead.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Two independent encodings exist. The parcel form is written by hand below and must be kept in
 * step by hand. The serial form is derived automatically from all instance fields, so every nested
 * type reachable from them must also be serializable, or writeObject throws
 * NotSerializableException.
 */
public class CommodityDetailDto implements Parcelable, Serializable {

    /**
     * Java deserialization accepts stored bytes from any build of this class that keeps this value
     * at 1. Fields added later load as defaults, and an incompatible change to a field type fails
     * with InvalidClassException.
     */
    private static final long serialVersionUID=1L;

    /**
     * 商品id
     */
    private int commodity_id;
    /**
     *是否需要选择出行日期(1.选择出行日期  0, 不需要选择)
     */
    private int is_need_buy_condition;
    /**
     * 用户参与状态(0, 未参与 1.成功, 2，失败, 3，待抽签）
     */
    private int user_join_status;
    /**
     * 购买前置条件H5地址
     */
    private String buy_condition_url;
    /**
     * is_first_order	是否首次下单
     */
    private int is_first_order;
    /**
     * 商品下单用户浏览详情的时候，默认选中的第一个出行日期
     */
    private int select_date;
    /**
     * 商品标题
     */
    private String title;
    /**
     * 商品副标题
     */
    private String sub_title;
    /**
     * 商品详情H5地址
     */
    private String h5_url;
    /**
     * 商品标签
     */
    @SerializedName("commodity_tag_str")
    private String commodity_tag;
    /**
     * 购买类型  1. 直接购买 2. 预约购买 3. 抽签购买
     */
    private int buy_type;
    /**
     * 商品分享
     */
    private ShareModelDto share_model;
    /**
     * 纬度
     */
    private double lat;
    /**
     * 经度
     */
    private double lon;
    /**
     * 预留出行时间
     */
    private String reserve_date;
    /**
     * 详细地址
     */
    private String map_location;
    /**
     * 取消类型
     */
    private String confirm_way_content;
    /**
     * 现价
     */
    private double present_price;
    /**
     * 市场参考价格
     */
    private double market_price;
    /**
     * 商品照片集合
     */
    private List<PhotosBean> photos;
    /**
     * coupon_labels : ["100折扣券","另加200赠送券"]
     * 优惠券内容列表
     */
    private List<String> coupon_labels;
    /**
     * 总销售数量
     */
    private int sold_count_total;
    /**
     * 已售'51份'
     */
    private String sold_count_total_str;
    /**
     * 细节标签照片URL
     */
    private String detail_tag_photo_url;
    /**
     * is_sold_out	是否售罄(1，售罄状态，0，未售罄)
     */
    private int is_sold_out;
    /**
     * 商品信息列表
     */
    private List<String> commodity_information_list;
    /**
     *是否隐藏🈶️已售份数
     */
    private int is_show_sold_out;
    /**
     * 商户列表
     */
    private List<ShopDto> shopDatas;
    /**
     * Has no SerializedName annotation, so under Gson's default naming it is filled only from a
     * JSON key spelled exactly recommendCommoditys.
     */
    private List<RelatedGoodsDto> recommendCommoditys;

    /**
     * Kept as the raw string received; nothing in this class parses, trims or escapes it.
     */
    private String rich_content;

    /**
     * Boxed rather than int, so a response without this key leaves it null instead of 0. A caller
     * that unboxes the getter's result without a null check gets a NullPointerException.
     */
    private Integer is_offline_can_view;

    private String remind_info;
    /**
     * 是否展示预留地址，0-不展示，1-展示
     */
    private int is_show_reserve_addr;
    /**
     * 秒杀开始时间 秒
     */
    private Long seckill_start_date_time;

    /**
     * 是否显示提示信息  0 不显示  1 显示
     */
    private int is_show_prompt_message;

    /**
     * 是否设置提货地址  0 没有 1 设置了
     */
    private int is_setting_reserve_addr;

    /**
     * 购物进度
     */
    private int percentage;

    /**
     * 是否秒杀
     */
    private int is_seckill;
    /**
     * 秒杀开始时间
     */
    private String seckill_start_date;
    /**
     * 服务器当前时间
     */
    private String current_date;
    /**
     * 客服ID
     */
    private Integer customer_service_id;

    /**
     * Returns the stored list itself, so a caller that modifies it changes this object and
     * anything later written by writeToParcel.
     */
    public List<ShopDto> getShopDatas() {
        return shopDatas;
    }

    public void setShopDatas(List<ShopDto> shopDatas) {
        this.shopDatas = shopDatas;
    }

    /**
     * Null when the JSON held no recommendCommoditys key and no setter was called.
     */
    public List<RelatedGoodsDto> getRecommendCommoditys() {
        return recommendCommoditys;
    }

    public void setRecommendCommoditys(List<RelatedGoodsDto> recommendCommoditys) {
        this.recommendCommoditys = recommendCommoditys;
    }

    public String getRich_content() {
        return rich_content;
    }

    public void setRich_content(String rich_content) {
        this.rich_content = rich_content;
    }

    /**
     * May return null; compare with Integer.valueOf or check for null before using it as an int.
     */
    public Integer getIs_offline_can_view() {
        return is_offline_can_view;
    }

    public void setIs_offline_can_view(Integer is_offline_can_view) {
        this.is_offline_can_view = is_offline_can_view;
    }

    public String getRemind_info() {
        return remind_info;
    }

    public void setRemind_info(String remind_info) {
        this.remind_info = remind_info;
    }

    public int getIs_show_reserve_addr() {
        return is_show_reserve_addr;
    }

    public void setIs_show_reserve_addr(int is_show_reserve_addr) {
        this.is_show_reserve_addr = is_show_reserve_addr;
    }

    /**
     * Null when the response omitted the value; assigning the result to a long without a check
     * throws NullPointerException.
     */
    public Long getSeckill_start_date_time() {
        return seckill_start_date_time;
    }

    public void setSeckill_start_date_time(Long seckill_start_date_time) {
        this.seckill_start_date_time = seckill_start_date_time;
    }

    public int getIs_show_prompt_message() {
        return is_show_prompt_message;
    }

    public void setIs_show_prompt_message(int is_show_prompt_message) {
        this.is_show_prompt_message = is_show_prompt_message;
    }

    public int getIs_setting_reserve_addr() {
        return is_setting_reserve_addr;
    }

    public void setIs_setting_reserve_addr(int is_setting_reserve_addr) {
        this.is_setting_reserve_addr = is_setting_reserve_addr;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public int getIs_seckill() {
        return is_seckill;
    }

    public void setIs_seckill(int is_seckill) {
        this.is_seckill = is_seckill;
    }

    public String getSeckill_start_date() {
        return seckill_start_date;
    }

    public void setSeckill_start_date(String seckill_start_date) {
        this.seckill_start_date = seckill_start_date;
    }

    public String getCurrent_date() {
        return current_date;
    }

    public void setCurrent_date(String current_date) {
        this.current_date = current_date;
    }

    /**
     * Boxed like is_offline_can_view, so it can be null where an int field would read 0.
     */
    public Integer getCustomer_service_id() {
        return customer_service_id;
    }

    public void setCustomer_service_id(Integer customer_service_id) {
        this.customer_service_id = customer_service_id;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public int getIs_need_buy_condition() {
        return is_need_buy_condition;
    }

    public void setIs_need_buy_condition(int is_need_buy_condition) {
        this.is_need_buy_condition = is_need_buy_condition;
    }

    public int getUser_join_status() {
        return user_join_status;
    }

    public void setUser_join_status(int user_join_status) {
        this.user_join_status = user_join_status;
    }

    public String getBuy_condition_url() {
        return buy_condition_url;
    }

    public void setBuy_condition_url(String buy_condition_url) {
        this.buy_condition_url = buy_condition_url;
    }

    public int getSelect_date() {
        return select_date;
    }

    public void setSelect_date(int select_date) {
        this.select_date = select_date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    /**
     * Filled from the JSON key commodity_tag_str because of the SerializedName annotation on the
     * field, not from a key named commodity_tag.
     */
    public String getCommodity_tag() {
        return commodity_tag;
    }

    public void setCommodity_tag(String commodity_tag) {
        this.commodity_tag = commodity_tag;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(int buy_type) {
        this.buy_type = buy_type;
    }

    /**
     * May be null. writeToParcel writes a null marker in that case, and readParcelable turns it
     * back into null.
     */
    public ShareModelDto getShare_model() {
        return share_model;
    }

    public void setShare_model(ShareModelDto share_model) {
        this.share_model = share_model;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getReserve_date() {
        return reserve_date;
    }

    public void setReserve_date(String reserve_date) {
        this.reserve_date = reserve_date;
    }

    public String getMap_location() {
        return map_location;
    }

    public void setMap_location(String map_location) {
        this.map_location = map_location;
    }

    public String getConfirm_way_content() {
        return confirm_way_content;
    }

    public void setConfirm_way_content(String confirm_way_content) {
        this.confirm_way_content = confirm_way_content;
    }

    /**
     * Defaults to 0.0 when the key is absent, unlike CommodityDto, whose present_price starts at
     * -1.
     */
    public double getPresent_price() {
        return present_price;
    }

    public void setPresent_price(double present_price) {
        this.present_price = present_price;
    }

    public double getMarket_price() {
        return market_price;
    }

    public void setMarket_price(double market_price) {
        this.market_price = market_price;
    }

    /**
     * Null when the key is absent. The parcel round trip keeps that distinction, because a null
     * typed list is written as -1 and read back as null.
     */
    public List<PhotosBean> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotosBean> photos) {
        this.photos = photos;
    }

    public int getIs_first_order() {
        return is_first_order;
    }

    public void setIs_first_order(int is_first_order) {
        this.is_first_order = is_first_order;
    }

    public String getDetail_tag_photo_url() {
        return detail_tag_photo_url;
    }

    public void setDetail_tag_photo_url(String detail_tag_photo_url) {
        this.detail_tag_photo_url = detail_tag_photo_url;
    }

    public List<String> getCoupon_labels() {
        return coupon_labels;
    }

    public void setCoupon_labels(List<String> coupon_labels) {
        this.coupon_labels = coupon_labels;
    }

    public int getSold_count_total() {
        return sold_count_total;
    }

    public void setSold_count_total(int sold_count_total) {
        this.sold_count_total = sold_count_total;
    }

    public String getSold_count_total_str() {
        return sold_count_total_str;
    }

    public void setSold_count_total_str(String sold_count_total_str) {
        this.sold_count_total_str = sold_count_total_str;
    }

    public int getIs_sold_out() {
        return is_sold_out;
    }

    public void setIs_sold_out(int is_sold_out) {
        this.is_sold_out = is_sold_out;
    }

    public List<String> getCommodity_information_list() {
        return commodity_information_list;
    }

    public void setCommodity_information_list(List<String> commodity_information_list) {
        this.commodity_information_list = commodity_information_list;
    }

    public int getIs_show_sold_out() {
        return is_show_sold_out;
    }

    public void setIs_show_sold_out(int is_show_sold_out) {
        this.is_show_sold_out = is_show_sold_out;
    }

    /**
     * One media entry of the photos list. Gson fills its three fields from JSON, and the parcel
     * form carries the same three in the order url, is_movie, content_url.
     */
    public static class PhotosBean implements Parcelable,Serializable {
        /**
         * url🖼
         */
        private String url;

        /**
         * Fixed so that serialized photo entries stay readable while this nested class keeps
         * compatible fields.
         */
        private static final long serialVersionUID=1L;

        /**
         * is_movie	是否是视频(0, 不是, 1,是)
         */
        private int is_movie;
        /**
         * 视频URL
         */
        private String content_url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIs_movie() {
            return is_movie;
        }

        public void setIs_movie(int is_movie) {
            this.is_movie = is_movie;
        }

        public String getContent_url() {
            return content_url;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        @Override
        public int describeContents() {
            // Zero declares that the parcel holds no file descriptors, which matches the two
            // strings and one int written below.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write sequence is the wire layout; the protected constructor must read the same
            // types in the same order.
            dest.writeString(this.url);
            dest.writeInt(this.is_movie);
            dest.writeString(this.content_url);
        }

        public PhotosBean() {
        }

        /**
         * Reads values back exactly as writeToParcel wrote them. Swapping any two lines on either
         * side shifts every later read onto the wrong bytes, giving garbage or an exception.
         */
        protected PhotosBean(Parcel in) {
            this.url = in.readString();
            this.is_movie = in.readInt();
            this.content_url = in.readString();
        }

        /**
         * Android finds this public static field by name when unparcelling, and the outer class
         * passes it to createTypedArrayList to rebuild each photo.
         */
        public static final Creator<PhotosBean> CREATOR = new Creator<PhotosBean>() {
            @Override
            public PhotosBean createFromParcel(Parcel source) {
                return new PhotosBean(source);
            }

            @Override
            public PhotosBean[] newArray(int size) {
                // Returns an array of nulls of the requested size; the framework fills the slots
                // itself.
                return new PhotosBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        // Zero, because nothing written by writeToParcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written from commodity_id through shopDatas in declaration order.
        // recommendCommoditys and every field declared after it are not written, so an object
        // rebuilt from a parcel holds null or 0 for those. Any change here must be mirrored at the
        // same position in the Parcel constructor.
        dest.writeInt(this.commodity_id);
        dest.writeInt(this.is_need_buy_condition);
        dest.writeInt(this.user_join_status);
        dest.writeString(this.buy_condition_url);
        dest.writeInt(this.is_first_order);
        dest.writeInt(this.select_date);
        dest.writeString(this.title);
        dest.writeString(this.sub_title);
        dest.writeString(this.h5_url);
        dest.writeString(this.commodity_tag);
        dest.writeInt(this.buy_type);
        // writeParcelable writes the class name before the content, which is why the reading side
        // needs a class loader. A null value writes a null marker instead.
        dest.writeParcelable(this.share_model, flags);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeString(this.reserve_date);
        dest.writeString(this.map_location);
        dest.writeString(this.confirm_way_content);
        dest.writeDouble(this.present_price);
        dest.writeDouble(this.market_price);
        // writeTypedList writes the size, then each element through its own writeToParcel, without
        // class names. This is why reading needs PhotosBean.CREATOR. A null list is written as -1.
        dest.writeTypedList(this.photos);
        // A null list is written as -1 and read back by createStringArrayList as null, not as an
        // empty list.
        dest.writeStringList(this.coupon_labels);
        dest.writeInt(this.sold_count_total);
        dest.writeString(this.sold_count_total_str);
        dest.writeString(this.detail_tag_photo_url);
        dest.writeInt(this.is_sold_out);
        dest.writeStringList(this.commodity_information_list);
        dest.writeInt(this.is_show_sold_out);
        // writeList writes the size, then each element through writeValue with a type tag. Each
        // ShopDto must therefore be a kind writeValue handles, such as Parcelable or Serializable,
        // or writing throws a RuntimeException.
        dest.writeList(this.shopDatas);
    }

    public CommodityDetailDto() {
    }

    /**
     * Mirrors writeToParcel value for value. A size of -1 in a list slot yields a null list, and
     * fields not in the parcel keep their Java defaults.
     */
    protected CommodityDetailDto(Parcel in) {
        this.commodity_id = in.readInt();
        this.is_need_buy_condition = in.readInt();
        this.user_join_status = in.readInt();
        this.buy_condition_url = in.readString();
        this.is_first_order = in.readInt();
        this.select_date = in.readInt();
        this.title = in.readString();
        this.sub_title = in.readString();
        this.h5_url = in.readString();
        this.commodity_tag = in.readString();
        this.buy_type = in.readInt();
        // The loader is needed to resolve the class name that writeParcelable stored.
        this.share_model = in.readParcelable(ShareModelDto.class.getClassLoader());
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.reserve_date = in.readString();
        this.map_location = in.readString();
        this.confirm_way_content = in.readString();
        this.present_price = in.readDouble();
        this.market_price = in.readDouble();
        // Pairs with writeTypedList above; each element is rebuilt through PhotosBean's protected
        // constructor.
        this.photos = in.createTypedArrayList(PhotosBean.CREATOR);
        this.coupon_labels = in.createStringArrayList();
        this.sold_count_total = in.readInt();
        this.sold_count_total_str = in.readString();
        this.detail_tag_photo_url = in.readString();
        this.is_sold_out = in.readInt();
        this.commodity_information_list = in.createStringArrayList();
        this.is_show_sold_out = in.readInt();
        // readArrayList returns a raw ArrayList, so the element type is not checked at this
        // assignment. A wrong element type only surfaces when a caller reads an element as
        // ShopDto.
        this.shopDatas = in.readArrayList(ShopDto.class.getClassLoader());
    }

    /**
     * Must stay public static and named CREATOR, because Android looks it up reflectively when
     * unparcelling this class.
     */
    public static final Parcelable.Creator<CommodityDetailDto> CREATOR = new Parcelable.Creator<CommodityDetailDto>() {
        @Override
        public CommodityDetailDto createFromParcel(Parcel source) {
            return new CommodityDetailDto(source);
        }

        @Override
        public CommodityDetailDto[] newArray(int size) {
            // Sized array of nulls for the framework to fill.
            return new CommodityDetailDto[size];
        }
    };
}
