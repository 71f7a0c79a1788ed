package com.talvedor.findmacau.store.contract;

import android.support.annotation.IntRange;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pelsaro.pay.sdk.base.PayResult;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.HotelOrderInfoDto;
import com.talvedor.findmacau.data.remote.dto.HotelPriceDetailDto;
import com.talvedor.findmacau.data.remote.dto.HotelReservePeopleInfoDto;
import com.talvedor.findmacau.data.remote.dto.IntegralInfoDto;
import com.talvedor.findmacau.data.remote.dto.StoreCouponDto;
import com.talvedor.findmacau.utils.DialogUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * Contract for the hotel payment screen.
 */
public interface HotelPayContract {

    /**
     * hotelErrorCodeDeal receives failures as a code plus message, so the view decides how each
     * code is handled.
     */
    interface View extends BaseView<HotelPayContract.Presenter>{

        /**
         * A single handler for hotel error codes from this flow.
         */
        void hotelErrorCodeDeal(int errorCode, String errorMessage);

        /**
         * orderNumber is the one that toPay and launchPayResultPage expect.
         */
        void submitOrderSuccess(String orderNumber);

        /**
         * Delivers the booker's details loaded by getHotelReservePeopleInfo.
         */
        void getHotelReservePeopleInfoSuccess(HotelReservePeopleInfoDto hotelReservePeopleInfo);

        /**
         * isJudgePriceChange echoes the flag passed to getHotelPriceDetail, so the view knows
         * whether to warn about a changed price.
         */
        void getHotelPriceDetailSuccess(HotelPriceDetailDto hotelPriceDetail, boolean isJudgePriceChange);

        /**
         * Carries the integral score exchanged and its price after chooseIntegral.
         */
        void chooseIntegralSuccess(int integralScore, int integralPrice);

        /**
         * Delivers the coupons usable for the amount passed to getUsableStoreCouponList.
         */
        void getUsableStoreCouponListSuccess(StoreCouponDto storeCouponDto);

        /**
         * 获取积分信息成功
         *
         * @param integralInfoDto
         */
        void getIntegralInfoSuccess(IntegralInfoDto integralInfoDto);
    }

    /**
     * Presenter for hotel payment: submission, then payment, then the result page.
     */
    interface Presenter extends BasePresenter<HotelPayContract.View>{

        /**
         * 初始化支付方式
         *
         * @param rlv_payway_list
         * @param orderInfoDto
         */
        void initPayWayList(RecyclerView rlv_payway_list, HotelOrderInfoDto orderInfoDto);

        /**
         * 处理支付结果（处理后进行支付结果跳转，传递支付结果和订单号）
         *
         * @param isSuccess
         * @param payResult
         */
        void dealMacauPassResult(boolean isSuccess, PayResult payResult);

        /**
         * 确认退出弹窗
         */
        void confirmExitTip();

        /**
         * 初始化澳门pass相关信息
         */
        void initMacauPayEnvConfig();

        /**
         * 获取优惠券列表
         *
         * @param hotelId
         */
        void getUsableStoreCouponList(int hotelId,double useAmount);

        /**
         * 获取积分信息
         *
         * @param useAmount 商品总价
         * @param orderAmount 订单总价
         * @param hotelId
         */
        void getIntegralInfo(double useAmount,double orderAmount,int hotelId);

        /**
         * Returns text whose targetString portion of totalMessage links to the page targetString
         * names.
         */
        SpannableString setClickableSpan(SpannableString text, String totalMessage, String targetString);

        /**
         * 获取预定人信息
         *
         * @param hotelId
         */
        void getHotelReservePeopleInfo(int hotelId);

        /**
         * 获取酒店价格明细
         *
         * @param hotelId
         * @param hotelRoomId
         * @param startDate
         * @param endDate
         * @param isJudgePriceChange
         */
        void getHotelPriceDetail(int hotelId,int hotelRoomId, String startDate, String endDate,boolean isJudgePriceChange);

        /**
         * Checks the agreement box and the booker fields before paying; nested_order is passed in
         * so the screen can be scrolled.
         */
        void clickPay(HotelOrderInfoDto orderInfoDto, CheckBox checkbox_acc , NestedScrollView nested_order, RecyclerView rv_reserve_people, TextView prefix_tv, EditText reserve_people_phone_et, EditText email_et, EditText et_remark);

        /**
         * defaultCount is restricted by annotation to the range 0 to 10 inclusive.
         */
        void addRoomCount(TagFlowLayout flow_people_count, @IntRange(from = 0L, to = 10L) int defaultCount, TagFlowLayout.OnSelectListener mHotelDateOnSelectListener);

        /**
         * 展开或收起价格明细
         *
         * @param clPriceDetail
         * @param priceGroup
         * @param priceGroupDto
         */
        void togglePriceDetail(ConstraintLayout clPriceDetail, Group priceGroup, HotelPriceDetailDto priceGroupDto, boolean isNewUserDiscount, Double selectedVouchersPrice, boolean hasIntegral, int selectedIntegralAmount);

        /**
         * 点击使用积分兑换
         *
         * @param integralCount
         * @param integralAmount
         */
        void chooseIntegral(int integralCount , int integralAmount);

        /**
         * 提交订单并支付（先提交订单成功后进行支付操作）
         *
         * @param orderNumber
         */
        void toPay(String orderNumber);

        /**
         * 跳转支付结果页面
         *
         * @param orderNumber
         * @param payResultStatus
         */
        void launchPayResultPage(String orderNumber, int payResultStatus);

        /**
         * 根据预定人姓名集合生成预定人View
         *
         * @param rlv_reserve_people
         * @param totalReservePeopleCount
         * @param arrayName
         */
        void updateReservePeopleView(RecyclerView rlv_reserve_people, int totalReservePeopleCount, String[] arrayName);

        /**
         * The chosen prefix is returned through dialogCallCheck instead of a View callback.
         */
        void showPrefixDialog(DialogUtil.DialogCheckCallBack dialogCallCheck);

        /**
         * 使用积分兑换现金详情
         *
         * @param integralCount
         */
        void integralExchange(int integralCount);

        /**
         * Works out the payable total from the room prices, number and discounts, writes it to
         * tv_total_price_pay_val and returns the value.
         */
        double updateTotalPriceAndData(List<HotelPriceDetailDto.RoomListBean> roomPriceList, HotelOrderInfoDto orderInfoDto, int supplierId, boolean isNewUserDiscount, int firstOrderAmount, int firstOrderId, TextView tv_total_price_pay_val);
    }
}
