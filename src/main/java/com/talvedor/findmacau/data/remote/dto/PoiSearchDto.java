/*
 * Holds one point-of-interest search result (a name, an address and an AMap LatLonPoint) plus a
 * checked flag. It can pass between Android components as a Parcel or go through Java
 * serialization. The Parcel path carries only the name, address and point, while Java
 * serialization also keeps isCheck.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;

@SuppressWarnings("FieldCanBeLocal")
public class PoiSearchDto implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private String poi_name;
    private String poi_address;
    private LatLonPoint latLonPoint;
    /**
     * Selection state kept on the object itself. It defaults to false and is not written to the
     * Parcel, so a copy rebuilt through CREATOR is always unchecked.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getPoi_name() {
        return poi_name;
    }

    public void setPoi_name(String poi_name) {
        this.poi_name = poi_name;
    }

    public String getPoi_address() {
        return poi_address;
    }

    public void setPoi_address(String poi_address) {
        this.poi_address = poi_address;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.poi_name);
        dest.writeString(this.poi_address);
        // writeParcelable records the point's class so readParcelable can rebuild it. A null point
        // is written as a null marker and comes back null.
        dest.writeParcelable(this.latLonPoint, flags);
    }

    public PoiSearchDto() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. Reordering either side would
     * shift every later value.
     */
    protected PoiSearchDto(Parcel in) {
        this.poi_name = in.readString();
        this.poi_address = in.readString();
        this.latLonPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
    }

    public static final Parcelable.Creator<PoiSearchDto> CREATOR = new Parcelable.Creator<PoiSearchDto>() {
        @Override
        public PoiSearchDto createFromParcel(Parcel source) {
            return new PoiSearchDto(source);
        }

        @Override
        public PoiSearchDto[] newArray(int size) {
            return new PoiSearchDto[size];
        }
    };


}
