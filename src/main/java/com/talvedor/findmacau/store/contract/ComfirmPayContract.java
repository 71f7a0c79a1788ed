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
 * Contract for the payment confirmation screen: the View receives results and the Presenter does
 * the work and owns the widgets it is handed. Each nested type is typed to the other, so a change
 * to one side's signatures usually forces a matching change on the other.
 */
public interface ComfirmPayContract {

    /**
     * Callbacks the presenter invokes once an operation completes. A picker callback carries both
     * the raw value and its display string, so the view can keep the value for submission and show
     * the string without formatting it again.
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
        void choosePeopleCountSuccess(int peopleCount);

        /** 积分兑换成功 **/
        void chooseIntegralSuccess(int integralAmount , int integralCount);

        /** 获取积分信息 **/
        void getIntegralInfoSuccess(IntegralInfoDto integralInfo);

        /** 获取优惠券列表 **/
        void getUsableStoreCouponListSuccess(StoreCouponDto storeCouponDto);

        /** 选择性别 **/
        void chooseSexSuccess(int sex , String sexStr);

        /** 选择生日 **/
        void chooseBirthDaySuccess(Date date , String dateStr);

        /** 选择国籍 **/
        void chooseCountrySuccess(String nationalityCode);

        /** 选择州市城市 **/
        void chooseCitySuccess(int provinceId, int cityId, String cityStr);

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
     * The presenter works directly on widgets passed in by the view, so it must only be called
     * while those widgets are attached.
     */
    interface Presenter extends BasePresenter<ComfirmPayContract.View> {

        /** 解决输入框与滚动视图的滑动冲突 **/
        void solveSlidingConflict(EditText ed_cardImgVal);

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
        void chooseCity(int countryId , int cityId);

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
        double updateTotalPriceAndData(CommodityPriceDto commodityPrice, OrderInfoDto orderInfoDto, int priceVal,
                                     boolean hasIntegral, int hasCoupons, int selectedIntegralAmount, int usersCouponId, String usedCouponCode, TextView totalPricePayVal);

        /**
         * Returns a span whose clickable part is clickableStr, linked to tipLink; the caller has
         * to put the result back on its TextView.
         */
        SpannableString setClickableSpan(SpannableString spannableString, String clickableStr, String tipLink);

        /**
         * Loads the province and city data that chooseCity later relies on, so call it before
         * chooseCity.
         */
        void setCityData();

        /**
         * Prepares the Macau payment SDK environment; run it before toPay, which hands off to that
         * SDK.
         */
        void initMacauPayEnvConfig();

        /** 提交订单并支付（先提交订单成功后进行支付操作） **/
        void toPay(String orderSn);

        /** 处理支付结果（处理后进行支付结果跳转，传递支付结果和订单号） **/
        void dealMacauPassResult(boolean isSuccess, PayResult payResult);

        /** 跳转支付结果页面 **/
        void launchPayResultPage(String orderSn, int payTypeCode);

        /** 初始化支付方式 **/
        void initPayWayList(RecyclerView rlv_payway_list, OrderInfoDto orderInfoDto , CommodityReservePeopleInfoDto reservePeopleInfo, PayDiscountDto payDiscountDto);

        /** 点击支付操作 **/
        void clickPayOperation(OrderInfoDto orderInfoDto ,
                               CommodityReservePeopleInfoDto reservePeopleInfo,
                               CheckBox ch_agree,
                               NestedScrollView nsv_order ,
                               EditText et_first_name ,
                               EditText et_last_name ,
                               EditText et_phone_val,
                               EditText et_email_val,
                               TextView tv_total_price_pay_val,
                               TextView tv_total_price_pay_before_val,
                               TextView tv_total_payment_val,
                               EditText ed_cardImgVal,
                               EditText et_member_cnName,
                               EditText ed_nationality,
                               TextView tv_im_countryVal,
                               TextView tv_im_cityVal,
                               TextView tv_im_provinceVal,
                               EditText et_address,
                               TextView tv_im_birthdayVal,
                               EditText et_postal_codeVal,
                               TextView tv_im_sexVal,
                               EditText et_guest_cnName,
                               EditText ed_guest_nationality,
                               EditText ed_guest_cellphoneVal,
                               EditText ed_guest_emailVal,
                               TextView tv_service_start_timeVal,
                               EditText et_reservation_flightNumber,
                               EditText et_reservation_typeNumber,
                               EditText et_reservation_luggageNumber,
                               TextView tv_reservation_numberVal,
                               TextView tv_reservation_timeVal,
                               TextView tv_im_expiry_dateVal,
                               TextView tv_use_integral_val);

        /** 退出提示 **/
        void confirmExitTip();

        /** 获取预定人信息 **/
        void getReservePeopleInfo(int commodityId);

        /** 获取将要预定的商品的价格 **/
        void getCommodityPrice(int commodityId, String startTime, String endTime);

        /** 获取用户积分，可使用积分等信息 **/
        void getIntegralInfo(double orderTotalPrice, double orderPayPrice , int groupId);

        /** 获取优惠券列表 **/
        void getUsableStoreCouponList(int commodityId , double price);
    }
}
