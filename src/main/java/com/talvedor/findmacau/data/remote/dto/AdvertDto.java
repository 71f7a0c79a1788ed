/*
 * Holds one advertisement record parsed from the server's JSON and moves it between Android
 * components, either as a Parcel or through Java serialization. Gson fills most fields by their
 * field names, which match the JSON keys; only the photo list is renamed. Each photo is an
 * AdvertPhotoDto that parcels itself inside this object's parcel. writeToParcel and the Parcel
 * constructor are a pair that must visit the same fields in the same order, and Android rebuilds
 * instances through CREATOR.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 广告
 * <p/>
 * //广告ID
 * "advertisement_id": 1,
 * //客户公司PNAME
 * "client_name": "string",
 * //分类
 * "category": "string",
 * //标题
 * "title": "string",
 * //公司名像K歌
 * "cname": "string",
 * //公用门面简介
 * "cdesc": "string",
 * //广告物件类型
 * "advertisement_type": "string",
 * //广告内容链接
 * "content_url": "string",
 * //宣传活动编号
 * "share_promotion_id": "string",
 * //分享链接
 * "share_url": "string",
 * //分享ICON
 * "share_icon_url": "string",
 * //分享标题
 * "share_title": "string",
 * //分享内容
 * "share_content": "string",
 * //广告到了会上网
 * "is_topup": 0,
 * //送网络流量
 * "free_traffic_mb": 999999999,
 * //停留多漫时间开始显示
 * "stay_time": 0,
 * //显示广告次数
 * "count_time": 0
 */
public class AdvertDto implements Parcelable, Serializable{

    /**
     * Java serialization compares this value with the one in the stream; AdvertPhotoDto is also
     * Serializable, so the photo list can be serialized along with this object.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Gson uses a no-argument constructor when one exists, so JSON without an isDistance key also
     * leaves the flag true. The Parcel constructor does not chain here and reads the flag from the
     * parcel instead.
     */
    public AdvertDto(){
        isDistance = true;
    }

    //广告Id
    private String advertisement_id;
    //客户公司PNAME
    private String client_name;
    //分类
    private String category;
    //标题
    private String title;
    //公司名像K歌
    private String cname;
    //公用门面简介
    private String cdesc;
    //广告物件类型
    private String advertisement_type;
    //广告内容链接
    private String content_url;
    //宣传活动编号
    private String share_promotion_id;
    //分享链接
    private String share_url;
    //分享ICON
    private String share_icon_url;
    //分享标题
    private String share_title;
    //分享内容
    private String share_content;

    //广告到了会上网
    private Integer is_topup;
    //送网络流量
    private Double free_traffic_mb;

    //停留多漫时间开始显示
    private int stay_time;
    //显示广告次数
    private int count_time;
    //类型 1 上网广告 2 屏保广告
    private int advertisement_group;

    //领流量
    private Integer is_get_flow;
    //领优惠
    private Integer is_get_coupon;

    //经纬度
    private double lat;
    /**
     * lat and lon are primitives, so a response that omits them leaves both at 0.0 rather than
     * null.
     */
    private double lon;

    //有无距离
    private boolean isDistance;

    /**
     * Gson fills this list from the JSON key advertisement_photo rather than from the field name.
     * The list stays null when that key is absent.
     */
    @SerializedName("advertisement_photo")
    private List<AdvertPhotoDto> advertPhotoDtoList;

    /**
     * Plain doubles that read 0.0 when absent; the parcel writes topup_distance before topup_data,
     * and the reader follows that order.
     */
    private double topup_data;
    private double topup_distance;

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    /**
     * Declared after its accessors but parcelled last; any new field must be appended to both
     * writeToParcel and the Parcel constructor at matching positions.
     */
    private String logo_url;

    /**
     * Not written to the Parcel, so a copy rebuilt through CREATOR has filePath null; Java
     * serialization of the object does carry it.
     */
    private String filePath;

    /**
     * The id is kept as a String, and Gson's string adapter also accepts a JSON number, so
     * "advertisement_id": 1 becomes "1".
     */
    public String getAdvertisement_id() {
        return advertisement_id;
    }

    public void setAdvertisement_id(String advertisement_id) {
        this.advertisement_id = advertisement_id;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCdesc() {
        return cdesc;
    }

    public void setCdesc(String cdesc) {
        this.cdesc = cdesc;
    }

    public String getAdvertisement_type() {
        return advertisement_type;
    }

    public void setAdvertisement_type(String advertisement_type) {
        this.advertisement_type = advertisement_type;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getShare_promotion_id() {
        return share_promotion_id;
    }

    public void setShare_promotion_id(String share_promotion_id) {
        this.share_promotion_id = share_promotion_id;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_icon_url() {
        return share_icon_url;
    }

    public void setShare_icon_url(String share_icon_url) {
        this.share_icon_url = share_icon_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public Integer getIs_topup() {
        return is_topup;
    }

    public void setIs_topup(Integer is_topup) {
        this.is_topup = is_topup;
    }

    public Double getFree_traffic_mb() {
        return free_traffic_mb;
    }

    public void setFree_traffic_mb(Double free_traffic_mb) {
        this.free_traffic_mb = free_traffic_mb;
    }

    public int getStay_time() {
        return stay_time;
    }

    public void setStay_time(int stay_time) {
        this.stay_time = stay_time;
    }

    public int getCount_time() {
        return count_time;
    }

    public void setCount_time(int count_time) {
        this.count_time = count_time;
    }

    public int getAdvertisement_group() {
        return advertisement_group;
    }

    public void setAdvertisement_group(int advertisement_group) {
        this.advertisement_group = advertisement_group;
    }

    public Integer getIs_get_flow() {
        return is_get_flow;
    }

    public void setIs_get_flow(Integer is_get_flow) {
        this.is_get_flow = is_get_flow;
    }

    public Integer getIs_get_coupon() {
        return is_get_coupon;
    }

    public void setIs_get_coupon(Integer is_get_coupon) {
        this.is_get_coupon = is_get_coupon;
    }

    public List<AdvertPhotoDto> getAdvertPhotoDtoList() {
        return advertPhotoDtoList;
    }

    public void setAdvertPhotoDtoList(List<AdvertPhotoDto> advertPhotoDtoList) {
        this.advertPhotoDtoList = advertPhotoDtoList;
    }

    public boolean isDistance() {
        return isDistance;
    }

    public void setDistance(boolean distance) {
        isDistance = distance;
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

    public double getTopup_data() {
        return topup_data;
    }

    public void setTopup_data(double topup_data) {
        this.topup_data = topup_data;
    }

    public double getTopup_distance() {
        return topup_distance;
    }

    public void setTopup_distance(double topup_distance) {
        this.topup_distance = topup_distance;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Zero says the parcel contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings go first in a fixed order. writeString also records null, so readString
        // gives back null for a missing value.
        dest.writeString(this.advertisement_id);
        dest.writeString(this.client_name);
        dest.writeString(this.category);
        dest.writeString(this.title);
        dest.writeString(this.cname);
        dest.writeString(this.cdesc);
        dest.writeString(this.advertisement_type);
        dest.writeString(this.content_url);
        dest.writeString(this.share_promotion_id);
        dest.writeString(this.share_url);
        dest.writeString(this.share_icon_url);
        dest.writeString(this.share_title);
        dest.writeString(this.share_content);
        // writeValue tags each boxed value with its type and accepts null, which writeInt cannot;
        // a null is_topup comes back as null rather than 0.
        dest.writeValue(this.is_topup);
        dest.writeValue(this.free_traffic_mb);
        dest.writeInt(this.stay_time);
        dest.writeInt(this.count_time);
        dest.writeInt(this.advertisement_group);
        dest.writeValue(this.is_get_flow);
        dest.writeValue(this.is_get_coupon);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        // The boolean takes one byte, 1 for true and 0 for false, and reads back as true for any
        // nonzero byte.
        dest.writeByte(this.isDistance ? (byte) 1 : (byte) 0);
        // Writes the list length and then each photo through its own writeToParcel. A null list is
        // written as length -1.
        dest.writeTypedList(this.advertPhotoDtoList);
        dest.writeDouble(this.topup_distance);
        dest.writeDouble(this.topup_data);
        dest.writeString(this.logo_url);
    }

    /**
     * Reads every value in exactly the order writeToParcel wrote it. Swapping two lines shifts the
     * values without any error: reading topup_data before topup_distance would silently exchange
     * the two doubles.
     */
    protected AdvertDto(Parcel in) {
        this.advertisement_id = in.readString();
        this.client_name = in.readString();
        this.category = in.readString();
        this.title = in.readString();
        this.cname = in.readString();
        this.cdesc = in.readString();
        this.advertisement_type = in.readString();
        this.content_url = in.readString();
        this.share_promotion_id = in.readString();
        this.share_url = in.readString();
        this.share_icon_url = in.readString();
        this.share_title = in.readString();
        this.share_content = in.readString();
        // readValue needs a class loader to resolve the type tag; the cast yields the boxed value
        // or null.
        this.is_topup = (Integer) in.readValue(Integer.class.getClassLoader());
        this.free_traffic_mb = (Double) in.readValue(Double.class.getClassLoader());
        this.stay_time = in.readInt();
        this.count_time = in.readInt();
        this.advertisement_group = in.readInt();
        this.is_get_flow = (Integer) in.readValue(Integer.class.getClassLoader());
        this.is_get_coupon = (Integer) in.readValue(Integer.class.getClassLoader());
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.isDistance = in.readByte() != 0;
        // Builds each element with AdvertPhotoDto.CREATOR, and yields null when the written length
        // was -1.
        this.advertPhotoDtoList = in.createTypedArrayList(AdvertPhotoDto.CREATOR);
        this.topup_distance = in.readDouble();
        this.topup_data = in.readDouble();
        this.logo_url = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a parcel, and newArray when it
     * needs a typed array of these objects.
     */
    public static final Creator<AdvertDto> CREATOR = new Creator<AdvertDto>() {
        @Override
        public AdvertDto createFromParcel(Parcel source) {
            return new AdvertDto(source);
        }

        @Override
        public AdvertDto[] newArray(int size) {
            return new AdvertDto[size];
        }
    };
}
