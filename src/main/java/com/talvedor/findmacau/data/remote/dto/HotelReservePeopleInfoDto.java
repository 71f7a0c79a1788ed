/*
 * Carries three integer values and four reservation-contact strings for a hotel booking between
 * Android components, either as a Parcel or through Java serialization. Setters and the
 * no-argument constructor fill the object, and getters read it back. writeToParcel and the Parcel
 * constructor form a matched pair that must handle the seven fields in one identical order: three
 * ints first, then four strings.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class HotelReservePeopleInfoDto implements Parcelable,Serializable {

    /**
     * Fixed version id for Java serialization, which matches fields by name rather than by
     * position. Keeping it at 1 lets earlier serialized instances load after compatible field
     * changes. A mismatching id makes deserialization throw InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The three int fields stay 0 until a setter runs, and a Parcel round trip keeps that 0.
     */
    private int is_frist_protocol;
    private int commodity_first_order_amount;
    private int commodity_first_order_id;
    /**
     * The String fields may be null, and Parcel.writeString and readString carry null through
     * unchanged, so a round trip never turns null into an empty string.
     */
    private String reserve_people_name_spelling;
    private String reserve_people_surname_spelling;
    private String reserve_people_email;
    private String reserve_people_phone;

    public int getIs_frist_protocol() {
        return is_frist_protocol;
    }

    public void setIs_frist_protocol(int is_frist_protocol) {
        this.is_frist_protocol = is_frist_protocol;
    }

    public int getCommodity_first_order_amount() {
        return commodity_first_order_amount;
    }

    public void setCommodity_first_order_amount(int commodity_first_order_amount) {
        this.commodity_first_order_amount = commodity_first_order_amount;
    }

    public int getCommodity_first_order_id() {
        return commodity_first_order_id;
    }

    public void setCommodity_first_order_id(int commodity_first_order_id) {
        this.commodity_first_order_id = commodity_first_order_id;
    }

    public String getReserve_people_name_spelling() {
        return reserve_people_name_spelling;
    }

    public void setReserve_people_name_spelling(String reserve_people_name_spelling) {
        this.reserve_people_name_spelling = reserve_people_name_spelling;
    }

    public String getReserve_people_surname_spelling() {
        return reserve_people_surname_spelling;
    }

    public void setReserve_people_surname_spelling(String reserve_people_surname_spelling) {
        this.reserve_people_surname_spelling = reserve_people_surname_spelling;
    }

    public String getReserve_people_email() {
        return reserve_people_email;
    }

    public void setReserve_people_email(String reserve_people_email) {
        this.reserve_people_email = reserve_people_email;
    }

    public String getReserve_people_phone() {
        return reserve_people_phone;
    }

    public void setReserve_people_phone(String reserve_people_phone) {
        this.reserve_people_phone = reserve_people_phone;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so the Parcel needs no special
        // content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores values by position with no field names. Reordering or inserting a write
        // here without the same change in the Parcel constructor shifts every later value; for
        // example, swapping the second and third writes would load the order id into
        // commodity_first_order_amount.
        dest.writeInt(this.is_frist_protocol);
        dest.writeInt(this.commodity_first_order_amount);
        dest.writeInt(this.commodity_first_order_id);
        dest.writeString(this.reserve_people_name_spelling);
        dest.writeString(this.reserve_people_surname_spelling);
        dest.writeString(this.reserve_people_email);
        dest.writeString(this.reserve_people_phone);
    }

    public HotelReservePeopleInfoDto() {
    }

    /**
     * Rebuilds an instance by reading the fields back in exactly the sequence writeToParcel
     * produced. It is protected, so callers outside the package reach it through CREATOR.
     */
    protected HotelReservePeopleInfoDto(Parcel in) {
        this.is_frist_protocol = in.readInt();
        this.commodity_first_order_amount = in.readInt();
        this.commodity_first_order_id = in.readInt();
        this.reserve_people_name_spelling = in.readString();
        this.reserve_people_surname_spelling = in.readString();
        this.reserve_people_email = in.readString();
        this.reserve_people_phone = in.readString();
    }

    /**
     * Android looks this field up by name when unparceling, so it must stay public, static and
     * called CREATOR. createFromParcel delegates to the Parcel constructor, and newArray(3)
     * returns an array of three null slots.
     */
    public static final Creator<HotelReservePeopleInfoDto> CREATOR = new Creator<HotelReservePeopleInfoDto>() {
        @Override
        public HotelReservePeopleInfoDto createFromParcel(Parcel source) {
            return new HotelReservePeopleInfoDto(source);
        }

        @Override
        public HotelReservePeopleInfoDto[] newArray(int size) {
            return new HotelReservePeopleInfoDto[size];
        }
    };
}
