/*
 * Holds one novelty entry in full: its ids, title, description and tags, a type code, coordinates
 * and a location string, its creation time, the posting user, photos, a like count, a share model,
 * and lists of related commodities, travel guides, shops and other novelties. Only the setters
 * change it. writeToParcel flattens all eighteen fields into a Parcel, and the protected
 * constructor rebuilds them through CREATOR, so those two share one fixed field order.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NoveltyDetailDto implements Parcelable {
    /**
     * Kept as a plain int, and the class applies no range check to it.
     */
    private int is_can_delete;
    private int novelty_id;
    private String title;
    private String description;
    private List<NoveltyTagDto> hash_tag;
    private int type;
    /**
     * Latitude and longitude default to 0.0 when never set, which cannot be told apart from a real
     * position at 0,0.
     */
    private double lat;
    private double lon;
    private String map_location;
    private String create_time;
    /**
     * UserBean and PhotosBean are nested types of NoveltyDto, and both must be Parcelable, because
     * the user goes through writeParcelable and the photos through writeTypedList.
     */
    private NoveltyDto.UserBean user;
    private List<NoveltyDto.PhotosBean> photos;
    private int like_count;
    private ShareModelDto share_model;
    private List<DatasDto.DataBean> commoditys;
    private List<StrategyDto> travel_guides;
    private List<ShopDto> shops;
    private List<NoveltyDto> noveltys;

    public int getIs_can_delete() {
        return is_can_delete;
    }

    public void setIs_can_delete(int is_can_delete) {
        this.is_can_delete = is_can_delete;
    }

    public int getNovelty_id() {
        return novelty_id;
    }

    public void setNovelty_id(int novelty_id) {
        this.novelty_id = novelty_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<NoveltyTagDto> getHash_tag() {
        return hash_tag;
    }

    public void setHash_tag(List<NoveltyTagDto> hash_tag) {
        this.hash_tag = hash_tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getMap_location() {
        return map_location;
    }

    public void setMap_location(String map_location) {
        this.map_location = map_location;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public NoveltyDto.UserBean getUser() {
        return user;
    }

    public void setUser(NoveltyDto.UserBean user) {
        this.user = user;
    }

    public List<NoveltyDto.PhotosBean> getPhotos() {
        return photos;
    }

    public void setPhotos(List<NoveltyDto.PhotosBean> photos) {
        this.photos = photos;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public ShareModelDto getShare_model() {
        return share_model;
    }

    public void setShare_model(ShareModelDto share_model) {
        this.share_model = share_model;
    }

    public List<DatasDto.DataBean> getCommoditys() {
        return commoditys;
    }

    public void setCommoditys(List<DatasDto.DataBean> commoditys) {
        this.commoditys = commoditys;
    }

    public List<StrategyDto> getTravel_guides() {
        return travel_guides;
    }

    public void setTravel_guides(List<StrategyDto> travel_guides) {
        this.travel_guides = travel_guides;
    }

    public List<ShopDto> getShops() {
        return shops;
    }

    public void setShops(List<ShopDto> shops) {
        this.shops = shops;
    }

    public List<NoveltyDto> getNoveltys() {
        return noveltys;
    }

    public void setNoveltys(List<NoveltyDto> noveltys) {
        this.noveltys = noveltys;
    }

    public NoveltyDetailDto() {
    }

    /**
     * Writes the eighteen fields in declaration order. A null list is written as a length of -1,
     * and a null user or share model as a null class name, so nulls survive the round trip. Each
     * write pairs with the read at the same position in the Parcel constructor; for example, the
     * fourth call writes description and the fourth read takes it back as a string.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.is_can_delete);
        dest.writeInt(this.novelty_id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeTypedList(this.hash_tag);
        dest.writeInt(this.type);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeString(this.map_location);
        dest.writeString(this.create_time);
        // The flags are passed on so nested objects see the same write context as this one.
        dest.writeParcelable(this.user, flags);
        dest.writeTypedList(this.photos);
        dest.writeInt(this.like_count);
        dest.writeParcelable(this.share_model, flags);
        dest.writeTypedList(this.commoditys);
        dest.writeTypedList(this.travel_guides);
        dest.writeTypedList(this.shops);
        dest.writeTypedList(this.noveltys);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. Each list comes back as a new ArrayList
     * built by its element type's CREATOR, or as null if a null list was written.
     */
    protected NoveltyDetailDto(Parcel in) {
        this.is_can_delete = in.readInt();
        this.novelty_id = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.hash_tag = in.createTypedArrayList(NoveltyTagDto.CREATOR);
        this.type = in.readInt();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.map_location = in.readString();
        this.create_time = in.readString();
        // readParcelable must load the class named in the Parcel, so it is given UserBean's class
        // loader, which can find the app's own classes.
        this.user = in.readParcelable(NoveltyDto.UserBean.class.getClassLoader());
        this.photos = in.createTypedArrayList(NoveltyDto.PhotosBean.CREATOR);
        this.like_count = in.readInt();
        this.share_model = in.readParcelable(ShareModelDto.class.getClassLoader());
        this.commoditys = in.createTypedArrayList(DatasDto.DataBean.CREATOR);
        this.travel_guides = in.createTypedArrayList(StrategyDto.CREATOR);
        this.shops = in.createTypedArrayList(ShopDto.CREATOR);
        this.noveltys = in.createTypedArrayList(NoveltyDto.CREATOR);
    }

    /**
     * Android looks up this public static field by name to unparcel the class; newArray only
     * allocates a null-filled array of the requested size.
     */
    public static final Creator<NoveltyDetailDto> CREATOR = new Creator<NoveltyDetailDto>() {
        @Override
        public NoveltyDetailDto createFromParcel(Parcel source) {
            return new NoveltyDetailDto(source);
        }

        @Override
        public NoveltyDetailDto[] newArray(int size) {
            return new NoveltyDetailDto[size];
        }
    };
}
