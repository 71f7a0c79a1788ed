/*
 * Drives the home screen. It fetches home and coupon data through the injected services and hands
 * the results to the attached view. It also wires up the banner, paged grid and tab widgets the
 * view passes in, and turns camera-scanned QR codes into navigation to detail screens. Every
 * network subscription goes into one RxManager so detachView can end them all at once. After
 * detachView the activity, view and manager fields are null, so nothing else should be called on
 * this instance. A scan runs in order: scanQRcode, then the activity hands its result to
 * getScanQRcodeResult, which may in turn call getCouponDetail.
 */
package com.talvedor.findmacau.main.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.holder.BannerViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.coupon.activity.CouponDetailActivity;
import com.talvedor.findmacau.data.remote.dto.BannerDto;
import com.talvedor.findmacau.data.remote.dto.CouponPromotionDto;
import com.talvedor.findmacau.data.remote.dto.HomeDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.data.remote.dto.UserCouponDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.data.remote.service.CouponService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.CustomScanActivity;
import com.talvedor.findmacau.main.contract.HomeContract;
import com.talvedor.findmacau.main.fragment.HomeFragment;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.LocalDetailActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.widget.ExpandableGridView;
import com.talvedor.findmacau.widget.viewpagegridview.GridViewAdapter;
import com.talvedor.findmacau.widget.viewpagegridview.SmoothTransIndicator;
import com.talvedor.findmacau.widget.viewpagegridview.ViewPagerAdapter;
import com.talvedor.fmcore.helper.RxManager;
import com.talvedor.fmcore.image.glide.transformations.RoundedCornersTransformation;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

public class HomePresenter implements HomeContract.Presenter {

    /**
     * Used to launch screens, show dialogs and toasts, and obtain the event logger; set to null by
     * detachView.
     */
    private Activity mActivity;

    private HomeContract.View mView;

    /**
     * Holds every request subscription made here so that detachView can clear them together.
     */
    private RxManager mRxManager;

    /**
     * Filled by the activity component inside the constructor, and assigned again by
     * HomePresenter_Factory when the presenter is built through it.
     */
    @Inject
    AdvertService mAdvertService;

    @Inject
    CouponService couponService;

    /**
     * The activity must be a BaseActivity, because its component injects both service fields
     * before anything else runs; any other Activity type fails the cast with a ClassCastException.
     */
    @Inject
    public HomePresenter(Activity mActivity) {
        ((BaseActivity)mActivity).getActivityComponent().inject(this);
        this.mActivity = mActivity;
        mRxManager = new RxManager();
    }

    @Override
    public void attchView(HomeContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // The manager is cleared before its reference is dropped so its subscriptions are
        // released; methods that touch mActivity or mRxManager must not run after this.
        mView = null;
        mActivity = null;
        mRxManager.clear();
        mRxManager = null;
    }

    @Override
    public void getHomeData() {
        // The response reaches the view through either the success or the failure callback, and is
        // dropped if no view is attached at that moment.
        Subscription subscription = mAdvertService.getHomeData()
                .subscribe(new ResponseSubscriber<HomeDto>() {
                    @Override
                    protected void resonpseOnNext(HomeDto homeDto) {
                        if (mView != null)
                            mView.getHomeDataSuccess(homeDto);
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        if (mView != null)
                            mView.getHomeDataFail(code, msg);
                    }
                });
        mRxManager.add(subscription);
    }

    @Override
    public void setBannerData(Banner banner, List adverModelList) {
        // A null or empty list returns before touching the banner, so any pages it already shows
        // stay as they were.
        if (adverModelList == null || adverModelList.isEmpty()) {
            return;
        }
        // Each page is one full-size, center-cropped ImageView. Only BannerDto items load an
        // image; anything else leaves the view blank. A null photo URL is turned into an empty
        // string and passed along with the placeholder drawable.
        banner.setPages(adverModelList, () -> new BannerViewHolder() {
            private ImageView photoIv;
            @Override
            public View createView(Context context) {
                photoIv = new ImageView(context);
                photoIv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                photoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return photoIv;
            }
            @Override
            public void onBind(Context context, int position, Object data) {
                if (data != null) {
                    if (data instanceof BannerDto) {
                        String url = ((BannerDto) data).getPhoto_url();
                        GlideUtil.loadRoundResource(
                                context, TextUtils.isEmpty(url)?"":url, photoIv,
                                20, RoundedCornersTransformation.CornerType.ALL, R.drawable.placeholder_adv_three);
                    }
                }
            }
        });
        banner.setBannerAnimation(Transformer.Tablet);
        banner.setIndicatorGravity(6);
        banner.setBannerStyle(1);
        // The click position indexes the same list given to setPages, so that list must not change
        // while the banner runs. The banner title is logged to both event channels before
        // HomeFragment chooses where to navigate.
        banner.setOnBannerClickListener(position -> {
            Object item = adverModelList.get(position);
            if (item != null && item instanceof BannerDto) {
                Map<String, String> data = new HashMap<>();
                BannerDto dto = (BannerDto) item;
                data.put("title", dto.getTitle());
                FMEventUtils.getInstance(mActivity).onUMEvent("kHomeEventKeyAdBannber", data);
                FMEventUtils.getInstance(mActivity).onCustomEventStatistic("kHomeEventKeyAdBannber",
                        dto.getBanner_id(), dto.getDestination_id(),
                        null);
                HomeFragment.startActivityForBanner(mActivity, dto);
            }
        });
        // start() comes last so that the pages, animation, indicator, style and click listener are
        // all set before playback begins.
        banner.start();
    }

    @Override
    public <T> void setPageGridData(ViewPager viewpager, SmoothTransIndicator indicator, int row_count_per_page,
                                       int item_count_per_row, int layoutId, List<T> data, GridViewAdapter.GridViewCallBack callBack) {
        // Null or empty data returns before a new adapter is set, so the ViewPager keeps whatever
        // adapter it had before.
        if (data == null || data.isEmpty()) {
            return;
        }
        final ViewPagerAdapter vpAdapter = new ViewPagerAdapter();
        viewpager.setAdapter(vpAdapter);

        final List<View> pageViews = new ArrayList<>();

        // The page count treats row_count_per_page as the number of items per page, while
        // item_count_per_row only sets the column count. For example, 10 items with 8 per page
        // gives ceil(10 / 8.0) = 2 pages.
        int page_size = (int) Math.ceil(data.size() / (double) row_count_per_page);
        for (int i = 0; i < page_size; i++) {
            /*使用自定义GridView*/
            ExpandableGridView gridView = new ExpandableGridView(mActivity);

            // Every page's adapter receives the whole list together with its page index i and the
            // page size.
            GridViewAdapter adapter = new GridViewAdapter(i, row_count_per_page, layoutId, data);
            adapter.setGridViewCallBack(callBack);
            gridView.setNumColumns(item_count_per_row);
            gridView.setHorizontalSpacing(ConvertUtils.dp2px(10));
            gridView.setVerticalSpacing(ConvertUtils.dp2px(10));
            gridView.setAdapter(adapter);

            pageViews.add(gridView);/*将该页加入视图集合*/
        }
        // The pages are handed to the adapter together after the loop. Only then is the indicator
        // bound, so it sees a pager that already has its adapter and pages.
        vpAdapter.add(pageViews);/*向适配器添加数据*/
        indicator.setViewPager(viewpager);/*设置指示器*/
    }

    /**
     * 设置标签联动
     *
     * @param recyclerView  标签选中时滚动的列表
     * @param tabLayout  标签容器
     * @param labels  标签显示信息
     * @param labelIndexs  标签索引查找位置
     */
    @Override
    public void setLinkageLabelData(RecyclerView recyclerView, TabLayout tabLayout, List<String> labels, final List<Integer> labelIndexs) {
        /*移除添加的监听器*/
        tabLayout.clearOnTabSelectedListeners();
        /*添加tab选中监听*/
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's tag carries the RecyclerView position for that label; a missing or
                // non-Integer tag is ignored.
                Object position = tab.getTag();
                if (position != null && position instanceof Integer) {
                    recyclerView.smoothScrollToPosition((int) position);
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The listener is replaced even when there are no labels, but the existing tabs are
        // removed only when there are new labels to show.
        if (labels == null || labels.isEmpty()) {
            return;
        }

        /*移除之前的所有tab*/
        tabLayout.removeAllTabs();

        // More than four labels scroll from the center; four or fewer share the full width in
        // fixed mode.
        if (labels.size() > 4) {/*数量大于四个配置模式*/
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {/*数量小于等于4个配置模式*/
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        /*添加入tab*/
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i);
            // labelIndexs is read at the same index as labels, so it must be at least as long. A
            // null label is skipped, yet its index is still used up, which keeps each remaining
            // label paired with its own position.
            if (label != null) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(label);
                tab.setTag(labelIndexs.get(i));
                tabLayout.addTab(tab);
            }
        }

    }

    @Override
    public void selectTabLayout(TabLayout tabLayout, String label) {
        if (tabLayout == null) {
            return;
        }
        int count = tabLayout.getTabCount();
        if (count <= 0) {
            return;
        }
        // Selects the first tab whose text equals label. Every tab must have text, since the
        // comparison is called on it. A tab that is already selected is left alone, so no second
        // selection callback fires.
        for (int i = 0; i < count; i++) {//遍历tabs查找文字相同的tab
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            CharSequence text = tab.getText();
            boolean isEqual = text.equals(label);
            if (!isEqual) {
                continue;
            }

            if (!tab.isSelected()) //tab未选中，则选中
                tab.select();
            break;
        }

    }

    @Override
    public void getCoupon(Integer coupon_id, Integer promotion_type) {

        Subscription subscription = couponService.getCoupon(coupon_id, promotion_type)
                .subscribe(new ResponseSubscriber<CouponPromotionDto>() {
                    @Override
                    protected void resonpseOnNext(CouponPromotionDto couponPromotionDto) {

                        // A promotion_type of 0 also logs a registration coupon event, even when
                        // the response body turns out to be null.
                        if (promotion_type != null && promotion_type == 0){
                            FMEventUtils.getInstance(mActivity).onUMEvent("regist_get_coupon");
                        }

                        if (couponPromotionDto == null)
                            return;
                        // Unlike the other callbacks, this one calls mView without a check, so it
                        // relies on a view still being attached. Failures produce no callback and
                        // no message.
                        mView.getCouponSuccess(couponPromotionDto);
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {

                    }
                });
        mRxManager.add(subscription);
    }

    @Override
    public void getCouponDetail(String qrResult) {

        // qrResult must be the numeric id as text; blank input returns without sending a request.
        if (StringUtils.isTrimEmpty(qrResult))
            return;

        Subscription subscription = couponService.getCouponPromotionList(Integer.valueOf(qrResult), null)
                .subscribe(new ResponseSubscriber<CouponPromotionDto>(mActivity) {
                    @Override
                    protected void resonpseOnNext(CouponPromotionDto dto) {
                        if (dto == null) {
                            return ;
                        }

                        // promotion_id starts from the response. When the first coupon already
                        // carries a user coupon, it is replaced by that coupon's promotion id, and
                        // its code is passed along too. For example, with an empty coupon list the
                        // screen opens with the response's promotion_id and a null code.
                        int promotion_id = dto.getPromotion_id();
                        List<CouponPromotionDto.CouponBean> coupons = dto.getCoupons();
                        CouponPromotionDto.CouponBean bean = null;
                        UserCouponDto userCouponDto = null;
                        String user_coupon_code = null;
                        if (coupons != null && !coupons.isEmpty() && (bean = coupons.get(0)) != null &&
                                (userCouponDto = bean.getUser_coupon()) != null) {
                            user_coupon_code = userCouponDto.getUser_coupon_code();
                            promotion_id = userCouponDto.getPromotion_id();
                        }
                        CouponDetailActivity.launchActivity(mActivity,
                                promotion_id,
                                user_coupon_code,
                                null,
                                5,
                                null);
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        // A server message is shown as a toast only when it is not blank.
                        if (!StringUtils.isTrimEmpty(msg)) {
                            RxToast.normal(msg);
                        }
                    }
                });

        mRxManager.add(subscription);
    }

    @Override
    public void scanQRcode() {
        // The camera permission is requested each time this is called. If granted, the scan screen
        // opens and its result comes back to the activity under IntentIntegrator.REQUEST_CODE; if
        // refused, a dialog explains that camera access is needed.
        new RxPermissions(mActivity)
                .request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent(mActivity, CustomScanActivity.class);
                        mActivity.startActivityForResult(intent, IntentIntegrator.REQUEST_CODE);
                    } else {
                        DialogUtil.permissionDialog(mActivity, mActivity.getString(R.string.permission_access_camera));
                    }
                });

    }

    @Override
    public void getScanQRcodeResult(IntentResult result) {

        // result must not be null. An empty scan does nothing and logs no event.
        if (!StringUtils.isEmpty(result.getContents())) {/*扫描结果不为空*/
            String url = result.getContents();

            String findmacau_qrcode = FMStringUtls.getParmFromUrl(url, "findmacau_qrcode");
            String code_type_str = FMStringUtls.getParmFromUrl(url, "code_type");
            // Both the findmacau_qrcode and code_type query parameters must be present and
            // non-blank; otherwise a warning toast is shown and no event is logged.
            if (StringUtils.isTrimEmpty(findmacau_qrcode) || StringUtils.isTrimEmpty(code_type_str)) {
                RxToast.warning(mActivity.getString(R.string.qrcode_tips));
                return;
            }


            // qr_id stays 0 when the code is not numeric. Only the coupon branch rejects such
            // codes; the detail branches open with id 0.
            int qr_id = 0;
            int qrcode_type = -1;
            boolean qrResult = FMStringUtls.isNumber(findmacau_qrcode);
            if (qrResult) {
                qr_id = Integer.parseInt(findmacau_qrcode);
            }
            Map<String, String> data = new HashMap<>();
            // code_type values "1" to "6" map to qrcode_type 0 to 5, and any other value leaves
            // -1, which falls to the default warning. For example, code_type=3 gives qrcode_type 2
            // and opens the local-experience detail with qr_id.
            switch (code_type_str) {
                case "1":
                    qrcode_type = 0;
                    break;
                case "2":
                    qrcode_type = 1;
                    break;
                case "3":
                    qrcode_type = 2;
                    break;
                case "4":
                    qrcode_type = 3;
                    break;
                case "5":
                    qrcode_type = 4;
                    break;
                case "6":
                    qrcode_type = 5;
                    break;
            }
            /*扫描类型*/
            switch (qrcode_type) {
                case 0:// 领券二维码
                    data.put("type ", "领券");
                    if (qrResult) {
                        getCouponDetail(findmacau_qrcode);
                    } else {
                        RxToast.warning(mActivity.getString(R.string.qrcode_tips));
                    }
                    break;
                case 1:// 攻略
                    data.put("type ", "攻略");
                    // The guide entry gets the numeric id and the full scanned URL as its content
                    // address.
                    StrategyDto dto = new StrategyDto();
                    dto.setSource_type(9);
                    dto.setTravel_guide_id(qr_id);
                    dto.setContent_url(url);
                    X5WebViewActivity.launchActivity(mActivity, dto);
                    break;
                case 2:// 当地体验详情
                    data.put("type ", "当地");
                    LocalDetailActivity.launchActivity(mActivity, qr_id);
                    break;
                case 3:// 票务详情
                    data.put("type ", "票务");
                    CommodityDetailActivity.launchActivity(mActivity, qr_id);
                    break;
                case 4:// 酒店详情
                    data.put("type ", "酒店");
                    HotelDetailActivity.launchActivity(mActivity, qr_id, null, null);
                    break;
                case 5:// H5
                    data.put("type ", "H5");
                    X5WebViewActivity.launchActivity(mActivity, url);
                    break;
                default:
                    RxToast.warning(mActivity.getString(R.string.qrcode_tips));
                    break;
            }

           // Logged for every scan that passed the parameter check; for an unknown type the map is
           // empty.
           FMEventUtils.getInstance(mActivity).onUMEvent("kHomeEventKeyQrcodeOpenType", data);

        }
    }

}
