/*
 * Loads one order by its trade id and renders every section of its detail page. From there the
 * user can open the product or hotel, navigate to a shop, open a voucher file, write a review, or
 * scan a merchant code to redeem tickets. init calls getData, which reads the trade id from the
 * launch extras and requests the order; on success setData fills the views and the status layout
 * switches to its content view. Redemption runs in a fixed chain: the use_scan tap starts the
 * scanner, then onActivityResult, searchCoupon, showDialog, the verify call,
 * showVerifyFinishDialog, and finally getData reloads the order. The methods share mOrderDetail,
 * mTradeId, the parent ticket number stored as useScan's tag and the pickup toggle flag. finish
 * hands the last child result back to whoever started this screen.
 */
package com.talvedor.findmacau.auth.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.mivoto.targetjumpintercept.action.SingleCall;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.LoginValid;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.BaseStatic;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.AddressDto;
import com.talvedor.findmacau.data.remote.dto.CommodityDetailDto;
import com.talvedor.findmacau.data.remote.dto.CouponVerifyDto;
import com.talvedor.findmacau.data.remote.dto.LocationNoveltyDto;
import com.talvedor.findmacau.data.remote.dto.MyOrderDetailDto;
import com.talvedor.findmacau.data.remote.dto.PhpHotelDetailDto;
import com.talvedor.findmacau.data.remote.dto.PickupDto;
import com.talvedor.findmacau.data.remote.dto.ShopDto;
import com.talvedor.findmacau.data.remote.dto.TravcePeopleDto;
import com.talvedor.findmacau.data.remote.dto.TripVoucherDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.data.remote.service.CouponService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.CustomScanActivity;
import com.talvedor.findmacau.map.activity.PoiAroundSearchActivity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.LocalDetailActivity;
import com.talvedor.findmacau.store.activity.RelatedShopListActivity;
import com.talvedor.findmacau.store.activity.WriteCommodityCommentActivity;
import com.talvedor.findmacau.store.adapter.PickupAdapter;
import com.talvedor.findmacau.store.adapter.TravelOrderDetailAdapter;
import com.talvedor.findmacau.store.adapter.XcQrCodeAdapter;
import com.talvedor.findmacau.store.adapter.XcQrCodeAdapter2;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.QRCodeUtil;
import com.talvedor.findmacau.utils.QYUtils;
import com.talvedor.findmacau.utils.TimeUtils;
import com.talvedor.findmacau.widget.AmountView;
import com.talvedor.findmacau.widget.multiplestatuslayout.MultipleStatusLayoutManager;
import com.talvedor.fmcore.image.glide.transformations.RoundedCornersTransformation;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.vondear.rxtools.view.RxToast;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Butterknife binds each field below by view id, and most are shown or hidden by setData on every
 * load. Any view added here also needs its show and hide rules placed in setData; otherwise a row
 * keeps the visibility it had from the layout or from the previous load.
 */
public class MyOrderDetailActivity2 extends BaseActivity{
    /**
     * 图标
     */
    @BindView(R.id.photo)
    ImageView photo;

    /**
     * 供应商备注标签
     */
    @BindView(R.id.seller_remark)
    TextView sellerRemark;
    /**
     * 状态
     */
    @BindView(R.id.status)
    View status;
    /**
     * 订单状态
     */
    @BindView(R.id.status_tv)
    TextView statusTv;
    /**
     * 内容
     */
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * title
     */
    @BindView(R.id.title)
    TextView title;
    /**
     * 支付价格
     */
    @BindView(R.id.payment_total)
    TextView paymentTotal;
    /**
     * 积分抵扣
     */
    @BindView(R.id.integral_discount)
    TextView integralDiscount;
    /**
     * 优惠券
     */
    @BindView(R.id.discount)
    TextView discount;
    /**
     * 支付优惠券
     */
    @BindView(R.id.pay_discount)
    TextView payDiscount;
    /**
     * 年度付款
     */
    @BindView(R.id.payment_annual)
    TextView paymentAnnual;
    /**
     * 名字
     */
    @BindView(R.id.name)
    TextView name;
    /**
     * 名
     */
    @BindView(R.id.first_name)
    TextView firstName;
    /**
     * 姓
     */
    @BindView(R.id.last_name)
    TextView lastName;
    /**
     * 性别
     */
    @BindView(R.id.sex)
    TextView sex;
    /**
     * 出生年月
     */
    @BindView(R.id.birthday)
    TextView birthday;
    /**
     * 出生年月标签
     */
    @BindView(R.id.birthday_name)
    TextView birthdayName;
    /**
     * 国籍
     */
    @BindView(R.id.country)
    TextView country;
    /**
     * 证件号
     */
    @BindView(R.id.travel)
    TextView travel;
    /**
     * 证件号标签
     */
    @BindView(R.id.travel_name)
    TextView travelName;
    /**
     * 拼写
     */
    @BindView(R.id.spelling)
    TextView spelling;
    /**
     * 电话
     */
    @BindView(R.id.phone)
    TextView phone;
    /**
     * 地址
     */
    @BindView(R.id.location)
    TextView location;
    /**
     * 邮箱
     */
    @BindView(R.id.email)
    TextView email;
    /**
     * 证件有效期
     */
    @BindView(R.id.validity_certificate_tv)
    TextView validityCertificateTv;
    /**
     * 订单号
     */
    @BindView(R.id.trade_number)
    TextView tradeNumber;
    /**
     * 付款时间
     */
    @BindView(R.id.pay_time)
    TextView payTime;
    /**
     * 名字
     */
    @BindView(R.id.name_layout)
    LinearLayout nameLayout;
    /**
     * 名
     */
    @BindView(R.id.first_name_layout)
    LinearLayout firstNameLayout;
    /**
     * 姓
     */
    @BindView(R.id.last_name_layout)
    LinearLayout lastNameLayout;
    /**
     * 性别
     */
    @BindView(R.id.sex_layout)
    LinearLayout sexLayout;
    /**
     * 出生年月
     */
    @BindView(R.id.birthday_layout)
    LinearLayout birthdayLayout;
    /**
     * 国籍
     */
    @BindView(R.id.country_layout)
    LinearLayout countryLayout;
    /**
     * 证件号
     */
    @BindView(R.id.travel_layout)
    LinearLayout travelLayout;
    /**
     * 拼写
     */
    @BindView(R.id.spelling_layout)
    LinearLayout spellingLayout;
    /**
     * 电话
     */
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;
    /**
     * 邮箱
     */
    @BindView(R.id.email_layout)
    LinearLayout emailLayout;
    /**
     * 起点
     */
    @BindView(R.id.start_place_ll)
    LinearLayout startPlaceLl;
    /**
     * 起点
     */
    @BindView(R.id.start_place_tv)
    TextView startPlaceTv;
    /**
     * 终点
     */
    @BindView(R.id.end_place_ll)
    LinearLayout endPlaceLl;
    /**
     * 终点
     */
    @BindView(R.id.end_place_tv)
    TextView endPlaceTv;
    /**
     * 物流
     */
    @BindView(R.id.logistic_layout)
    LinearLayout logisticLayout;
    /**
     * 物流公司
     */
    @BindView(R.id.logistic_company)
    TextView logisticCompany;
    /**
     * 物流单号
     */
    @BindView(R.id.logistic_code)
    TextView logisticCode;
    /**
     * 物流详情
     */
    @BindView(R.id.logistic_info)
    TextView logisticInfo;
    /**
     * 二维码
     */
    @BindView(R.id.qr_code_layout)
    LinearLayout qrCodeLayout;
    /**
     * 二维码
     */
    @BindView(R.id.qr_code)
    ImageView qrCode;
    /**
     * 确认布局
     */
    @BindView(R.id.sure_layout)
    FrameLayout sureLayout;
    /**
     * 出行人
     */
    @BindView(R.id.travel_people_layout)
    LinearLayout travelPeopleLayout;
    /**
     * 取水布局
     */
    @BindView(R.id.water_addr_layout)
    LinearLayout waterAddrLayout;
    /**
     * 取水时间
     */
    @BindView(R.id.water_time_layout)
    LinearLayout waterTimeLayout;
    /**
     * 取水日期
     */
    @BindView(R.id.water_date_layout)
    LinearLayout waterDateLayout;
    /**
     * 取水地点
     */
    @BindView(R.id.water_addr)
    TextView waterAddr;
    /**
     * 取水时间
     */
    @BindView(R.id.water_time)
    TextView waterTime;
    /**
     * 取水日期
     */
    @BindView(R.id.water_date)
    TextView waterDate;
    /**
     * 收件人
     */
    @BindView(R.id.delivery_name)
    TextView deliveryName;
    /**
     * 地址
     */
    @BindView(R.id.address)
    TextView address;
    /**
     * 地址布局
     */
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;
    /**
     * 配送费用
     */
    @BindView(R.id.delivery_way)
    TextView deliveryWay;
    /**
     * 地址详情
     */
    @BindView(R.id.address_desc)
    TextView addressDesc;
    /**
     * 邮寄配送
     */
    @BindView(R.id.delivery_mail_layout)
    LinearLayout deliveryMailLayout;
    /**
     * 自提配送
     */
    @BindView(R.id.delivery_pickup_layout)
    LinearLayout deliveryPickupLayout;
    /**
     * 配送方式
     */
    @BindView(R.id.delivery_layout)
    RelativeLayout deliveryLayout;
    /**
     * scan
     */
    @BindView(R.id.use_scan)
    TextView useScan;
    /**
     * 预定日期
     */
    @BindView(R.id.reserve_date_tv)
    TextView reserveDateTv;
    /**
     * 预定时间点
     */
    @BindView(R.id.reserve_time_ll)
    LinearLayout reserveTimeLl;
    /**
     * 预定时间点
     */
    @BindView(R.id.reserve_time_tv)
    TextView reserveTimeTv;
    /**
     * 预定人数
     */
    @BindView(R.id.reserve_people_count_ll)
    LinearLayout reservePeopleCountLl;
    /**
     * 预定人数
     */
    @BindView(R.id.reserve_people_count_tv)
    TextView reservePeopleCountTv;
    /**
     * 航班号
     */
    @BindView(R.id.flight_number_tv)
    TextView flightNumberTv;
    /**
     * 机场名字
     */
    @BindView(R.id.airport_name_tv)
    TextView airportNameTv;
    /**
     * 酒店名字
     */
    @BindView(R.id.hotel_name_tv)
    TextView hotelNameTv;
    /**
     * 酒店地址
     */
    @BindView(R.id.hotel_address_tv)
    TextView hotelAddressTv;
    /**
     * 住宿人列表
     */
    @BindView(R.id.check_in_person_ll)
    LinearLayout checkInPersonLl;
    /**
     * 入住时间
     */
    @BindView(R.id.check_in_ll)
    LinearLayout checkInLl;
    /**
     * 入住时间
     */
    @BindView(R.id.check_in_tv)
    TextView checkInTv;
    /**
     * 离店时间
     */
    @BindView(R.id.check_out_ll)
    LinearLayout checkOutLl;
    /**
     * 离店时间
     */
    @BindView(R.id.check_out_tv)
    TextView checkOutTv;
    /**
     * 写评价
     */
    @BindView(R.id.write_comment_tv)
    LinearLayout writeCommentTv;
    /**
     * 相关的商店
     */
    @BindView(R.id.related_shop_layout)
    RelativeLayout relatedShopLayout;
    /**
     * 相关的商店
     */
    @BindView(R.id.related_shop_img)
    ImageView relatedShopImg;
    /**
     * 相关的商店
     */
    @BindView(R.id.related_shop_title)
    TextView relatedShopTitle;
    /**
     * 相关的商店
     */
    @BindView(R.id.related_shop_time)
    TextView relatedShopTime;
    /**
     * 相关的商店
     */
    @BindView(R.id.related_shop_address)
    TextView relatedShopAddress;
    /**
     * 相关的商店-家数
     */
    @BindView(R.id.related_shop_num)
    TextView relatedShopNum;
    /**
     * 地址标签
     */
    @BindView(R.id.address_name)
    TextView addressName;
    /**
     * 身份证号
     */
    @BindView(R.id.id_card)
    TextView idCard;
    /**
     * 身份证标签
     */
    @BindView(R.id.id_card_name)
    TextView idCardName;
    /**
     * 身份证布局
     */
    @BindView(R.id.id_card_layout)
    LinearLayout idCardLayout;
    /**
     * 澳门证件号
     */
    @BindView(R.id.macau_card)
    TextView macauCard;
    /**
     * 澳门证件布局
     */
    @BindView(R.id.macau_card_layout)
    LinearLayout macauCardLayout;    /**
     * 核酸检测
     */
    @BindView(R.id.nucleic_acid_check)
    TextView nucleicAcidCheck;
    /**
     * 核酸检测布局
     */
    @BindView(R.id.nucleic_acid_check_layout)
    LinearLayout nucleicAcidCheckLayout;
    /**
     * 婚姻状况
     */
    @BindView(R.id.marital_status)
    TextView maritalStatus;
    /**
     * 备注标签
     */
    @BindView(R.id.remark_name)
    TextView remarkName;
    /**
     * 备注
     */
    @BindView(R.id.remark)
    TextView remark;
    /**
     * 预约渠道
     */
    @BindView(R.id.reservation_channel)
    TextView reservationChannel;
    /**
     * 预约渠道布局
     */
    @BindView(R.id.reservation_channel_layout)
    LinearLayout reservationChannelLayout;
    /**
     * 婚姻状况的布局
     */
    @BindView(R.id.marital_status_layout)
    LinearLayout maritalStatusLayout;
    /**
     * 备注布局
     */
    @BindView(R.id.remark_layout)
    LinearLayout remarkLayout;
    /**
     * 订单状态栏
     */
    @BindView(R.id.order_title_layout)
    RelativeLayout orderTitleLayout;
    /**
     * 规格描述
     */
    @BindView(R.id.options_desc)
    TextView optionsDesc;
    /**
     * 核销码详情
     */
    @BindView(R.id.electronic_certificate)
    TextView electronicCertificate;
    /**
     * 核销码详情
     */
    @BindView(R.id.electronic_certificate_layout)
    LinearLayout electronicCertificateLayout;
    /**
     * 有效期
     */
    @BindView(R.id.effective_date)
    TextView effectiveDate;
    /**
     * 取水更多布局
     */
    @BindView(R.id.pickup_more_layout)
    LinearLayout pickupMoreLayout;
    /**
     * 取水更多图片
     */
    @BindView(R.id.pickup_more_img)
    ImageView pickupMoreImg;
    /**
     * 取水更多
     */
    @BindView(R.id.pickup_more)
    TextView pickupMore;
    /**
     * 取水列表
     */
    @BindView(R.id.pickup_recycler_view)
    RecyclerView pickupRecyclerView;
    /**
     * 旅行人员列表
     */
    @BindView(R.id.travel_recycler_view)
    RecyclerView travelRecyclerView;
    /**
     * 电子券
     */
    @BindView(R.id.xc_recycler_view)
    RecyclerView xcRecyclerView;
    /**
     * 电子券文件
     */
    @BindView(R.id.xc_recycler_view2)
    RecyclerView xcRecyclerView2;
    /**
     * 相关地点布局
     */
    @BindView(R.id.location_layout)
    RelativeLayout locationLayout;
    /**
     * 相关地点布局
     */
    @BindView(R.id.location_layout_line)
    View locationLayoutLine;
    /**
     * 供应商提供
     */
    @BindView(R.id.seller_layout)
    RelativeLayout sellerLayout;
    /**
     * 查看凭证
     */
    @BindView(R.id.look_voucher_btn)
    Button lookVoucherBtn;
    /**
     * The last order the server returned, or null before the first response. Click handlers read
     * it, and most of them return early while it is still null.
     */
    private MyOrderDetailDto mOrderDetail;
    /**
     * The id read from the extras in getData, then replaced by the response's trade id in setData.
     * searchCoupon and the verify call send it as a string.
     */
    private int mTradeId;
    private AuthService mAuthService;
    /**
     * Wraps the status view so the screen can switch between loading, content, empty and error
     * states. The error, no-network and empty views all retry through getData.
     */
    private MultipleStatusLayoutManager mStatusLayoutManager;
    /**
     * The Intent from the most recent onActivityResult, including null. finish returns it as this
     * screen's result.
     */
    private Intent mResultIntent;
    /**
     * Read from the "item_position" extra and passed to the review screen. launchActivity only
     * puts "trade_id", so the value stays -1 unless another caller adds that key.
     */
    private int mItemPosition; //从订单列表跳转进来
    /**
     * Starts this screen for one trade id.
     */
    public static void launchActivity(Context context, int tradeID) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_id", tradeID);
        intent.putExtras(bundle);
        intent.setClass(context, MyOrderDetailActivity2.class);
        // When launched from an Activity, request code 110 lets the caller receive what finish
        // sets, which is RESULT_OK plus the last child result. Any other context starts the screen
        // without expecting a result.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 110);
        } else {
            context.startActivity(intent);
        }
    }
    /**
     * One handler for every clickable id listed in the annotation. Each case either returns early
     * when the order is not loaded yet or assumes setData has already run.
     */
    @OnClick({R.id.back_iv,R.id.contact_customer_service,R.id.look_voucher_btn,R.id.location_layout, R.id.use_scan,R.id.related_shop_navi,R.id.related_shop_layout, R.id.related_shop_num,R.id.order_detail_rl,R.id.pickup_more_layout,R.id.write_comment_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            // Collapses or expands the extra pickup points. The cast works because setData binds a
            // PickupAdapter whenever the more row is visible. The adapter receives the current
            // flag before it is flipped; the arrow icon and label are then set from the new value.
            case R.id.pickup_more_layout: { //取水展开、收起
                PickupAdapter pickupAdapter = (PickupAdapter) pickupRecyclerView.getAdapter();
                pickupAdapter.showMore(showPickupMore);
                showPickupMore = !showPickupMore;
                pickupMoreImg.setImageResource(showPickupMore ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up);
                // While the flag is true the row offers "more" with a down arrow. After a tap it
                // shows the collapse text with an up arrow.
                pickupMore.setText(showPickupMore ? getString(R.string.more) : "收起");
                break;
            }
            case R.id.contact_customer_service:{//客服
                // Logs the analytics event before opening the support chat for the loaded order.
                FMEventUtils.getInstance(this).onUMEvent("kOrderEventKeyDetailCustomer");
                new QYUtils().openQiyu(this, mOrderDetail,false);
                break;
            }
            case R.id.order_detail_rl: {
                if (mOrderDetail == null) {
                    return;
                }
                // Buy type 3 marks a hotel order and opens the hotel page by hotel id; it does
                // nothing when that id is 0. Every other buy type opens the commodity page. The
                // review case below picks its id by the same rule.
                int buyType = mOrderDetail.getBuy_type();
                if (buyType == 3) {
                    int hotelId = mOrderDetail.getHotel_id();
                    if (hotelId == 0) {
                        return;
                    }
                    HotelDetailActivity.launchActivity(this, hotelId, null, null, null, null);
                } else {
                    int commodityId = mOrderDetail.getCommodity_id();
                    CommodityDetailActivity.launchActivity(this, commodityId);
                }
                break;
            }
            // Copies the order title and the location's coordinates and map text into a fresh
            // CommodityDetailDto. That object only carries them to the map search screen, which is
            // opened with argument 8.
            case R.id.location_layout: { // 位置
                LocationNoveltyDto locationInfo = mOrderDetail.getLocation_info();
                if (locationInfo != null){
                    CommodityDetailDto commodityDetailDto = new CommodityDetailDto();
                    commodityDetailDto.setTitle(mOrderDetail.getTitle());
                    commodityDetailDto.setLat(locationInfo.getLat());
                    commodityDetailDto.setLon(locationInfo.getLon());
                    commodityDetailDto.setMap_location(locationInfo.getMap_location());
                    PoiAroundSearchActivity.launchActivity(this, commodityDetailDto, 8);
                }
                break;
            }
            // Uses the first shop. This row is only made visible by setData when shop_datas has at
            // least one entry.
            case R.id.related_shop_layout: // 详情
                LocalDetailActivity.launchActivity(this,mOrderDetail.getShop_datas().get(0).getSource_id());
                break;
            case R.id.related_shop_navi: { // 导航
                // Turns the first shop into the DTO the map screen accepts. The rating is cast to
                // int, so 4.7 becomes a star level of 4.
                if (mOrderDetail.getShop_datas().size() > 0) {
                    ShopDto shopDto = mOrderDetail.getShop_datas().get(0);
                    PhpHotelDetailDto phpHotelDetailDto = new PhpHotelDetailDto();
                    phpHotelDetailDto.setPic(shopDto.getIcon_url());
                    phpHotelDetailDto.setName(shopDto.getTitle());
                    phpHotelDetailDto.setStart_level((int) shopDto.getRating());
                    phpHotelDetailDto.setAddress(shopDto.getAddress());
                    phpHotelDetailDto.setLat(shopDto.getLat());
                    phpHotelDetailDto.setLon(shopDto.getLon());
                    PoiAroundSearchActivity.launchActivity(this, phpHotelDetailDto, 8);
                }
                break;
            }
            case R.id.related_shop_num: // 家数
                // Lists every shop linked to the order's commodity id.
                RelatedShopListActivity.launchActivity(this, mOrderDetail.getCommodity_id());
                break;
            case R.id.use_scan: // 使用
                // Camera permission is requested on every tap. When it is granted, the scanner's
                // result arrives in onActivityResult under IntentIntegrator.REQUEST_CODE; when it
                // is refused, a dialog explains why the camera is needed.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions
                        .request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                startActivityForResult(new Intent(this, CustomScanActivity.class), IntentIntegrator.REQUEST_CODE);
                            } else {
                                DialogUtil.permissionDialog(this, getString(R.string.permission_access_camera));
                            }
                        });
                break;
            case R.id.write_comment_tv: {// 订单完成，评价
                if (mOrderDetail == null) {
                    return;
                }
                // The launch is wrapped in SingleCall with a LoginValid check before doCall runs
                // it. The lambda reads mOrderDetail when it executes, so it uses the order loaded
                // at that moment.
                SingleCall.getInstance().setAction(() -> {
                    String title = mOrderDetail.getTitle();
                    String optionsDesc = mOrderDetail.getOptions_desc();
                    String photoUrl = mOrderDetail.getPhoto_url();
                    int buyType = mOrderDetail.getBuy_type();
                    // Picks the hotel id for buy type 3 and the commodity id otherwise, the same
                    // split as the order_detail_rl case.
                    int comId = buyType == 3 ? mOrderDetail.getHotel_id() : mOrderDetail.getCommodity_id();
                    int tradeId = mOrderDetail.getTrade_id();
                    WriteCommodityCommentActivity.launchActivity(this, mItemPosition, tradeId, comId,
                            buyType, title, optionsDesc, photoUrl);
                }).addValid(new LoginValid(this)).doCall();
                break;
            }
            case R.id.look_voucher_btn: {//查看凭证
                if (mOrderDetail == null) {
                    return;
                }

                // Nothing happens when the attachment URL is blank. With a URL, the attachment
                // type chooses the viewer, and a blank or unrecognised type also does nothing.
                String attachment_url = mOrderDetail.getAttachment_url();
                String attachment_type = mOrderDetail.getAttachment_type();
                if (StringUtils.isTrimEmpty(attachment_url)) {
                    return;
                }

                if (!StringUtils.isTrimEmpty(attachment_type)) {
                    switch (attachment_type) {
                        case "pdf":
                            PDFViewActivity.launchActivity(this, attachment_url);
                            break;
                        case "image":
                            // The title is the electronic_voucher string with its full-width colon
                            // removed.
                            X5WebViewActivity.launchActivityWithTitle(this, attachment_url, getString(R.string.electronic_voucher).replace("：",""));
                            break;
                        case "word":
                            // Word files are not opened directly: the attachment URL is inserted
                            // into the office_online format string and that page is loaded in the
                            // web view.
                            X5WebViewActivity.launchActivityWithTitle(this, getString(R.string.office_online, attachment_url), getString(R.string.electronic_voucher).replace("：",""));
                            break;
                        case "html":
                            X5WebViewActivity.launchActivityWithTitle(this, attachment_url, getString(R.string.electronic_voucher).replace("：",""));
                            break;
                    }
                }
                break;
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_detail2;
    }

    /**
     * The coupon service is created here because searchCoupon and the verify dialog use the
     * couponService field and never create it themselves.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        couponService = new CouponService();
        setStatisticPagePathId(FMEventUtils.EventID.OrderDetailPagePathId);
        getActivityComponent().inject(this);
        mAuthService = new AuthService();
        // The first load passes the activity as the subscriber context. The retry listeners below
        // first switch to the loading view and then pass null instead.
        getData(this);
        mStatusLayoutManager = MultipleStatusLayoutManager.generate(status);
        // The error, no-network and empty views all retry the same way. Each checks that the
        // manager exists before showing loading and requesting the order again.
        mStatusLayoutManager.setErrorListener(v -> {
            if (mStatusLayoutManager != null) {
                mStatusLayoutManager.showLoading();
                getData(null);
            }
        });
        mStatusLayoutManager.setNoNetworkListener(v -> {
            if (mStatusLayoutManager != null) {
                mStatusLayoutManager.showLoading();
                getData(null);
            }
        });
        mStatusLayoutManager.setEmptyListener(v -> {
            if (mStatusLayoutManager != null) {
                mStatusLayoutManager.showLoading();
                getData(null);
            }
        });
    }
    /**
     * Reads the extras again on every call, so retries and the reload after a redemption always
     * request the id this screen was launched with.
     */
    private void getData(Context mContext) {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // A missing "trade_id" defaults to -1, and the method then returns before any request is
        // made, so the status view keeps whatever state it had.
        mTradeId = bundle.getInt("trade_id", -1);
        mItemPosition = bundle.getInt("item_position",-1);
        if (mTradeId == -1) {
            return;
        }
        // The subscription is added to mRxManager. Success and failure each end in exactly one
        // status-layout state.
        mRxManager.add(mAuthService.myOrderDetail(mTradeId)
                .subscribe(new ResponseSubscriber<MyOrderDetailDto>(mContext) {

                    @Override
                    protected void resonpseOnNext(MyOrderDetailDto myOrderDetailDto) {
                        // The response is stored before setData runs, so click handlers see the
                        // same order the views show.
                        mOrderDetail = myOrderDetailDto;
                        MyOrderDetailActivity2.this.setData(mOrderDetail);
                        if (mOrderDetail != null) {
                            mStatusLayoutManager.showContent();
                            scrollview.setVisibility(View.VISIBLE);
                        } else {
                            mStatusLayoutManager.showEmpty();
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String value) {
                        // Shows the server message as a warning toast and gives the code to the
                        // error view.
                        RxToast.warning(value);
                        mStatusLayoutManager.showError(code);
                    }
                }));
    }

    /**
     * 装置订单数据
     */
    private void setData(MyOrderDetailDto response) {
        // A null order leaves every view as it was. getData handles the empty state separately.
        if (response == null) {
            return;
        }

        // Stores the parent ticket number on the use_scan view. searchCoupon and the verify call
        // read it back from this tag, or send "" when it is null.
        useScan.setTag(response.getTicket_number_parent());

        //是否显示「scan 使用」
        List<MyOrderDetailDto.TicketsInfoBean> tickets_info = response.getTickets_info();
        // The scan-to-use entry is shown only when the order has ticket entries. Delivery way 8
        // hides it again further down.
        if(tickets_info != null && tickets_info.size() >0){
            useScan.setVisibility(View.VISIBLE);
        }else{
            useScan.setVisibility(View.GONE);
        }

        // Keeps the id from the response so the coupon calls use the server's trade id.
        mTradeId = response.getTrade_id();
        int status = response.getStatus();
        // Every load starts with the blue header. States that still need an action (unpaid,
        // unconfirmed, handling, waiting to send, waiting for verification) switch it to orange.
        orderTitleLayout.setBackgroundResource(R.drawable.bg_order_detail_blue);
        // Statuses -3, -2 and 2 hide sureLayout. Because the delivery block below only runs while
        // sureLayout is visible, those orders never show a voucher, QR or seller panel unless trip
        // vouchers are present. Statuses not listed leave the status text unchanged.
        switch (status) {
            case -3:
                sureLayout.setVisibility(View.GONE);
                statusTv.setText(getString(R.string.unpaid));
                orderTitleLayout.setBackgroundResource(R.drawable.bg_order_detail_orange);
                break;
            case -2:
                sureLayout.setVisibility(View.GONE);
                statusTv.setText(getString(R.string.unconfirmed));
                orderTitleLayout.setBackgroundResource(R.drawable.bg_order_detail_orange);
                break;
            case -1:
                statusTv.setText(getString(R.string.completed));
                break;
            case 1:
                statusTv.setText(getString(R.string.refun));
                break;
            case 2:
                sureLayout.setVisibility(View.GONE);
                statusTv.setText(getString(R.string.handling));
                orderTitleLayout.setBackgroundResource(R.drawable.bg_order_detail_orange);
                break;
            case 5:
                // Statuses 5 and 11 use literal text instead of string resources, so they are not
                // localised like the others.
                statusTv.setText(  "退款中" );
                break;
            case 11: //部分退款
                statusTv.setText(  "部分退款" );
                break;
            case 7:
                statusTv.setText(getString(R.string.hold_send));
                orderTitleLayout.setBackgroundResource(R.drawable.bg_order_detail_orange);
                break;
            case 8:
                statusTv.setText(getString(R.string.hold_verified));
                orderTitleLayout.setBackgroundResource(R.drawable.bg_order_detail_orange);
                break;
            case 9:
                statusTv.setText(getString(R.string.verified));
                break;
            case 10:
                statusTv.setText(getString(R.string.overstay));
                break;
            default:
                break;
        }

        // The review entry is offered only for status -1 or 9 and only when is_reviewed is 0.
        // onActivityResult hides it again once a review is reported complete.
        if ((status == -1 || status == 9) && response.getIs_reviewed() == 0) {
            writeCommentTv.setVisibility(View.VISIBLE);
        } else {
            writeCommentTv.setVisibility(View.GONE);
        }

        optionsDesc.setText(response.getOptions_desc());
        title.setText(response.getTitle());
        // Each amount below is written as the currency type, a space and the formatted number, and
        // that text is inserted into its own format string. All amounts are formatted with
        // RoundingMode.UP.
        String currencySymbol = response.getCurrency_type();
        double payPrice = response.getPayment_total();//总金额
        String format = FMStringUtls.formatPrice(payPrice, RoundingMode.UP, false, false, true);
        paymentTotal.setText(getString(R.string.payment_total, currencySymbol + " " + format));
        // 积分抵扣
        double integralPrice = response.getIntegral_price();
        String integral = FMStringUtls.formatPrice(integralPrice, RoundingMode.UP, false, false, true);
        integralDiscount.setText(getString(R.string.integral_discount_tip2, currencySymbol + " " + integral));
        // 优惠券
        double couponPrice = response.getCoupon_amount();
        String coupon = FMStringUtls.formatPrice(couponPrice, RoundingMode.UP, false, false, true);
        discount.setText(getString(R.string.discount_total, currencySymbol + " " + coupon));

        double payCoupon = response.getPayment_coupon_amount();
        String payCouponFm = FMStringUtls.formatPrice(payCoupon, RoundingMode.UP, false, false, true);
        payDiscount.setText(getString(R.string.pay_discount_total, currencySymbol + " " + payCouponFm));

        // 获得一定的付款金额
        String priceFm = getString(R.string.payment_annual_order, currencySymbol + " " + FMStringUtls.formatPrice(response.getPayment_annual(), RoundingMode.UP, false, false, true));
        // The orange span runs from index 5 to the end, so it colours everything after the first
        // five characters of the formatted text. The payment_annual_order format must produce at
        // least five characters before the amount, or setSpan throws.
        SpannableStringBuilder priceSpan = new SpannableStringBuilder(priceFm);
        priceSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.find_details_orange)), 5, priceFm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        paymentAnnual.setText(priceSpan);
        // 》》》》》》》》》》》》》》》》》获取图片
        GlideUtil.loadDefault(this, response.getPhoto_url(), photo);
        // >>>>>>>>>>预定人信息
        nameLayout.setVisibility(TextUtils.isEmpty(response.getReserve_people_name()) ? View.GONE : View.VISIBLE);
        name.setText(response.getReserve_people_name());

        firstNameLayout.setVisibility(TextUtils.isEmpty(response.getReserve_people_spelling_firstname()) ? View.GONE : View.VISIBLE);
        firstName.setText(response.getReserve_people_spelling_firstname());

        lastNameLayout.setVisibility(TextUtils.isEmpty(response.getReserve_people_spelling_lastname()) ? View.GONE : View.VISIBLE);
        lastName.setText(response.getReserve_people_spelling_lastname());

        // The sex row is visible when the value is 0 or 1.
        sexLayout.setVisibility(response.getReserve_people_sex() == 0 || response.getReserve_people_sex() == 1 ? View.VISIBLE : View.GONE);

        // The sex text is written whenever the sex row is visible.
        if (sexLayout.getVisibility() == View.VISIBLE) {
            // Sex code 0 shows the sir label and 1 shows the lady label. Any other code has
            // already hidden the row, so no text is written.
            sex.setText(getString(response.getReserve_people_sex() == 0 ? R.string.sir : R.string.lady));
        }

        // The travel-document label is measured once, and its measured width is then copied onto
        // the birthday, address, id card and remark labels so those columns line up.
        ViewGroup.LayoutParams layoutParams;
        // 以证件号标签的宽度对齐其他标签
        travelName.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (TextUtils.isEmpty(response.getReserve_people_country())) {
            countryLayout.setVisibility(View.GONE);
        } else {
            country.setText(response.getReserve_people_country());
        }
        if (TextUtils.isEmpty(response.getReserve_people_travel())) {
            travelLayout.setVisibility(View.GONE);
        } else {
            travel.setText(response.getReserve_people_travel());
        }
        // >>>>>>>>>验证证书的有效期 证件有效期
        String validityCertificate = response.getReserve_people_certificate_validity_period();
        if (TextUtils.isEmpty(validityCertificate)) {
            validityCertificateTv.setVisibility(View.GONE);
        } else {
            validityCertificateTv.setVisibility(View.VISIBLE);
            // The validity date from the server is reformatted to yyyy-MM-dd and appended after
            // its tip text.
            validityCertificate = TimeUtils.getNormalTimes(validityCertificate, "yyyy-MM-dd");
            validityCertificateTv.setText(getString(R.string.validity_certificate_tip) + validityCertificate);
        }


        // 出生日期
        String reserve_people_birthday = response.getReserve_people_birthday();
        if (TextUtils.isEmpty(reserve_people_birthday)) {
            birthdayLayout.setVisibility(View.GONE);
        } else {
            // Reuses the shared layoutParams variable to give the birthday label the measured
            // travel-label width.
            layoutParams = birthdayName.getLayoutParams();
            layoutParams.width = travelName.getMeasuredWidth();
            birthdayName.setLayoutParams(layoutParams);
            birthday.setText(TimeUtils.getNormalTimes(response.getReserve_people_birthday(), "yyyy-MM-dd"));
        }

        // 宾客列表
        List<String> checkInPersons = response.getCheck_in_persons();
        // The guest list is rebuilt from scratch. removeAllViews keeps guests from being added
        // twice when setData runs again after a redemption reload.
        if (checkInPersons != null && !checkInPersons.isEmpty()) {
            checkInPersonLl.setVisibility(View.VISIBLE);
            checkInPersonLl.removeAllViews();
            TextView personTv;
            for (String personItem : checkInPersons) {
                personTv = new TextView(this);
                // Each guest line gets 8dp bottom padding and 14sp text; unit 2 is
                // TypedValue.COMPLEX_UNIT_SP.
                personTv.setPadding(0, 0, 0, ConvertUtils.dp2px(8));
                personTv.setTextSize(2, 14);
                personTv.setTextColor(ContextCompat.getColor(this, R.color.text_color_hint));
                personTv.setText(getString(R.string.check_in_person, personItem));
                checkInPersonLl.addView(personTv);
            }
        } else {
            checkInPersonLl.setVisibility(View.GONE);
        }

        // 入住时间
        if (TextUtils.isEmpty(response.getCheck_in_date_info())) {
            checkInLl.setVisibility(View.GONE);
        } else {
            checkInLl.setVisibility(View.VISIBLE);
            checkInTv.setText(response.getCheck_in_date_info());
        }

        // 离开时间
        if (TextUtils.isEmpty(response.getCheck_out_date_info())) {
            checkOutLl.setVisibility(View.GONE);
        } else {
            checkOutLl.setVisibility(View.VISIBLE);
            checkOutTv.setText(response.getCheck_out_date_info());
        }

        // >>>>>>>>>>预约的人的拼写
        if (TextUtils.isEmpty(response.getReserve_people_spelling())) {
            spellingLayout.setVisibility(View.GONE);
        } else {
            spelling.setText(response.getReserve_people_spelling());
        }

        // >>>>>>>>>>预约的人的电话
        if (TextUtils.isEmpty(response.getReserve_people_phone())) {
            phoneLayout.setVisibility(View.GONE);
        } else {
            // Dashes in the phone number become spaces, so "12-34" is shown as "12 34".
            phone.setText(response.getReserve_people_phone().replace("-", " "));
        }

        // >>>>>>>>>>预约人 邮箱
        if (TextUtils.isEmpty(response.getReserve_people_email())) {
            emailLayout.setVisibility(View.GONE);
        } else {
            email.setText(response.getReserve_people_email());
        }

        // >>>>>>>>>>预约人 出发点
        if (TextUtils.isEmpty(response.getReserve_people_origin())) {
            startPlaceLl.setVisibility(View.GONE);
        } else {
            startPlaceLl.setVisibility(View.VISIBLE);
            startPlaceTv.setText(response.getReserve_people_origin());
        }
        // >>>>>>>>>>预约人 终点
        if (TextUtils.isEmpty(response.getReserve_people_destination())) {
            endPlaceLl.setVisibility(View.GONE);
        } else {
            endPlaceLl.setVisibility(View.VISIBLE);
            endPlaceTv.setText(response.getReserve_people_destination());
        }

        // 预约的日期
        String reserve_people_reserve_date = response.getReserve_people_reserve_date();
        if (TextUtils.isEmpty(reserve_people_reserve_date)) {
            reserveDateTv.setVisibility(View.GONE);
        } else {
            reserveDateTv.setVisibility(View.VISIBLE);
            // The reservation date is reformatted to yyyy-MM-dd and prefixed with the
            // reserve_date_tip string.
            reserveDateTv.setText(getString(R.string.reserve_date_tip) + TimeUtils.getNormalTimes(reserve_people_reserve_date, "yyyy-MM-dd"));
        }

        // 预约的时间点
        if (TextUtils.isEmpty(response.getReserve_people_time())) {
            reserveTimeLl.setVisibility(View.GONE);
        } else {
            reserveTimeLl.setVisibility(View.VISIBLE);
            reserveTimeTv.setText(response.getReserve_people_time());
        }

        // 预约人数
        if (response.getReserve_people_count() <= 0){
            // Zero or a negative count hides the row; a positive count is written as plain digits.
            reservePeopleCountLl.setVisibility(View.GONE);
        }else {
            reservePeopleCountLl.setVisibility(View.VISIBLE);
            reservePeopleCountTv.setText(response.getReserve_people_count() + "");
        }
        // 航班号
        String reserve_people_flight_number = response.getReserve_people_flight_number();
        if(TextUtils.isEmpty(reserve_people_flight_number)){
            flightNumberTv.setVisibility(View.GONE);
        }else {
            flightNumberTv.setVisibility(View.VISIBLE);
            // The flight, airport and hotel lines are single TextViews, so the tip label and the
            // value are concatenated into one string.
            flightNumberTv.setText(getString(R.string.flight_number_tip) + reserve_people_flight_number);
        }

        // 机场名字
        String reserve_people_airport_name = response.getReserve_people_airport_name();
        if(TextUtils.isEmpty(reserve_people_airport_name)){
            airportNameTv.setVisibility(View.GONE);
        }else {
            airportNameTv.setVisibility(View.VISIBLE);
            airportNameTv.setText(getString(R.string.airport_name_tip) + reserve_people_airport_name);
        }

        // 酒店的名字
        String reserve_people_hotel_name = response.getReserve_people_hotel_name();
        if(TextUtils.isEmpty(reserve_people_hotel_name)){
            hotelNameTv.setVisibility(View.GONE);
        }else {
            hotelNameTv.setVisibility(View.VISIBLE);
            hotelNameTv.setText(getString(R.string.hotel_name_tip) + reserve_people_hotel_name);
        }

        // 酒店的地址
        String reserve_people_hotel_address = response.getReserve_people_hotel_address();
        if(TextUtils.isEmpty(reserve_people_hotel_address)){
            hotelAddressTv.setVisibility(View.GONE);
        }else {
            hotelAddressTv.setVisibility(View.VISIBLE);
            hotelAddressTv.setText(getString(R.string.hotel_address_tip) + reserve_people_hotel_address);
        }

        // >>>>>>>>>>地址
        if (TextUtils.isEmpty(response.getReserve_people_addr())) {
            addressLayout.setVisibility(View.GONE);
        } else {
            // The address label gets the same measured width as the travel label.
            layoutParams = addressName.getLayoutParams();
            layoutParams.width = travelName.getMeasuredWidth();
            addressName.setLayoutParams(layoutParams);
            address.setText(response.getReserve_people_addr());
        }

        // >>>>>>>>>预约人 身份证
        String idNum = response.getReserve_people_id_card();
        if (TextUtils.isEmpty(idNum)) {
            idCardLayout.setVisibility(View.GONE);
        } else {
            // Unlike the other rows, the id card row is set back to VISIBLE, so it reappears if a
            // later load has a value.
            layoutParams = idCardName.getLayoutParams();
            layoutParams.width = travelName.getMeasuredWidth();
            idCardName.setLayoutParams(layoutParams);
            idCard.setText(idNum);
            idCardLayout.setVisibility(View.VISIBLE);
        }

        // 澳门证件
        String macauId = response.getReserve_people_macau_card();
        if (TextUtils.isEmpty(macauId)) {
            macauCardLayout.setVisibility(View.GONE);
        } else {
            macauCard.setText(macauId);
            macauCardLayout.setVisibility(View.VISIBLE);
        }
        // 核酸检测
        String nucleicAcidCheckStr = response.getReserve_people_nucleic_acid_check();
        if (TextUtils.isEmpty(nucleicAcidCheckStr)) {
            nucleicAcidCheckLayout.setVisibility(View.GONE);
        } else {
            nucleicAcidCheck.setText(nucleicAcidCheckStr);
            nucleicAcidCheckLayout.setVisibility(View.VISIBLE);
        }

        // 预约渠道
        String reservationChannelStr = response.getReserve_people_reservation_channel();
        if (TextUtils.isEmpty(reservationChannelStr)) {
            reservationChannelLayout.setVisibility(View.GONE);
        } else {
            reservationChannel.setText(reservationChannelStr);
            reservationChannelLayout.setVisibility(View.VISIBLE);
        }

        // 婚姻状况
        String maritalStatusStr = response.getReserve_people_marital_status();
        if (TextUtils.isEmpty(maritalStatusStr)) {
            maritalStatusLayout.setVisibility(View.GONE);
        } else {
            maritalStatus.setText(maritalStatusStr);
            maritalStatusLayout.setVisibility(View.VISIBLE);
        }

        // 取水的地址
        if (TextUtils.isEmpty(response.getPick_up_address())) {
            waterAddrLayout.setVisibility(View.GONE);
        } else {
            waterAddr.setText(response.getPick_up_address());
            waterAddrLayout.setVisibility(View.VISIBLE);
        }
        // 取水日期
        if (TextUtils.isEmpty(response.getPick_up_date())) {
            waterDateLayout.setVisibility(View.GONE);
        } else {
            waterDate.setText(response.getPick_up_date());
            waterDateLayout.setVisibility(View.VISIBLE);
        }
        // 取水的时间
        if (TextUtils.isEmpty(response.getPick_up_time())) {
            waterTimeLayout.setVisibility(View.GONE);
        } else {
            waterTime.setText(response.getPick_up_time());
            waterTimeLayout.setVisibility(View.VISIBLE);
        }

        // >>>>>>>>>> 买家备注
        if (TextUtils.isEmpty(response.getBuyer_remark())) {
            remarkLayout.setVisibility(View.GONE);
        } else {
            // The remark label is aligned to the travel label's width like the other long labels.
            layoutParams = remarkName.getLayoutParams();
            layoutParams.width = travelName.getMeasuredWidth();
            remarkName.setLayoutParams(layoutParams);
            remark.setText(response.getBuyer_remark());
        }

        // >>>>>>>> 订单代码
        String orderCode = response.getTrade_number();
        // A blank trade number leaves the previous text in place; otherwise the number is put into
        // the order_code format.
        if (!StringUtils.isTrimEmpty(orderCode)) {
            orderCode = getString(R.string.order_code, orderCode);
            tradeNumber.setText(orderCode);

        }
        // >>>付款时间
        if (response.getPayment_time() != null) {
            // Only a null payment time is skipped. A non-null value, even an empty one, is passed
            // to the formatter.
            payTime.setText(TimeUtils.getNormalTimes(response.getPayment_time(), "yyyy-MM-dd HH:mm:ss"));
        }

        // This block runs only while sureLayout is still visible, meaning the status switch above
        // did not hide it. Visibility left over from an earlier setData call also counts, because
        // nothing before this point sets sureLayout back to VISIBLE.
        if (sureLayout.getVisibility() == View.VISIBLE) {
            switch (response.getDelivery_way()) {
                case 1:
                    // Delivery way 1 hides the seller, QR and logistics panels and shows no
                    // voucher content.
                    sellerLayout.setVisibility(View.GONE);
                    qrCodeLayout.setVisibility(View.GONE);
                    logisticLayout.setVisibility(View.GONE);
                    break;
                case 2://供应商提供
                    qrCodeLayout.setVisibility(View.GONE);
                    logisticLayout.setVisibility(View.GONE);
                    sellerLayout.setVisibility(View.VISIBLE);

                    // For seller-provided vouchers, the whole box is hidden when there is neither
                    // a remark nor an attachment. Otherwise the view button appears only when an
                    // attachment URL exists, and it opens that URL through the look_voucher_btn
                    // case.
                    if (TextUtils.isEmpty(response.getCredentials_remark()) && TextUtils.isEmpty(response.getAttachment_url())) {
                        sureLayout.setVisibility(View.GONE);
                    }else {
                        lookVoucherBtn.setVisibility(TextUtils.isEmpty(response.getAttachment_url()) ? View.GONE : View.VISIBLE);
                        sellerRemark.setText(response.getCredentials_remark());
                    }
                    break;
                case 3://线下核销
                    // Offline redemption: showWay3 fills in the ticket codes, the validity dates
                    // and the parent-ticket QR.
                    showWay3(response);
                    break;
                case 8://电子票
                    // E-ticket orders hide the scan-to-use entry and show their codes plus a QR
                    // image. With no tickets, the QR layout is hidden and the case ends early.
                    useScan.setVisibility(View.GONE);
                    sellerLayout.setVisibility(View.GONE);
                    logisticLayout.setVisibility(View.GONE);
                    qrCodeLayout.setVisibility(View.VISIBLE);
                    if (tickets_info == null || tickets_info.isEmpty()) {
                        qrCodeLayout.setVisibility(View.GONE);
                        break;
                    }

                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    for (MyOrderDetailDto.TicketsInfoBean ticketsInfoBean : response.getTickets_info()) {
                        // Unused tickets (status 0) are listed as plain lines. Any other status
                        // adds a suffix, greys the line and strikes through the ticket number. For
                        // example, ticket "A1" with status 1 becomes "A1(" + have_used + ")\n":
                        // the grey span covers everything except the trailing newline, and the
                        // strike span covers only "A1".
                        if (ticketsInfoBean.getStatus() == 0) {
                            builder.append(ticketsInfoBean.getTicket_number() + "\n");
                        } else {
                            int start = builder.length();

                            String code = ticketsInfoBean.getTicket_number();
                            if (ticketsInfoBean.getStatus() == -1) {
                                code += "(" + getString(R.string.refun) + ")" + "\n";
                            } else if (ticketsInfoBean.getStatus() == 1) {
                                code += "(" + getString(R.string.have_used) + ")" + "\n";
                            } else {
                                code += "(" + getString(R.string.overstay) + ")" + "\n";
                            }
                            builder.append(code);
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_color_hint));
                            // The -1 leaves the newline outside the grey span.
                            builder.setSpan(colorSpan, start, start + code.length() - 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

                            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                            builder.setSpan(strikethroughSpan, start, start + ticketsInfoBean.getTicket_number().length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    electronicCertificate.setText(builder);
                    electronicCertificateLayout.setVisibility(View.VISIBLE);

                    // The QR code always encodes the first ticket's number, whatever that ticket's
                    // status is.
                    Bitmap bitmapCode = QRCodeUtil.createQRCodeWithLogoForTicketNumber(response.getTickets_info().get(0).getTicket_number(), MyOrderDetailActivity2.this, R.drawable.qr_logo);
                    qrCode.setImageBitmap(bitmapCode);
                   break;
            }
        }

        // Delivery way 9 is a goods order. Pick-goods way 1 means courier delivery, which hides
        // the voucher box and shows the recipient. Any other value means self pickup.
        if (response.getDelivery_way() == 9) {
            deliveryLayout.setVisibility(View.VISIBLE);
            if (response.getPick_goods_way() == 1) {//快递
                sureLayout.setVisibility(View.GONE);
                AddressDto addressDto = response.getUserTradeAddr();
                deliveryMailLayout.setVisibility(View.VISIBLE);
                deliveryPickupLayout.setVisibility(View.GONE);
                // The recipient line joins name and phone number with a space; the address line
                // joins city and street detail the same way.
                deliveryName.setText(addressDto.getName() + " " + addressDto.getPhone_number());
                addressDesc.setText(addressDto.getCity_name() + " " + addressDto.getAddr_detail());

                // A null delivery price type hides the fee line. A value of 0 shows the
                // cash-on-delivery text, and any other value shows the free_shipping string.
                if (response.getIs_delivery_price_type() == null) {
                    deliveryWay.setVisibility(View.GONE);
                } else {
                    deliveryWay.setVisibility(View.VISIBLE);
                    deliveryWay.setText(new StringBuilder().append(getString(R.string.delivery_costs))
                            .append(" :").append(response.getIs_delivery_price_type() == 0 ? "到付" : getString(R.string.free_shipping)).toString());
                }
            } else {//自提
                deliveryMailLayout.setVisibility(View.GONE);
                deliveryPickupLayout.setVisibility(View.VISIBLE);

                // The first pickup point goes into pickupListAll and is always shown. Every later
                // point goes into pickupListLess, which the more row reveals. For example, three
                // points split into 1 and 2, and the more row becomes visible.
                List<PickupDto> pickupDtoList = response.getSelf_pickup_info();
                List<PickupDto> pickupListAll = new ArrayList<>();
                List<PickupDto> pickupListLess = new ArrayList<>();
                for (int i = 0; i < pickupDtoList.size(); i++) {
                    PickupDto pickupDto = pickupDtoList.get(i);
                    if (i < 1) {
                        pickupListAll.add(pickupDto);
                    } else {
                        pickupListLess.add(pickupDto);
                    }
                }

                pickupMoreLayout.setVisibility(pickupListLess.size() > 0 ? View.VISIBLE : View.GONE);
                // A new adapter is bound on each load, which resets the expanded state inside the
                // adapter. The showPickupMore field is not reset.
                pickupRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                PickupAdapter pickupAdapter = new PickupAdapter(pickupListAll, pickupListLess);
                pickupAdapter.bindToRecyclerView(pickupRecyclerView);

                //线下核销
                if (response.getSelf_pickup_coupon_tag() == 1) {
                    showWay3(response);
                }
            }
        }

        //位置
        LocationNoveltyDto locationNoveltyDto = response.getLocation_info();
        // The location row and its divider line are shown only when the location has non-empty map
        // text. The divider copies the row's final visibility.
        if (locationNoveltyDto != null && !TextUtils.isEmpty(locationNoveltyDto.getMap_location())) {
            locationLayout.setVisibility(View.VISIBLE);
            location.setText(locationNoveltyDto.getMap_location());
        } else {
            locationLayout.setVisibility(View.GONE);
        }
        locationLayoutLine.setVisibility(locationLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

        //相关商店
        if (response.getShop_datas() != null && response.getShop_datas().size() > 0) {
            relatedShopLayout.setVisibility(View.VISIBLE);
            ShopDto shopDto = response.getShop_datas().get(0);
            // The row shows the first shop plus a count of all shops, so three shops produce
            // "3家門店適用". The row is only set VISIBLE here and is not hidden when the list is empty.
            relatedShopNum.setText(response.getShop_datas().size() + "家門店適用");
            // The icon gets 20 rounded corners on every side, with placeholder_adv_one as the
            // placeholder.
            GlideUtil.loadRoundResource(this, shopDto.getIcon_url(), relatedShopImg, 20, RoundedCornersTransformation.CornerType.ALL, R.drawable.placeholder_adv_one);
            relatedShopTitle.setText(shopDto.getTitle());
            relatedShopAddress.setText(shopDto.getAddress());
            relatedShopTime.setText(shopDto.getDesc());
        }

        //旅行人员列表
        List<TravcePeopleDto> travcePeopleDtos = response.getTrip_peoples();
        // Travellers are listed through a new adapter on each load. An empty or null list leaves
        // the section's visibility unchanged.
        if (travcePeopleDtos != null && travcePeopleDtos.size() > 0) {
            travelPeopleLayout.setVisibility(View.VISIBLE);
            travelRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            TravelOrderDetailAdapter travelOrderDetailAdapter = new TravelOrderDetailAdapter(travcePeopleDtos);
            travelOrderDetailAdapter.bindToRecyclerView(travelRecyclerView);
        }

        //电子券文件
        List<TripVoucherDto> tripVoucherDtos = response.getTrip_vouchers();
        // Trip vouchers override the earlier branches. sureLayout is forced visible even if the
        // status or delivery logic hid it, and the single QR image is hidden in favour of the
        // voucher lists.
        if (tripVoucherDtos != null && tripVoucherDtos.size() > 0) {
            sureLayout.setVisibility(View.VISIBLE);
            qrCode.setVisibility(View.GONE);
            sellerLayout.setVisibility(View.GONE);
            logisticLayout.setVisibility(View.GONE);
            qrCodeLayout.setVisibility(View.VISIBLE);
            // The validity range comes only from the first voucher's use date and end date, each
            // formatted as yyyy-MM-dd.
            effectiveDate.setText(getString(R.string.time_to, TimeUtils.formSeckillTime(tripVoucherDtos.get(0).getUseDate(), "yyyy-MM-dd"), TimeUtils.formSeckillTime(tripVoucherDtos.get(0).getEndDate(), "yyyy-MM-dd")));
            List<TripVoucherDto> tripVoucherDtos1 = new ArrayList<>();
            List<TripVoucherDto> tripVoucherDtos2 = new ArrayList<>();
            // A voucher with an image short URL goes to the vertical list, and one with a file URL
            // goes to the 4-column grid. A voucher with both appears in both lists; one with
            // neither appears in none.
            for (TripVoucherDto tripVoucherDto : tripVoucherDtos){
                if (!StringUtils.isEmpty(tripVoucherDto.getImageShortUrl())){
                    tripVoucherDtos1.add(tripVoucherDto);
                }
                if (!StringUtils.isEmpty(tripVoucherDto.getVoucherFileUrl())){
                    tripVoucherDtos2.add(tripVoucherDto);
                }
            }

            xcRecyclerView2.setLayoutManager(new GridLayoutManager(this,4));
            XcQrCodeAdapter2 xcQrCodeAdapter = new XcQrCodeAdapter2(tripVoucherDtos2);
            xcQrCodeAdapter.bindToRecyclerView(xcRecyclerView2);

            xcRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            XcQrCodeAdapter adapter = new XcQrCodeAdapter(tripVoucherDtos1);
            adapter.bindToRecyclerView(xcRecyclerView);
        }
    }

    /**
     * Fills the redemption box for offline verification and is shared by delivery way 3 and tagged
     * self pickup. The validity line is written only when both service dates are present.
     */
    private void showWay3(MyOrderDetailDto response) {
        sellerLayout.setVisibility(View.GONE);
        logisticLayout.setVisibility(View.GONE);
        qrCodeLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(response.getService_date_start()) && !TextUtils.isEmpty(response.getService_date_end())) {
            effectiveDate.setText(getString(R.string.time_to, TimeUtils.getNormalTimes(response.getService_date_start(), "yyyy-MM-dd"), TimeUtils.getNormalTimes(response.getService_date_end(), "yyyy-MM-dd")));
        }
        // With no tickets, nothing below runs. The QR layout stays visible but keeps whatever
        // image and text it already had.
        if (response.getTickets_info() != null && response.getTickets_info().size() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (MyOrderDetailDto.TicketsInfoBean ticketsInfoBean : response.getTickets_info()) {
                // Each ticket gets the same formatting as the e-ticket case: unused ones plain,
                // others greyed and struck through with a status suffix.
                if (ticketsInfoBean.getStatus() == 0) {
                    builder.append(ticketsInfoBean.getTicket_number() + "\n");
                } else {
                    int start = builder.length();

                    String code = ticketsInfoBean.getTicket_number();
                    if (ticketsInfoBean.getStatus() == -1) {
                        code += "(" + getString(R.string.refun) + ")" + "\n";
                    } else if (ticketsInfoBean.getStatus() == 1) {
                        code += "(" + getString(R.string.have_used) + ")" + "\n";
                    } else {
                        code += "(" + getString(R.string.overstay) + ")" + "\n";
                    }
                    builder.append(code);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_color_hint));
                        builder.setSpan(colorSpan, start, start + code.length() - 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

                        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                        builder.setSpan(strikethroughSpan, start, start + ticketsInfoBean.getTicket_number().length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
            }

            // The ticket text is shown only when it is not blank after trimming.
            if (!StringUtils.isTrimEmpty(builder.toString())) {
                String credentials_remark = response.getCredentials_remark();
                // A non-null remark is added after a newline, so it appears below the last ticket
                // line separated by an empty line. An empty remark adds only that newline.
                if (credentials_remark != null) {
                    builder.append("\n" + credentials_remark);
                    electronicCertificate.setText(builder);
                } else {
                    electronicCertificate.setText(builder);
                }
                electronicCertificateLayout.setVisibility(View.VISIBLE);
            }

            // The QR encodes the parent ticket number, which is also stored as the image's tag.
            // Without a parent number, the whole QR layout is hidden.
            if (!TextUtils.isEmpty(response.getTicket_number_parent())) {
                Bitmap bitmapCode = QRCodeUtil.createQRCodeWithLogoForTicket("" + response.getTicket_number_parent(), MyOrderDetailActivity2.this, R.drawable.qr_logo);
                qrCode.setImageBitmap(bitmapCode);
                qrCode.setTag(response.getTicket_number_parent());
                qrCode.setVisibility(View.VISIBLE);
            } else {
                qrCodeLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is kept, including null, so finish passes the latest child result back to
        // this screen's own caller.
        this.mResultIntent = data;
        // A successful review result with is_review_complete true hides the review entry without
        // reloading the order.
        if (requestCode == BaseStatic.REQUEST_COMMODITY_REVIEW && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            boolean isReviewComplete = data.getBooleanExtra("is_review_complete", false);
            if (isReviewComplete) {
                writeCommentTv.setVisibility(View.GONE);
            }
        }

        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            // The scanned text must yield non-blank findmacau_qrcode and code_type values through
            // FMStringUtls.getParmFromUrl, and code_type must be "8". Only then is the
            // findmacau_qrcode value looked up. A missing scan, a missing value or any other code
            // type shows the qrcode_tips warning.
            IntentResult scanRet = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanRet != null && !StringUtils.isEmpty(scanRet.getContents())) {
                String contents = scanRet.getContents();
                String findmacau_qrcode = FMStringUtls.getParmFromUrl(contents,"findmacau_qrcode");
                String code_type = FMStringUtls.getParmFromUrl(contents,"code_type");
                if (StringUtils.isTrimEmpty(findmacau_qrcode) || StringUtils.isTrimEmpty(code_type)) {
                    RxToast.warning(getString(R.string.qrcode_tips));
                }else {
                    if ("8".equals(code_type)) {
                        searchCoupon(findmacau_qrcode);
                    }else {
                        RxToast.warning(getString(R.string.qrcode_tips));
                    }
                }
            } else {
                RxToast.warning(getString(R.string.qrcode_tips));
            }
        }
    }

    /**
     * Created in init; used by the lookup and verify requests.
     */
    CouponService couponService;
    /**
     * The merchantId argument is the scanned findmacau_qrcode value. The request sends it with the
     * parent ticket number from useScan's tag ("" when the tag is null) and the trade id as text.
     */
    private void searchCoupon(String merchantId){
        // Loading is dismissed on both success and error. A failure toasts the server message only
        // when it is not blank.
        showLoading();
        String parentTicketNumber = "";
        if (useScan.getTag() != null) {
            parentTicketNumber = (String) useScan.getTag();
        }

        mRxManager.add(couponService.searchCouponByOrder(merchantId,parentTicketNumber,mTradeId + "")
                .subscribe(new ResponseSubscriber<CouponVerifyDto>(this) {
                    @Override
                    protected void resonpseOnNext(CouponVerifyDto dto) {
                        dissmissLoading();
                        showDialog(merchantId,dto);
                    }

                    @Override
                    protected void resonpseOnError(int code, String value) {
                        dissmissLoading();
                        if (!StringUtils.isTrimEmpty(value)) {
                            RxToast.normal(value);
                        }
                    }
                }));
    }

    /**
     * Shows the quantity picker for a redemption lookup. The builder is cancelable but the dialog
     * is then made non-cancelable, so only the delete and sure buttons close it. The window is
     * fixed at 320dp wide with wrap-content height.
     */
    private void showDialog(String merchantId,CouponVerifyDto dto){
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_verify_sales, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(layout).setCancelable(true).show();
        Window window = dialog.getWindow();
        window.setLayout(SizeUtils.dp2px(320), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        ((TextView)layout.findViewById(R.id.title)).setText(dto.getTrade_subject());
        ((TextView)layout.findViewById(R.id.title_desc)).setText(dto.getOptions_desc());
        ((TextView)layout.findViewById(R.id.verify_count)).setText(getString(R.string.verify_count,dto.getIs_use_count() + ""));
        //数量
        AmountView amountView = layout.findViewById(R.id.amount_view);
        // The amount starts at 1, cannot go below 1, and is capped at the number of uses the
        // server reports as available.
        amountView.setMinimum_amount(1);
        amountView.setAmount(1);
        amountView.setGoods_storage(dto.getIs_use_count());
        amountView.setNecessary(1);

        amountView.refreshView();
        layout.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-positive amount is ignored and the dialog stays open. Otherwise the dialog
                // closes before the verify request starts, so a failed request leaves only the
                // error toast.
                int amount = amountView.getAmount();
                if (amount <= 0) {
                    return;
                }
                dialog.dismiss();
                showLoading();
                String parentTicketNumber = "";
                if (useScan.getTag() != null) {
                    parentTicketNumber = (String) useScan.getTag();
                }
                // The verify request sends the same merchant value, parent ticket and trade id as
                // the lookup, plus the chosen amount.
                mRxManager.add(couponService.verifyCoupon(merchantId,parentTicketNumber,amount,mTradeId + "")
                        .subscribe(new ResponseSubscriber<CouponVerifyDto>(MyOrderDetailActivity2.this) {
                            @Override
                            protected void resonpseOnNext(CouponVerifyDto dto) {
                                dissmissLoading();
                                // On success the confirmation dialog opens and the order is
                                // reloaded, so ticket statuses and the status header refresh.
                                showVerifyFinishDialog(dto);
                                getData(MyOrderDetailActivity2.this);
                            }

                            @Override
                            protected void resonpseOnError(int code, String value) {
                                dissmissLoading();
                                if (!StringUtils.isTrimEmpty(value)) {
                                    RxToast.normal(value);
                                }
                            }
                        }));
            }
        });
        layout.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Reuses the verify layout as a confirmation. The picker, the available count and the sure
     * button are hidden, leaving the delete button as the only way to close the non-cancelable
     * dialog.
     */
    private void showVerifyFinishDialog(CouponVerifyDto dto){
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_verify_sales, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(layout).setCancelable(true).show();
        Window window = dialog.getWindow();
        window.setLayout(SizeUtils.dp2px(320), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        // These must be hidden because the same layout still contains the quantity controls from
        // showDialog.
        layout.findViewById(R.id.amount_view).setVisibility(View.GONE);
        layout.findViewById(R.id.verify_count).setVisibility(View.GONE);
        layout.findViewById(R.id.sure).setVisibility(View.GONE);

        ((TextView)layout.findViewById(R.id.headline)).setText(getString(R.string.successful_use));

        ((TextView)layout.findViewById(R.id.title)).setText(dto.getTrade_subject());
        ((TextView)layout.findViewById(R.id.title_desc)).setText(dto.getOptions_desc());
        ((TextView)layout.findViewById(R.id.count_text)).setText(getString(R.string.verify_count_text) + " " + getString(R.string.verify_count2,dto.getVerify_count()));
        ((TextView)layout.findViewById(R.id.time_text)).setVisibility(View.VISIBLE);
        ((TextView)layout.findViewById(R.id.time)).setText(TimeUtils.getNormalTimes(dto.getVerify_time(), "yyyy-MM-dd HH:mm:ss"));

        layout.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void finish() {
        setResult(Activity.RESULT_OK, mResultIntent);
        super.finish();
    }
    /**
     * True while the pickup row offers "more" with a down arrow. Each tap flips it after the
     * current value has been passed to the adapter.
     */
    private boolean showPickupMore = true;
}
