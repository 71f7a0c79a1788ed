/*
 * Carries one order submission between screens and the order request: item, people, price, payment
 * choice, coupon and delivery or pick-up details, plus two nested parcelable types for the
 * booker's details and the grouped option codes. Each object moves through an Android Parcel by
 * two paired routines: writeToParcel writes the fields one after another, and the protected Parcel
 * constructor reads them back in the same order and with the same types. Nested data is handled
 * differently for each type: the booker bean is written with its class name, the option groups are
 * written as a typed list through their CREATOR, and the traveller list is written as generic
 * values.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvedor.findmacau.assist.AppConfig;

import java.util.List;

/**
 * Int fields that are never set stay 0 and String, object and list fields stay null. The parcel
 * round trip keeps those values as they are, so a 0 or null read back means the value was not set
 * before parceling.
 */
public class OrderInfoDto implements Parcelable {
    private List<TravcePeopleDto> trip_people_info_ids;//出行人id 这个字段商品类型singleHotel 跟跟团游必填，如果goods_type_key = single_hotel此字段填 [0]
    private int commodity_id;//立即预约时 商品id
    private int integral_score;//使用积分数
    /**
     * New objects start with 1. An object rebuilt from a Parcel takes whatever value was written,
     * so a value changed with setTrace_type survives the round trip.
     */
    private int trace_type = 1;//立即预约时

    private int pay_channel_id;//支付通道id
    private String reserve_date;//立即预约时
    private int user_coupon_id;//使用优惠券id
    private int logistics_area_id;//邮递地区 -- 实体商品 立即预约字段
    /**
     * Written with writeDouble and read with readDouble, so the exact double value survives
     * parceling, with no rounding.
     */
    private double payment_annual;//本次支付多少钱
    /**
     * Like payment_annual, this is a plain double, so any rounding for display or for the request
     * is done outside this class.
     */
    private double order_price;//订单预约总金额
    private String currency_type = new AppConfig().getCurrencyType();//订单币种
    /**
     * PayDiscountDto.PayDiscount.getPayTypeTitle has titles only for codes 1 to 8. Code 9 and any
     * other value give an empty title there.
     */
    private int pay_type;//1，支付宝支付 2微信支付 3，澳门POSS机支付 4，ICBC网上信用卡付款 5，ICBC网上借记卡付款/赊账 6，中国工商银行卡 7，数卡付款充值扣款 8，富邦银行卡支付 超级和包 9，国际卡支付,

    /**
     * PayDiscountDto.PayDiscount holds this id as an Integer, but here it is an int. Passing a
     * null from that getter into this setter throws a NullPointerException when the value is
     * unboxed.
     */
    private int store_commodity_pay_discount_id;//选择的支付类型id
    private String trade_subject;//商品标题（用于微信小程序支付）
    /**
     * Nested Parcelable. It is written with writeParcelable, so it can be null, and a null comes
     * back as null after unparceling.
     */
    private ReservePeopleInfoBean reserve_people_info;//预订人信息 这个字段商品类型give_citywalks 跟single_hotel 必填
    private String buyer_remark;//订单备注
    private String options_desc;//选中的option_code的titile，多个用，分割 (必填)
    private int commodity_first_order_id;//首单优惠券赠送订单id  commodity_first_order_id、coupon_id 不能同时为0 ，如满足首单优惠信息，且没有传入优惠券信息时不能传0
    private String pick_goods_way;//自取方式  自取必填 1，内+港自动(澳门/珠海/深圳)  2，内+澳自动(澳门/珠海)    3，港+内自取（深圳）
    /**
     * Unlike the other ids in this class, this one is a String. It is parceled with
     * writeString/readString and not with the int calls.
     */
    private String user_addr_id;//收货地址id
    /**
     * Each element pairs an option code with how many times that code was chosen. For example, two
     * of the same option give one element with count 2, not two elements.
     */
    private List<OptionsCodeGroupBean> options_code_group;//分组后的optionCode
    private String pick_up_address;//具体自取地址
    private String pick_up_date;//自取日期--实体商品 立即预约字段
    private String pick_up_time;//自取时间 实体商品
    private int pick_up_address_id;//自取地址id

    public List<TravcePeopleDto> getTrip_people_info_ids() {
        return trip_people_info_ids;
    }

    /**
     * Stores the caller's list reference without copying it. Changes the caller makes to the list
     * later are seen here, and are included in the next writeToParcel.
     */
    public void setTrip_people_info_ids(List<TravcePeopleDto> trip_people_info_ids) {
        this.trip_people_info_ids = trip_people_info_ids;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public int getIntegral_score() {
        return integral_score;
    }

    public void setIntegral_score(int integral_score) {
        this.integral_score = integral_score;
    }

    public int getTrace_type() {
        return trace_type;
    }

    public void setTrace_type(int trace_type) {
        this.trace_type = trace_type;
    }

    public int getPay_channel_id() {
        return pay_channel_id;
    }

    public void setPay_channel_id(int pay_channel_id) {
        this.pay_channel_id = pay_channel_id;
    }

    public String getReserve_date() {
        return reserve_date;
    }

    public void setReserve_date(String reserve_date) {
        this.reserve_date = reserve_date;
    }

    public int getUser_coupon_id() {
        return user_coupon_id;
    }

    public void setUser_coupon_id(int user_coupon_id) {
        this.user_coupon_id = user_coupon_id;
    }

    public int getLogistics_area_id() {
        return logistics_area_id;
    }

    public void setLogistics_area_id(int logistics_area_id) {
        this.logistics_area_id = logistics_area_id;
    }

    public double getPayment_annual() {
        return payment_annual;
    }

    public void setPayment_annual(double payment_annual) {
        this.payment_annual = payment_annual;
    }

    public double getOrder_price() {
        return order_price;
    }

    public void setOrder_price(double order_price) {
        this.order_price = order_price;
    }

    public String getCurrency_type() {
        return currency_type;
    }

    public void setCurrency_type(String currency_type) {
        this.currency_type = currency_type;
    }

    public String getTrade_subject() {
        return trade_subject;
    }

    public void setTrade_subject(String trade_subject) {
        this.trade_subject = trade_subject;
    }

    public ReservePeopleInfoBean getReserve_people_info() {
        return reserve_people_info;
    }

    public void setReserve_people_info(ReservePeopleInfoBean reserve_people_info) {
        this.reserve_people_info = reserve_people_info;
    }

    public String getBuyer_remark() {
        return buyer_remark;
    }

    public void setBuyer_remark(String buyer_remark) {
        this.buyer_remark = buyer_remark;
    }

    public String getOptions_desc() {
        return options_desc;
    }

    public void setOptions_desc(String options_desc) {
        this.options_desc = options_desc;
    }

    public int getCommodity_first_order_id() {
        return commodity_first_order_id;
    }

    public void setCommodity_first_order_id(int commodity_first_order_id) {
        this.commodity_first_order_id = commodity_first_order_id;
    }

    public String getPick_goods_way() {
        return pick_goods_way;
    }

    public void setPick_goods_way(String pick_goods_way) {
        this.pick_goods_way = pick_goods_way;
    }

    public String getUser_addr_id() {
        return user_addr_id;
    }

    public void setUser_addr_id(String user_addr_id) {
        this.user_addr_id = user_addr_id;
    }

    public List<OptionsCodeGroupBean> getOptions_code_group() {
        return options_code_group;
    }

    public void setOptions_code_group(List<OptionsCodeGroupBean> options_code_group) {
        this.options_code_group = options_code_group;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getStore_commodity_pay_discount_id() {
        return store_commodity_pay_discount_id;
    }

    public void setStore_commodity_pay_discount_id(int store_commodity_pay_discount_id) {
        this.store_commodity_pay_discount_id = store_commodity_pay_discount_id;
    }

    public int getPick_up_address_id() {
        return pick_up_address_id;
    }

    public void setPick_up_address_id(int pick_up_address_id) {
        this.pick_up_address_id = pick_up_address_id;
    }

    public String getPick_up_address() {
        return pick_up_address;
    }

    public void setPick_up_address(String pick_up_address) {
        this.pick_up_address = pick_up_address;
    }

    public String getPick_up_date() {
        return pick_up_date;
    }

    public void setPick_up_date(String pick_up_date) {
        this.pick_up_date = pick_up_date;
    }

    public String getPick_up_time() {
        return pick_up_time;
    }

    public void setPick_up_time(String pick_up_time) {
        this.pick_up_time = pick_up_time;
    }

    public static class ReservePeopleInfoBean implements Parcelable {
        private String reserve_people_origin;//开始地点 跟团游 可选
        private String reserve_people_destination;//到访地点 跟团游 可选
        private String reserve_people_time;//出发时间 跟团游 可选
        /**
         * A primitive int, so "not given" and 0 look the same; both are parceled as 0.
         */
        private int reserve_people_count;//总数 跟团游 可选
        private String reserve_people_certificate_validity_period;//证件有效期 跟团游 可选
        private String reserve_people_flight_number;//航班号
        private String reserve_people_airport_name;//机场名称 跟团游 可选
        private String reserve_people_name;//姓名 用于酒店名称 跟团游 + 旅拍 可选
        private String reserve_people_country;//国籍 跟团游 可选
        private String reserve_people_spelling;//拼音
        private String reserve_people_spelling_firstname;//拼音姓
        private String reserve_people_spelling_lastname;//拼音名
        private String reserve_people_birthday;//生日
        private String reserve_people_email;//邮箱
        private String reserve_people_reserve_date;//入住日期
        private String reserve_people_hotel_name;//酒店名称
        private String reserve_people_hotel_address;//酒店地址
        /**
         * A primitive int like reserve_people_count, so it defaults to 0 when never set.
         */
        private int reserve_people_sex;//性别  跟团游 + 旅拍  可选
        private String reserve_people_travel;//行程安排
        private String reserve_people_phone;//手机号 通用 可选
        private String reserve_people_addr;//签发地 跟团游 可选
        private String reserve_people_addr_citycode;
        private String reserve_people_id_card;//身份证号码
        private String reserve_people_nucleic_acid_check;//48小时内核酸检测阴性报告
        private String reserve_people_reservation_channel;//市民上门核酸检测预约渠道
        private String reserve_people_marital_status;//预订人婚姻状况
        /**
         * Declared as Integer, not int, so null stays distinct from 0. It is parceled with
         * writeValue/readValue, which keep that null, unlike writeInt.
         */
        private Integer reserve_people_travel_type;//旅拍你-拍摄类型
        private String reserve_people_macau_card;//澳门通

        public Integer getReserve_people_travel_type() {
            return reserve_people_travel_type;
        }

        public void setReserve_people_travel_type(Integer reserve_people_travel_type) {
            this.reserve_people_travel_type = reserve_people_travel_type;
        }

        public String getReserve_people_id_card() {
            return reserve_people_id_card;
        }

        public void setReserve_people_id_card(String reserve_people_id_card) {
            this.reserve_people_id_card = reserve_people_id_card;
        }

        public String getReserve_people_nucleic_acid_check() {
            return reserve_people_nucleic_acid_check;
        }

        public void setReserve_people_nucleic_acid_check(String reserve_people_nucleic_acid_check) {
            this.reserve_people_nucleic_acid_check = reserve_people_nucleic_acid_check;
        }

        public String getReserve_people_reservation_channel() {
            return reserve_people_reservation_channel;
        }

        public void setReserve_people_reservation_channel(String reserve_people_reservation_channel) {
            this.reserve_people_reservation_channel = reserve_people_reservation_channel;
        }

        public String getReserve_people_marital_status() {
            return reserve_people_marital_status;
        }

        public void setReserve_people_marital_status(String reserve_people_marital_status) {
            this.reserve_people_marital_status = reserve_people_marital_status;
        }

        public String getReserve_people_macau_card() {
            return reserve_people_macau_card;
        }

        public void setReserve_people_macau_card(String reserve_people_macau_card) {
            this.reserve_people_macau_card = reserve_people_macau_card;
        }

        public String getReserve_people_origin() {
            return reserve_people_origin;
        }

        public void setReserve_people_origin(String reserve_people_origin) {
            this.reserve_people_origin = reserve_people_origin;
        }

        public String getReserve_people_destination() {
            return reserve_people_destination;
        }

        public void setReserve_people_destination(String reserve_people_destination) {
            this.reserve_people_destination = reserve_people_destination;
        }

        public String getReserve_people_time() {
            return reserve_people_time;
        }

        public void setReserve_people_time(String reserve_people_time) {
            this.reserve_people_time = reserve_people_time;
        }

        public int getReserve_people_count() {
            return reserve_people_count;
        }

        public void setReserve_people_count(int reserve_people_count) {
            this.reserve_people_count = reserve_people_count;
        }

        public String getReserve_people_certificate_validity_period() {
            return reserve_people_certificate_validity_period;
        }

        public void setReserve_people_certificate_validity_period(String reserve_people_certificate_validity_period) {
            this.reserve_people_certificate_validity_period = reserve_people_certificate_validity_period;
        }

        public String getReserve_people_flight_number() {
            return reserve_people_flight_number;
        }

        public void setReserve_people_flight_number(String reserve_people_flight_number) {
            this.reserve_people_flight_number = reserve_people_flight_number;
        }

        public String getReserve_people_airport_name() {
            return reserve_people_airport_name;
        }

        public void setReserve_people_airport_name(String reserve_people_airport_name) {
            this.reserve_people_airport_name = reserve_people_airport_name;
        }

        public String getReserve_people_name() {
            return reserve_people_name;
        }

        public void setReserve_people_name(String reserve_people_name) {
            this.reserve_people_name = reserve_people_name;
        }

        public String getReserve_people_country() {
            return reserve_people_country;
        }

        public void setReserve_people_country(String reserve_people_country) {
            this.reserve_people_country = reserve_people_country;
        }

        public String getReserve_people_spelling() {
            return reserve_people_spelling;
        }

        public void setReserve_people_spelling(String reserve_people_spelling) {
            this.reserve_people_spelling = reserve_people_spelling;
        }

        public String getReserve_people_spelling_firstname() {
            return reserve_people_spelling_firstname;
        }

        public void setReserve_people_spelling_firstname(String reserve_people_spelling_firstname) {
            this.reserve_people_spelling_firstname = reserve_people_spelling_firstname;
        }

        public String getReserve_people_spelling_lastname() {
            return reserve_people_spelling_lastname;
        }

        public void setReserve_people_spelling_lastname(String reserve_people_spelling_lastname) {
            this.reserve_people_spelling_lastname = reserve_people_spelling_lastname;
        }

        public String getReserve_people_birthday() {
            return reserve_people_birthday;
        }

        public void setReserve_people_birthday(String reserve_people_birthday) {
            this.reserve_people_birthday = reserve_people_birthday;
        }

        public String getReserve_people_email() {
            return reserve_people_email;
        }

        public void setReserve_people_email(String reserve_people_email) {
            this.reserve_people_email = reserve_people_email;
        }

        public String getReserve_people_reserve_date() {
            return reserve_people_reserve_date;
        }

        public void setReserve_people_reserve_date(String reserve_people_reserve_date) {
            this.reserve_people_reserve_date = reserve_people_reserve_date;
        }

        public String getReserve_people_hotel_name() {
            return reserve_people_hotel_name;
        }

        public void setReserve_people_hotel_name(String reserve_people_hotel_name) {
            this.reserve_people_hotel_name = reserve_people_hotel_name;
        }

        public String getReserve_people_hotel_address() {
            return reserve_people_hotel_address;
        }

        public void setReserve_people_hotel_address(String reserve_people_hotel_address) {
            this.reserve_people_hotel_address = reserve_people_hotel_address;
        }

        public int getReserve_people_sex() {
            return reserve_people_sex;
        }

        public void setReserve_people_sex(int reserve_people_sex) {
            this.reserve_people_sex = reserve_people_sex;
        }

        public String getReserve_people_travel() {
            return reserve_people_travel;
        }

        public void setReserve_people_travel(String reserve_people_travel) {
            this.reserve_people_travel = reserve_people_travel;
        }

        public String getReserve_people_phone() {
            return reserve_people_phone;
        }

        public void setReserve_people_phone(String reserve_people_phone) {
            this.reserve_people_phone = reserve_people_phone;
        }

        public String getReserve_people_addr() {
            return reserve_people_addr;
        }

        public void setReserve_people_addr(String reserve_people_addr) {
            this.reserve_people_addr = reserve_people_addr;
        }

        public String getReserve_people_addr_citycode() {
            return reserve_people_addr_citycode;
        }

        public void setReserve_people_addr_citycode(String reserve_people_addr_citycode) {
            this.reserve_people_addr_citycode = reserve_people_addr_citycode;
        }

        /**
         * A public no-arg constructor, kept alongside the protected Parcel constructor so callers
         * can create an empty bean and fill it through the setters.
         */
        public ReservePeopleInfoBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.reserve_people_origin);
            dest.writeString(this.reserve_people_destination);
            dest.writeString(this.reserve_people_time);
            dest.writeInt(this.reserve_people_count);
            dest.writeString(this.reserve_people_certificate_validity_period);
            dest.writeString(this.reserve_people_flight_number);
            dest.writeString(this.reserve_people_airport_name);
            dest.writeString(this.reserve_people_name);
            dest.writeString(this.reserve_people_country);
            dest.writeString(this.reserve_people_spelling);
            dest.writeString(this.reserve_people_spelling_firstname);
            dest.writeString(this.reserve_people_spelling_lastname);
            dest.writeString(this.reserve_people_birthday);
            dest.writeString(this.reserve_people_email);
            dest.writeString(this.reserve_people_reserve_date);
            dest.writeString(this.reserve_people_hotel_name);
            dest.writeString(this.reserve_people_hotel_address);
            dest.writeInt(this.reserve_people_sex);
            dest.writeString(this.reserve_people_travel);
            dest.writeString(this.reserve_people_phone);
            dest.writeString(this.reserve_people_addr);
            dest.writeString(this.reserve_people_addr_citycode);
            dest.writeString(this.reserve_people_id_card);
            dest.writeString(this.reserve_people_nucleic_acid_check);
            dest.writeString(this.reserve_people_reservation_channel);
            dest.writeString(this.reserve_people_marital_status);
            dest.writeString(this.reserve_people_macau_card);
            // Written last, after reserve_people_macau_card, even though it is declared before
            // that field. writeValue adds a type tag before the value, so null is written as a
            // null tag and not as a number.
            dest.writeValue(this.reserve_people_travel_type);
        }

        /**
         * Mirrors writeToParcel read for read. Only CREATOR.createFromParcel calls it, which is
         * why it is protected.
         */
        protected ReservePeopleInfoBean(Parcel in) {
            this.reserve_people_origin = in.readString();
            this.reserve_people_destination = in.readString();
            this.reserve_people_time = in.readString();
            this.reserve_people_count = in.readInt();
            this.reserve_people_certificate_validity_period = in.readString();
            this.reserve_people_flight_number = in.readString();
            this.reserve_people_airport_name = in.readString();
            this.reserve_people_name = in.readString();
            this.reserve_people_country = in.readString();
            this.reserve_people_spelling = in.readString();
            this.reserve_people_spelling_firstname = in.readString();
            this.reserve_people_spelling_lastname = in.readString();
            this.reserve_people_birthday = in.readString();
            this.reserve_people_email = in.readString();
            this.reserve_people_reserve_date = in.readString();
            this.reserve_people_hotel_name = in.readString();
            this.reserve_people_hotel_address = in.readString();
            this.reserve_people_sex = in.readInt();
            this.reserve_people_travel = in.readString();
            this.reserve_people_phone = in.readString();
            this.reserve_people_addr = in.readString();
            this.reserve_people_addr_citycode = in.readString();
            this.reserve_people_id_card = in.readString();
            this.reserve_people_nucleic_acid_check = in.readString();
            this.reserve_people_reservation_channel = in.readString();
            this.reserve_people_marital_status = in.readString();
            this.reserve_people_macau_card = in.readString();
            // readValue returns an Object whose type comes from the tag written by writeValue. The
            // cast turns it back into an Integer, or into null when null was written.
            this.reserve_people_travel_type = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            // Returns 0 because the bean contains no file descriptors.
            return 0;
        }

        /**
         * Android looks up this static field by name to rebuild beans from a Parcel. newArray
         * supplies typed arrays for array reads.
         */
        public static final Creator<ReservePeopleInfoBean> CREATOR = new Creator<ReservePeopleInfoBean>() {
            @Override
            public ReservePeopleInfoBean createFromParcel(Parcel source) {
                return new ReservePeopleInfoBean(source);
            }

            @Override
            public ReservePeopleInfoBean[] newArray(int size) {
                return new ReservePeopleInfoBean[size];
            }
        };
    }

    /**
     * One grouped selection with an option code and its count. It is parceled as exactly one
     * String followed by one int, and OrderInfoDto.CREATOR reads these elements back through this
     * type's CREATOR.
     */
    public static class OptionsCodeGroupBean implements Parcelable {
        private String option_code;//分组后的option_code
        private int count;//分组的option_code 数量

        public String getOption_code() {
            return option_code;
        }

        public void setOption_code(String option_code) {
            this.option_code = option_code;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public OptionsCodeGroupBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The String comes first and the int second. The Parcel constructor below reads them
            // in that same order.
            dest.writeString(this.option_code);
            dest.writeInt(this.count);
        }

        protected OptionsCodeGroupBean(Parcel in) {
            this.option_code = in.readString();
            this.count = in.readInt();
        }

        public static final Creator<OptionsCodeGroupBean> CREATOR = new Creator<OptionsCodeGroupBean>() {
            @Override
            public OptionsCodeGroupBean createFromParcel(Parcel source) {
                return new OptionsCodeGroupBean(source);
            }

            @Override
            public OptionsCodeGroupBean[] newArray(int size) {
                return new OptionsCodeGroupBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

    }

    /**
     * An empty order. Only trace_type (1) and currency_type (the AppConfig currency) start with
     * values that are not defaults.
     */
    public OrderInfoDto() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, which is not their
     * declaration order; trip_people_info_ids, for example, comes last. Any new field must be
     * added at the same position in both methods.
     */
    protected OrderInfoDto(Parcel in) {
        this.commodity_id = in.readInt();
        this.integral_score = in.readInt();
        this.trace_type = in.readInt();
        this.pay_channel_id = in.readInt();
        this.reserve_date = in.readString();
        this.user_coupon_id = in.readInt();
        this.logistics_area_id = in.readInt();
        this.payment_annual = in.readDouble();
        this.order_price = in.readDouble();
        // Replaces the currency that the field initializer set while this constructor started, so
        // the unparceled order keeps the currency it was written with.
        this.currency_type = in.readString();
        this.trade_subject = in.readString();
        // readParcelable reads the class name that writeParcelable stored and finds that class
        // with the given loader. A null marker reads back as null.
        this.reserve_people_info = in.readParcelable(ReservePeopleInfoBean.class.getClassLoader());
        this.buyer_remark = in.readString();
        this.options_desc = in.readString();
        this.commodity_first_order_id = in.readInt();
        // Builds a new ArrayList with OptionsCodeGroupBean.CREATOR. When a null list was written,
        // the result is null and not an empty list.
        this.options_code_group = in.createTypedArrayList(OptionsCodeGroupBean.CREATOR);
        this.pay_type = in.readInt();
        this.store_commodity_pay_discount_id = in.readInt();
        this.pick_up_address_id = in.readInt();
        this.pick_up_address = in.readString();
        this.pick_up_date = in.readString();
        this.pick_up_time = in.readString();
        this.pick_goods_way = in.readString();
        this.user_addr_id = in.readString();
        // readArrayList reads the generic values written by writeList. The class loader is needed
        // to resolve the serialized element class.
        this.trip_people_info_ids = in.readArrayList(TravcePeopleDto.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 means the order contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.commodity_id);
        dest.writeInt(this.integral_score);
        dest.writeInt(this.trace_type);
        dest.writeInt(this.pay_channel_id);
        dest.writeString(this.reserve_date);
        dest.writeInt(this.user_coupon_id);
        dest.writeInt(this.logistics_area_id);
        dest.writeDouble(this.payment_annual);
        dest.writeDouble(this.order_price);
        dest.writeString(this.currency_type);
        dest.writeString(this.trade_subject);
        // Writes the class name before the bean's own fields, and writes only a null marker when
        // reserve_people_info is null.
        dest.writeParcelable(this.reserve_people_info, flags);
        dest.writeString(this.buyer_remark);
        dest.writeString(this.options_desc);
        dest.writeInt(this.commodity_first_order_id);
        // writeTypedList writes the list size and then each element through its own writeToParcel.
        // A null list is written as a marker that reads back as null.
        dest.writeTypedList(this.options_code_group);
        dest.writeInt(this.pay_type);
        dest.writeInt(this.store_commodity_pay_discount_id);
        dest.writeInt(this.pick_up_address_id);
        dest.writeString(this.pick_up_address);
        dest.writeString(this.pick_up_date);
        dest.writeString(this.pick_up_time);
        dest.writeString(this.pick_goods_way);
        dest.writeString(this.user_addr_id);
        // TravcePeopleDto is Serializable, not Parcelable, so each element is written in its
        // serialized form.
        dest.writeList(this.trip_people_info_ids);
    }

    /**
     * The factory Android uses to rebuild an OrderInfoDto from a Parcel, for example when one is
     * passed in an Intent extra. It delegates to the protected Parcel constructor.
     */
    public static final Creator<OrderInfoDto> CREATOR = new Creator<OrderInfoDto>() {
        @Override
        public OrderInfoDto createFromParcel(Parcel source) {
            return new OrderInfoDto(source);
        }

        @Override
        public OrderInfoDto[] newArray(int size) {
            return new OrderInfoDto[size];
        }
    };
}
