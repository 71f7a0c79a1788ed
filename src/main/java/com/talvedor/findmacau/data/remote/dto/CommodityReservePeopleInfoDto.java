/*
 * Holds, for one commodity's reservation form, an int *_tag flag for each input field next to the
 * value field it governs, along with payment-way flags, delivery cost options, travel type
 * entries, reservation channels and pickup data. The helper methods at the top read the travel
 * type and channel lists to build display-name lists and to pick one travel entry, either by id or
 * by position. The outer object and its three nested beans can cross component boundaries as
 * Parcelable or as Serializable. writeToParcel and the Parcel constructor share one fixed field
 * order, so the two must always be edited together.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Both Parcelable and Serializable. The Parcel path is written by hand further down, while Java
 * serialization walks every non-transient field on its own, so each object reachable from these
 * fields must itself be Serializable for that path to work.
 */
public class CommodityReservePeopleInfoDto implements Parcelable, Serializable {
    /**
     * Fixed stream version for Java serialization. Keeping it at 1 lets streams written before a
     * compatible field change still deserialize; changing it makes older streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 获取预约渠道
     */
    public List<String> getHpvName(){
        List<ReservationChannelBean> hpv_reservation_channels = getHpv_reservation_channels();
        // A new list is built on every call, so callers may add to or sort it without touching
        // this DTO. A null or empty channel list gives an empty list, never null.
        List<String> nameList = new ArrayList<>();
        if (hpv_reservation_channels!=null && hpv_reservation_channels.size()>0){
            // Copies names in list order with no filtering, so the status field is not consulted,
            // duplicates are kept and a null name adds a null entry; positions in the result line
            // up with positions in hpv_reservation_channels. Example: channels named A, null, A
            // give [A, null, A].
            for (ReservationChannelBean bean : hpv_reservation_channels) {
                nameList.add(bean.getReservation_channel_name());
            }
        }
        return nameList;
    }

    public List<String> getTravelNames(){
        List<ReservationTravelBean> traveTypes = getTraveTypes();
        // Same pattern as getHpvName: a fresh list each call, empty rather than null when
        // traveTypes is null or empty.
        List<String> nameList = new ArrayList<>();
        if (traveTypes!=null && traveTypes.size()>0){
            // Index i of the result matches index i of traveTypes, so a picker built from these
            // names can map a chosen position straight back to getTraveTypes().get(i).
            for (ReservationTravelBean bean : traveTypes) {
                nameList.add(bean.getTrade_idcard_type_name());
            }
        }
        return nameList;
    }

    public ReservationTravelBean getTravelBean(int id){
        List<ReservationTravelBean> traveTypes = getTraveTypes();
        // The result is always a new bean, never null and never an element of traveTypes. When
        // nothing matches, it stays blank with id 0 and name null.
        ReservationTravelBean b = new ReservationTravelBean();
        // A null or empty traveTypes skips the search and falls through to the blank bean.
        if (traveTypes!=null && traveTypes.size()>0){
            Iterator<ReservationTravelBean> iterator = traveTypes.iterator();
            // Linear scan that stops at the first entry whose id equals the argument, so when two
            // entries share an id only the earlier name is used. Example: [{3, A}, {5, B}, {5, C}]
            // with id 5 gives a new bean {5, B}; id 7 gives {0, null}.
            while (iterator.hasNext()) {
                ReservationTravelBean bean = iterator.next();
                // With id 0 the returned id is 0 whether or not an entry matched, so in that case
                // only the name tells a hit from a miss.
                if (bean.getTrade_idcard_type_id()==id){
                    // Copies id and name into the new bean, so setters called on the returned
                    // object do not change the entry held in traveTypes.
                    b.setTrade_idcard_type_id(id);
                    b.setTrade_idcard_type_name(bean.getTrade_idcard_type_name());
                    return b;
                }
            }
        }
        return b;
    }

    public ReservationTravelBean getDefaultTravelBean(){
        List<ReservationTravelBean> traveTypes = getTraveTypes();
        // This blank bean is returned only when the list is null or empty; otherwise it is
        // discarded.
        ReservationTravelBean b = new ReservationTravelBean();
        if (traveTypes!=null && traveTypes.size()>0){
            // Unlike getTravelBean, this returns the list element itself rather than a copy, so
            // setters called on the result change the entry stored in traveTypes.
            return traveTypes.get(0);
        }
        return b;
    }

    public int getIs_multiple_travelers() {
        return is_multiple_travelers;
    }

    public void setIs_multiple_travelers(int is_multiple_travelers) {
        this.is_multiple_travelers = is_multiple_travelers;
    }

    /**
     * Plain int, so it reads 0 until set. In the Parcel stream it sits right after
     * reserve_people_pickup_info_tag.
     */
    private int is_multiple_travelers;

    public Integer getReserve_people_travel_type() {
        return reserve_people_travel_type;
    }

    public void setReserve_people_travel_type(Integer reserve_people_travel_type) {
        this.reserve_people_travel_type = reserve_people_travel_type;
    }

    /**
     * Boxed so it can be null. The Parcel code uses writeValue and readValue for it, which carry
     * null through a round trip; writeInt could not.
     */
    private Integer reserve_people_travel_type;

    /**
     * Source list for getTravelNames, getTravelBean and getDefaultTravelBean. It is parceled as a
     * typed list, so null comes back as null and an empty list comes back as an empty list.
     */
    private  List<ReservationTravelBean> traveTypes;

    public List<ReservationTravelBean> getTraveTypes() {
        // Returns the stored reference, not a copy, so changes made through it are seen by the
        // name and lookup helpers.
        return traveTypes;
    }

    public void setTraveTypes(List<ReservationTravelBean> traveTypes) {
        // Stores the caller's list itself; later changes to that list show up in getTravelNames
        // and getTravelBean because no copy is taken.
        this.traveTypes = traveTypes;
    }

    /**
     * Read by getHpvName and parceled as a typed list through ReservationChannelBean.CREATOR,
     * directly after traveTypes.
     */
    private List<ReservationChannelBean> hpv_reservation_channels; //	是	预约渠道
    private int is_seckill; //	是	是否秒杀产品 0 不是 1 是


    public List<ReservationChannelBean> getHpv_reservation_channels() {
        return hpv_reservation_channels;
    }

    public void setHpv_reservation_channels(List<ReservationChannelBean> hpv_reservation_channels) {
        this.hpv_reservation_channels = hpv_reservation_channels;
    }

    public int getIs_seckill() {
        return is_seckill;
    }

    public void setIs_seckill(int is_seckill) {
        this.is_seckill = is_seckill;
    }

    public int getPay_way_wx() {
        return pay_way_wx;
    }

    public void setPay_way_wx(int pay_way_wx) {
        this.pay_way_wx = pay_way_wx;
    }

    public int getPay_way_ali() {
        return pay_way_ali;
    }

    public void setPay_way_ali(int pay_way_ali) {
        this.pay_way_ali = pay_way_ali;
    }

    public int getPay_way_mpay() {
        return pay_way_mpay;
    }

    public void setPay_way_mpay(int pay_way_mpay) {
        this.pay_way_mpay = pay_way_mpay;
    }

    public int getPay_way_epay() {
        return pay_way_epay;
    }

    public void setPay_way_epay(int pay_way_epay) {
        this.pay_way_epay = pay_way_epay;
    }

    public int getPay_way_icbc() {
        return pay_way_icbc;
    }

    public int getPay_way_ffb() {
        return pay_way_ffb;
    }

    public void setPay_way_ffb(int pay_way_ffb) {
        this.pay_way_ffb = pay_way_ffb;
    }

    public void setPay_way_icbc(int pay_way_icbc) {
        this.pay_way_icbc = pay_way_icbc;
    }

    public int getPay_way_boc() {
        return pay_way_boc;
    }

    public void setPay_way_boc(int pay_way_boc) {
        this.pay_way_boc = pay_way_boc;
    }



    /**
     * The eight pay_way_* ints go into the Parcel as consecutive ints in the order wx, ali, mpay,
     * epay, icbc, boc, boc_creditcard, ffb. That order differs from the declaration order here,
     * and the Parcel order is the one that must stay in step.
     */
    private int pay_way_wx; //微信
    private int pay_way_ali; //支付宝
    private int pay_way_mpay; //澳门通
    private int pay_way_epay; //银联
    private int pay_way_icbc; //工行
    private int pay_way_boc; //中行
    private int pay_way_ffb; //兴业
    private int pay_way_boc_creditcard; //中行信用卡

    public int getPay_way_boc_creditcard() {
        return pay_way_boc_creditcard;
    }

    public void setPay_way_boc_creditcard(int pay_way_boc_creditcard) {
        this.pay_way_boc_creditcard = pay_way_boc_creditcard;
    }

    public int getIs_macau_water_run() {
        return is_macau_water_run;
    }

    public void setIs_macau_water_run(int is_macau_water_run) {
        this.is_macau_water_run = is_macau_water_run;
    }

    /**
     * Plain int flag, 0 until set; parceled right after pay_way_ffb.
     */
    private int is_macau_water_run; //	是	int	是否是澳门活水产品


    public int getReserve_people_pickup_info_tag() {
        return reserve_people_pickup_info_tag;
    }

    public void setReserve_people_pickup_info_tag(int reserve_people_pickup_info_tag) {
        this.reserve_people_pickup_info_tag = reserve_people_pickup_info_tag;
    }

    /**
     * Parceled immediately after is_macau_water_run and before is_multiple_travelers.
     */
    private int reserve_people_pickup_info_tag; //	是	是否需要自提地址

    public List<WaterAddrDto> getMacau_water_addr() {
        return macau_water_addr;
    }

    public void setMacau_water_addr(List<WaterAddrDto> macau_water_addr) {
        this.macau_water_addr = macau_water_addr;
    }

    /**
     * Parceled with writeList rather than writeTypedList, so each element goes through
     * Parcel.writeValue with a type marker and is read back with WaterAddrDto's class loader.
     * WaterAddrDto therefore has to be a type writeValue accepts, such as Parcelable or
     * Serializable.
     */
    private List<WaterAddrDto> macau_water_addr; //	是	澳门活水自提点

    /**
     * First value in the Parcel stream; the Parcel constructor must read it first as well.
     */
    private int is_can_order;
    /**
     * Options of DeliveryCostBean, parceled as a typed list directly after is_can_order, so the
     * reader must name DeliveryCostBean.CREATOR.
     */
    private List<DeliveryCostBean> delivery_costs;
    /**
     * Each *_tag int below is paired with the value field declared right after it and written just
     * before that value in the Parcel. Being plain ints, the tags read 0 until set.
     */
    private int reserve_people_origin_tag; //1====需要
    private String reserve_people_origin;
    private int reserve_people_destination_tag; //1======需要
    private String reserve_people_destination;

    private int reserve_people_time_tag; //1=====需要
    private String reserve_people_time;
    private int reserve_people_count_tag; //1=====需要
    /**
     * Unlike most values here, the count is an int, so it is written with writeInt rather than
     * writeString; swapping its type means changing both Parcel methods.
     */
    private int reserve_people_count;

    private int reserve_people_name_tag; //1=====需要
    private String reserve_people_name;

    private int reserve_people_country_tag;
    private String reserve_people_country;

    private int reserve_people_spelling_tag;
    private String reserve_people_spelling;

    /**
     * The two tags are declared together, but the Parcel interleaves them: firstname_tag,
     * firstname, lastname_tag, lastname. Keep that interleaved order on both sides.
     */
    private int reserve_people_spelling_firstname_tag;
    private int reserve_people_spelling_lastname_tag;
    private String reserve_people_spelling_firstname;
    private String reserve_people_spelling_lastname;

    private int reserve_people_certificate_validity_period_tag;
    private String reserve_people_certificate_validity_period;

    private int reserve_people_reserve_date_tag;
    private String reserve_people_reserve_date;

    private int reserve_people_flight_number_tag;
    private String reserve_people_flight_number;

    private int reserve_people_airport_name_tag;
    private String reserve_people_airport_name;
    private int reserve_people_hotel_name_tag;
    private String reserve_people_hotel_name;
    private int reserve_people_hotel_address_tag;
    private String reserve_people_hotel_address;
    private int reserve_people_birthday_tag;
    private String reserve_people_birthday;

    private int reserve_people_email_tag;
    private String reserve_people_email;

    private int reserve_people_sex_tag;
    /**
     * An int rather than a String, so it is parceled with writeInt next to its tag.
     */
    private int reserve_people_sex;

    private int reserve_people_travel_tag;
    private String reserve_people_travel; //出行方式

    private  int reserve_people_phone_tag;
    private String reserve_people_phone;

    /**
     * One tag covers two value fields: the Parcel writes the tag, then the city code, then the
     * address string.
     */
    private int reserve_people_addr_tag;
    private String reserve_people_addr_citycode;
    private String reserve_people_addr;

    private int is_frist_protocol; //是否第一次预约该品牌   0是  1否
    private int commodity_first_order_amount; //	　　	是	int	首单售价
    private int commodity_first_order_id; //		是	int	首单活动id
    /**
     * Parceled near the end, after macau_water_addr and before delivery_way, not next to
     * is_can_order.
     */
    private String can_order_msg;

    private int delivery_way; //0=自提  1=派送

    /**
     * Nullable Integer parceled with writeValue, so null is kept across a Parcel round trip.
     */
    private Integer is_delivery_price_type; //1固定  2不固定
    /**
     * Parceled with writeValue and read back with AddressDto's class loader and a cast, so
     * AddressDto must be a type writeValue accepts. A null address round-trips as null.
     */
    private AddressDto userAddr;
    /**
     * Handled like macau_water_addr through writeList and readArrayList with PickupDto's class
     * loader; it is the last item in the Parcel stream.
     */
    private List<PickupDto> self_pickup_info;


    public int getReserve_people_id_card_tag() {
        return reserve_people_id_card_tag;
    }

    public void setReserve_people_id_card_tag(int reserve_people_id_card_tag) {
        this.reserve_people_id_card_tag = reserve_people_id_card_tag;
    }

    public String getReserve_people_id_card() {
        return reserve_people_id_card;
    }

    public void setReserve_people_id_card(String reserve_people_id_card) {
        this.reserve_people_id_card = reserve_people_id_card;
    }

    public int getReserve_people_nucleic_acid_check_tag() {
        return reserve_people_nucleic_acid_check_tag;
    }

    public void setReserve_people_nucleic_acid_check_tag(int reserve_people_nucleic_acid_check_tag) {
        this.reserve_people_nucleic_acid_check_tag = reserve_people_nucleic_acid_check_tag;
    }

    public String getReserve_people_nucleic_acid_check() {
        return reserve_people_nucleic_acid_check;
    }

    public void setReserve_people_nucleic_acid_check(String reserve_people_nucleic_acid_check) {
        this.reserve_people_nucleic_acid_check = reserve_people_nucleic_acid_check;
    }

    public int getReserve_people_reservation_channel_tag() {
        return reserve_people_reservation_channel_tag;
    }

    public void setReserve_people_reservation_channel_tag(int reserve_people_reservation_channel_tag) {
        this.reserve_people_reservation_channel_tag = reserve_people_reservation_channel_tag;
    }

    public String getReserve_people_reservation_channel() {
        return reserve_people_reservation_channel;
    }

    public void setReserve_people_reservation_channel(String reserve_people_reservation_channel) {
        this.reserve_people_reservation_channel = reserve_people_reservation_channel;
    }

    public int getReserve_people_marital_status_tag() {
        return reserve_people_marital_status_tag;
    }

    public void setReserve_people_marital_status_tag(int reserve_people_marital_status_tag) {
        this.reserve_people_marital_status_tag = reserve_people_marital_status_tag;
    }

    public String getReserve_people_marital_status() {
        return reserve_people_marital_status;
    }

    public void setReserve_people_marital_status(String reserve_people_marital_status) {
        this.reserve_people_marital_status = reserve_people_marital_status;
    }

    public int getReserve_people_macau_card_tag() {
        return reserve_people_macau_card_tag;
    }

    public void setReserve_people_macau_card_tag(int reserve_people_macau_card_tag) {
        this.reserve_people_macau_card_tag = reserve_people_macau_card_tag;
    }

    public String getReserve_people_macau_card() {
        return reserve_people_macau_card;
    }

    public void setReserve_people_macau_card(String reserve_people_macau_card) {
        this.reserve_people_macau_card = reserve_people_macau_card;
    }

    /**
     * These ten fields are parceled as five tag/value pairs in declaration order, right after
     * commodity_first_order_id and before the pay_way ints.
     */
    private int reserve_people_id_card_tag;//	是	是否需要填写身份证	1需要填写，0不需要填写
    private String reserve_people_id_card;//string	否	身份证号码
    private int reserve_people_nucleic_acid_check_tag;
    private String reserve_people_nucleic_acid_check;//string	是	阴性核酸检测证明	1需要上传，0不需要上传
    private int reserve_people_reservation_channel_tag;//	　　	是	int	预约渠道	1需要填写，0不需要填写
    private String reserve_people_reservation_channel;//string	是	预约渠道
    private int reserve_people_marital_status_tag;//	是	是否需要填写婚姻状况	1需要填写，0不需要填写
    private String reserve_people_marital_status;//　　	是	婚姻状态0未婚1已婚
    private int reserve_people_macau_card_tag;//	是	是否需要填写澳门通卡号	1需要填写，0不需要填写
    private String reserve_people_macau_card;//	　　	是	澳门通卡号0未办理1已办理


    public int getIs_can_order() {
        return is_can_order;
    }

    public void setIs_can_order(int is_can_order) {
        this.is_can_order = is_can_order;
    }

    public List<DeliveryCostBean> getDelivery_costs() {
        return delivery_costs;
    }

    public void setDelivery_costs(List<DeliveryCostBean> delivery_costs) {
        this.delivery_costs = delivery_costs;
    }

    public int getReserve_people_origin_tag() {
        return reserve_people_origin_tag;
    }

    public void setReserve_people_origin_tag(int reserve_people_origin_tag) {
        this.reserve_people_origin_tag = reserve_people_origin_tag;
    }

    public String getReserve_people_origin() {
        return reserve_people_origin;
    }

    public void setReserve_people_origin(String reserve_people_origin) {
        this.reserve_people_origin = reserve_people_origin;
    }

    public int getReserve_people_destination_tag() {
        return reserve_people_destination_tag;
    }

    public void setReserve_people_destination_tag(int reserve_people_destination_tag) {
        this.reserve_people_destination_tag = reserve_people_destination_tag;
    }

    public String getReserve_people_destination() {
        return reserve_people_destination;
    }

    public void setReserve_people_destination(String reserve_people_destination) {
        this.reserve_people_destination = reserve_people_destination;
    }

    public int getReserve_people_time_tag() {
        return reserve_people_time_tag;
    }

    public void setReserve_people_time_tag(int reserve_people_time_tag) {
        this.reserve_people_time_tag = reserve_people_time_tag;
    }

    public String getReserve_people_time() {
        return reserve_people_time;
    }

    public void setReserve_people_time(String reserve_people_time) {
        this.reserve_people_time = reserve_people_time;
    }

    public int getReserve_people_count_tag() {
        return reserve_people_count_tag;
    }

    public void setReserve_people_count_tag(int reserve_people_count_tag) {
        this.reserve_people_count_tag = reserve_people_count_tag;
    }

    public int getReserve_people_count() {
        return reserve_people_count;
    }

    public void setReserve_people_count(int reserve_people_count) {
        this.reserve_people_count = reserve_people_count;
    }

    public int getReserve_people_name_tag() {
        return reserve_people_name_tag;
    }

    public void setReserve_people_name_tag(int reserve_people_name_tag) {
        this.reserve_people_name_tag = reserve_people_name_tag;
    }

    public String getReserve_people_name() {
        return reserve_people_name;
    }

    public void setReserve_people_name(String reserve_people_name) {
        this.reserve_people_name = reserve_people_name;
    }

    public int getReserve_people_country_tag() {
        return reserve_people_country_tag;
    }

    public void setReserve_people_country_tag(int reserve_people_country_tag) {
        this.reserve_people_country_tag = reserve_people_country_tag;
    }

    public String getReserve_people_country() {
        return reserve_people_country;
    }

    public void setReserve_people_country(String reserve_people_country) {
        this.reserve_people_country = reserve_people_country;
    }

    public int getReserve_people_spelling_tag() {
        return reserve_people_spelling_tag;
    }

    public void setReserve_people_spelling_tag(int reserve_people_spelling_tag) {
        this.reserve_people_spelling_tag = reserve_people_spelling_tag;
    }

    public String getReserve_people_spelling() {
        return reserve_people_spelling;
    }

    public void setReserve_people_spelling(String reserve_people_spelling) {
        this.reserve_people_spelling = reserve_people_spelling;
    }

    public int getReserve_people_spelling_firstname_tag() {
        return reserve_people_spelling_firstname_tag;
    }

    public void setReserve_people_spelling_firstname_tag(int reserve_people_spelling_firstname_tag) {
        this.reserve_people_spelling_firstname_tag = reserve_people_spelling_firstname_tag;
    }

    public int getReserve_people_spelling_lastname_tag() {
        return reserve_people_spelling_lastname_tag;
    }

    public void setReserve_people_spelling_lastname_tag(int reserve_people_spelling_lastname_tag) {
        this.reserve_people_spelling_lastname_tag = reserve_people_spelling_lastname_tag;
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

    public int getReserve_people_certificate_validity_period_tag() {
        return reserve_people_certificate_validity_period_tag;
    }

    public void setReserve_people_certificate_validity_period_tag(int reserve_people_certificate_validity_period_tag) {
        this.reserve_people_certificate_validity_period_tag = reserve_people_certificate_validity_period_tag;
    }

    public String getReserve_people_certificate_validity_period() {
        return reserve_people_certificate_validity_period;
    }

    public void setReserve_people_certificate_validity_period(String reserve_people_certificate_validity_period) {
        this.reserve_people_certificate_validity_period = reserve_people_certificate_validity_period;
    }

    public int getReserve_people_reserve_date_tag() {
        return reserve_people_reserve_date_tag;
    }

    public void setReserve_people_reserve_date_tag(int reserve_people_reserve_date_tag) {
        this.reserve_people_reserve_date_tag = reserve_people_reserve_date_tag;
    }

    public String getReserve_people_reserve_date() {
        return reserve_people_reserve_date;
    }

    public void setReserve_people_reserve_date(String reserve_people_reserve_date) {
        this.reserve_people_reserve_date = reserve_people_reserve_date;
    }

    public int getReserve_people_flight_number_tag() {
        return reserve_people_flight_number_tag;
    }

    public void setReserve_people_flight_number_tag(int reserve_people_flight_number_tag) {
        this.reserve_people_flight_number_tag = reserve_people_flight_number_tag;
    }

    public String getReserve_people_flight_number() {
        return reserve_people_flight_number;
    }

    public void setReserve_people_flight_number(String reserve_people_flight_number) {
        this.reserve_people_flight_number = reserve_people_flight_number;
    }

    public int getReserve_people_airport_name_tag() {
        return reserve_people_airport_name_tag;
    }

    public void setReserve_people_airport_name_tag(int reserve_people_airport_name_tag) {
        this.reserve_people_airport_name_tag = reserve_people_airport_name_tag;
    }

    public String getReserve_people_airport_name() {
        return reserve_people_airport_name;
    }

    public void setReserve_people_airport_name(String reserve_people_airport_name) {
        this.reserve_people_airport_name = reserve_people_airport_name;
    }

    public int getReserve_people_hotel_name_tag() {
        return reserve_people_hotel_name_tag;
    }

    public void setReserve_people_hotel_name_tag(int reserve_people_hotel_name_tag) {
        this.reserve_people_hotel_name_tag = reserve_people_hotel_name_tag;
    }

    public String getReserve_people_hotel_name() {
        return reserve_people_hotel_name;
    }

    public void setReserve_people_hotel_name(String reserve_people_hotel_name) {
        this.reserve_people_hotel_name = reserve_people_hotel_name;
    }

    public int getReserve_people_hotel_address_tag() {
        return reserve_people_hotel_address_tag;
    }

    public void setReserve_people_hotel_address_tag(int reserve_people_hotel_address_tag) {
        this.reserve_people_hotel_address_tag = reserve_people_hotel_address_tag;
    }

    public String getReserve_people_hotel_address() {
        return reserve_people_hotel_address;
    }

    public void setReserve_people_hotel_address(String reserve_people_hotel_address) {
        this.reserve_people_hotel_address = reserve_people_hotel_address;
    }

    public int getReserve_people_birthday_tag() {
        return reserve_people_birthday_tag;
    }

    public void setReserve_people_birthday_tag(int reserve_people_birthday_tag) {
        this.reserve_people_birthday_tag = reserve_people_birthday_tag;
    }

    public String getReserve_people_birthday() {
        return reserve_people_birthday;
    }

    public void setReserve_people_birthday(String reserve_people_birthday) {
        this.reserve_people_birthday = reserve_people_birthday;
    }

    public int getReserve_people_email_tag() {
        return reserve_people_email_tag;
    }

    public void setReserve_people_email_tag(int reserve_people_email_tag) {
        this.reserve_people_email_tag = reserve_people_email_tag;
    }

    public String getReserve_people_email() {
        return reserve_people_email;
    }

    public void setReserve_people_email(String reserve_people_email) {
        this.reserve_people_email = reserve_people_email;
    }

    public int getReserve_people_sex_tag() {
        return reserve_people_sex_tag;
    }

    public void setReserve_people_sex_tag(int reserve_people_sex_tag) {
        this.reserve_people_sex_tag = reserve_people_sex_tag;
    }

    public int getReserve_people_sex() {
        return reserve_people_sex;
    }

    public void setReserve_people_sex(int reserve_people_sex) {
        this.reserve_people_sex = reserve_people_sex;
    }

    public int getReserve_people_travel_tag() {
        return reserve_people_travel_tag;
    }

    public void setReserve_people_travel_tag(int reserve_people_travel_tag) {
        this.reserve_people_travel_tag = reserve_people_travel_tag;
    }

    public String getReserve_people_travel() {
        return reserve_people_travel;
    }

    public void setReserve_people_travel(String reserve_people_travel) {
        this.reserve_people_travel = reserve_people_travel;
    }

    public int getReserve_people_phone_tag() {
        return reserve_people_phone_tag;
    }

    public void setReserve_people_phone_tag(int reserve_people_phone_tag) {
        this.reserve_people_phone_tag = reserve_people_phone_tag;
    }

    public String getReserve_people_phone() {
        return reserve_people_phone;
    }

    public void setReserve_people_phone(String reserve_people_phone) {
        this.reserve_people_phone = reserve_people_phone;
    }

    public int getReserve_people_addr_tag() {
        return reserve_people_addr_tag;
    }

    public void setReserve_people_addr_tag(int reserve_people_addr_tag) {
        this.reserve_people_addr_tag = reserve_people_addr_tag;
    }

    public String getReserve_people_addr_citycode() {
        return reserve_people_addr_citycode;
    }

    public void setReserve_people_addr_citycode(String reserve_people_addr_citycode) {
        this.reserve_people_addr_citycode = reserve_people_addr_citycode;
    }

    public String getReserve_people_addr() {
        return reserve_people_addr;
    }

    public void setReserve_people_addr(String reserve_people_addr) {
        this.reserve_people_addr = reserve_people_addr;
    }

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

    public String getCan_order_msg() {
        return can_order_msg;
    }

    public void setCan_order_msg(String can_order_msg) {
        this.can_order_msg = can_order_msg;
    }

    public int getDelivery_way() {
        return delivery_way;
    }

    public void setDelivery_way(int delivery_way) {
        this.delivery_way = delivery_way;
    }

    public Integer getIs_delivery_price_type() {
        return is_delivery_price_type;
    }

    public void setIs_delivery_price_type(Integer is_delivery_price_type) {
        this.is_delivery_price_type = is_delivery_price_type;
    }

    public AddressDto getUserAddr() {
        return userAddr;
    }

    public void setUserAddr(AddressDto userAddr) {
        this.userAddr = userAddr;
    }

    public List<PickupDto> getSelf_pickup_info() {
        return self_pickup_info;
    }

    public void setSelf_pickup_info(List<PickupDto> self_pickup_info) {
        this.self_pickup_info = self_pickup_info;
    }

    /**
     * One delivery cost option: an area id, a display name and an int price. The Parcel
     * constructor must read int, string, int in the same order that writeToParcel writes them.
     */
    public static class DeliveryCostBean
            implements Parcelable, Serializable
    {
        /**
         * Fixed stream version for this nested class's Java serialization, independent of the
         * outer class's value.
         */
        private static final long serialVersionUID = 1L;
        private int logistics_area_id;

        private String logistics_name;

        private int logistics_price;

        public int getLogistics_area_id()
        {
            return this.logistics_area_id;
        }

        public void setLogistics_area_id(int logistics_area_id) {
            this.logistics_area_id = logistics_area_id;
        }

        public String getLogistics_name() {
            return this.logistics_name;
        }

        public void setLogistics_name(String logistics_name) {
            this.logistics_name = logistics_name;
        }

        public int getLogistics_price() {
            return this.logistics_price;
        }

        public void setLogistics_price(int logistics_price) {
            this.logistics_price = logistics_price;
        }

        public void writeToParcel(Parcel dest, int flags) {
            // Field order here defines the wire layout the Parcel constructor below reads back.
            dest.writeInt(this.logistics_area_id);
            dest.writeString(this.logistics_name);
            dest.writeInt(this.logistics_price);
        }

        /**
         * No-arg constructor for building options in code; it leaves the ids and price at 0 and
         * the name null.
         */
        public DeliveryCostBean() {
        }

        /**
         * Protected, so code outside this package normally rebuilds instances through CREATOR
         * rather than calling this directly.
         */
        protected DeliveryCostBean(Parcel in) {
            this.logistics_area_id = in.readInt();

            this.logistics_name = in.readString();

            this.logistics_price = in.readInt();
        }

        public int describeContents()
        {
            // 0 because no field holds a file descriptor.
            return 0;
        }

        /**
         * Android finds this public static field by the exact name CREATOR; the outer Parcel
         * constructor passes it to createTypedArrayList to rebuild delivery_costs.
         */
        public static final Parcelable.Creator<DeliveryCostBean> CREATOR = new Parcelable.Creator<DeliveryCostBean>() {
            public DeliveryCostBean createFromParcel(Parcel source) {
                return new CommodityReservePeopleInfoDto.DeliveryCostBean(source);
            }

            public DeliveryCostBean[] newArray(int size) {
                return new DeliveryCostBean[size];
            }
        };
    }

    /**
     * An id/name pair. getTravelNames reads the name, getTravelBean matches on the id, and a bean
     * with id 0 and a null name is the blank value both lookup helpers return when nothing is
     * found.
     */
    public static class ReservationTravelBean
            implements Parcelable, Serializable
    {

        /**
         * Compared with == in getTravelBean; as an int it reads 0 when unset, which is also the id
         * of the blank result.
         */
        private int trade_idcard_type_id;
        private String trade_idcard_type_name;

        public int getTrade_idcard_type_id()
        {
            return this.trade_idcard_type_id;
        }

        public void setTrade_idcard_type_id(int trade_idcard_type_id) {
            this.trade_idcard_type_id = trade_idcard_type_id;
        }

        public String getTrade_idcard_type_name() {
            return this.trade_idcard_type_name;
        }

        public void setTrade_idcard_type_name(String trade_idcard_type_name) {
            this.trade_idcard_type_name = trade_idcard_type_name;
        }

        public void writeToParcel(Parcel dest, int flags) {
            // Int first, then string; the Parcel constructor below depends on this order.
            dest.writeInt(this.trade_idcard_type_id);
            dest.writeString(this.trade_idcard_type_name);
        }

        public ReservationTravelBean() {
        }

        protected ReservationTravelBean(Parcel in) {
            // Reads in the exact order writeToParcel wrote, id then name.
            this.trade_idcard_type_id = in.readInt();
            this.trade_idcard_type_name = in.readString();
        }

        public int describeContents()
        {
            return 0;
        }

        /**
         * Used by createTypedArrayList in the outer Parcel constructor to rebuild traveTypes.
         */
        public static final Parcelable.Creator<ReservationTravelBean> CREATOR = new Parcelable.Creator<ReservationTravelBean>() {
            public ReservationTravelBean createFromParcel(Parcel source) {
                return new CommodityReservePeopleInfoDto.ReservationTravelBean(source);
            }

            public ReservationTravelBean[] newArray(int size) {
                return new ReservationTravelBean[size];
            }
        };
    }

    /**
     * Channel entry. getHpvName reads only reservation_channel_name, so channels of any status
     * value appear in the name list.
     */
    public static class ReservationChannelBean
            implements Parcelable, Serializable
    {

        private int hpv_reservation_channel_id; //	是	int
        private int status; //	是	int	状态
        private String reservation_channel_name;

        public int getHpv_reservation_channel_id()
        {
            return this.hpv_reservation_channel_id;
        }

        public void setHpv_reservation_channel_id(int hpv_reservation_channel_id) {
            this.hpv_reservation_channel_id = hpv_reservation_channel_id;
        }

        public int getStatus() {
            return this.status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getReservation_channel_name() {
            return this.reservation_channel_name;
        }

        public void setReservation_channel_name(String reservation_channel_name) {
            this.reservation_channel_name = reservation_channel_name;
        }

        public void writeToParcel(Parcel dest, int flags) {
            // Two ints followed by one string; the Parcel constructor below must match this order.
            dest.writeInt(this.hpv_reservation_channel_id);
            dest.writeInt(this.status);
            dest.writeString(this.reservation_channel_name);
        }

        public ReservationChannelBean() {
        }

        protected ReservationChannelBean(Parcel in) {
            // Reads id, status and name in the order writeToParcel wrote them.
            this.hpv_reservation_channel_id = in.readInt();

            this.status = in.readInt();

            this.reservation_channel_name = in.readString();
        }

        public int describeContents()
        {
            return 0;
        }

        /**
         * Used by createTypedArrayList in the outer Parcel constructor to rebuild
         * hpv_reservation_channels.
         */
        public static final Parcelable.Creator<ReservationChannelBean> CREATOR = new Parcelable.Creator<ReservationChannelBean>() {
            public ReservationChannelBean createFromParcel(Parcel source) {
                return new CommodityReservePeopleInfoDto.ReservationChannelBean(source);
            }

            public ReservationChannelBean[] newArray(int size) {
                return new ReservationChannelBean[size];
            }
        };
    }


    /**
     * Leaves every int at 0 and every reference at null. The helper methods handle that state by
     * returning empty name lists or blank beans rather than throwing.
     */
    public CommodityReservePeopleInfoDto() {

    }

    @Override
    public int describeContents() {
        // 0 because the object carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.is_can_order);
        // writeTypedList writes a count, or -1 for a null list, and then each element through its
        // own writeToParcel without a class name. That is why the reader has to supply
        // DeliveryCostBean.CREATOR.
        dest.writeTypedList(this.delivery_costs);
        dest.writeInt(this.reserve_people_origin_tag);
        dest.writeString(this.reserve_people_origin);
        dest.writeInt(this.reserve_people_destination_tag);
        dest.writeString(this.reserve_people_destination);
        dest.writeInt(this.reserve_people_time_tag);
        dest.writeString(this.reserve_people_time);
        dest.writeInt(this.reserve_people_count_tag);
        dest.writeInt(this.reserve_people_count);
        dest.writeInt(this.reserve_people_name_tag);
        dest.writeString(this.reserve_people_name);
        dest.writeInt(this.reserve_people_country_tag);
        dest.writeString(this.reserve_people_country);
        dest.writeInt(this.reserve_people_spelling_tag);
        dest.writeString(this.reserve_people_spelling);
        dest.writeInt(this.reserve_people_spelling_firstname_tag);
        dest.writeString(this.reserve_people_spelling_firstname);
        dest.writeInt(this.reserve_people_spelling_lastname_tag);
        dest.writeString(this.reserve_people_spelling_lastname);
        dest.writeInt(this.reserve_people_certificate_validity_period_tag);
        dest.writeString(this.reserve_people_certificate_validity_period);
        dest.writeInt(this.reserve_people_reserve_date_tag);
        dest.writeString(this.reserve_people_reserve_date);
        dest.writeInt(this.reserve_people_flight_number_tag);
        dest.writeString(this.reserve_people_flight_number);
        dest.writeInt(this.reserve_people_airport_name_tag);
        dest.writeString(this.reserve_people_airport_name);
        dest.writeInt(this.reserve_people_hotel_name_tag);
        dest.writeString(this.reserve_people_hotel_name);
        dest.writeInt(this.reserve_people_hotel_address_tag);
        dest.writeString(this.reserve_people_hotel_address);
        dest.writeInt(this.reserve_people_birthday_tag);
        dest.writeString(this.reserve_people_birthday);
        dest.writeInt(this.reserve_people_email_tag);
        dest.writeString(this.reserve_people_email);
        dest.writeInt(this.reserve_people_sex_tag);
        dest.writeInt(this.reserve_people_sex);
        dest.writeInt(this.reserve_people_travel_tag);
        dest.writeString(this.reserve_people_travel);
        dest.writeInt(this.reserve_people_phone_tag);
        dest.writeString(this.reserve_people_phone);
        dest.writeInt(this.reserve_people_addr_tag);
        // Two strings follow the single addr tag: city code first, then address.
        dest.writeString(this.reserve_people_addr_citycode);
        dest.writeString(this.reserve_people_addr);
        dest.writeInt(this.is_frist_protocol);
        dest.writeInt(this.commodity_first_order_amount);
        dest.writeInt(this.commodity_first_order_id);
        dest.writeInt(this.reserve_people_id_card_tag);
        dest.writeString(this.reserve_people_id_card);
        dest.writeInt(this.reserve_people_nucleic_acid_check_tag);
        dest.writeString(this.reserve_people_nucleic_acid_check);
        dest.writeInt(this.reserve_people_reservation_channel_tag);
        dest.writeString(this.reserve_people_reservation_channel);
        dest.writeInt(this.reserve_people_marital_status_tag);
        dest.writeString(this.reserve_people_marital_status);
        dest.writeInt(this.reserve_people_macau_card_tag);
        dest.writeString(this.reserve_people_macau_card);
        // Parcel order of the payment flags, which differs from declaration order; boc_creditcard
        // comes before ffb here and in the constructor.
        dest.writeInt(this.pay_way_wx);
        dest.writeInt(this.pay_way_ali);
        dest.writeInt(this.pay_way_mpay);
        dest.writeInt(this.pay_way_epay);
        dest.writeInt(this.pay_way_icbc);
        dest.writeInt(this.pay_way_boc);
        dest.writeInt(this.pay_way_boc_creditcard);
        dest.writeInt(this.pay_way_ffb);
        dest.writeInt(this.is_macau_water_run);
        dest.writeInt(this.reserve_people_pickup_info_tag);
        dest.writeInt(this.is_multiple_travelers);
        // writeValue adds a type marker and supports null, which the nullable Integer needs.
        dest.writeValue(this.reserve_people_travel_type);
        dest.writeTypedList(this.traveTypes);
        dest.writeTypedList(this.hpv_reservation_channels);
        dest.writeInt(this.is_seckill);
        // writeList sends each element through writeValue, so element types must be ones Parcel
        // can write.
        dest.writeList(this.macau_water_addr);
        dest.writeString(this.can_order_msg);
        dest.writeInt(this.delivery_way);
        dest.writeValue(this.is_delivery_price_type);
        // Throws at run time if AddressDto is not a type writeValue supports.
        dest.writeValue(this.userAddr);
        // Last write; anything appended after it must also be read after self_pickup_info in the
        // constructor.
        dest.writeList(this.self_pickup_info);
    }

    /**
     * Mirrors writeToParcel read for read. Each readInt, readString or create call consumes
     * exactly what the matching write produced, so the two methods must always change together.
     */
    protected CommodityReservePeopleInfoDto(Parcel in) {
        this.is_can_order = in.readInt();
        // createTypedArrayList returns null when -1 was written for a null list; otherwise it
        // returns a new ArrayList built through the CREATOR.
        this.delivery_costs = in.createTypedArrayList(DeliveryCostBean.CREATOR);
        this.reserve_people_origin_tag = in.readInt();
        this.reserve_people_origin = in.readString();
        this.reserve_people_destination_tag = in.readInt();
        this.reserve_people_destination = in.readString();
        this.reserve_people_time_tag = in.readInt();
        this.reserve_people_time = in.readString();
        this.reserve_people_count_tag = in.readInt();
        this.reserve_people_count = in.readInt();
        this.reserve_people_name_tag = in.readInt();
        this.reserve_people_name = in.readString();
        this.reserve_people_country_tag = in.readInt();
        this.reserve_people_country = in.readString();
        this.reserve_people_spelling_tag = in.readInt();
        this.reserve_people_spelling = in.readString();
        this.reserve_people_spelling_firstname_tag = in.readInt();
        this.reserve_people_spelling_firstname = in.readString();
        this.reserve_people_spelling_lastname_tag = in.readInt();
        this.reserve_people_spelling_lastname = in.readString();
        this.reserve_people_certificate_validity_period_tag = in.readInt();
        this.reserve_people_certificate_validity_period = in.readString();
        this.reserve_people_reserve_date_tag = in.readInt();
        this.reserve_people_reserve_date = in.readString();
        this.reserve_people_flight_number_tag = in.readInt();
        this.reserve_people_flight_number = in.readString();
        this.reserve_people_airport_name_tag = in.readInt();
        this.reserve_people_airport_name = in.readString();
        this.reserve_people_hotel_name_tag = in.readInt();
        this.reserve_people_hotel_name = in.readString();
        this.reserve_people_hotel_address_tag = in.readInt();
        this.reserve_people_hotel_address = in.readString();
        this.reserve_people_birthday_tag = in.readInt();
        this.reserve_people_birthday = in.readString();
        this.reserve_people_email_tag = in.readInt();
        this.reserve_people_email = in.readString();
        this.reserve_people_sex_tag = in.readInt();
        this.reserve_people_sex = in.readInt();
        this.reserve_people_travel_tag = in.readInt();
        this.reserve_people_travel = in.readString();
        this.reserve_people_phone_tag = in.readInt();
        this.reserve_people_phone = in.readString();
        this.reserve_people_addr_tag = in.readInt();
        this.reserve_people_addr_citycode = in.readString();
        // The second string after the addr tag, matching the city code then address order written
        // above.
        this.reserve_people_addr = in.readString();
        this.is_frist_protocol = in.readInt();
        this.commodity_first_order_amount = in.readInt();
        this.commodity_first_order_id = in.readInt();
        this.reserve_people_id_card_tag = in.readInt();
        this.reserve_people_id_card = in.readString();
        this.reserve_people_nucleic_acid_check_tag = in.readInt();
        this.reserve_people_nucleic_acid_check = in.readString();
        this.reserve_people_reservation_channel_tag = in.readInt();
        this.reserve_people_reservation_channel = in.readString();
        this.reserve_people_marital_status_tag = in.readInt();
        this.reserve_people_marital_status = in.readString();
        this.reserve_people_macau_card_tag = in.readInt();
        this.reserve_people_macau_card = in.readString();
        // Same eight-flag order as the writes: wx, ali, mpay, epay, icbc, boc, boc_creditcard,
        // ffb.
        this.pay_way_wx = in.readInt();
        this.pay_way_ali = in.readInt();
        this.pay_way_mpay = in.readInt();
        this.pay_way_epay = in.readInt();
        this.pay_way_icbc = in.readInt();
        this.pay_way_boc = in.readInt();
        this.pay_way_boc_creditcard = in.readInt();
        this.pay_way_ffb = in.readInt();
        this.is_macau_water_run = in.readInt();
        this.reserve_people_pickup_info_tag = in.readInt();
        this.is_multiple_travelers = in.readInt();
        // readValue returns Object and is cast back to Integer; a null written by writeValue comes
        // back as null, so the field can stay unset across the round trip.
        this.reserve_people_travel_type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.traveTypes = in.createTypedArrayList(ReservationTravelBean.CREATOR);
        this.hpv_reservation_channels = in.createTypedArrayList(ReservationChannelBean.CREATOR);
        this.is_seckill = in.readInt();
        // readArrayList returns an untyped ArrayList, so element types are not checked at this
        // assignment; the class loader lets Parcel resolve classes of the elements written by
        // writeList.
        this.macau_water_addr = in.readArrayList(WaterAddrDto.class.getClassLoader());
        this.can_order_msg = in.readString();
        this.delivery_way = in.readInt();
        // Cast back to Integer; null survives as null, just as with reserve_people_travel_type.
        this.is_delivery_price_type = (Integer) in.readValue(Integer.class.getClassLoader());
        // readValue resolves the stored type using AddressDto's class loader, and the cast assumes
        // that type is AddressDto.
        this.userAddr = (AddressDto) in.readValue(AddressDto.class.getClassLoader());
        this.self_pickup_info = in.readArrayList(PickupDto.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the outer object,
     * for example from an Intent extra or a Bundle.
     */
    public static final Creator<CommodityReservePeopleInfoDto> CREATOR = new Creator<CommodityReservePeopleInfoDto>() {
        @Override
        public CommodityReservePeopleInfoDto createFromParcel(Parcel in) {
            return new CommodityReservePeopleInfoDto(in);
        }

        @Override
        public CommodityReservePeopleInfoDto[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            return new CommodityReservePeopleInfoDto[size];
        }
    };

    /**
     * Static accessor for the stream version constant, which is 1.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
