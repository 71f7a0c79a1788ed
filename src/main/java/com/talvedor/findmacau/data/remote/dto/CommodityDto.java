/*
 * Holds one commodity entry for list and waterfall display, filled from JSON by Gson and exposed
 * through plain getter and setter pairs. An instance can be passed between Android components in
 * two ways. As a Parcelable, writeToParcel and the Parcel constructor move a fixed subset of
 * fields in one shared order. Through Serializable, Java serialization carries every non-transient
 * instance field. present_price starts at -1 rather than 0, so an entry whose JSON lacked that key
 * reports -1.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Keeps two encodings: a hand-written parcel layout that must match between writer and reader, and
 * automatic Java serialization over all instance fields.
 */
public class CommodityDto implements Parcelable, Serializable {


    /**
     * Serialized entries stay readable across builds only while this value and the field types
     * stay compatible.
     */
    private static final long serialVersionUID=1L;
    
    /**
     * 商品id
     */
    private int commodity_id;
    /**
     * buy_type : 2
     * right_tag_name : 免费券（名称）
     * 商品类型 (1. 直接购买  2. 预约购买 3. 抽签购买)
     */
    private int buy_type;
    /**
     * 优惠券（名称）
     */
    private String right_tag_name;
    /**
     * 商品标题 (字符限制40以内(包扩特殊字符))
     */
    private String commodity_name;
    /**
     * 商品等级(如星级酒店,老字号，五星级酒店，四星级酒店)
     */
    private String level_name;
    /**
     * list_tag_photo_url	列表标签照片URL
     */
    private String list_tag_photo_url;
    /***
     * 商品标签(荐)
     */
    @SerializedName("commodity_tag_str")
    private String commodity_tag;
    /**
     * title : 拥有峰景 设计亮点 十足的迷你度假村，意味着您不必完全离开酒店就可娱乐。您也会喜欢我们的水疗和美发店：您足不出户就可得到完全放松。
     * 商品名称 最多两行
     */
    private String title;
    /**
     * sub_title	商品副标题 如果超过一行，显示100… 的结尾.
     */
    private String sub_title;
    /**
     * 商品封面图片URL
     */
    private String photo_url;
    /**
     * present_price : 900
     * 现价
     */
    private double present_price=-1;
    /**
     * market_price : 1000
     * 市场参考价格
     */
    private double market_price;
    /**
     * 预留日期（有可能在预留日期中，点击底部分享按钮时无米杜卡）
     */
    private String reserve_date;
    /**
     * sold_count_total	总销售数量(详情页使用)
     */
    private int sold_count_total;
    /**
     * sold_count_total_str	总销售数量(字符串 如果商品售出264万，则现实264+)
     */
    private String sold_count_total_str;
    /**
     * 是否售罄(1，售罄状态，0，未售罄)
     */
    private int is_sold_out;

    /**
     * 瀑布流图片的链接
     */
    private String waterfall_photo_url;

    /**
     * 宽
     */
    private String size_width;
    /**
     * 高
     */
    private String size_height;

    /**
     *是否隐藏🈶️已售份数
     */
    private int is_show_sold_out;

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
    private String current_data;

    /**
     * 购物进度
     */
    private int percentage;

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

    /**
     * Reads the JSON key current_data, spelled differently from current_date in
     * CommodityDetailDto, so the two classes take the server time from different keys.
     */
    public String getCurrent_data() {
        return current_data;
    }

    public void setCurrent_data(String current_data) {
        this.current_data = current_data;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id=commodity_id;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(int buy_type) {
        this.buy_type=buy_type;
    }

    public String getRight_tag_name() {
        return right_tag_name;
    }

    public void setRight_tag_name(String right_tag_name) {
        this.right_tag_name=right_tag_name;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name=commodity_name;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name=level_name;
    }

    public String getList_tag_photo_url() {
        return list_tag_photo_url;
    }

    public void setList_tag_photo_url(String list_tag_photo_url) {
        this.list_tag_photo_url=list_tag_photo_url;
    }

    /**
     * Filled from the JSON key commodity_tag_str through the SerializedName annotation.
     */
    public String getCommodity_tag() {
        return commodity_tag;
    }

    public void setCommodity_tag(String commodity_tag) {
        this.commodity_tag=commodity_tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title=title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title=sub_title;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url=photo_url;
    }

    /**
     * Returns -1 when neither JSON nor a setter supplied a price. The field initializer runs in
     * the public no-arg constructor that Gson uses, and a missing key leaves it untouched. A
     * parcel copy carries whatever value was written, including -1.
     */
    public double getPresent_price() {
        return present_price;
    }

    public void setPresent_price(double present_price) {
        this.present_price=present_price;
    }

    public double getMarket_price() {
        return market_price;
    }

    public void setMarket_price(double market_price) {
        this.market_price=market_price;
    }

    public String getReserve_date() {
        return reserve_date;
    }

    public void setReserve_date(String reserve_date) {
        this.reserve_date=reserve_date;
    }

    public int getSold_count_total() {
        return sold_count_total;
    }

    public void setSold_count_total(int sold_count_total) {
        this.sold_count_total=sold_count_total;
    }

    public String getSold_count_total_str() {
        return sold_count_total_str;
    }

    public void setSold_count_total_str(String sold_count_total_str) {
        this.sold_count_total_str=sold_count_total_str;
    }

    public int getIs_sold_out() {
        return is_sold_out;
    }

    public void setIs_sold_out(int is_sold_out) {
        this.is_sold_out=is_sold_out;
    }

    public String getWaterfall_photo_url() {
        return waterfall_photo_url;
    }

    public void setWaterfall_photo_url(String waterfall_photo_url) {
        this.waterfall_photo_url=waterfall_photo_url;
    }

    /**
     * Kept as text exactly as received; a caller that needs a number must parse it and handle null
     * or non-numeric values.
     */
    public String getSize_width() {
        return size_width;
    }

    public void setSize_width(String size_width) {
        this.size_width=size_width;
    }

    public String getSize_height() {
        return size_height;
    }

    public void setSize_height(String size_height) {
        this.size_height=size_height;
    }

    public int getIs_show_sold_out() {
        return is_show_sold_out;
    }

    public void setIs_show_sold_out(int is_show_sold_out) {
        this.is_show_sold_out=is_show_sold_out;
    }

    /**
     * Static accessor for the fixed serialization version; it always returns 1.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    @Override
    public int describeContents() {
        // Zero, because only strings, ints and doubles are written, never a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes commodity_id through is_show_sold_out in this exact order. waterfall_photo_url,
        // size_width, size_height, is_seckill, seckill_start_date, current_data and percentage are
        // not written, so a rebuilt object has them null or 0.
        dest.writeInt(this.commodity_id);
        dest.writeInt(this.buy_type);
        dest.writeString(this.right_tag_name);
        dest.writeString(this.commodity_name);
        dest.writeString(this.level_name);
        dest.writeString(this.list_tag_photo_url);
        dest.writeString(this.commodity_tag);
        dest.writeString(this.title);
        dest.writeString(this.sub_title);
        dest.writeString(this.photo_url);
        // A price of -1 is written and read back unchanged, so the missing-price value survives
        // the parcel round trip.
        dest.writeDouble(this.present_price);
        dest.writeDouble(this.market_price);
        dest.writeString(this.reserve_date);
        dest.writeInt(this.sold_count_total);
        dest.writeString(this.sold_count_total_str);
        dest.writeInt(this.is_sold_out);
        dest.writeInt(this.is_show_sold_out);
    }

    public CommodityDto() {
    }

    /**
     * Reads the same seventeen values in the same order as writeToParcel. The field initializer
     * first sets present_price to -1, then readDouble replaces it with the written value.
     */
    protected CommodityDto(Parcel in) {
        this.commodity_id=in.readInt( );
        this.buy_type=in.readInt( );
        this.right_tag_name=in.readString( );
        this.commodity_name=in.readString( );
        this.level_name=in.readString( );
        this.list_tag_photo_url=in.readString( );
        this.commodity_tag=in.readString( );
        this.title=in.readString( );
        this.sub_title=in.readString( );
        this.photo_url=in.readString( );
        this.present_price=in.readDouble( );
        this.market_price=in.readDouble( );
        this.reserve_date=in.readString( );
        this.sold_count_total=in.readInt( );
        this.sold_count_total_str=in.readString( );
        this.is_sold_out=in.readInt( );
        this.is_show_sold_out=in.readInt( );
    }

    /**
     * Android locates this public static field by name when unparcelling a CommodityDto, directly
     * or inside another parcel.
     */
    public static final Parcelable.Creator<CommodityDto> CREATOR=new Parcelable.Creator<CommodityDto>( ) {
        @Override
        public CommodityDto createFromParcel(Parcel source) {
            return new CommodityDto(source);
        }

        @Override
        public CommodityDto[] newArray(int size) {
            // Array of nulls of the requested size, filled by the framework.
            return new CommodityDto[size];
        }
    };
}
