/*
 * Holds one recommendation category's id and display name, with plain getters and setters, for
 * Java serialization only.
 */
package com.talvedor.findmacau.data.remote.dto;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class's members,
 * and any member change alters it.
 */
public class HotelRecommendTitleDto implements Serializable {
    
    private int hotel_recommand_category_id;
    private String hotel_category_name;
    
    public int getHotel_recommand_category_id() {
        return hotel_recommand_category_id;
    }
    
    public void setHotel_recommand_category_id(int hotel_recommand_category_id) {
        this.hotel_recommand_category_id = hotel_recommand_category_id;
    }
    
    public String getHotel_category_name() {
        return hotel_category_name;
    }
    
    public void setHotel_category_name(String hotel_category_name) {
        this.hotel_category_name = hotel_category_name;
    }
}
