/*
 * Describes one room rate plan of a hotel: hotel and room identity, room attributes as strings,
 * flags and totals as ints, and a list of RoomListBean entries with date, currency and a double
 * price. Both the outer class and the nested RoomListBean can travel through a Parcel or Java
 * serialization. The outer writeToParcel writes the list with writeTypedList, and the Parcel
 * constructor rebuilds it through RoomListBean.CREATOR, so the two formats are chained. In each
 * class, the field order shared by the write method and the Parcel constructor defines the format.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class HotelPriceDetailDto implements Parcelable, Serializable {
    
    private static final long serialVersionUID = 1;
    
    private int hotel_id;
    private String hotel_name;
    private int room_rate_plan_id;
    private int room_type_id;
    private String room_type_name;
    private String room_rate_plan_name;
    //房间面积
    private String room_area;
    //床型
    private String room_type_bed;
    //楼层
    private String room_floor;
    //餐食ID
    private String food_id;
    //网络ID
    private String network_id;
    //政策
    private String policy;
    //入住人数
    private String person_limit;
    //客人数
    private String guest;
    //退改政策
    private String return_msg;
    //是否已售罄
    private int is_sold;
    //总价
    private int count_price;
    //库存
    private int stock;
    /**
     * Plain ints; nothing here computes them or checks them against count_price, stock or the size
     * of room_list.
     */
    private int order_amount;
    private int room_count;
    /**
     * Each entry is a RoomListBean carrying its own currency and a double price, while count_price
     * above is an int.
     */
    private List<RoomListBean> room_list;
    
    public int getHotel_id() {
        return hotel_id;
    }
    
    public void setHotel_id(int hotel_id) {
        this.hotel_id = hotel_id;
    }
    
    public String getHotel_name() {
        return hotel_name;
    }
    
    public void setHotel_name(String hotel_name) {
        this.hotel_name = hotel_name;
    }
    
    public int getRoom_rate_plan_id() {
        return room_rate_plan_id;
    }
    
    public void setRoom_rate_plan_id(int room_rate_plan_id) {
        this.room_rate_plan_id = room_rate_plan_id;
    }
    
    public int getRoom_type_id() {
        return room_type_id;
    }
    
    public void setRoom_type_id(int room_type_id) {
        this.room_type_id = room_type_id;
    }
    
    public String getRoom_type_name() {
        return room_type_name;
    }
    
    public void setRoom_type_name(String room_type_name) {
        this.room_type_name = room_type_name;
    }
    
    public String getRoom_rate_plan_name() {
        return room_rate_plan_name;
    }
    
    public void setRoom_rate_plan_name(String room_rate_plan_name) {
        this.room_rate_plan_name = room_rate_plan_name;
    }
    
    public String getRoom_area() {
        return room_area;
    }
    
    public void setRoom_area(String room_area) {
        this.room_area = room_area;
    }
    
    public String getRoom_type_bed() {
        return room_type_bed;
    }
    
    public void setRoom_type_bed(String room_type_bed) {
        this.room_type_bed = room_type_bed;
    }
    
    public String getRoom_floor() {
        return room_floor;
    }
    
    public void setRoom_floor(String room_floor) {
        this.room_floor = room_floor;
    }
    
    public String getFood_id() {
        return food_id;
    }
    
    public void setFood_id(String food_id) {
        this.food_id = food_id;
    }
    
    public String getNetwork_id() {
        return network_id;
    }
    
    public void setNetwork_id(String network_id) {
        this.network_id = network_id;
    }
    
    public String getPolicy() {
        return policy;
    }
    
    public void setPolicy(String policy) {
        this.policy = policy;
    }
    
    public String getPerson_limit() {
        return person_limit;
    }
    
    public void setPerson_limit(String person_limit) {
        this.person_limit = person_limit;
    }
    
    public String getGuest() {
        return guest;
    }
    
    public void setGuest(String guest) {
        this.guest = guest;
    }
    
    public String getReturn_msg() {
        return return_msg;
    }
    
    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }
    
    public int getIs_sold() {
        return is_sold;
    }
    
    public void setIs_sold(int is_sold) {
        this.is_sold = is_sold;
    }
    
    public int getCount_price() {
        return count_price;
    }
    
    public void setCount_price(int count_price) {
        this.count_price = count_price;
    }
    
    public int getStock() {
        return stock;
    }
    
    public void setStock(int stock) {
        this.stock = stock;
    }
    
    public int getOrder_amount() {
        return order_amount;
    }
    
    public void setOrder_amount(int order_amount) {
        this.order_amount = order_amount;
    }
    
    public int getRoom_count() {
        return room_count;
    }
    
    public void setRoom_count(int room_count) {
        this.room_count = room_count;
    }
    
    public List<RoomListBean> getRoom_list() {
        return room_list;
    }
    
    /**
     * Stores the caller's list reference as is, so later edits to that list are visible through
     * getRoom_list and are what writeToParcel will write.
     */
    public void setRoom_list(List<RoomListBean> room_list) {
        this.room_list = room_list;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twenty-one values in a fixed order that the Parcel constructor reads back in the same
        // sequence. Any mismatch shifts every later field, for example reading an int where a
        // string was written.
        dest.writeInt(this.hotel_id);
        dest.writeString(this.hotel_name);
        dest.writeInt(this.room_rate_plan_id);
        dest.writeInt(this.room_type_id);
        dest.writeString(this.room_type_name);
        dest.writeString(this.room_rate_plan_name);
        dest.writeString(this.room_area);
        dest.writeString(this.room_type_bed);
        dest.writeString(this.room_floor);
        dest.writeString(this.food_id);
        dest.writeString(this.network_id);
        dest.writeString(this.policy);
        dest.writeString(this.person_limit);
        dest.writeString(this.guest);
        dest.writeString(this.return_msg);
        // is_sold travels as a raw int, and the parcel keeps whatever value was set.
        dest.writeInt(this.is_sold);
        dest.writeInt(this.count_price);
        dest.writeInt(this.stock);
        dest.writeInt(this.order_amount);
        dest.writeInt(this.room_count);
        // Writes each RoomListBean through its own writeToParcel without class names, so the
        // reader must use RoomListBean.CREATOR; a null list is encoded as -1 and reads back as
        // null.
        dest.writeTypedList(this.room_list);
    }
    
    /**
     * Leaves ints at 0 and strings and room_list null.
     */
    public HotelPriceDetailDto() {
    }
    
    /**
     * The read order mirrors writeToParcel exactly; readString returns null wherever writeString
     * wrote a null.
     */
    protected HotelPriceDetailDto(Parcel in) {
        this.hotel_id = in.readInt();
        this.hotel_name = in.readString();
        this.room_rate_plan_id = in.readInt();
        this.room_type_id = in.readInt();
        this.room_type_name = in.readString();
        this.room_rate_plan_name = in.readString();
        this.room_area = in.readString();
        this.room_type_bed = in.readString();
        this.room_floor = in.readString();
        this.food_id = in.readString();
        this.network_id = in.readString();
        this.policy = in.readString();
        this.person_limit = in.readString();
        this.guest = in.readString();
        this.return_msg = in.readString();
        this.is_sold = in.readInt();
        this.count_price = in.readInt();
        this.stock = in.readInt();
        this.order_amount = in.readInt();
        this.room_count = in.readInt();
        // RoomListBean.CREATOR rebuilds each entry with the nested Parcel constructor, and the
        // list is read at the same position it was written, after all scalar fields.
        this.room_list = in.createTypedArrayList(RoomListBean.CREATOR);
    }
    
    /**
     * Creator resolves to Parcelable.Creator because the class implements Parcelable and inherits
     * its member type.
     */
    public static final Creator<HotelPriceDetailDto> CREATOR = new Creator<HotelPriceDetailDto>() {
        @Override
        public HotelPriceDetailDto createFromParcel(Parcel source) {
            return new HotelPriceDetailDto(source);
        }
        
        @Override
        public HotelPriceDetailDto[] newArray(int size) {
            return new HotelPriceDetailDto[size];
        }
    };
    
    /**
     * One row of room_list. It is nested as static, so it holds no reference to an outer
     * HotelPriceDetailDto and can be built on its own, as the Parcel path requires.
     */
    public static class RoomListBean implements Parcelable, Serializable {
        
        /**
         * A separate serialVersionUID of 1, because Java serialization checks each class's UID on
         * its own.
         */
        private static final long serialVersionUID = 1;
        
        private String room_id;
        private String room_date;
        private String currency;
        private double price;
        private String rake_back;
        
        public String getRoom_id() {
            return room_id;
        }
        
        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }
        
        public String getRoom_date() {
            return room_date;
        }
        
        public void setRoom_date(String room_date) {
            this.room_date = room_date;
        }
        
        public String getCurrency() {
            return currency;
        }
        
        public void setCurrency(String currency) {
            this.currency = currency;
        }
        
        public double getPrice() {
            return price;
        }
        
        public void setPrice(double price) {
            this.price = price;
        }
        
        public String getRake_back() {
            return rake_back;
        }
        
        public void setRake_back(String rake_back) {
            this.rake_back = rake_back;
        }
        
        @Override
        public int describeContents() {
            return 0;
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Five values written in this order and read back in the same order by the nested
            // Parcel constructor.
            dest.writeString(this.room_id);
            dest.writeString(this.room_date);
            dest.writeString(this.currency);
            // price is written as a full double, so the value read back is bit-for-bit the one
            // written.
            dest.writeDouble(this.price);
            dest.writeString(this.rake_back);
        }
        
        public RoomListBean() {
        }
        
        /**
         * Reads the five nested values in write order; changing RoomListBean's format also changes
         * what the outer list carries inside a HotelPriceDetailDto parcel.
         */
        protected RoomListBean(Parcel in) {
            this.room_id = in.readString();
            this.room_date = in.readString();
            this.currency = in.readString();
            this.price = in.readDouble();
            this.rake_back = in.readString();
        }
        
        /**
         * Used both by the framework and by the outer constructor's createTypedArrayList to
         * rebuild each entry.
         */
        public static final Creator<RoomListBean> CREATOR = new Creator<RoomListBean>() {
            @Override
            public RoomListBean createFromParcel(Parcel source) {
                return new RoomListBean(source);
            }
            
            @Override
            public RoomListBean[] newArray(int size) {
                return new RoomListBean[size];
            }
        };
    }
}
