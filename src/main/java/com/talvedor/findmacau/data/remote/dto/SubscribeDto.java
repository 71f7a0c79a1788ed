/*
 * Carries one set of form values (ids, dates, a location code and name, a row of is_ flags kept as
 * strings, personal details and two nullable Integer fields) between JSON and Android Parcels.
 * Gson fills the annotated fields by their JSON keys, while writeToParcel and the Parcel
 * constructor copy all twenty-two fields in one fixed order. The Parcel constructor, reached
 * through CREATOR, must read exactly the sequence writeToParcel writes, so any added field goes
 * into both methods at the same position.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubscribeDto implements Parcelable {

    @SerializedName("card_appointment_id")
    private String card_appointment_id;
    @SerializedName("arrival")
    private String arrival;
    @SerializedName("stay_days")
    private String stay_days;
    @SerializedName("take_card_location")
    private String take_card_location;
    private String take_card_location_name;

    public String getTake_card_location_name() {
        return take_card_location_name;
    }

    public void setTake_card_location_name(String take_card_location_name) {
        this.take_card_location_name = take_card_location_name;
    }

    /**
     * Each is_ flag is held as a String, not a boolean, so it keeps whatever text the JSON carried
     * and may be null.
     */
    @SerializedName("is_shopping")
    private String is_shopping;
    @SerializedName("is_entertainment")
    private String is_entertainment;
    @SerializedName("is_vacation")
    private String is_vacation;
    @SerializedName("is_visit")
    private String is_visit;
    @SerializedName("is_work")
    private String is_work;
    @SerializedName("is_transit")
    private String is_transit;
    @SerializedName("is_other")
    private String is_other;
    @SerializedName("other_desc")
    private String other_desc;
    @SerializedName("phone_model")
    private String phone_model;
    @SerializedName("nick_name")
    private String nick_name;
    /**
     * gender is an Integer so it can be absent; that is why it is parcelled with writeValue and
     * readValue rather than writeInt and readInt, which would fail when unboxing a null.
     */
    @SerializedName("gender")
    private Integer gender;
    @SerializedName("real_name")
    private String real_name;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("passport_no")
    private String passport_no;
    @SerializedName("status")
    private Integer status;
    /**
     * city_code and success_url, like take_card_location_name, carry no annotation and rely on the
     * Gson naming policy in use for their keys.
     */
    private String city_code;
    private String success_url;

    public String getCard_appointment_id() {
        return card_appointment_id;
    }

    public void setCard_appointment_id(String card_appointment_id) {
        this.card_appointment_id = card_appointment_id;
    }

    public String getArrival() {
        return arrival;
    }

    public void setArrival(String arrival) {
        this.arrival = arrival;
    }

    public String getStay_days() {
        return stay_days;
    }

    public void setStay_days(String stay_days) {
        this.stay_days = stay_days;
    }

    public String getTake_card_location() {
        return take_card_location;
    }

    public void setTake_card_location(String take_card_location) {
        this.take_card_location = take_card_location;
    }

    public String getIs_shopping() {
        return is_shopping;
    }

    public void setIs_shopping(String is_shopping) {
        this.is_shopping = is_shopping;
    }

    public String getIs_entertainment() {
        return is_entertainment;
    }

    public void setIs_entertainment(String is_entertainment) {
        this.is_entertainment = is_entertainment;
    }

    public String getIs_vacation() {
        return is_vacation;
    }

    public void setIs_vacation(String is_vacation) {
        this.is_vacation = is_vacation;
    }

    public String getIs_visit() {
        return is_visit;
    }

    public void setIs_visit(String is_visit) {
        this.is_visit = is_visit;
    }

    public String getIs_work() {
        return is_work;
    }

    public void setIs_work(String is_work) {
        this.is_work = is_work;
    }

    public String getIs_transit() {
        return is_transit;
    }

    public void setIs_transit(String is_transit) {
        this.is_transit = is_transit;
    }

    public String getIs_other() {
        return is_other;
    }

    public void setIs_other(String is_other) {
        this.is_other = is_other;
    }

    public String getOther_desc() {
        return other_desc;
    }

    public void setOther_desc(String other_desc) {
        this.other_desc = other_desc;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPassport_no() {
        return passport_no;
    }

    public void setPassport_no(String passport_no) {
        this.passport_no = passport_no;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getSuccess_url() {
        return success_url;
    }

    public void setSuccess_url(String success_url) {
        this.success_url = success_url;
    }

    public SubscribeDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.card_appointment_id);
        dest.writeString(this.arrival);
        dest.writeString(this.stay_days);
        dest.writeString(this.take_card_location);
        dest.writeString(this.take_card_location_name);
        dest.writeString(this.is_shopping);
        dest.writeString(this.is_entertainment);
        dest.writeString(this.is_vacation);
        dest.writeString(this.is_visit);
        dest.writeString(this.is_work);
        dest.writeString(this.is_transit);
        dest.writeString(this.is_other);
        dest.writeString(this.other_desc);
        dest.writeString(this.phone_model);
        dest.writeString(this.nick_name);
        dest.writeValue(this.gender);
        dest.writeString(this.real_name);
        dest.writeString(this.birthday);
        dest.writeString(this.passport_no);
        dest.writeValue(this.status);
        dest.writeString(this.city_code);
        dest.writeString(this.success_url);
    }

    /**
     * Reads back field by field in the write order; swapping two readString calls would silently
     * put the arrival text into stay_days, and a misplaced readValue would shift every later
     * field.
     */
    protected SubscribeDto(Parcel in) {
        this.card_appointment_id = in.readString();
        this.arrival = in.readString();
        this.stay_days = in.readString();
        this.take_card_location = in.readString();
        this.take_card_location_name = in.readString();
        this.is_shopping = in.readString();
        this.is_entertainment = in.readString();
        this.is_vacation = in.readString();
        this.is_visit = in.readString();
        this.is_work = in.readString();
        this.is_transit = in.readString();
        this.is_other = in.readString();
        this.other_desc = in.readString();
        this.phone_model = in.readString();
        this.nick_name = in.readString();
        // readValue returns Object, so the cast is needed; a null written at this position comes
        // back as null and the cast still passes.
        this.gender = (Integer) in.readValue(Integer.class.getClassLoader());
        this.real_name = in.readString();
        this.birthday = in.readString();
        this.passport_no = in.readString();
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.city_code = in.readString();
        this.success_url = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances, so it must stay
     * public, static and final under that name.
     */
    public static final Parcelable.Creator<SubscribeDto> CREATOR = new Parcelable.Creator<SubscribeDto>() {
        @Override
        public SubscribeDto createFromParcel(Parcel source) {
            return new SubscribeDto(source);
        }

        @Override
        public SubscribeDto[] newArray(int size) {
            return new SubscribeDto[size];
        }
    };
}
