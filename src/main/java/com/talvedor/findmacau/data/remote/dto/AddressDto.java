/*
 * Holds one saved address as plain fields with getters and setters. It supports only Java
 * serialization and has no Parcelable support, so it travels in an Intent or Bundle as a
 * Serializable.
 */
package com.talvedor.findmacau.data.remote.dto;

import java.io.Serializable;

/**
 * One delivery address of the user.
 */
public class AddressDto implements Serializable {

    /**
     * Kept fixed so serialized addresses stay readable after compatible class changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The id is kept as a String, as city_code is, so no numeric parsing or range rule applies
     * here.
     */
    private String user_addr_id;
    private String name;
    private String phone_number;
    private String email;
    private String city_code;
    private String city_name;
    private String addr_detail;

    public String getUser_addr_id() {
        return user_addr_id;
    }

    public void setUser_addr_id(String user_addr_id) {
        this.user_addr_id = user_addr_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getAddr_detail() {
        return addr_detail;
    }

    public void setAddr_detail(String addr_detail) {
        this.addr_detail = addr_detail;
    }
}
