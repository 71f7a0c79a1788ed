/*
 * Carries the detail record of one hotel, from names and location through check-in rules, facility
 * texts and photos to its room types and share data, and supports two ways of copying it: Android
 * Parcel and standard Java serialization. The Parcel path writes all 37 fields in declaration
 * order in writeToParcel and reads them back in the same order in the protected constructor that
 * CREATOR calls. The Serializable path copies the fields without that code. Nested ShareModelDto
 * and RoomTypeBean objects are parcelled through their own Parcelable code.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class PhpHotelDetailDto implements Parcelable , Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes bytes written under the old value
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id, city_id and business_area_id are plain ints, so an instance where they were never set
     * reads them as 0.
     */
    private int id;
    private String name;
    private String name_en;
    private int city_id;
    private int business_area_id;
    private int start_level;
    private String pic;
    private String address;
    /**
     * address_xy is kept as its own String next to the numeric lat and lon; nothing in this class
     * derives one from the other.
     */
    private String address_xy;
    private String level_name;
    private String business_area_name;
    /**
     * An instance that never had these set carries 0.0, which cannot be told apart from a real
     * zero coordinate.
     */
    private double lat;
    private double lon;
    private int sold_count_total;// 预定次数
    /**
     * May be null; writeStringList keeps null distinct from an empty list across a Parcel.
     */
    private List<String> credit_cards;
    private String check_in_time;
    private String check_out_time;
    private int room_num;
    private String introduce_short;
    private String introduce;
    private String reminder;
    private int fitment_time;// 装修时间
    private int build_time;// 建造时间
    private String feature; // 特色
    /**
     * Held as an int, not a boolean; this class gives no meaning to particular values.
     */
    private int pet;// 是否允许携带宠物
    private String circum;// 周边出行
    private String peripheral_canteen;// 周边美食
    private String peripheral_scenic;// 周边景区
    private String peripheralCasino;// 周边赌场
    private String peripheral_shopping;// 周边购物
    private String hotel_general_facilities;// 服务设施
    private String activity_facilities;// 活动设施
    private String service_items;// 服务事项
    private String room_facilities;// 客房设施
    /**
     * Java serialization of this object also serializes share_model, so when it is non-null
     * ShareModelDto must be Serializable or writeObject throws NotSerializableException.
     */
    private ShareModelDto share_model; // 分享model
    /**
     * May be null; like credit_cards it is parcelled with writeStringList, so null and empty stay
     * apart.
     */
    private List<String> photos;
    /**
     * The same Java serialization rule applies to each RoomTypeBean and to the List implementation
     * holding them.
     */
    private List<RoomTypeBean> room_type_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getBusiness_area_id() {
        return business_area_id;
    }

    public void setBusiness_area_id(int business_area_id) {
        this.business_area_id = business_area_id;
    }

    public int getStart_level() {
        return start_level;
    }

    public void setStart_level(int start_level) {
        this.start_level = start_level;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_xy() {
        return address_xy;
    }

    public void setAddress_xy(String address_xy) {
        this.address_xy = address_xy;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getBusiness_area_name() {
        return business_area_name;
    }

    public void setBusiness_area_name(String business_area_name) {
        this.business_area_name = business_area_name;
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

    public int getSold_count_total() {
        return sold_count_total;
    }

    public void setSold_count_total(int sold_count_total) {
        this.sold_count_total = sold_count_total;
    }

    public List<String> getCredit_cards() {
        return credit_cards;
    }

    public void setCredit_cards(List<String> credit_cards) {
        this.credit_cards = credit_cards;
    }

    public String getCheck_in_time() {
        return check_in_time;
    }

    public void setCheck_in_time(String check_in_time) {
        this.check_in_time = check_in_time;
    }

    public String getCheck_out_time() {
        return check_out_time;
    }

    public void setCheck_out_time(String check_out_time) {
        this.check_out_time = check_out_time;
    }

    public int getRoom_num() {
        return room_num;
    }

    public void setRoom_num(int room_num) {
        this.room_num = room_num;
    }

    public String getIntroduce_short() {
        return introduce_short;
    }

    public void setIntroduce_short(String introduce_short) {
        this.introduce_short = introduce_short;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public int getFitment_time() {
        return fitment_time;
    }

    public void setFitment_time(int fitment_time) {
        this.fitment_time = fitment_time;
    }

    public int getBuild_time() {
        return build_time;
    }

    public void setBuild_time(int build_time) {
        this.build_time = build_time;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public int getPet() {
        return pet;
    }

    public void setPet(int pet) {
        this.pet = pet;
    }

    public String getCircum() {
        return circum;
    }

    public void setCircum(String circum) {
        this.circum = circum;
    }

    public String getPeripheral_canteen() {
        return peripheral_canteen;
    }

    public void setPeripheral_canteen(String peripheral_canteen) {
        this.peripheral_canteen = peripheral_canteen;
    }

    public String getPeripheral_scenic() {
        return peripheral_scenic;
    }

    public void setPeripheral_scenic(String peripheral_scenic) {
        this.peripheral_scenic = peripheral_scenic;
    }

    public String getPeripheralCasino() {
        return peripheralCasino;
    }

    public void setPeripheralCasino(String peripheralCasino) {
        this.peripheralCasino = peripheralCasino;
    }

    public String getPeripheral_shopping() {
        return peripheral_shopping;
    }

    public void setPeripheral_shopping(String peripheral_shopping) {
        this.peripheral_shopping = peripheral_shopping;
    }

    public String getHotel_general_facilities() {
        return hotel_general_facilities;
    }

    public void setHotel_general_facilities(String hotel_general_facilities) {
        this.hotel_general_facilities = hotel_general_facilities;
    }

    public String getActivity_facilities() {
        return activity_facilities;
    }

    public void setActivity_facilities(String activity_facilities) {
        this.activity_facilities = activity_facilities;
    }

    public String getService_items() {
        return service_items;
    }

    public void setService_items(String service_items) {
        this.service_items = service_items;
    }

    public String getRoom_facilities() {
        return room_facilities;
    }

    public void setRoom_facilities(String room_facilities) {
        this.room_facilities = room_facilities;
    }

    public ShareModelDto getShare_model() {
        return share_model;
    }

    public void setShare_model(ShareModelDto share_model) {
        this.share_model = share_model;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<RoomTypeBean> getRoom_type_list() {
        return room_type_list;
    }

    public void setRoom_type_list(List<RoomTypeBean> room_type_list) {
        this.room_type_list = room_type_list;
    }

    /**
     * Leaves every int at 0, lat and lon at 0.0 and every object field null until setters run.
     */
    public PhpHotelDetailDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes is the wire format: the Parcel constructor reads in exactly this
        // sequence. Inserting a field here without the matching read shifts every later value; for
        // example, an extra writeInt before name would make the constructor read that int's bytes
        // as the name string.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.name_en);
        dest.writeInt(this.city_id);
        dest.writeInt(this.business_area_id);
        dest.writeInt(this.start_level);
        dest.writeString(this.pic);
        dest.writeString(this.address);
        dest.writeString(this.address_xy);
        dest.writeString(this.level_name);
        dest.writeString(this.business_area_name);
        // Doubles take eight bytes each, and readDouble in the same position restores them
        // exactly.
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeInt(this.sold_count_total);
        dest.writeStringList(this.credit_cards);
        dest.writeString(this.check_in_time);
        dest.writeString(this.check_out_time);
        dest.writeInt(this.room_num);
        dest.writeString(this.introduce_short);
        dest.writeString(this.introduce);
        dest.writeString(this.reminder);
        dest.writeInt(this.fitment_time);
        dest.writeInt(this.build_time);
        dest.writeString(this.feature);
        dest.writeInt(this.pet);
        dest.writeString(this.circum);
        dest.writeString(this.peripheral_canteen);
        dest.writeString(this.peripheral_scenic);
        dest.writeString(this.peripheralCasino);
        dest.writeString(this.peripheral_shopping);
        dest.writeString(this.hotel_general_facilities);
        dest.writeString(this.activity_facilities);
        dest.writeString(this.service_items);
        dest.writeString(this.room_facilities);
        // Writes the class name followed by the object, or a null marker, and passes flags on so
        // the nested code sees the same context, such as PARCELABLE_WRITE_RETURN_VALUE.
        dest.writeParcelable(this.share_model, flags);
        dest.writeStringList(this.photos);
        // writeTypedList writes no class names, so the read side must name RoomTypeBean.CREATOR
        // explicitly.
        dest.writeTypedList(this.room_type_list);
    }

    /**
     * Rebuilds an instance field by field from a Parcel produced by writeToParcel; being
     * protected, outside code reaches it through CREATOR.
     */
    protected PhpHotelDetailDto(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.name_en = in.readString();
        this.city_id = in.readInt();
        this.business_area_id = in.readInt();
        this.start_level = in.readInt();
        this.pic = in.readString();
        this.address = in.readString();
        this.address_xy = in.readString();
        this.level_name = in.readString();
        this.business_area_name = in.readString();
        // lat is read before lon to match the write order; swapping them would quietly exchange
        // the coordinates, since both are doubles.
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.sold_count_total = in.readInt();
        // Returns null if a null list was written, otherwise a new ArrayList of the strings.
        this.credit_cards = in.createStringArrayList();
        this.check_in_time = in.readString();
        this.check_out_time = in.readString();
        this.room_num = in.readInt();
        this.introduce_short = in.readString();
        this.introduce = in.readString();
        this.reminder = in.readString();
        this.fitment_time = in.readInt();
        this.build_time = in.readInt();
        this.feature = in.readString();
        this.pet = in.readInt();
        this.circum = in.readString();
        this.peripheral_canteen = in.readString();
        this.peripheral_scenic = in.readString();
        this.peripheralCasino = in.readString();
        this.peripheral_shopping = in.readString();
        this.hotel_general_facilities = in.readString();
        this.activity_facilities = in.readString();
        this.service_items = in.readString();
        this.room_facilities = in.readString();
        // The class loader lets Parcel resolve the class name written by writeParcelable; the
        // result is null when share_model was null.
        this.share_model = in.readParcelable(ShareModelDto.class.getClassLoader());
        this.photos = in.createStringArrayList();
        // Uses RoomTypeBean.CREATOR to build each element; a null list that was written comes back
        // null.
        this.room_type_list = in.createTypedArrayList(RoomTypeBean.CREATOR);
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so it must
     * keep that exact name.
     */
    public static final Parcelable.Creator<PhpHotelDetailDto> CREATOR = new Parcelable.Creator<PhpHotelDetailDto>() {
        @Override
        public PhpHotelDetailDto createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes exactly the bytes one
            // writeToParcel call produced, so several objects can follow each other in one Parcel.
            return new PhpHotelDetailDto(source);
        }

        @Override
        public PhpHotelDetailDto[] newArray(int size) {
            // Used by Parcel to size arrays of this type; the entries start out null.
            return new PhpHotelDetailDto[size];
        }
    };
}
