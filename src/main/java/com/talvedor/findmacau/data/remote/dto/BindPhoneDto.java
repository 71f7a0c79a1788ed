/*
 * Holds a user profile: ids for several linked login accounts, a nickname from each, details of
 * the last device, personal fields, and two nested objects, a card and an appointment, each with a
 * status. All three classes follow the same Parcelable pattern. writeToParcel emits values in a
 * fixed order, a protected Parcel constructor reads them back in that order, and a static CREATOR
 * lets Android rebuild them. Nullable numbers are Integer rather than int and go through
 * writeValue and readValue, so a missing value stays null instead of turning into 0. The outer
 * class embeds card and appointment as nested parcelables in its own Parcel.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class BindPhoneDto implements Parcelable {

    /**
     * user_id is a primitive int and defaults to 0, unlike the Integer fields in this file, which
     * default to null.
     */
    private int user_id;
    private String user_code;
    private String phone_number;
    private String qq_uid;
    private String wechat_uid;
    private String sina_uid;
    private String facebook_uid;
    private String nick_name;
    /**
     * gender is boxed so that an absent value can be told apart from any numeric code. The parcel
     * code keeps that null across a round trip.
     */
    private Integer gender;
    private String avatar_url;
    private String last_device_id;
    private String last_device_type;
    private String last_device_name;
    private String last_device_os;
    private String app_channel;
    /**
     * gmt_create and birthday are kept as raw strings. This class does no date parsing or
     * checking.
     */
    private String gmt_create;
    private String city_code;
    private String qq_nick_name;
    private String sina_nick_name;
    private String wechat_nick_name;
    private String fb_nick_name;
    private String birthday;
    private String real_name;
    private String passport_no;
    /**
     * stature is also a string, and no unit or format is enforced here.
     */
    private String stature;
    /**
     * card and appointment may be null. writeParcelable and readParcelable carry a null through as
     * null.
     */
    private CardBean card;
    private AppointmentBean appointment;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getQq_uid() {
        return qq_uid;
    }

    public void setQq_uid(String qq_uid) {
        this.qq_uid = qq_uid;
    }

    public String getWechat_uid() {
        return wechat_uid;
    }

    public void setWechat_uid(String wechat_uid) {
        this.wechat_uid = wechat_uid;
    }

    public String getSina_uid() {
        return sina_uid;
    }

    public void setSina_uid(String sina_uid) {
        this.sina_uid = sina_uid;
    }

    public String getFacebook_uid() {
        return facebook_uid;
    }

    public void setFacebook_uid(String facebook_uid) {
        this.facebook_uid = facebook_uid;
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

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getLast_device_id() {
        return last_device_id;
    }

    public void setLast_device_id(String last_device_id) {
        this.last_device_id = last_device_id;
    }

    public String getLast_device_type() {
        return last_device_type;
    }

    public void setLast_device_type(String last_device_type) {
        this.last_device_type = last_device_type;
    }

    public String getLast_device_name() {
        return last_device_name;
    }

    public void setLast_device_name(String last_device_name) {
        this.last_device_name = last_device_name;
    }

    public String getLast_device_os() {
        return last_device_os;
    }

    public void setLast_device_os(String last_device_os) {
        this.last_device_os = last_device_os;
    }

    public String getApp_channel() {
        return app_channel;
    }

    public void setApp_channel(String app_channel) {
        this.app_channel = app_channel;
    }

    public String getGmt_create() {
        return gmt_create;
    }

    public void setGmt_create(String gmt_create) {
        this.gmt_create = gmt_create;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getQq_nick_name() {
        return qq_nick_name;
    }

    public void setQq_nick_name(String qq_nick_name) {
        this.qq_nick_name = qq_nick_name;
    }

    public String getSina_nick_name() {
        return sina_nick_name;
    }

    public void setSina_nick_name(String sina_nick_name) {
        this.sina_nick_name = sina_nick_name;
    }

    public String getWechat_nick_name() {
        return wechat_nick_name;
    }

    public void setWechat_nick_name(String wechat_nick_name) {
        this.wechat_nick_name = wechat_nick_name;
    }

    public String getFb_nick_name() {
        return fb_nick_name;
    }

    public void setFb_nick_name(String fb_nick_name) {
        this.fb_nick_name = fb_nick_name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getPassport_no() {
        return passport_no;
    }

    public void setPassport_no(String passport_no) {
        this.passport_no = passport_no;
    }

    public String getStature() {
        return stature;
    }

    public void setStature(String stature) {
        this.stature = stature;
    }

    public CardBean getCard() {
        return card;
    }

    public void setCard(CardBean card) {
        this.card = card;
    }

    public AppointmentBean getAppointment() {
        return appointment;
    }

    public void setAppointment(AppointmentBean appointment) {
        this.appointment = appointment;
    }


    @Override
    public int describeContents() {
        // 0 declares no file descriptors or other special contents in the parcelled data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the format shared with the Parcel constructor: one int, seven strings
        // up to nick_name, gender as a tagged value, sixteen more strings from avatar_url to
        // stature, then card and appointment. Inserting or moving any value shifts every later
        // one. For example, dropping this writeInt would make the reader take user_code's bytes as
        // user_id.
        dest.writeInt(this.user_id);
        dest.writeString(this.user_code);
        dest.writeString(this.phone_number);
        dest.writeString(this.qq_uid);
        dest.writeString(this.wechat_uid);
        dest.writeString(this.sina_uid);
        dest.writeString(this.facebook_uid);
        dest.writeString(this.nick_name);
        // writeValue prefixes a type tag, so a null gender is written as a null tag and an Integer
        // as its int. Passing the field to writeInt instead would unbox it and throw a
        // NullPointerException when it is null.
        dest.writeValue(this.gender);
        dest.writeString(this.avatar_url);
        dest.writeString(this.last_device_id);
        dest.writeString(this.last_device_type);
        dest.writeString(this.last_device_name);
        dest.writeString(this.last_device_os);
        dest.writeString(this.app_channel);
        dest.writeString(this.gmt_create);
        dest.writeString(this.city_code);
        dest.writeString(this.qq_nick_name);
        dest.writeString(this.sina_nick_name);
        dest.writeString(this.wechat_nick_name);
        dest.writeString(this.fb_nick_name);
        dest.writeString(this.birthday);
        dest.writeString(this.real_name);
        dest.writeString(this.passport_no);
        dest.writeString(this.stature);
        // Each nested object is written with its class name first, or with a null marker, and the
        // flags are passed on unchanged.
        dest.writeParcelable(this.card, flags);
        dest.writeParcelable(this.appointment, flags);
    }

    public BindPhoneDto() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A new field needs its write and its read
     * added at the same position in both methods.
     */
    protected BindPhoneDto(Parcel in) {
        this.user_id = in.readInt();
        this.user_code = in.readString();
        this.phone_number = in.readString();
        this.qq_uid = in.readString();
        this.wechat_uid = in.readString();
        this.sina_uid = in.readString();
        this.facebook_uid = in.readString();
        this.nick_name = in.readString();
        // readValue returns Object, so the cast matches the Integer written above. A null tag
        // comes back as null, not 0.
        this.gender = (Integer) in.readValue(Integer.class.getClassLoader());
        this.avatar_url = in.readString();
        this.last_device_id = in.readString();
        this.last_device_type = in.readString();
        this.last_device_name = in.readString();
        this.last_device_os = in.readString();
        this.app_channel = in.readString();
        this.gmt_create = in.readString();
        this.city_code = in.readString();
        this.qq_nick_name = in.readString();
        this.sina_nick_name = in.readString();
        this.wechat_nick_name = in.readString();
        this.fb_nick_name = in.readString();
        this.birthday = in.readString();
        this.real_name = in.readString();
        this.passport_no = in.readString();
        this.stature = in.readString();
        // The class loaders let the Parcel instantiate the nested classes named in the stored
        // data. Each read returns null where a null marker was written.
        this.card = in.readParcelable(CardBean.class.getClassLoader());
        this.appointment = in.readParcelable(AppointmentBean.class.getClassLoader());
    }

    /**
     * Android finds this static field by name when unparcelling a BindPhoneDto.
     */
    public static final Creator<BindPhoneDto> CREATOR = new Creator<BindPhoneDto>() {
        @Override
        public BindPhoneDto createFromParcel(Parcel source) {
            return new BindPhoneDto(source);
        }

        @Override
        public BindPhoneDto[] newArray(int size) {
            return new BindPhoneDto[size];
        }
    };


    /**
     * Card data nested in the profile. status and phone_number are boxed, so either may be null,
     * including after parcelling.
     */
    public static class CardBean implements Parcelable {

        private Integer status;
        private Integer phone_number;
        private String expire_time;

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(Integer phone_number) {
            this.phone_number = phone_number;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Both Integers go through writeValue so that null survives. The constructor reads
            // them back in the same order, status first and then phone_number, followed by the
            // expire_time string.
            dest.writeValue(this.status);
            dest.writeValue(this.phone_number);
            dest.writeString(this.expire_time);
        }

        public CardBean() {
        }

        /**
         * Mirrors writeToParcel: status, phone_number, expire_time. Reading them in a different
         * order would swap the two Integers without any error.
         */
        protected CardBean(Parcel in) {
            this.status = (Integer) in.readValue(Integer.class.getClassLoader());
            this.phone_number = (Integer) in.readValue(Integer.class.getClassLoader());
            this.expire_time = in.readString();
        }

        /**
         * The outer class's readParcelable reaches this creator after loading CardBean by the
         * class name stored in the Parcel.
         */
        public static final Creator<CardBean> CREATOR = new Creator<CardBean>() {
            @Override
            public CardBean createFromParcel(Parcel source) {
                return new CardBean(source);
            }

            @Override
            public CardBean[] newArray(int size) {
                return new CardBean[size];
            }
        };
    }

    /**
     * Appointment holder with a single nullable status.
     */
    public static class AppointmentBean implements Parcelable {

        private Integer status;

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null status is written as a null tag and read back as null rather than 0.
            dest.writeValue(this.status);
        }

        public AppointmentBean() {
        }

        protected AppointmentBean(Parcel in) {
            this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        /**
         * Used by the outer readParcelable once it has loaded AppointmentBean by its stored class
         * name.
         */
        public static final Creator<AppointmentBean> CREATOR = new Creator<AppointmentBean>() {
            @Override
            public AppointmentBean createFromParcel(Parcel source) {
                return new AppointmentBean(source);
            }

            @Override
            public AppointmentBean[] newArray(int size) {
                return new AppointmentBean[size];
            }
        };
    }
}
