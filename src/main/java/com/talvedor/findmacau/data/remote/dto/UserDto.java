/*
 * Holds one user profile as flat fields plus two nested beans, CardBean and AppointmentBean. It
 * can move between Android components as a Parcel or through Java serialization, and Gson maps it
 * from JSON. On the Parcel path, writeToParcel writes the top-level fields, then passes each
 * nested bean to writeParcelable, which runs that bean's own writeToParcel. The Parcel constructor
 * mirrors this and rebuilds the beans through their CREATOR fields. Boxed Integer fields travel
 * through writeValue so an absent value stays null, while primitive ints come back as 0 when never
 * set.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDto implements Parcelable, Serializable {

    /**
     * Fixed stream version for Java serialization, shared in value but not in effect with the
     * nested beans, which each declare their own.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 优惠券数量
     */
    private int usable_coupon_count;

    /**
     * 用户ID
     */
    @SerializedName("user_id")
    private String userId;
    /**
     * 用户识别码
     */
    @SerializedName("user_code")
    private String userCode;

    /**
     * 昵称
     */
    @SerializedName("nick_name")
    private String nickName;

    /**
     * QQ UID
     */
    @SerializedName("qq_uid")
    private String qq_uid;
    /**
     * QQ 昵称
     */
    @SerializedName("qq_nick_name")
    private String qqNickName;
    /**
     * SinaUID
     */
    @SerializedName("sina_uid")
    private String sina_uid;
    /**
     * 新浪昵称
     */
    @SerializedName("sina_nick_name")
    private String sinaNickName;
    /**
     * 微信UID
     */
    @SerializedName("wechat_uid")
    private String wechat_uid;

    /**
     * 微信昵称
     */
    @SerializedName("wechat_nick_name")
    private String wechatNickName;
    /**
     * facebook UID
     */
    @SerializedName("facebook_uid")
    private String facebook_uid;
    /**
     * facebook昵称
     */
    @SerializedName("fb_nick_name")
    private String facebookNickName;
    /**
     * 真实姓名
     */
    @SerializedName("real_name")
    private String realName;
    /**
     * 性别
     */
    @SerializedName("gender")
    private Integer gender;
    /**
     * 头像url
     */
    private String avatar_url;
    /**
     * 出生日期
     */
    private String birthday;
    /**
     * 护照
     */
    private String passport_no;
    /**
     * 城市code
     */
    private String city_code;

    private String stature;

    /**
     * 渠道
     */
    private String app_channel;
    /**
     * 注册时间
     */
    private String gmt_create;
    /**
     * 最后一次登录的设备名字
     */
    private String last_device_name;
    /**
     * 最后一次登录的类型
     */
    private String last_device_type;
    /**
     * 最后一次登录的设备id
     */
    private String last_device_id;
    /**
     * 最后一次登录的操作系统
     */
    private String last_device_os;

    /**
     * Plain strings with no format check here, and either may be null when the source leaves them
     * out.
     */
    private String phone_number;
    private String email;
    /**
     * Boxed so that "not given" (null) stays distinct from 0; callers must null-check before
     * unboxing.
     */
    private Integer is_register;
    /**
     * 账户状态
     */
    private Integer isCancellation;
    /**
     * 会员卡相关
     */
    private CardBean card;
    /**
     * 预约相关
     */
    private AppointmentBean appointment;
    /**
     * Kept as strings exactly as received; nothing in this class builds or validates them.
     */
    private String invitation_code;
    private String invitation_photo_url;
    /**
     * 积分
     */
    private int integral_total_score;
    /**
     * 是否同意首次使用说明
     */
    private int is_frist_protocol_novelty;

    /**
     * May return null, and assigning the result straight to an int throws NullPointerException in
     * that case.
     */
    public Integer getIsCancellation() {
        return isCancellation;
    }

    public void setIsCancellation(Integer isCancellation) {
        this.isCancellation = isCancellation;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getQq_uid() {
        return qq_uid;
    }

    public void setQq_uid(String qq_uid) {
        this.qq_uid = qq_uid;
    }

    public String getQqNickName() {
        return qqNickName;
    }

    public void setQqNickName(String qqNickName) {
        this.qqNickName = qqNickName;
    }

    public String getSina_uid() {
        return sina_uid;
    }

    public void setSina_uid(String sina_uid) {
        this.sina_uid = sina_uid;
    }

    public String getSinaNickName() {
        return sinaNickName;
    }

    public void setSinaNickName(String sinaNickName) {
        this.sinaNickName = sinaNickName;
    }

    public String getWechat_uid() {
        return wechat_uid;
    }

    public void setWechat_uid(String wechat_uid) {
        this.wechat_uid = wechat_uid;
    }

    public String getWechatNickName() {
        return wechatNickName;
    }

    public void setWechatNickName(String wechatNickName) {
        this.wechatNickName = wechatNickName;
    }

    public String getFacebook_uid() {
        return facebook_uid;
    }

    public void setFacebook_uid(String facebook_uid) {
        this.facebook_uid = facebook_uid;
    }

    public String getFacebookNickName() {
        return facebookNickName;
    }

    public void setFacebookNickName(String facebookNickName) {
        this.facebookNickName = facebookNickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Boxed like isCancellation, so null means no value was set or received, and unboxing without
     * a check fails.
     */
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

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getStature() {
        return stature;
    }

    public void setStature(String stature) {
        this.stature = stature;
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

    public String getLast_device_name() {
        return last_device_name;
    }

    public void setLast_device_name(String last_device_name) {
        this.last_device_name = last_device_name;
    }

    public String getLast_device_type() {
        return last_device_type;
    }

    public void setLast_device_type(String last_device_type) {
        this.last_device_type = last_device_type;
    }

    public String getLast_device_id() {
        return last_device_id;
    }

    public void setLast_device_id(String last_device_id) {
        this.last_device_id = last_device_id;
    }

    public String getLast_device_os() {
        return last_device_os;
    }

    public void setLast_device_os(String last_device_os) {
        this.last_device_os = last_device_os;
    }

    /**
     * Returns null when no card object was set or unparcelled; writeParcelable and readParcelable
     * carry that null through a Parcel round trip.
     */
    public CardBean getCard() {
        return card;
    }

    public void setCard(CardBean card) {
        this.card = card;
    }

    /**
     * Same null rule as getCard: an absent appointment stays null after parcelling.
     */
    public AppointmentBean getAppointment() {
        return appointment;
    }

    public void setAppointment(AppointmentBean appointment) {
        this.appointment = appointment;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Null-able flag; compare with a boxed value or check for null rather than unboxing directly.
     */
    public Integer getIs_register() {
        return is_register;
    }

    public void setIs_register(Integer is_register) {
        this.is_register = is_register;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public String getInvitation_photo_url() {
        return invitation_photo_url;
    }

    public void setInvitation_photo_url(String invitation_photo_url) {
        this.invitation_photo_url = invitation_photo_url;
    }

    /**
     * Primitive, so an absent value reads as 0 rather than null and can't be told apart from a
     * real zero.
     */
    public int getUsable_coupon_count() {
        return usable_coupon_count;
    }

    public void setUsable_coupon_count(int usable_coupon_count) {
        this.usable_coupon_count = usable_coupon_count;
    }

    public int getIntegral_total_score() {
        return integral_total_score;
    }

    public void setIntegral_total_score(int integral_total_score) {
        this.integral_total_score = integral_total_score;
    }

    /**
     * Primitive int like the counts above, so it is 0 unless set.
     */
    public int getIs_frist_protocol_novelty() {
        return is_frist_protocol_novelty;
    }

    public void setIs_frist_protocol_novelty(int is_frist_protocol_novelty) {
        this.is_frist_protocol_novelty = is_frist_protocol_novelty;
    }

    /**
     * Returns 0, so no file descriptors are declared for this object or its beans.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.userCode);
        dest.writeString(this.nickName);
        dest.writeString(this.qq_uid);
        dest.writeString(this.qqNickName);
        dest.writeString(this.sina_uid);
        dest.writeString(this.sinaNickName);
        dest.writeString(this.wechat_uid);
        dest.writeString(this.wechatNickName);
        dest.writeString(this.facebook_uid);
        dest.writeString(this.facebookNickName);
        dest.writeString(this.realName);
        // writeValue tags the boxed Integer with its type, so null survives; writeInt here would
        // fail on null when unboxing.
        dest.writeValue(this.gender);
        dest.writeString(this.avatar_url);
        dest.writeString(this.birthday);
        dest.writeString(this.passport_no);
        dest.writeString(this.city_code);
        dest.writeString(this.stature);
        dest.writeString(this.app_channel);
        dest.writeString(this.gmt_create);
        dest.writeString(this.last_device_name);
        dest.writeString(this.last_device_type);
        dest.writeString(this.last_device_id);
        dest.writeString(this.last_device_os);
        dest.writeString(this.phone_number);
        dest.writeString(this.email);
        dest.writeValue(this.is_register);
        dest.writeValue(this.isCancellation);
        dest.writeString(this.invitation_code);
        dest.writeString(this.invitation_photo_url);
        // Primitives go through writeInt with no null marker, which is why these three come back
        // as plain values.
        dest.writeInt(this.usable_coupon_count);
        dest.writeInt(this.integral_total_score);
        dest.writeInt(this.is_frist_protocol_novelty);
        // writeParcelable records the bean's class name before its contents, or a null marker when
        // the field is null. The matching readParcelable needs a class loader that can find that
        // class.
        dest.writeParcelable(this.card, flags);
        dest.writeParcelable(this.appointment, flags);
    }

    /**
     * Used when building an instance to fill through setters.
     */
    public UserDto() {
    }

    /**
     * Mirror of writeToParcel; each read here must match the type and position of the write there.
     */
    protected UserDto(Parcel in) {
        this.userId = in.readString();
        this.userCode = in.readString();
        this.nickName = in.readString();
        this.qq_uid = in.readString();
        this.qqNickName = in.readString();
        this.sina_uid = in.readString();
        this.sinaNickName = in.readString();
        this.wechat_uid = in.readString();
        this.wechatNickName = in.readString();
        this.facebook_uid = in.readString();
        this.facebookNickName = in.readString();
        this.realName = in.readString();
        // readValue returns Object, so the cast restores the Integer that writeValue stored, or
        // null.
        this.gender = (Integer) in.readValue(Integer.class.getClassLoader());
        this.avatar_url = in.readString();
        this.birthday = in.readString();
        this.passport_no = in.readString();
        this.city_code = in.readString();
        this.stature = in.readString();
        this.app_channel = in.readString();
        this.gmt_create = in.readString();
        this.last_device_name = in.readString();
        this.last_device_type = in.readString();
        this.last_device_id = in.readString();
        this.last_device_os = in.readString();
        this.phone_number = in.readString();
        this.email = in.readString();
        this.is_register = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isCancellation = (Integer) in.readValue(Integer.class.getClassLoader());
        this.invitation_code = in.readString();
        this.invitation_photo_url = in.readString();
        this.usable_coupon_count = in.readInt();
        this.integral_total_score = in.readInt();
        this.is_frist_protocol_novelty = in.readInt();
        // Passes each nested class's own loader so the class name written by writeParcelable can
        // be resolved. The result is null if the sender wrote null.
        this.card = in.readParcelable(CardBean.class.getClassLoader());
        this.appointment = in.readParcelable(AppointmentBean.class.getClassLoader());
    }

    /**
     * Found by Android under the name CREATOR when a UserDto is read from a Parcel or Bundle;
     * newArray supports typed arrays.
     */
    public static final Parcelable.Creator<UserDto> CREATOR = new Parcelable.Creator<UserDto>() {
        @Override
        public UserDto createFromParcel(Parcel source) {
            return new UserDto(source);
        }

        @Override
        public UserDto[] newArray(int size) {
            return new UserDto[size];
        }
    };

    /**
     * Nested bean that travels inside a UserDto parcel via writeParcelable and implements
     * Serializable too. This lets Java serialization of a UserDto with a non-null card complete
     * instead of throwing NotSerializableException.
     */
    public static class CardBean implements Parcelable, Serializable {

        private static final long serialVersionUID = 1L;
        private int status;
        /**
         * Stored as a double and written with writeDouble, so values keep fractional parts through
         * a Parcel round trip.
         */
        private double remain_flow;
        /**
         * Raw string with no parsing here; any date handling belongs to the caller.
         */
        private String expire_time;
        private String bind_card;
        private String phone_number;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public double getRemain_flow() {
            return remain_flow;
        }

        public void setRemain_flow(double remain_flow) {
            this.remain_flow = remain_flow;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public String getBind_card() {
            return bind_card;
        }

        public void setBind_card(String bind_card) {
            this.bind_card = bind_card;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.status);
            dest.writeDouble(this.remain_flow);
            dest.writeString(this.expire_time);
            dest.writeString(this.bind_card);
            dest.writeString(this.phone_number);
        }

        public CardBean() {
        }

        /**
         * Reads fields in the same order CardBean.writeToParcel wrote them.
         */
        protected CardBean(Parcel in) {
            this.status = in.readInt();
            this.remain_flow = in.readDouble();
            this.expire_time = in.readString();
            this.bind_card = in.readString();
            this.phone_number = in.readString();
        }

        /**
         * Used by the readParcelable call in UserDto's Parcel constructor to rebuild the card.
         */
        public static final Parcelable.Creator<CardBean> CREATOR = new Parcelable.Creator<CardBean>() {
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
     * Nested bean with one boxed status, parcelled inside UserDto and Serializable for the same
     * reason as CardBean.
     */
    public static class AppointmentBean implements Parcelable, Serializable {

        private static final long serialVersionUID = 1L;
        /**
         * Boxed so an absent status stays null instead of 0.
         */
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
            // writeValue keeps a null status intact, where writeInt could not.
            dest.writeValue(this.status);
        }

        public AppointmentBean() {
        }

        protected AppointmentBean(Parcel in) {
            // Casts the readValue result back to Integer, giving null when null was written.
            this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        /**
         * Used by UserDto's Parcel constructor through readParcelable to rebuild the appointment
         * bean.
         */
        public static final Parcelable.Creator<AppointmentBean> CREATOR = new Parcelable.Creator<AppointmentBean>() {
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
