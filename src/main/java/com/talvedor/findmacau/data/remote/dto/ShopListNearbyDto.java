/*
 * Holds a list of nearby shop recommendations and passes it between Android components as a
 * Parcelable. writeToParcel flattens the list with writeTypedList, and the Parcel constructor,
 * reached through CREATOR, rebuilds it with ShopDto.CREATOR. Both sides must therefore keep the
 * same single-list layout.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopListNearbyDto implements Parcelable {
    private List<ShopDto> nearby_shop_recommends;

    public List<ShopDto> getNearby_shop_recommends() {
        return nearby_shop_recommends;
    }

    public void setNearby_shop_recommends(List<ShopDto> nearby_shop_recommends) {
        this.nearby_shop_recommends = nearby_shop_recommends;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.nearby_shop_recommends);
    }

    public ShopListNearbyDto() {
    }

    protected ShopListNearbyDto(Parcel in) {
        // A null list is written as a null marker, so it comes back as null rather than as an
        // empty list.
        this.nearby_shop_recommends = in.createTypedArrayList(ShopDto.CREATOR);
    }

    public static final Parcelable.Creator<ShopListNearbyDto> CREATOR = new Parcelable.Creator<ShopListNearbyDto>() {
        @Override
        public ShopListNearbyDto createFromParcel(Parcel source) {
            return new ShopListNearbyDto(source);
        }

        @Override
        public ShopListNearbyDto[] newArray(int size) {
            return new ShopListNearbyDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
