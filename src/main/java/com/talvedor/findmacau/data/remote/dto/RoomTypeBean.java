/*
 * Holds one hotel room type as a top-level row of an expandable list whose children are
 * RatePlanBean items, and moves it between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor move the same sixteen fields in the same order. Ints and doubles go by
 * value, strings one by one, the photo list as a string list, and the rate plan list as a typed
 * list rebuilt through RatePlanBean.CREATOR. The class is also Serializable with a fixed
 * serialVersionUID.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.ExpandableAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * Extending AbstractExpandableItem gives each room type a child list of RatePlanBean, which is
 * held by the base class for the expandable adapter. That child list is kept apart from the
 * rate_plan_list field declared here, and nothing in this class copies one into the other.
 */
public class RoomTypeBean extends AbstractExpandableItem<RatePlanBean> implements MultiItemEntity, Parcelable, Serializable {
    /**
     * Fixed version number for Java serialization, so streams written with the same field set read
     * back without a version mismatch.
     */
    private static final long serialVersionUID = 1L;

    private int id;                             //房间类型id
    private String name;                        //房型名字
    private String name_en;                     //房型英文名字
    private String room_type_bed;               //床位
    private String room_type_bed_spec;          //床幅度
    private String room_type_smoke;             //是否是吸烟房间
    private String room_has_window;             //是否有窗
    private String pic;                         //图片
    private List<String> photos;                //图片列表
    private String room_area;                   //面积
    private String room_floor;                  //楼层
    private String remark;                      //详情描述
    private double average_price;               //平均价格
    private int stock;                          //房间库存
    private int is_sold;                        //房间是否可以售卖
    /**
     * Can be null. The parcel keeps a null list apart from an empty one, so it returns as null
     * rather than empty.
     */
    private List<RatePlanBean> rate_plan_list;  //价格列表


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

    public String getRoom_type_bed() {
        return room_type_bed;
    }

    public void setRoom_type_bed(String room_type_bed) {
        this.room_type_bed = room_type_bed;
    }

    public String getRoom_type_bed_spec() {
        return room_type_bed_spec;
    }

    public void setRoom_type_bed_spec(String room_type_bed_spec) {
        this.room_type_bed_spec = room_type_bed_spec;
    }

    public String getRoom_type_smoke() {
        return room_type_smoke;
    }

    public void setRoom_type_smoke(String room_type_smoke) {
        this.room_type_smoke = room_type_smoke;
    }

    public String getRoom_has_window() {
        return room_has_window;
    }

    public void setRoom_has_window(String room_has_window) {
        this.room_has_window = room_has_window;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public String getRoom_area() {
        return room_area;
    }

    public void setRoom_area(String room_area) {
        this.room_area = room_area;
    }

    public String getRoom_floor() {
        return room_floor;
    }

    public void setRoom_floor(String room_floor) {
        this.room_floor = room_floor;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getAverage_price() {
        return average_price;
    }

    public void setAverage_price(double average_price) {
        this.average_price = average_price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getIs_sold() {
        return is_sold;
    }

    public void setIs_sold(int is_sold) {
        this.is_sold = is_sold;
    }

    public List<RatePlanBean> getRate_plan_list() {
        return rate_plan_list;
    }

    public void setRate_plan_list(List<RatePlanBean> rate_plan_list) {
        this.rate_plan_list = rate_plan_list;
    }

    /**
     * Declaring the Parcel constructor removes Java's default constructor, so this one is needed
     * for callers that build an empty room type and fill it through the setters.
     */
    public RoomTypeBean() {
    }


    /**
     * Level 0 marks every room type as a top-level row of the expandable list, whatever its fields
     * hold.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * The multi-type adapter uses this value to pick the row layout. Every room type reports
     * ExpandableAdapter.HOTEL_ROOM_TYPE.
     */
    @Override
    public int getItemType() {
        return ExpandableAdapter.HOTEL_ROOM_TYPE;
    }

    /**
     * Nothing written here is a file descriptor, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format, and the Parcel constructor reads the same fields in the
        // same order. Any added, removed or reordered write must be matched there, or every later
        // read lands on the wrong data. For example, a new string written right after id would be
        // read back as name.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.name_en);
        dest.writeString(this.room_type_bed);
        dest.writeString(this.room_type_bed_spec);
        dest.writeString(this.room_type_smoke);
        dest.writeString(this.room_has_window);
        dest.writeString(this.pic);
        // writeStringList records a null photo list as null, and createStringArrayList returns
        // null for it, distinct from an empty list.
        dest.writeStringList(this.photos);
        dest.writeString(this.room_area);
        dest.writeString(this.room_floor);
        dest.writeString(this.remark);
        dest.writeDouble(this.average_price);
        dest.writeInt(this.stock);
        dest.writeInt(this.is_sold);
        // Each rate plan writes itself through its own writeToParcel. A null list is stored as
        // length -1 and comes back as null.
        dest.writeTypedList(this.rate_plan_list);
    }

    /**
     * Rebuilds a room type from data written by writeToParcel and is reached through
     * CREATOR.createFromParcel. Each read must use the same type as its matching write: readInt
     * for id, readDouble for average_price, and so on.
     */
    protected RoomTypeBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.name_en = in.readString();
        this.room_type_bed = in.readString();
        this.room_type_bed_spec = in.readString();
        this.room_type_smoke = in.readString();
        this.room_has_window = in.readString();
        this.pic = in.readString();
        this.photos = in.createStringArrayList();
        this.room_area = in.readString();
        this.room_floor = in.readString();
        this.remark = in.readString();
        this.average_price = in.readDouble();
        this.stock = in.readInt();
        this.is_sold = in.readInt();
        // Rebuilding the rate plans through RatePlanBean.CREATOR requires RatePlanBean to be
        // Parcelable with that static creator.
        this.rate_plan_list = in.createTypedArrayList(RatePlanBean.CREATOR);
    }

    /**
     * Android finds this static field by its name CREATOR when unparcelling. For example,
     * newArray(3) returns an array of three nulls for the framework to fill.
     */
    public static final Creator<RoomTypeBean> CREATOR = new Creator<RoomTypeBean>() {
        @Override
        public RoomTypeBean createFromParcel(Parcel source) {
            return new RoomTypeBean(source);
        }

        @Override
        public RoomTypeBean[] newArray(int size) {
            return new RoomTypeBean[size];
        }
    };
}
