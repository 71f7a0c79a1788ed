/*
 * Describes one traveller record with name, sex, phone, travel document and audit fields, plus two
 * pieces of screen state: a selection flag and an item type. The item type is fixed by the only
 * constructor and returned from getItemType, which BaseRecyclerViewAdapterHelper's multi-type
 * adapters read through MultiItemEntity to choose a row layout. Everything else is plain getter
 * and setter storage, and because the class is Serializable, whole objects, selection flag
 * included, can be stored as Serializable extras.
 */
package com.talvedor.findmacau.data.remote.dto;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * There is no no-argument constructor, so any code creating instances must supply an item type.
 */
public class TravcePeopleDto implements Serializable, MultiItemEntity {

    private int trip_people_info_id;

    private int user_id;

    /**
     * Stored separately from the first and last name fields, and nothing here builds it from them
     * or keeps the three consistent.
     */
    private String reserve_people_name;


    /**
     * 名
     */
    private String reserve_people_firstname;
    /**
     * 姓
     */
    private String reserve_people_lastname;

    /**
     * 性别
     */
    private String reserve_people_sex;

    /**
     * 手机号
     */
    private String reserve_people_phone;

    /**
     * 护照地址
     */
    private String reserve_people_travel;

    /**
     * 类型名称
     */
    private String reserve_people_travel_name;
    /**
     * 证照类型id
     */
    private int reserve_people_travel_type;


    /**
     * Kept as a String, and this class neither parses nor checks any date format.
     */
    private String reserve_people_birthday;

    /**
     * 所属地区
     */
    private String reserve_people_country_or_district;

    /**
     * 护照有效期
     */
    private String reserve_people_travel_period_of_validity;

    /**
     * The audit fields gmt_create, gmt_modified, creater and modifier are plain strings, set only
     * through their setters.
     */
    private String gmt_create;

    private String gmt_modified;

    private String creater;

    private String modifier;


    /**
     * Not part of the person's data but a UI flag, read and written through isSelect and
     * setSelect; as a non-transient field it is included when the object is serialized, so a
     * selection travels with the object.
     */
    private boolean isSelect;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Has no setter and is assigned once in the constructor, so showing a record with another row
     * type means creating a new instance.
     */
    private int itemType;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * For example, new TravcePeopleDto(1) gives getItemType() == 1, while every data field starts
     * as null or 0 and isSelect as false until the setters run.
     */
    public TravcePeopleDto(int itemtype){
        this.itemType = itemtype;

    }


    public int getTrip_people_info_id() {
        return trip_people_info_id;
    }

    public void setTrip_people_info_id(int trip_people_info_id) {
        this.trip_people_info_id = trip_people_info_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getReserve_people_name() {
        return reserve_people_name;
    }

    public void setReserve_people_name(String reserve_people_name) {
        this.reserve_people_name = reserve_people_name;
    }

    public String getReserve_people_firstname() {
        return reserve_people_firstname;
    }

    public void setReserve_people_firstname(String reserve_people_firstname) {
        this.reserve_people_firstname = reserve_people_firstname;
    }

    public String getReserve_people_lastname() {
        return reserve_people_lastname;
    }

    public void setReserve_people_lastname(String reserve_people_lastname) {
        this.reserve_people_lastname = reserve_people_lastname;
    }

    public String getReserve_people_sex() {
        return reserve_people_sex;
    }

    public void setReserve_people_sex(String reserve_people_sex) {
        this.reserve_people_sex = reserve_people_sex;
    }

    public String getReserve_people_phone() {
        return reserve_people_phone;
    }

    public void setReserve_people_phone(String reserve_people_phone) {
        this.reserve_people_phone = reserve_people_phone;
    }

    public String getReserve_people_travel() {
        return reserve_people_travel;
    }

    public void setReserve_people_travel(String reserve_people_travel) {
        this.reserve_people_travel = reserve_people_travel;
    }

    public int getReserve_people_travel_type() {
        return reserve_people_travel_type;
    }

    public void setReserve_people_travel_type(int reserve_people_travel_type) {
        this.reserve_people_travel_type = reserve_people_travel_type;
    }

    public String getReserve_people_birthday() {
        return reserve_people_birthday;
    }

    public void setReserve_people_birthday(String reserve_people_birthday) {
        this.reserve_people_birthday = reserve_people_birthday;
    }

    public String getReserve_people_country_or_district() {
        return reserve_people_country_or_district;
    }

    public void setReserve_people_country_or_district(String reserve_people_country_or_district) {
        this.reserve_people_country_or_district = reserve_people_country_or_district;
    }

    public String getReserve_people_travel_period_of_validity() {
        return reserve_people_travel_period_of_validity;
    }

    public void setReserve_people_travel_period_of_validity(String reserve_people_travel_period_of_validity) {
        this.reserve_people_travel_period_of_validity = reserve_people_travel_period_of_validity;
    }

    public String getGmt_create() {
        return gmt_create;
    }

    public void setGmt_create(String gmt_create) {
        this.gmt_create = gmt_create;
    }

    public String getGmt_modified() {
        return gmt_modified;
    }

    public void setGmt_modified(String gmt_modified) {
        this.gmt_modified = gmt_modified;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public String getReserve_people_travel_name() {
        return reserve_people_travel_name;
    }

    public void setReserve_people_travel_name(String reserve_people_travel_name) {
        this.reserve_people_travel_name = reserve_people_travel_name;
    }
}
