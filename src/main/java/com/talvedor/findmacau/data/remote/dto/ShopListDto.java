package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of shop results. Its field declaration order differs from the parcel order, and only the
 * parcel order matters.
 */
public class ShopListDto implements Parcelable {
    private int count;
    private List<RecommendDto> shop_recommends;
    private List<RecommendDto> shop_menu_recommends;

    public List<RecommendDto> getShop_menu_recommends() {
        return shop_menu_recommends;
    }

    public void setShop_menu_recommends(List<RecommendDto> shop_menu_recommends) {
        this.shop_menu_recommends = shop_menu_recommends;
    }

    public List<DatasDto> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasDto> datas) {
        this.datas = datas;
    }

    private List<DatasDto> datas;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<RecommendDto> getShop_recommends() {
        return shop_recommends;
    }

    public void setShop_recommends(List<RecommendDto> shop_recommends) {
        this.shop_recommends = shop_recommends;
    }

    public List<ShopDto> getShops() {
        return shops;
    }

    public void setShops(List<ShopDto> shops) {
        this.shops = shops;
    }

    /**
     * Gson fills this from "shops", "nearby_list" or "list", so one class serves several
     * endpoints; on Parcel these names play no part.
     */
    @SerializedName(value = "shops",alternate = {"nearby_list","list"})
    private List<ShopDto> shops;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here is count, recommends, menu recommends, shops, datas, not declaration order; the
     * constructor must read the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeTypedList(this.shop_recommends);
        dest.writeTypedList(this.shop_menu_recommends);
        dest.writeTypedList(this.shops);
        // Each typed list depends on its element's CREATOR being read in the same slot.
        dest.writeTypedList(this.datas);
    }

    public ShopListDto() {
    }

    /**
     * Reads the lists back in write order; any null list comes back as null, not empty.
     */
    protected ShopListDto(Parcel in) {
        this.count = in.readInt();
        this.shop_recommends = in.createTypedArrayList(RecommendDto.CREATOR);
        this.shop_menu_recommends = in.createTypedArrayList(RecommendDto.CREATOR);
        this.shops = in.createTypedArrayList(ShopDto.CREATOR);
        this.datas = in.createTypedArrayList(DatasDto.CREATOR);
    }

    public static final Parcelable.Creator<ShopListDto> CREATOR = new Parcelable.Creator<ShopListDto>() {
        @Override
        public ShopListDto createFromParcel(Parcel source) {
            return new ShopListDto(source);
        }

        @Override
        public ShopListDto[] newArray(int size) {
            return new ShopListDto[size];
        }
    };
}
