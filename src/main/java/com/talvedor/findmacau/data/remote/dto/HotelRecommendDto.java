/*
 * Bundles three lists (OverseaTripBean entries, DatasDto entries and nearby HotelDto entries) and
 * passes them only through a Parcel, since this class does not implement Serializable.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HotelRecommendDto implements Parcelable {
    /**
     * All three lists are held and returned by reference; the setters and getters do no copying.
     */
    private List<OverseaTripBean> hotel_recommend;
    private List<DatasDto> datas;
    private List<HotelDto> nearby_list;
    
    public List<OverseaTripBean> getHotel_recommend() {
        return hotel_recommend;
    }
    
    public void setHotel_recommend(List<OverseaTripBean> hotel_recommend) {
        this.hotel_recommend = hotel_recommend;
    }
    
    public List<DatasDto> getDatas() {
        return datas;
    }
    
    public void setDatas(List<DatasDto> datas) {
        this.datas = datas;
    }
    
    public List<HotelDto> getNearby_list() {
        return nearby_list;
    }
    
    public void setNearby_list(List<HotelDto> nearby_list) {
        this.nearby_list = nearby_list;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each list is written with writeTypedList, so each element type must be Parcelable and
        // the reader needs the matching CREATOR; the three lists are read back in this same order.
        dest.writeTypedList(this.hotel_recommend);
        dest.writeTypedList(this.datas);
        dest.writeTypedList(this.nearby_list);
    }
    
    public HotelRecommendDto() {
    }
    
    protected HotelRecommendDto(Parcel in) {
        // Any list that was null when written comes back null, not empty.
        this.hotel_recommend = in.createTypedArrayList(OverseaTripBean.CREATOR);
        this.datas = in.createTypedArrayList(DatasDto.CREATOR);
        this.nearby_list = in.createTypedArrayList(HotelDto.CREATOR);
    }
    
    public static final Parcelable.Creator<HotelRecommendDto> CREATOR = new Parcelable.Creator<HotelRecommendDto>() {
        @Override
        public HotelRecommendDto createFromParcel(Parcel source) {
            return new HotelRecommendDto(source);
        }
        
        @Override
        public HotelRecommendDto[] newArray(int size) {
            return new HotelRecommendDto[size];
        }
    };
}
