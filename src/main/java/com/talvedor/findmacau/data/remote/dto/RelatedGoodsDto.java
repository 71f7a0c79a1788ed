/*
 * Holds one recommended commodity: an id, a title, a photo link, two prices and an int sold-out
 * flag. It moves between components as a Parcel or through Java serialization, and the Parcel
 * constructor reads the exact sequence that writeToParcel writes.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A commodity recommended beside another one.
 */
public class RelatedGoodsDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private int commodity_id;
    private String title;
    private String photo_url;
    /**
     * Prices are doubles, held and parcelled as given with no rounding or currency handling here;
     * a value such as 19.9 is kept as the nearest double.
     */
    private double market_price;
    private double present_price;
    /**
     * Stored as an int rather than a boolean, so any value received is kept; nothing here checks
     * its range.
     */
    private int is_sold_out;

    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public double getMarket_price() {
        return market_price;
    }

    public void setMarket_price(double market_price) {
        this.market_price = market_price;
    }

    public double getPresent_price() {
        return present_price;
    }

    public void setPresent_price(double present_price) {
        this.present_price = present_price;
    }

    public int getIs_sold_out() {
        return is_sold_out;
    }

    public void setIs_sold_out(int is_sold_out) {
        this.is_sold_out = is_sold_out;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is int, string, string, double, double, int. If market_price and present_price
        // were swapped here but not in the constructor, parsing would still succeed because both
        // are doubles, but the two prices would be exchanged.
        dest.writeInt(this.commodity_id);
        dest.writeString(this.title);
        dest.writeString(this.photo_url);
        dest.writeDouble(this.market_price);
        dest.writeDouble(this.present_price);
        dest.writeInt(this.is_sold_out);
    }

    public RelatedGoodsDto() {
    }

    protected RelatedGoodsDto(Parcel in) {
        this.commodity_id = in.readInt();
        this.title = in.readString();
        this.photo_url = in.readString();
        this.market_price = in.readDouble();
        this.present_price = in.readDouble();
        this.is_sold_out = in.readInt();
    }

    public static final Creator<RelatedGoodsDto> CREATOR = new Creator<RelatedGoodsDto>() {
        @Override
        public RelatedGoodsDto createFromParcel(Parcel source) {
            return new RelatedGoodsDto(source);
        }

        @Override
        public RelatedGoodsDto[] newArray(int size) {
            return new RelatedGoodsDto[size];
        }
    };
}
