/*
 * Declares the contract for the order confirmation and payment screen: a View whose methods
 * receive results (reserver info, prices, points, coupons, picks from dialogs, order submission)
 * and a Presenter whose methods start loads, open pickers, set up payment and submit. Each side is
 * typed to the other through BaseView<Presenter> and BasePresenter<View>. Many Presenter methods
 * take Android widgets directly, so the implementation works on the screen's own views rather than
 * on plain values. Most picker requests take the current value (a Date or an index), and the
 * matching View callback returns the pick together with a display string.
 */
package com.talvedor.findmacau.store.contract;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pelsaro.pay.sdk.base.PayResult;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.CommodityPriceDto;
import com.talvedor.findmacau.data.remote.dto.CommodityReservePeopleInfoDto;
import com.talvedor.findmacau.data.remote.dto.IntegralInfoDto;
import com.talvedor.findmacau.data.remote.dto.OrderInfoDto;
import com.talvedor.findmacau.data.remote.dto.PayDiscountDto;
import com.talvedor.findmacau.data.remote.dto.StoreCouponDto;

import java.util.Date;
import java.util.List;

/**
 * Holds only the nested View and Presenter types; any signature change here has to be matched by
 * the screen and the presenter that implement them.
 */
public interface ComfirmPayContract {

    /**
     * The …Success methods carry a loaded DTO or the user's pick. submitOrderFail is the only
     * failure callback here and gets a result code with a message. submitOrderSuccess gets an
     * orderSn of the same kind that toPay and launchPayResultPage accept. prefixChecked and
     * prefixTravelChecked pair with showPrefixDialog and showPrefixTravelDialog, and
     * chooseIntegralSuccess pairs with chooseIntegral.
     */
    interface View extends BaseView<ComfirmPayContract.Presenter>{

        /** 获取预定人信息   完成 **/
        void getReservePeopleInfoSuccess(CommodityReservePeopleInfoDto reservePeopleInfo);

        /** 获取订单价格 **/
        void getCommodityPriceSuccess(CommodityPriceDto commodityPrice);

        /** 提交订单成功 **/
        void submitOrderSuccess(String orderSn);

        /** 提交订单失败 **/
        void submitOrderFail(int result, String errMsg);

        /** 选人数 **/
        void choosePeopleCountSuccess(int peopleIndex);

        /** 积分兑换成功 **/
        void chooseIntegralSuccess(int score , int price);

        /** 获取积分信息 **/
        void getIntegralInfoSuccess(IntegralInfoDto integralInfo);

        /** 获取优惠券列表 **/
        void getUsableStoreCouponListSuccess(StoreCouponDto storeCouponDto);

        /** 选择性别 **/
        void chooseSexSuccess(int sex , String sexStr);

        /** 选择生日 **/
        void chooseBirthDaySuccess(Date date , String dateStr);

        /** 选择国籍 **/
        void chooseCountrySuccess(String countryName);

        /** 选择州市城市 **/
        void chooseCitySuccess(int postion1, int postion2, String cityStr);

        /** 选择有效证件 **/
        void chooseValidityCertificateSuccess(Date date , String dateStr);

        /** 预定开始时间 **/
        void chooseReservationDateSuccess(Date date , String dateStr);

        /** 获取航班时间 **/
        void chooseReservationTimeSuccess(Date date , String dateStr);

        /** 前缀选中回调 **/
        void prefixChecked(int index);

        /** 出行人前缀选中回调 **/
        void prefixTravelChecked(int position);
    }

    /**
     * Covers three kinds of work: network loads keyed by commodity id or amounts (getIntegralInfo
     * takes both the order total and the pay price plus a groupId); pickers and dialogs; and the
     * payment methods initPayWayList, clickPayOperation, toPay, dealMacauPassResult and
     * launchPayResultPage. clickPayOperation takes the agreement CheckBox, the NestedScrollView
     * and every form field at once, so adding a field means widening its parameter list here and
     * at each caller. updateTotalPriceAndData returns the total as a double and also receives the
     * TextView named for the pay total.
     */
    interface Presenter extends BasePresenter<ComfirmPayContract.View> {

        /** 解决输入框与滚动视图的滑动冲突 **/
        void solveSlidingConflict(EditText remarkEdit);

        /** 选人数 **/
        void chooseReservePeopleCount();

        /** 积分兑换 **/
        void chooseIntegral(int integral , int maxIntegral);

        /** 积分抵扣兑换详情 **/
        void integralExchange(int integral);

        /** 选择性别 **/
        void chooseSex(int curPosition);

        /** 选择生日 **/
        void chooseBirthdayDate(Date currentDate);

        /** 选择国籍 **/
        void chooseCountry();

        /** 选择州市城市 **/
        void chooseCity(int provinceIndex , int cityIndex);

        /** 选择有效证件 **/
        void chooseValidityCertificate(Date currentDate);

        /** 预定开始时间 **/
        void chooseReservationDate(Date currentDate);

        /** 获取航班时间 **/
        void chooseReservationTime(Date currentDate);

        /** 显示前缀选择对话框 **/
        void showPrefixDialog();

        /** 显示出行人前缀选择对话框 **/
        void showPrefixTravelDialog(List<CommodityReservePeopleInfoDto.ReservationTravelBean> reservationTravels);

        /** 更新总价及相关数据 **/
        double updateTotalPriceAndData(CommodityPriceDto commodityPrice, OrderInfoDto orderInfoDto, int commodityId,
                                     boolean isSelectedFirstOrderDiscount, int logisticsPrice, int firstOrderAmount, int listFirstOrderId, String commodityTitle, TextView totalPricePayVal);

        /**
         * Returns a span whose clickable part is the first occurrence of specialString in
         * totalString, linked to the page that specialString names; the caller has to put the
         * result back on its TextView.
         */
        SpannableString setClickableSpan(SpannableString spannableString, String totalString, String specialString);

        /**
         * Takes and returns nothing, so whatever it prepares stays with the implementation.
         * chooseCity picks by a province index and a city index, and chooseCitySuccess hands back
         * two positions plus the city label.
         */
        void setCityData();

        /**
         * Takes and returns nothing. It sits beside toPay, which takes an order number, and
         * dealMacauPassResult, which receives the pay SDK's PayResult with a success flag.
         */
        void initMacauPayEnvConfig();

        /** 提交订单并支付（先提交订单成功后进行支付操作） **/
        void toPay(String orderSn);

        /** 处理支付结果（处理后进行支付结果跳转，传递支付结果和订单号） **/
        void dealMacauPassResult(boolean isSuccess, PayResult payResult);

        /** 跳转支付结果页面 **/
        void launchPayResultPage(String orderSn, int state);

        /** 初始化支付方式 **/
        void initPayWayList(RecyclerView rlv_payway_list, OrderInfoDto orderInfoDto , CommodityReservePeopleInfoDto reservePeopleInfo, PayDiscountDto payDiscountDto);

        /** 点击支付操作 **/
        void clickPayOperation(OrderInfoDto orderInfoDto ,
                               CommodityReservePeopleInfoDto reservePeopleInfo,
                               CheckBox ch_agree,
                               NestedScrollView nsv_order ,
                               EditText commodityOwnerNameEdit ,
                               EditText commodityPinyinNameEdit ,
                               EditText commodityPinyinFirstNameEdit,
                               EditText commodityPinyinLastNameEdit,
                               TextView possessionCertificateView,
                               TextView validityCertificateView,
                               TextView birthdayTextView,
                               EditText emailEdit,
                               EditText originAddressEdit,
                               EditText destinationAddressEdit,
                               TextView tourTimeView,
                               TextView sumPersonNumberView,
                               TextView peopleSexView,
                               EditText certificateNumberEdit,
                               TextView prefixSelectView,
                               EditText phoneNumberEdit,
                               TextView reservationDateView,
                               EditText flightNumberEdit,
                               EditText airportNameEdit,
                               EditText hotelNameEdit,
                               EditText hotelAddressEdit,
                               TextView addressCityView,
                               EditText addressEdit,
                               EditText remarkEdit,
                               EditText idCardEdit,
                               TextView macauCardEdit,
                               TextView nucleicAcidCheckView,
                               TextView reservationChannelEdit,
                               TextView maritalStatusEdit);

        /** 退出提示 **/
        void confirmExitTip();

        /** 获取预定人信息 **/
        void getReservePeopleInfo(int commodityId);

        /** 获取将要预定的商品的价格 **/
        void getCommodityPrice(int commodityId, String optionsCode, String reserveDate);

        /** 获取用户积分，可使用积分等信息 **/
        void getIntegralInfo(double orderTotalPrice, double orderPayPrice , int groupId);

        /** 获取优惠券列表 **/
        void getUsableStoreCouponList(int commodityId , double price);
    }
}
