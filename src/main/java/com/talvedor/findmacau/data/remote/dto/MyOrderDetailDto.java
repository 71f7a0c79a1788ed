/*
 * Holds the detail of one purchase order as plain mutable fields with getter and setter pairs,
 * plus two nested element types for booked room lines and ticket codes. An instance can pass
 * between Android components through a Parcel, and through Java serialization, because it
 * implements both interfaces. On the Parcel route, writeToParcel emits a fixed flat sequence of
 * values and the protected Parcel constructor reads that same sequence back. The nested lists are
 * handed to RoomListBean and TicketsInfoBean, whose own CREATOR fields rebuild each element. No
 * method here validates, converts or derives a value: each accessor reads or replaces one field,
 * and every instance field holds its Java default (0, 0.0 or null) until something sets it.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Both transfer paths work independently. Java serialization walks every non-static, non-transient
 * instance field. The Parcel path carries only the values that writeToParcel lists, in the order
 * it lists them.
 */
public class MyOrderDetailDto implements Parcelable, Serializable {

    /**
     * Java serialization compares this id when reading a stream. Keeping it at 1 lets streams
     * written before a compatible field change still load. Changing it makes older streams fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The raw purchase-type code is stored as given. Because it is a primitive int, an unset value
     * reads as 0 and cannot be told apart from a real code 0.
     */
    private int buy_type;
    /**
     * Check-in and check-out values are kept as free text, not parsed dates, so no format check
     * happens anywhere in this class.
     */
    private String check_in_date_info;
    private String check_out_date_info;
    /**
     * The numeric ids are primitive ints, so an order whose id was never set reports 0 rather than
     * null.
     */
    private int trade_id;
    private int hotel_id;
    private int commodity_id;
    /**
     * This is stored as a plain String; nothing here checks that it is a well-formed address.
     */
    private String commodity_detail_url;
    /**
     * 订单编号
     */
    private String trade_number;
    /**
     * 商品标题
     */
    private String title;
    /**
     * 配送方式 0线上商品、1 实体商品(物流发货)、2专车接送(运维中心确认)、3、旅游产品（运维中心)--、4、餐饮产品（运维中心)
     */
    private int delivery_way;
    /**
     * 确认方式 1、运维中心，2、商户、3、电子码、4物流编号
     */
    private int confirm_way_id;
    /**
     * 商品规格(*)
     */
    private String options_desc;
    /**
     * 货币种类
     */
    private String currency_type;
    /**
     * 证件有效期
     */
    private String reserve_people_certificate_validity_period;
    /**
     * 出行日期（机票/火车票专用）
     */
    private String reserve_people_reserve_date;
    /**
     * 酒店名称（机票/火车票专用）
     */
    private String reserve_people_hotel_name;
    /**
     * 酒店地址（机票/火车票专用）
     */
    private String reserve_people_hotel_address;
    /**
     * 航班号（机票/火车票专用）
     */
    private String reserve_people_flight_number;
    /**
     * 航空公司（机票/火车票专用）
     */
    private String reserve_people_airport_name;
    /**
     * 出发地（机票/火车票专用）
     */
    private String reserve_people_origin;
    /**
     * 目的地（机票/火车票专用）
     */
    private String reserve_people_destination;
    /**
     * 出发时间（机票/火车票专用）
     */
    private String reserve_people_time;
    /**
     * 出行人数（机票/火车票专用）
     */
    private int reserve_people_count;
    /**
     * 所在国家（机票/火车票专用）
     */
    private String reserve_people_country;
    /**
     * 乘机人姓名（机票/火车票专用）
     */
    private String reserve_people_name;
    /**
     * 拼音
     * @deprecated
     */
    private String reserve_people_spelling;
    /**
     * 拼音
     */
    private String reserve_people_spelling_firstname;
    /**
     * This is the second half of the split spelling, paired with
     * reserve_people_spelling_firstname. Both sit beside the single reserve_people_spelling field
     * that is marked deprecated above.
     */
    private String reserve_people_spelling_lastname;

    /**
     * 手机号码（机票/火车票专用）
     */
    private String reserve_people_phone;
    /**
     * 电子邮箱（机票/火车票专用）
     */
    private String reserve_people_email;
    /**
     * 旅行证件（机票/火车票专用）
     */
    private String reserve_people_travel;
    /**
     * 性别（机票/火车票专用）
     */
    private int reserve_people_sex;
    /**
     * 生日（机票/火车票专用)
     */
    private String reserve_people_birthday;
    /**
     * 所在地（机票/火车票专用（
     */
    private String reserve_people_addr;
    /**
     * 身份证（机票/火车票专用）
     */
    private String reserve_people_id_card;
    /**
     * 核酸检测 是/否(机票/火车票专用）
     */
    private String reserve_people_nucleic_acid_check;
    /**
     * 购票渠道 app/官网（机票/火车票专用）
     */
    private String reserve_people_reservation_channel;
    /**
     * 婚姻状况
     */
    private String reserve_people_marital_status;
    /**
     * Like the other reserve_people values, this is free text with no format check or length
     * limit.
     */
    private String reserve_people_macau_card;

    /**
     * 客户留言
     */
    private String buyer_remark;
    /**
     * 商户备注
     */
    private String vendor_remark;
    /**
     * 证件备注(*)
     */
    private String credentials_remark;
    /**
     * 物流类型 0:无物流;1:无需物流;2:物流运输;3:到店自取;7:自动发码
     */
    private int logistics_type;
    /**
     * 物流编号
     */
    private String logistics_number;
    /**
     * 物流公司名称
     */
    private String logistics_company_name;
    /**
     * 物流公司编号
     */
    private String logistics_company_code;
    /**
     * 物流详情
     */
    private String logistics_detail_info;
    /**
     * 订单支付时间
     */
    private String payment_time;
    /**
     * 订单状态:0:取消待付款 1:已付款 2;定金待支付 3:定金已支付 4:尾款已付 5:尾款失败 6:未付款 7:准备发货 8:已付款 9:客户申请退款 10:同意退款-完成 11:拒绝退款 12:商家申请同意退款 13:物流运输 14:订单完成(不可退款) 15:交易成功-完成 42:同意退货 48:不同意退货 51:退款失败
     */
    private int status;
    /**
     * 商品价格
     */
    private double commodity_price;
    /**
     * 订单实付金额（订单总价-优惠券金额）
     */
    private double payment_total;
    /**
     * 旅游景点年卡的价格
     */
    private double payment_annual;
    /**
     * 优惠券使用情况
     */
    private double coupon_amount;
    /**
     * 退款成功金额
     */
    private double payment_coupon_amount;
    /**
     * 优惠券名称
     */
    private String coupon_title;
    /**
     * 附件URL，多个以,分割;图片信息json，商家添加，多个以,分割(*)
     */
    private String attachment_url;
    /**
     * 附件类型， 1 PDF， 2 照片
     */
    private String attachment_type;

    /**
     * 套餐code
     */
    private String ticket_number_parent;
    /**
     * 缩略图
     */
    private String photo_url;
    /**
     * 商品有效期
     */
    private String service_date_start;
    /**
     * 商品有效期
     */
    private String service_date_end;

    /**
     * A list of plain strings. In the Parcel it goes through writeStringList and
     * createStringArrayList, so a null list comes back null and an empty list comes back empty.
     */
    private List<String> check_in_persons;

    /**
     * 退货地址(特殊日期)
     */
    private AddressDto userTradeAddr;
    private List<TripVoucherDto> trip_vouchers;//出行凭证
    private List<PickupDto> self_pickup_info;//自助取货信息
    private LocationNoveltyDto location_info;//定位商品提取定位

    /**
     * These are primitive ints, so the value 0 in each inline comment is also what an unset field
     * reports.
     */
    private int pick_goods_way;//取货方式 0：物流，1 自提
    private int self_pickup_coupon_tag;//自取补偿券标签，0 不参与，1 参与



    /**
     * These pick-up accessors sit above the fields they use, which Java allows because declaration
     * order inside a class does not limit method access.
     */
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

    /**
     * These three strings are the last values writeToParcel emits and the last ones the Parcel
     * constructor reads.
     */
    private String pick_up_address;
    private String pick_up_date;
    private String pick_up_time;

    public int getPick_goods_way() {
        return pick_goods_way;
    }

    public void setPick_goods_way(int pick_goods_way) {
        this.pick_goods_way = pick_goods_way;
    }

    public int getSelf_pickup_coupon_tag() {
        return self_pickup_coupon_tag;
    }

    public void setSelf_pickup_coupon_tag(int self_pickup_coupon_tag) {
        this.self_pickup_coupon_tag = self_pickup_coupon_tag;
    }

    /**
     * This returns the boxed value, which is null until set. Assigning the result straight to an
     * int unboxes it and throws NullPointerException in that case.
     */
    public Integer getIs_delivery_price_type() {
        return is_delivery_price_type;
    }

    public void setIs_delivery_price_type(Integer is_delivery_price_type) {
        this.is_delivery_price_type = is_delivery_price_type;
    }

    /**
     * The field is boxed, so null stays distinct from the 0 and 1 codes in the inline note.
     */
    private Integer is_delivery_price_type;//是否有偏远地区费用 0没有 1有

    /**
     * This returns the stored reference itself, not a copy, so edits made through it change this
     * order object.
     */
    public AddressDto getUserTradeAddr() {
        return userTradeAddr;
    }

    public void setUserTradeAddr(AddressDto userTradeAddr) {
        this.userTradeAddr = userTradeAddr;
    }

    /**
     * This returns the list field itself with no copy. Adding or removing elements through the
     * result changes this object's own list.
     */
    public List<PickupDto> getSelf_pickup_info() {
        return self_pickup_info;
    }

    public void setSelf_pickup_info(List<PickupDto> self_pickup_info) {
        this.self_pickup_info = self_pickup_info;
    }

    /**
     * Like the other list getters, this returns the live list, which may be null when the field
     * was never set.
     */
    public List<TripVoucherDto> getTrip_vouchers() {
        return trip_vouchers;
    }

    public void setTrip_vouchers(List<TripVoucherDto> trip_vouchers) {
        this.trip_vouchers = trip_vouchers;
    }

    public LocationNoveltyDto getLocation_info() {
        return location_info;
    }

    public void setLocation_info(LocationNoveltyDto location_info) {
        this.location_info = location_info;
    }

    private List<ShopDto> shop_datas;

    private List<TravcePeopleDto> trip_peoples;//旅游出行人信息

    /**
     * This returns the live shop_datas list, or null when nothing was set.
     */
    public List<ShopDto> getShop_datas() {
        return shop_datas;
    }

    public void setShop_datas(List<ShopDto> shop_datas) {
        this.shop_datas = shop_datas;
    }

    public List<TravcePeopleDto> getTrip_peoples() {
        return trip_peoples;
    }

    /**
     * The setter stores the given list reference as is, and it accepts null.
     */
    public void setTrip_peoples(List<TravcePeopleDto> trip_peoples) {
        this.trip_peoples = trip_peoples;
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

    /**
     * This returns the stored text unchanged; an unset value is null, not an empty string.
     */
    public String getReserve_people_macau_card() {
        return reserve_people_macau_card;
    }

    public void setReserve_people_macau_card(String reserve_people_macau_card) {
        this.reserve_people_macau_card = reserve_people_macau_card;
    }

    /**
     * This returns a boxed Integer that is null until set. Unboxing it into an int then throws
     * NullPointerException.
     */
    public Integer getCustomer_service_id() {
        return customer_service_id;
    }

    public void setCustomer_service_id(Integer customer_service_id) {
        this.customer_service_id = customer_service_id;
    }

    /**
     * The field is boxed, so an absent id stays null instead of becoming 0.
     */
    private Integer customer_service_id;
    public int getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(int buy_type) {
        this.buy_type = buy_type;
    }

    public String getCheck_in_date_info() {
        return check_in_date_info;
    }

    public void setCheck_in_date_info(String check_in_date_info) {
        this.check_in_date_info = check_in_date_info;
    }

    public String getCheck_out_date_info() {
        return check_out_date_info;
    }

    public void setCheck_out_date_info(String check_out_date_info) {
        this.check_out_date_info = check_out_date_info;
    }


    public int getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(int trade_id) {
        this.trade_id = trade_id;
    }

    public int getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(int hotel_id) {
        this.hotel_id = hotel_id;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getCommodity_detail_url() {
        return commodity_detail_url;
    }

    public void setCommodity_detail_url(String commodity_detail_url) {
        this.commodity_detail_url = commodity_detail_url;
    }

    public String getTrade_number() {
        return trade_number;
    }

    public void setTrade_number(String trade_number) {
        this.trade_number = trade_number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This returns the raw code with no mapping to the meanings listed on the field. A value
     * outside that list passes through unchanged.
     */
    public int getDelivery_way() {
        return delivery_way;
    }

    public void setDelivery_way(int delivery_way) {
        this.delivery_way = delivery_way;
    }

    /**
     * This returns the raw confirmation code as stored. Nothing here checks that it falls in the 1
     * to 4 range named on the field.
     */
    public int getConfirm_way_id() {
        return confirm_way_id;
    }

    public void setConfirm_way_id(int confirm_way_id) {
        this.confirm_way_id = confirm_way_id;
    }

    public String getOptions_desc() {
        return options_desc;
    }

    public void setOptions_desc(String options_desc) {
        this.options_desc = options_desc;
    }

    public String getCurrency_type() {
        return currency_type;
    }

    public void setCurrency_type(String currency_type) {
        this.currency_type = currency_type;
    }

    public String getReserve_people_certificate_validity_period() {
        return reserve_people_certificate_validity_period;
    }

    public void setReserve_people_certificate_validity_period(String reserve_people_certificate_validity_period) {
        this.reserve_people_certificate_validity_period = reserve_people_certificate_validity_period;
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

    /**
     * This is a primitive int, so an order with no count set reports 0.
     */
    public int getReserve_people_count() {
        return reserve_people_count;
    }

    public void setReserve_people_count(int reserve_people_count) {
        this.reserve_people_count = reserve_people_count;
    }

    public String getReserve_people_country() {
        return reserve_people_country;
    }

    public void setReserve_people_country(String reserve_people_country) {
        this.reserve_people_country = reserve_people_country;
    }

    public String getReserve_people_name() {
        return reserve_people_name;
    }

    public void setReserve_people_name(String reserve_people_name) {
        this.reserve_people_name = reserve_people_name;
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

    public String getReserve_people_phone() {
        return reserve_people_phone;
    }

    public void setReserve_people_phone(String reserve_people_phone) {
        this.reserve_people_phone = reserve_people_phone;
    }

    public String getReserve_people_email() {
        return reserve_people_email;
    }

    public void setReserve_people_email(String reserve_people_email) {
        this.reserve_people_email = reserve_people_email;
    }

    public String getReserve_people_travel() {
        return reserve_people_travel;
    }

    public void setReserve_people_travel(String reserve_people_travel) {
        this.reserve_people_travel = reserve_people_travel;
    }

    /**
     * This returns the raw sex code as an int. No code here maps it to a label, and an unset value
     * reads as 0.
     */
    public int getReserve_people_sex() {
        return reserve_people_sex;
    }

    public void setReserve_people_sex(int reserve_people_sex) {
        this.reserve_people_sex = reserve_people_sex;
    }

    public String getReserve_people_birthday() {
        return reserve_people_birthday;
    }

    public void setReserve_people_birthday(String reserve_people_birthday) {
        this.reserve_people_birthday = reserve_people_birthday;
    }

    public String getReserve_people_addr() {
        return reserve_people_addr;
    }

    public void setReserve_people_addr(String reserve_people_addr) {
        this.reserve_people_addr = reserve_people_addr;
    }

    public String getBuyer_remark() {
        return buyer_remark;
    }

    public void setBuyer_remark(String buyer_remark) {
        this.buyer_remark = buyer_remark;
    }

    public String getVendor_remark() {
        return vendor_remark;
    }

    public void setVendor_remark(String vendor_remark) {
        this.vendor_remark = vendor_remark;
    }

    public String getCredentials_remark() {
        return credentials_remark;
    }

    public void setCredentials_remark(String credentials_remark) {
        this.credentials_remark = credentials_remark;
    }

    /**
     * This returns the raw logistics code. Values outside the listed set, such as 4, are kept as
     * given.
     */
    public int getLogistics_type() {
        return logistics_type;
    }

    public void setLogistics_type(int logistics_type) {
        this.logistics_type = logistics_type;
    }

    public String getLogistics_number() {
        return logistics_number;
    }

    public void setLogistics_number(String logistics_number) {
        this.logistics_number = logistics_number;
    }

    public String getLogistics_company_name() {
        return logistics_company_name;
    }

    public void setLogistics_company_name(String logistics_company_name) {
        this.logistics_company_name = logistics_company_name;
    }

    public String getLogistics_company_code() {
        return logistics_company_code;
    }

    public void setLogistics_company_code(String logistics_company_code) {
        this.logistics_company_code = logistics_company_code;
    }

    public String getLogistics_detail_info() {
        return logistics_detail_info;
    }

    public void setLogistics_detail_info(String logistics_detail_info) {
        this.logistics_detail_info = logistics_detail_info;
    }

    public String getPayment_time() {
        return payment_time;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }

    /**
     * This returns the raw status code with no translation. Codes missing from the field's list,
     * such as 16, pass through unchanged.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getCommodity_price() {
        return commodity_price;
    }

    public void setCommodity_price(double commodity_price) {
        this.commodity_price = commodity_price;
    }

    /**
     * This returns the stored amount. Nothing in this class computes it: the field note describes
     * total minus coupon, for example 100.0 - 20.0 = 80.0, but setting coupon_amount here leaves
     * payment_total as it was.
     */
    public double getPayment_total() {
        return payment_total;
    }

    public void setPayment_total(double payment_total) {
        this.payment_total = payment_total;
    }

    public double getPayment_annual() {
        return payment_annual;
    }

    public void setPayment_annual(double payment_annual) {
        this.payment_annual = payment_annual;
    }

    /**
     * This returns the stored coupon amount. It is set independently of payment_total and
     * commodity_price.
     */
    public double getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(double coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public double getPayment_coupon_amount() {
        return payment_coupon_amount;
    }

    public void setPayment_coupon_amount(double payment_coupon_amount) {
        this.payment_coupon_amount = payment_coupon_amount;
    }

    public String getCoupon_title() {
        return coupon_title;
    }

    public void setCoupon_title(String coupon_title) {
        this.coupon_title = coupon_title;
    }

    /**
     * This returns the raw comma-joined string. Splitting is left to the caller; for example,
     * "a.pdf,b.jpg".split(",") yields two entries.
     */
    public String getAttachment_url() {
        return attachment_url;
    }

    public void setAttachment_url(String attachment_url) {
        this.attachment_url = attachment_url;
    }

    /**
     * The field is a String even though its note lists numeric codes. Comparisons must therefore
     * use the text "1" or "2", not the ints 1 or 2.
     */
    public String getAttachment_type() {
        return attachment_type;
    }

    public void setAttachment_type(String attachment_type) {
        this.attachment_type = attachment_type;
    }

    public String getTicket_number_parent() {
        return ticket_number_parent;
    }

    public void setTicket_number_parent(String ticket_number_parent) {
        this.ticket_number_parent = ticket_number_parent;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    /**
     * The start and end of the validity period are separate strings. No code here checks that the
     * start comes before the end.
     */
    public String getService_date_start() {
        return service_date_start;
    }

    public void setService_date_start(String service_date_start) {
        this.service_date_start = service_date_start;
    }

    public String getService_date_end() {
        return service_date_end;
    }

    public void setService_date_end(String service_date_end) {
        this.service_date_end = service_date_end;
    }

    /**
     * This returns the live list field with no copy, or null if it was never set.
     */
    public List<String> getCheck_in_persons() {
        return check_in_persons;
    }

    public void setCheck_in_persons(List<String> check_in_persons) {
        this.check_in_persons = check_in_persons;
    }

    /**
     * This returns the stored room list itself. Each element is a RoomListBean, and the Parcel
     * path rebuilds each one through that class's CREATOR.
     */
    public List<RoomListBean> getRoom_list() {
        return room_list;
    }

    public void setRoom_list(List<RoomListBean> room_list) {
        this.room_list = room_list;
    }

    /**
     * This returns the integral use value as a primitive int, so it is 0 when unset.
     */
    public int getUse_integral() {
        return use_integral;
    }

    public void setUse_integral(int use_integral) {
        this.use_integral = use_integral;
    }

    public double getIntegral_price() {
        return integral_price;
    }

    public void setIntegral_price(double integral_price) {
        this.integral_price = integral_price;
    }

    /**
     * This returns the raw review flag as an int. Nothing here limits it to 0 or 1.
     */
    public int getIs_reviewed() {
        return is_reviewed;
    }

    public void setIs_reviewed(int is_reviewed) {
        this.is_reviewed = is_reviewed;
    }

        /**
         * These fields are declared after their accessors. They still take part in the Parcel
         * layout, between room_list and pick_up_address.
         */
        private int use_integral;
        private double integral_price;
        private int is_reviewed;
        /**
         * The Parcel path writes this list with writeTypedList, and each element writes itself
         * through RoomListBean.writeToParcel.
         */
        private List<RoomListBean> room_list;
        /**
         * The Parcel path writes this list with writeTypedList, delegating each element to
         * TicketsInfoBean.writeToParcel.
         */
        private List<TicketsInfoBean> tickets_info;

    /**
     * This returns the live ticket list; changes to it are seen by this order object.
     */
    public List<TicketsInfoBean> getTickets_info() {
        return tickets_info;
    }

    public void setTickets_info(List<TicketsInfoBean> tickets_info) {
        this.tickets_info = tickets_info;
    }

    /**
     * One room line of an order. It has its own Parcel layout of six values, and it is
     * Serializable so that it can sit inside the outer object's Java-serialized room_list.
     */
    public static class RoomListBean implements Parcelable, Serializable {


        /**
         *  rake_back : 9
         *  room_id : 9
         *  room_date : 11-04
         *  currency : MOP
         *  price : 10
         *  rake_back : 1.23
         *  room_count : 1
         */

        private static final long serialVersionUID = 1L;
        /**
         * The six fields below are written and read in exactly their declaration order: int,
         * String, String, double, double, int.
         */
        private int room_id;
        /**
         * As the javadoc sample shows, this is a short text such as 11-04, stored as given, not a
         * parsed date.
         */
        private String room_date;
        private String currency;
        /**
         * Both price and rake_back are doubles, which is why their order in the write and read
         * methods matters: swapping them would not fail but would silently exchange their values.
         */
        private double price;
        private double rake_back;
        private int room_count;

        public int getRoom_id() {
            return room_id;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public String getRoom_date() {
            return room_date;
        }

        public void setRoom_date(String room_date) {
            this.room_date = room_date;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getRake_back() {
            return rake_back;
        }

        public void setRake_back(double rake_back) {
            this.rake_back = rake_back;
        }

        public int getRoom_count() {
            return room_count;
        }

        public void setRoom_count(int room_count) {
            this.room_count = room_count;
        }

        /**
         * Returning 0 sets no flags such as CONTENTS_FILE_DESCRIPTOR; the layout holds only
         * numbers and strings.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Each write must line up with the Parcel constructor read for read. For example, writing
         * room_count before price would make the reader take room_count's bytes as part of price's
         * double, and every later value would be misread.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.room_id);
            dest.writeString(this.room_date);
            dest.writeString(this.currency);
            dest.writeDouble(this.price);
            dest.writeDouble(this.rake_back);
            dest.writeInt(this.room_count);
        }

        /**
         * Code that builds rooms in memory uses this constructor; instances rebuilt from a Parcel
         * come through the protected constructor instead.
         */
        public RoomListBean() {
        }

        /**
         * This reads the six values in the same order writeToParcel wrote them. CREATOR below
         * invokes it for each element.
         */
        protected RoomListBean(Parcel in) {
            this.room_id = in.readInt();
            this.room_date = in.readString();
            this.currency = in.readString();
            this.price = in.readDouble();
            this.rake_back = in.readDouble();
            this.room_count = in.readInt();
        }

        /**
         * Android looks up this public static field by name to rebuild elements. The outer Parcel
         * constructor passes it to createTypedArrayList for room_list.
         */
        public static final Creator<RoomListBean> CREATOR = new Creator<RoomListBean>() {
            @Override
            public RoomListBean createFromParcel(Parcel source) {
                return new RoomListBean(source);
            }

            @Override
            public RoomListBean[] newArray(int size) {
                return new RoomListBean[size];
            }
        };
    }

    /**
     * ticket_number : HDJ20112423415244017330
     * status : 1
     */

    public static class TicketsInfoBean implements Parcelable, Serializable {
        /**
         * The stream version id for Java serialization of this element type is fixed at 1, like
         * the outer class.
         */
        private static final long serialVersionUID = 1L;
        /**
         * 票种编号
         */
        private String ticket_number;
        /**
         * 状态 0：未使用 1：已使用 2：已过期
         */
        private int status;

        public String getTicket_number() {
            return ticket_number;
        }

        public void setTicket_number(String ticket_number) {
            this.ticket_number = ticket_number;
        }

        /**
         * This returns the raw code with no range check, so values other than 0, 1 or 2 are kept
         * as given.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }




        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The layout is a String then an int. The Parcel constructor must read them in that same
         * order, or the ticket number and status would be misread.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ticket_number);
            dest.writeInt(this.status);
        }

        public TicketsInfoBean() {
        }

        /**
         * This reads the ticket number first and the status second, matching writeToParcel.
         */
        protected TicketsInfoBean(Parcel in) {
            this.ticket_number = in.readString();
            this.status = in.readInt();
        }

        /**
         * The outer Parcel constructor passes this to createTypedArrayList to rebuild tickets_info
         * element by element.
         */
        public static final Creator<TicketsInfoBean> CREATOR = new Creator<TicketsInfoBean>() {
            @Override
            public TicketsInfoBean createFromParcel(Parcel source) {
                return new TicketsInfoBean(source);
            }

            @Override
            public TicketsInfoBean[] newArray(int size) {
                return new TicketsInfoBean[size];
            }
        };
    }

    /**
     * The public no-arg constructor leaves every field at its Java default; values arrive through
     * the setters.
     */
    public MyOrderDetailDto() {
    }

    /**
     * Returning 0 means the flattened content carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel is one flat sequence with no field names, so the constructor below must read the
     * same types in the same order. Only the values written here survive a Parcel round trip; any
     * field not listed here reaches a rebuilt copy only once it is added both here and, at the
     * same position, in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The opening scalar ids and strings must stay in this exact order, because each later
        // read depends on every earlier one taking the right number of bytes.
        dest.writeInt(this.buy_type);
        dest.writeString(this.check_in_date_info);
        dest.writeString(this.check_out_date_info);
        dest.writeInt(this.trade_id);
        dest.writeInt(this.hotel_id);
        dest.writeInt(this.commodity_id);
        dest.writeString(this.commodity_detail_url);
        dest.writeString(this.trade_number);
        dest.writeString(this.title);
        dest.writeInt(this.delivery_way);
        dest.writeInt(this.confirm_way_id);
        dest.writeString(this.options_desc);
        dest.writeString(this.currency_type);
        dest.writeString(this.reserve_people_certificate_validity_period);
        dest.writeString(this.reserve_people_reserve_date);
        dest.writeString(this.reserve_people_hotel_name);
        dest.writeString(this.reserve_people_hotel_address);
        dest.writeString(this.reserve_people_flight_number);
        dest.writeString(this.reserve_people_airport_name);
        dest.writeString(this.reserve_people_origin);
        dest.writeString(this.reserve_people_destination);
        dest.writeString(this.reserve_people_time);
        // This is an int in the middle of a run of strings. If the constructor read it with
        // readString, the count's bytes would be taken as a string length, and every following
        // value would shift.
        dest.writeInt(this.reserve_people_count);
        dest.writeString(this.reserve_people_country);
        dest.writeString(this.reserve_people_name);
        dest.writeString(this.reserve_people_spelling);
        dest.writeString(this.reserve_people_phone);
        dest.writeString(this.reserve_people_email);
        dest.writeString(this.reserve_people_travel);
        dest.writeInt(this.reserve_people_sex);
        dest.writeString(this.reserve_people_birthday);
        dest.writeString(this.reserve_people_addr);
        dest.writeString(this.reserve_people_id_card);
        dest.writeString(this.reserve_people_nucleic_acid_check);
        dest.writeString(this.reserve_people_reservation_channel);
        dest.writeString(this.reserve_people_marital_status);
        dest.writeString(this.reserve_people_macau_card);
        dest.writeString(this.buyer_remark);
        dest.writeString(this.vendor_remark);
        dest.writeString(this.credentials_remark);
        dest.writeInt(this.logistics_type);
        dest.writeString(this.logistics_number);
        dest.writeString(this.logistics_company_name);
        dest.writeString(this.logistics_company_code);
        dest.writeString(this.logistics_detail_info);
        dest.writeString(this.payment_time);
        // The status int sits just before four doubles. Keeping the int-then-doubles order
        // matters, because an int and a double differ in size within the Parcel.
        dest.writeInt(this.status);
        dest.writeDouble(this.commodity_price);
        dest.writeDouble(this.payment_total);
        dest.writeDouble(this.payment_annual);
        dest.writeDouble(this.coupon_amount);
        dest.writeString(this.coupon_title);
        dest.writeString(this.attachment_url);
        dest.writeString(this.attachment_type);
        dest.writeString(this.ticket_number_parent);
        dest.writeString(this.photo_url);
        dest.writeString(this.service_date_start);
        dest.writeString(this.service_date_end);
        // writeStringList writes a null list as a marker that createStringArrayList turns back
        // into null, so an unset check_in_persons stays unset after the trip.
        dest.writeStringList(this.check_in_persons);
        // writeTypedList writes the size and then calls RoomListBean.writeToParcel for each
        // element; a null list is also preserved as null.
        dest.writeTypedList(this.room_list);
        dest.writeInt(this.use_integral);
        dest.writeDouble(this.integral_price);
        dest.writeInt(this.is_reviewed);
        // Tickets go through TicketsInfoBean.writeToParcel one element at a time, after the three
        // integral and review values.
        dest.writeTypedList(this.tickets_info);
        // These three pick-up strings close the layout. A new field added after them needs just
        // one matching read appended at the end of the constructor.
        dest.writeString(this.pick_up_address);
        dest.writeString(this.pick_up_date);
        dest.writeString(this.pick_up_time);
    }

    /**
     * This rebuilds an instance from the exact sequence writeToParcel produced, reading each value
     * in turn. Fields that writeToParcel does not write are never read here, so they keep their
     * Java defaults in the rebuilt object.
     */
    protected MyOrderDetailDto(Parcel in) {
        this.buy_type = in.readInt();
        this.check_in_date_info = in.readString();
        this.check_out_date_info = in.readString();
        this.trade_id = in.readInt();
        this.hotel_id = in.readInt();
        this.commodity_id = in.readInt();
        this.commodity_detail_url = in.readString();
        this.trade_number = in.readString();
        this.title = in.readString();
        this.delivery_way = in.readInt();
        this.confirm_way_id = in.readInt();
        this.options_desc = in.readString();
        this.currency_type = in.readString();
        this.reserve_people_certificate_validity_period = in.readString();
        this.reserve_people_reserve_date = in.readString();
        this.reserve_people_hotel_name = in.readString();
        this.reserve_people_hotel_address = in.readString();
        this.reserve_people_flight_number = in.readString();
        this.reserve_people_airport_name = in.readString();
        this.reserve_people_origin = in.readString();
        this.reserve_people_destination = in.readString();
        this.reserve_people_time = in.readString();
        // This readInt matches the writeInt of reserve_people_count, keeping the following string
        // reads aligned.
        this.reserve_people_count = in.readInt();
        this.reserve_people_country = in.readString();
        this.reserve_people_name = in.readString();
        this.reserve_people_spelling = in.readString();
        this.reserve_people_phone = in.readString();
        this.reserve_people_email = in.readString();
        this.reserve_people_travel = in.readString();
        this.reserve_people_sex = in.readInt();
        this.reserve_people_birthday = in.readString();
        this.reserve_people_addr = in.readString();
        this.reserve_people_id_card = in.readString();
        this.reserve_people_nucleic_acid_check = in.readString();
        this.reserve_people_reservation_channel = in.readString();
        this.reserve_people_marital_status = in.readString();
        this.reserve_people_macau_card = in.readString();
        this.buyer_remark = in.readString();
        this.vendor_remark = in.readString();
        this.credentials_remark = in.readString();
        this.logistics_type = in.readInt();
        this.logistics_number = in.readString();
        this.logistics_company_name = in.readString();
        this.logistics_company_code = in.readString();
        this.logistics_detail_info = in.readString();
        this.payment_time = in.readString();
        // The status and the four doubles that follow must match the int-then-double writes one
        // for one.
        this.status = in.readInt();
        this.commodity_price = in.readDouble();
        this.payment_total = in.readDouble();
        this.payment_annual = in.readDouble();
        this.coupon_amount = in.readDouble();
        this.coupon_title = in.readString();
        this.attachment_url = in.readString();
        this.attachment_type = in.readString();
        this.ticket_number_parent = in.readString();
        this.photo_url = in.readString();
        this.service_date_start = in.readString();
        this.service_date_end = in.readString();
        // This returns a newly built ArrayList of the strings, or null when a null list was
        // written. It is never the same list instance that was written.
        this.check_in_persons = in.createStringArrayList();
        // RoomListBean.CREATOR rebuilds each element in order, giving a new list with the same
        // size and element values as the one written.
        this.room_list = in.createTypedArrayList(RoomListBean.CREATOR);
        this.use_integral = in.readInt();
        this.integral_price = in.readDouble();
        this.is_reviewed = in.readInt();
        // TicketsInfoBean.CREATOR rebuilds each ticket element. A null tickets_info list comes
        // back as null.
        this.tickets_info = in.createTypedArrayList(TicketsInfoBean.CREATOR);
        // The last three reads must remain last, to mirror the tail of writeToParcel.
        this.pick_up_address = in.readString();
        this.pick_up_date = in.readString();
        this.pick_up_time = in.readString();
    }

    /**
     * Android finds this field by name when restoring a MyOrderDetailDto from a Parcel, for
     * example from an Intent extra or a saved state Bundle.
     */
    public static final Creator<MyOrderDetailDto> CREATOR = new Creator<MyOrderDetailDto>() {
        @Override
        public MyOrderDetailDto createFromParcel(Parcel source) {
            return new MyOrderDetailDto(source);
        }

        @Override
        public MyOrderDetailDto[] newArray(int size) {
            return new MyOrderDetailDto[size];
        }
    };
}
