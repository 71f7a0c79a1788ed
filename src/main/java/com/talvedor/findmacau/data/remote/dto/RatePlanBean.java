/*
 * Describes one rate plan: names, meal, network, policy and guest ids alongside name strings, stay
 * and booking limits, rules, prices, stock and a sold flag. It serves as a row in a multi-type
 * list and as a value passed by Parcel or Java serialization. getItemType returns a fixed
 * constant, so a MultiItemEntity-driven adapter gives every instance the same view type.
 * writeToParcel writes all 27 fields in declaration order, and the Parcel constructor reads them
 * in that same order, which is the only link between the two.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.ExpandableAdapter;

import java.io.Serializable;

@SuppressWarnings("FieldCanBeLocal")
public class RatePlanBean implements MultiItemEntity, Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String name_en;
    private int food_id;
    private int network_id;
    private int policy;
    private int person_limit;
    private int guest;
    /**
     * The min and max day values are not checked against each other; they pass through exactly as
     * set.
     */
    private int min_continue_day;
    private int max_continue_day;
    private int advance_date;
    private int min_room_count;
    private int room_type_id;
    private String remark;
    private String food_name;
    private String network_name;
    private String guest_name;
    private String policy_name;
    private String add_food;
    private String add_bed;
    private String cancel_rule;
    private String confirm_rule;
    /**
     * The class does no rounding on either price. Each is parceled with writeDouble and read back
     * unchanged.
     */
    private double count_price;
    private int count_day;
    private double average_price;
    private int stock;
    /**
     * An int rather than a boolean, parceled with writeInt like the other counters.
     */
    private int is_sold;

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

    public int getFood_id() {
        return food_id;
    }

    public void setFood_id(int food_id) {
        this.food_id = food_id;
    }

    public int getNetwork_id() {
        return network_id;
    }

    public void setNetwork_id(int network_id) {
        this.network_id = network_id;
    }

    public int getPolicy() {
        return policy;
    }

    public void setPolicy(int policy) {
        this.policy = policy;
    }

    public int getPerson_limit() {
        return person_limit;
    }

    public void setPerson_limit(int person_limit) {
        this.person_limit = person_limit;
    }

    public int getGuest() {
        return guest;
    }

    public void setGuest(int guest) {
        this.guest = guest;
    }

    public int getMin_continue_day() {
        return min_continue_day;
    }

    public void setMin_continue_day(int min_continue_day) {
        this.min_continue_day = min_continue_day;
    }

    public int getMax_continue_day() {
        return max_continue_day;
    }

    public void setMax_continue_day(int max_continue_day) {
        this.max_continue_day = max_continue_day;
    }

    public int getAdvance_date() {
        return advance_date;
    }

    public void setAdvance_date(int advance_date) {
        this.advance_date = advance_date;
    }

    public int getMin_room_count() {
        return min_room_count;
    }

    public void setMin_room_count(int min_room_count) {
        this.min_room_count = min_room_count;
    }

    public int getRoom_type_id() {
        return room_type_id;
    }

    public void setRoom_type_id(int room_type_id) {
        this.room_type_id = room_type_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFood_name() {
        return food_name;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }

    public String getNetwork_name() {
        return network_name;
    }

    public void setNetwork_name(String network_name) {
        this.network_name = network_name;
    }

    public String getGuest_name() {
        return guest_name;
    }

    public void setGuest_name(String guest_name) {
        this.guest_name = guest_name;
    }

    public String getPolicy_name() {
        return policy_name;
    }

    public void setPolicy_name(String policy_name) {
        this.policy_name = policy_name;
    }

    public String getAdd_food() {
        return add_food;
    }

    public void setAdd_food(String add_food) {
        this.add_food = add_food;
    }

    public String getAdd_bed() {
        return add_bed;
    }

    public void setAdd_bed(String add_bed) {
        this.add_bed = add_bed;
    }

    public String getCancel_rule() {
        return cancel_rule;
    }

    public void setCancel_rule(String cancel_rule) {
        this.cancel_rule = cancel_rule;
    }

    public String getConfirm_rule() {
        return confirm_rule;
    }

    public void setConfirm_rule(String confirm_rule) {
        this.confirm_rule = confirm_rule;
    }

    public double getCount_price() {
        return count_price;
    }

    public void setCount_price(double count_price) {
        this.count_price = count_price;
    }

    public int getCount_day() {
        return count_day;
    }

    public void setCount_day(int count_day) {
        this.count_day = count_day;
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

    // View type of a rate plan row in multi-type list adapters
    @Override
    public int getItemType() {
        // Returns the same constant for every instance, so the view type never depends on field
        // values; a plan with stock 0 still gets this type.
        return ExpandableAdapter.HOTEL_RATE_PLAN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is binding: 27 mixed writes of int, two strings, ten ints, nine strings,
        // double, int, double and two ints. The constructor must read the same sequence.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.name_en);
        dest.writeInt(this.food_id);
        dest.writeInt(this.network_id);
        dest.writeInt(this.policy);
        dest.writeInt(this.person_limit);
        dest.writeInt(this.guest);
        dest.writeInt(this.min_continue_day);
        dest.writeInt(this.max_continue_day);
        dest.writeInt(this.advance_date);
        dest.writeInt(this.min_room_count);
        dest.writeInt(this.room_type_id);
        // The run of nine strings starts here. A new field has to go at the same position in both
        // this method and the Parcel constructor.
        dest.writeString(this.remark);
        dest.writeString(this.food_name);
        dest.writeString(this.network_name);
        dest.writeString(this.guest_name);
        dest.writeString(this.policy_name);
        dest.writeString(this.add_food);
        dest.writeString(this.add_bed);
        dest.writeString(this.cancel_rule);
        dest.writeString(this.confirm_rule);
        // Doubles and ints alternate here. A read of the wrong type at any point would misalign
        // every later field.
        dest.writeDouble(this.count_price);
        dest.writeInt(this.count_day);
        dest.writeDouble(this.average_price);
        dest.writeInt(this.stock);
        dest.writeInt(this.is_sold);
    }

    public RatePlanBean() {
    }

    /**
     * Mirrors writeToParcel, so each readX call matches the writeX at the same position.
     */
    protected RatePlanBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.name_en = in.readString();
        this.food_id = in.readInt();
        this.network_id = in.readInt();
        this.policy = in.readInt();
        this.person_limit = in.readInt();
        this.guest = in.readInt();
        this.min_continue_day = in.readInt();
        this.max_continue_day = in.readInt();
        this.advance_date = in.readInt();
        this.min_room_count = in.readInt();
        this.room_type_id = in.readInt();
        this.remark = in.readString();
        this.food_name = in.readString();
        this.network_name = in.readString();
        this.guest_name = in.readString();
        this.policy_name = in.readString();
        this.add_food = in.readString();
        this.add_bed = in.readString();
        this.cancel_rule = in.readString();
        this.confirm_rule = in.readString();
        // Reads a double, an int, a double, an int and an int, the same type pattern as the
        // writes.
        this.count_price = in.readDouble();
        this.count_day = in.readInt();
        this.average_price = in.readDouble();
        this.stock = in.readInt();
        this.is_sold = in.readInt();
    }

    /**
     * Lets Bundles and Intents rebuild a plan; newArray lets the framework allocate typed arrays.
     */
    public static final Parcelable.Creator<RatePlanBean> CREATOR = new Parcelable.Creator<RatePlanBean>() {
        @Override
        public RatePlanBean createFromParcel(Parcel source) {
            return new RatePlanBean(source);
        }

        @Override
        public RatePlanBean[] newArray(int size) {
            return new RatePlanBean[size];
        }
    };
}
