/*
 * Holds one network card's phone number and ICCID and makes them Parcelable so they can travel in
 * Intents or Bundles. The two strings are written and read in a fixed order, and that shared order
 * is what lets the Creator rebuild an equal object.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class NetCardDto implements Parcelable {
    /**
     * 卡的电话号码
     */
    private String cardPhoneNum;
    /**
     * 卡片ICCID
     */
    private String cardICCID;

    public String getCardPhoneNum() {
        return cardPhoneNum;
    }

    public void setCardPhoneNum(String cardPhoneNum) {
        this.cardPhoneNum = cardPhoneNum;
    }

    public String getCardICCID() {
        return cardICCID;
    }

    public void setCardICCID(String cardICCID) {
        this.cardICCID = cardICCID;
    }

    public NetCardDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the number first and the ICCID second. The Parcel constructor must read them in
        // the same order, or the two values would be swapped.
        dest.writeString(this.cardPhoneNum);
        dest.writeString(this.cardICCID);
    }

    protected NetCardDto(Parcel in) {
        this.cardPhoneNum = in.readString();
        this.cardICCID = in.readString();
    }

    /**
     * Android uses this Creator to rebuild instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Parcelable.Creator<NetCardDto> CREATOR = new Parcelable.Creator<NetCardDto>() {
        @Override
        public NetCardDto createFromParcel(Parcel source) {
            return new NetCardDto(source);
        }

        @Override
        public NetCardDto[] newArray(int size) {
            return new NetCardDto[size];
        }
    };
}
