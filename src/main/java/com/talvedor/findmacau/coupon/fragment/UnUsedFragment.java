/*
 * Shows the signed-in user's unused coupons as a paged list with pull-to-refresh and load-more,
 * plus a field for redeeming a coupon code. init injects the services, registers for RxBus events
 * and builds the list and the code-input widget. The refresh listener is installed only on first
 * visibility, and that triggers the first load. getCouponList is the single loading path: refresh,
 * RxBus reload and successful redemption all call it with page 1. After each successful load it
 * broadcasts the unused, used and expired counts on "EVENT_REFRESH_COUPON_NUMBER". Paging state
 * lives in page and totalCount, and the adapter's data list is read again by the click handlers by
 * position.
 */
package com.talvedor.findmacau.coupon.fragment;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.coupon.activity.CouponDetailActivity;
import com.talvedor.findmacau.coupon.adapter.CouponAdater;
import com.talvedor.findmacau.coupon.adapter.CouponMultipleItem;
import com.talvedor.findmacau.data.remote.dto.CouponDto;
import com.talvedor.findmacau.data.remote.dto.CouponListDto;
import com.talvedor.findmacau.data.remote.dto.UserCouponDto;
import com.talvedor.findmacau.data.remote.service.CouponService;
import com.talvedor.findmacau.main.activity.MainActivity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.CouponCommodityListActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.widget.CustomGridLayoutManager;
import com.talvedor.findmacau.widget.WeakHandler;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.fmcore.helper.AppManager;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.helper.rxbus.RxBusReact;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Receives both row clicks and clicks on child views inside a row from the adapter; the two
 * handlers are registered in initRecyclerview.
 */
public class UnUsedFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.fragment_received_rlv)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.convert_et)
    EditText convertEt;
    @BindView(R.id.convert_tv)
    TextView convertTv;
    @BindView(R.id.border)
    View border;

    private CouponAdater couponAdater;
    /**
     * Page size sent with every list request.
     */
    private int perPage = 10;
    /**
     * Server-reported coupon total, replaced on each successful load. Until the first response
     * arrives, the value 100 keeps load-more from stopping early.
     */
    private int totalCount = 100;
    /**
     * One-based page number of the last page requested.
     */
    private int page = 1;

    @Inject
    CouponService mCouponService;
    @Inject
    AppData appData;

    /**
     * Stores the tab title in the arguments under "tab_title".
     */
    public static UnUsedFragment newInstance(String tabTitle) {

        Bundle args = new Bundle();
        args.putString("tab_title", tabTitle);
        UnUsedFragment fragment = new UnUsedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs only while the fragment is registered with RxBus, from init until onDestroy. The
     * Integer payload and the tag are ignored, and the list is always reloaded from page 1.
     */
    @RxBusReact(clazz = Integer.class, tag = "EVENT_REFRESH_COUPON_UNUSED")
    public void onRefreshUnUsedList(Integer eventEntity, String tag) {
        getCouponList(true);
    }


    @OnClick({R.id.convert_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.convert_tv:
                // Sends the raw field text. The button is enabled only while the field holds text,
                // which the TextWatcher in initConvertWidget controls.
                exchangeCode(convertEt.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * The subscription is added to mRxManager. The three trailing arguments are passed as null. On
     * failure, the server message is shown and the field keeps its text so it can be retried.
     */
    public void exchangeCode(String code) {

        mRxManager.add(mCouponService.exchangeCode(code, null, null, null)
                .subscribe(new ResponseSubscriber<Object>(mContext) {
                    @Override
                    protected void resonpseOnNext(Object object) {
                        RxToast.warning(getString(R.string.convert_success));
                        // Clearing the field fires afterTextChanged, which disables the button and
                        // greys the border again.
                        convertEt.setText("");
                        // Goes through the onRefresh listener, so the list reloads from page 1 and
                        // includes the redeemed coupon.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        RxToast.warning(msg);
                    }
                }));
    }

    @Override
    public void onFirstUserVisible() {
        // initSwipeRefresh must come before autoRefresh; without the listener the automatic
        // refresh would not call getCouponList. Putting both here delays the first request until
        // the tab is first shown.
        super.onFirstUserVisible();
        initSwipeRefresh();
        refreshLayout.autoRefresh();
    }

    @Override
    protected void init() {

        // Injection must happen before any request or login check reads mCouponService or appData.
        getActivityComponent().inject(this);
        //注册RxBus事件
        RxBus.getDefault().register(this);

        initRecyclerview();

        initConvertWidget(convertEt, convertTv, border);

    }

    /**
     * Builds enabled and disabled backgrounds for the border and the redeem button, starts them in
     * the disabled state, and switches them as the field's text becomes empty or non-empty.
     */
    private void initConvertWidget(EditText convertEt, TextView convertTv, View border) {

        // 先测量，才能取到view的宽高
        border.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int height = border.getMeasuredHeight();
        int widght = border.getMeasuredWidth();

        int[] colors = new int[]{
                ContextCompat.getColor(mContext, R.color.colorPrimary),
                ContextCompat.getColor(mContext, R.color.colorShallowPrimary)};
        // The gradient runs diagonally from (0,0) to the border's measured width and height.
        // MIRROR repeats it, reflected, outside that box.
        LinearGradient shader = new LinearGradient(0, 0, widght, height, colors, null, Shader.TileMode.MIRROR);


        // The border ring comes in two variants: the enabled one carries the gradient shader, the
        // disabled one only a grey colour.
        ShapeDrawable borderEnableBg = new DrawableUtil.DrawableBuilder(mActivity)
                .setRingOutRadius(10)//径环的外半径。
                .setRingInnerRadius(8)//径环的内半径
                .setRingShader(shader)//环的渐变色（两种颜色）
                .setRingSpaceOutAndInner(2)//半径的间隔值
                .setColor(R.color.colorPrimary)//径环的纯色
                .createRingDrawable();
        ShapeDrawable borderDisableBg = new DrawableUtil.DrawableBuilder(mActivity)
                .setRingOutRadius(10)//径环的外半径。
                .setRingInnerRadius(8)//径环的内半径
                .setRingSpaceOutAndInner(2)//半径的间隔值
                .setColor(R.color.gray)//径环的纯色
                .createRingDrawable();
        // The enabled button fills with a top-left to bottom-right linear gradient. The disabled
        // one is plain grey with the same corner radius.
        GradientDrawable convertEnableBg = new DrawableUtil.DrawableBuilder(mActivity)
                .setGradientOrientation(GradientDrawable.Orientation.TL_BR)//设置渐变色填充的方向。
                .setGradientColors(new int[]{R.color.colorShallowPrimary, R.color.colorPrimary})//设置渐变色颜色数组
                .setGradientType(GradientDrawable.LINEAR_GRADIENT)//设置渐变色的填充方式。
                .setGradientRoundRadius(10)//设置渐变色的圆角
                .createGradientDrawable();
        GradientDrawable convertDisableBg = new DrawableUtil.DrawableBuilder(mActivity)
                .setColor(R.color.gray)
                .setGradientRoundRadius(10)//设置渐变色的圆角
                .createGradientDrawable();

        // The field background rounds only its top-left and bottom-left outer corners.
        ShapeDrawable convertEtBg = new DrawableUtil.DrawableBuilder(mActivity)
                .setRingLTOutRadius(10)//左上角外半径。
                .setRingLBOutRadius(10)//左下角外半径
                .setColor(R.color.white)
                .setGradientRoundRadius(10)//设置渐变色的圆角
                .createRingDrawable();

        // The disabled look is applied unconditionally here, before any text is typed; only later
        // text changes switch it.
        convertEt.setBackground(convertEtBg);
        convertTv.setEnabled(false);
        convertTv.setBackground(convertDisableBg);
        border.setBackground(borderDisableBg);
        convertEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is checked, so a field holding just a space still enables the
                // button.
                if (TextUtils.isEmpty(s.toString())) {
                    convertTv.setEnabled(false);
                    convertTv.setBackground(convertDisableBg);
                    border.setBackground(borderDisableBg);
                } else {
                    convertTv.setEnabled(true);
                    convertTv.setBackground(convertEnableBg);
                    border.setBackground(borderEnableBg);
                }
            }
        });
    }

    /**
     * Both callbacks end the indicator animations at once instead of waiting for the response.
     * getCouponList ends them again when the response or error arrives.
     */
    private void initSwipeRefresh() {

        refreshLayout.setEnableNestedScroll(true);
        // 内容不满时也触发加载事件
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                // Example: with 23 coupons on the server and a page size of 10, loads return 10,
                // 20 and then 23 items. At 23 >= 23, load-more is marked finished and no further
                // request goes out.
                if (couponAdater.getData().size() >= totalCount) {
                    refreshLayout.setLoadmoreFinished(true);
                } else {

                    getCouponList(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();

                // Re-opens load-more that an earlier onLoadmore may have closed, since the reload
                // starts counting again from page 1.
                refreshLayout.setLoadmoreFinished(false);

                getCouponList(true);

            }

        });
    }

    /**
     * Sets up a single-column grid whose row span comes from each item.
     */
    private void initRecyclerview() {
        List<CouponMultipleItem> list = new ArrayList<>();
        couponAdater = new CouponAdater(list);
        couponAdater.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(mActivity, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewItemDecoration(mContext, 10f, R.color.window_background));
        // The lookup reads the local list given to the adapter's constructor, not getData(). It
        // therefore matches the rows only while the adapter keeps that same list as its data.
        couponAdater.setSpanSizeLookup((gridLayoutManager1, position) -> {
            CouponMultipleItem item = list.get(position);
            return item.getSpanSize();
        });

        // The RecyclerView is bound before setEmptyView is called with a layout id, because that
        // layout is inflated against the bound RecyclerView.
        couponAdater.bindToRecyclerView(recyclerView);
        couponAdater.setEmptyView(R.layout.layout_no_net_null_data);
        couponAdater.setOnItemClickListener(this);
        couponAdater.setOnItemChildClickListener(this);
    }

    /**
     * page changes before the request is sent. If a load-more fails, page is stepped back, so the
     * next load-more asks for the same page again.
     */
    private void getCouponList(boolean isClearData) {
        // Example: pages 1 and 2 are loaded, and load-more sets page to 3. If that request fails,
        // page goes back to 2, and the next load-more asks for 3 again.
        if (isClearData) {
            page = 1;
        } else {
            page += 1;
        }
        // The first argument is always 2. page and perPage select the slice.
        mRxManager.add(mCouponService.getCouponList(2, page, perPage)
                .subscribe(new ResponseSubscriber<CouponListDto>() {
                    @Override
                    protected void resonpseOnNext(CouponListDto couponListDto) {

                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();

                        // Every success re-allows load-more. onLoadmore closes it again once the
                        // row count reaches totalCount.
                        refreshLayout.setLoadmoreFinished(false);

                        // Old rows are cleared only when the new response arrives, so they stay on
                        // screen while the reload is in flight.
                        if (isClearData) {
                            couponAdater.getData().clear();
                            couponAdater.notifyDataSetChanged();
                        }

                        if (couponListDto != null) {
                            // The refreshed total is used by the next onLoadmore check.
                            totalCount = couponListDto.getCount();
                            List<CouponListDto.UserCouponsBean> user_coupons = couponListDto.getUser_coupons();
                            if (user_coupons != null && !user_coupons.isEmpty()) {
                                for (CouponListDto.UserCouponsBean userCouponsBean : user_coupons) {
                                    // Each coupon becomes an UN_USE item with span size 1, which
                                    // the span lookup returns, so each coupon fills one full row.
                                    couponAdater.addData(new CouponMultipleItem(CouponMultipleItem.UN_USE, 1, userCouponsBean));
                                }
                            }
                        }

                        // Success passes 200, and failure passes the error code, so the adapter's
                        // empty view follows the outcome of the last request.
                        couponAdater.updateEmptyView(200);

                        Map<String, Integer> map = new HashMap<>();
                        // A null response broadcasts 0 for all three counts.
                        map.put("unuser_count", couponListDto != null ? couponListDto.getNot_used_count() : 0);
                        map.put("use_count", couponListDto != null ? couponListDto.getUsed_count() : 0);
                        map.put("expired_count", couponListDto != null ? couponListDto.getExpired_count() : 0);
                        RxBus.getDefault().post(map, "EVENT_REFRESH_COUPON_NUMBER");
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        RxToast.warning(msg);
                        couponAdater.updateEmptyView(code);
                        // A refresh always resets to page 1, so only a load-more needs its page
                        // increment undone.
                        if (!isClearData) {
                            page -= 1;
                        }


                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                        refreshLayout.setLoadmoreFinished(false);
                    }
                }));
    }

    /**
     * Opens the coupon's detail screen for a tapped row. Rows without a coupon bean are ignored,
     * and when the bean has no user-coupon record, promotion_id 0 and a null code are passed on.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The title and time views are looked up inside the tapped row so they can serve as shared
        // elements.
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView indate_tv = view.findViewById(R.id.time_tv);
        CouponListDto.UserCouponsBean userCouponsBean = couponAdater.getData().get(position).getUserCouponsBean();
        if(userCouponsBean==null){
            return;
        }
        UserCouponDto userCouponDto = userCouponsBean.getUser_coupon();
        int promotion_id=0;
        String user_coupon_code=null;
        if(userCouponDto!=null){
            promotion_id=userCouponDto.getPromotion_id();
            user_coupon_code=userCouponDto.getUser_coupon_code();
        }
        //共享元素转场动画只在5.0及以上使用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Each Pair maps a view in this row to a transition name. Below Lollipop, the same
            // screen opens without an options bundle.
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity,
                    // Now we provide a list of Pair items which contain the view we can transitioning
                    // from, and the name of the view it is transitioning to, in the launched activity
                    new Pair<View, String>(title_tv, "title_tv"),
                    new Pair<View, String>(indate_tv, "indate_tv"));

            CouponDetailActivity.launchActivity(mActivity, promotion_id, user_coupon_code, position, 0, optionsCompat.toBundle());
        } else {
            CouponDetailActivity.launchActivity(mActivity, promotion_id, user_coupon_code, position, 0,null);
        }
    }

    /**
     * Handles only the row's immediate_get_tv button. A signed-out user gets a warning toast and
     * the login screen, and nothing else happens.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.immediate_get_tv) {
            //使用
            if (appData.getLoginUser(mContext) == null) {
                RxToast.warning(getString(R.string.login_first));
                LoginActivity loginActivity = new LoginActivity();
                loginActivity.launchActivity(mContext, true);
                return;
            }
            // The same null check used in onItemClick is not applied to this bean.
            CouponListDto.UserCouponsBean userCouponsBean = couponAdater.getData().get(position).getUserCouponsBean();
            int promotion_id=0;
            String user_coupon_code=null;
            UserCouponDto userCouponDto = userCouponsBean.getUser_coupon();
            if(userCouponDto!=null){
                promotion_id=userCouponDto.getPromotion_id();
                user_coupon_code=userCouponDto.getUser_coupon_code();
            }
            CouponDto couponDto = userCouponsBean.getCoupon();
            if (couponDto != null) {
                int coupon_type = couponDto.getCoupon_type();
                int buy_type = couponDto.getBuy_type();
                int hotel_id = couponDto.getHotel_id();
                int coupon_id = couponDto.getCoupon_id();
                int commodity_id = couponDto.getCommodity_id();
                // For coupon_type 3, commodity_id picks the target: -1 or -2 opens the combined
                // commodity list, -3 returns to the main screen, -4 also switches its tab, and any
                // other value opens a hotel when buy_type is 3, otherwise a commodity. Other
                // coupon types open the detail screen. When getCoupon() is null, nothing happens.
                if (coupon_type == 3) {
                    //套餐券需要跳转到适用商品列表

                    //去将多个商铺集合在一起的列表查看
                    if (commodity_id == -1 || commodity_id == -2) {
                        CouponCommodityListActivity.launchActivity(mActivity, coupon_id, commodity_id);
                    } else if (commodity_id == -3) {//回到主APP首页
                        WeakHandler weakHandler = new WeakHandler();
                        weakHandler.postDelayed(() -> {
                            // After a 100 ms delay, every activity except MainActivity is
                            // finished, leaving the main screen in front.
                            AppManager.getInstance().finishOtherActivity(MainActivity.class);
                        }, 100);
                    } else if (commodity_id == -4) {//回到主页并切换标签
                        Bundle studioBundle = new Bundle();
                        studioBundle.putInt("switch_tab_position", 1);
                        // The tab-switch event (position 1) is posted before the delayed finish,
                        // so the home screen has it by the time it returns to the front.
                        RxBus.getDefault().post(studioBundle, "EVENT_HOME_PAGE");

                        WeakHandler weakHandler = new WeakHandler();
                        weakHandler.postDelayed(() -> {
                            AppManager.getInstance().finishOtherActivity(MainActivity.class);
                        }, 100);

                    } else {
                        if (buy_type == 3) {
                            HotelDetailActivity.launchActivity(mContext, hotel_id, null, null, null, null);
                        } else {
                            CommodityDetailActivity.launchActivity(mContext, commodity_id);
                        }

                    }
                } else {
                    //打开优惠券详情
                    TextView title_tv = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.title_tv);
                    // Here the tapped view is the button, so the shared-element views are fetched
                    // from the row through the adapter by position.
                    TextView indate_tv = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.time_tv);
                    //共享元素转场动画只在5.0及以上使用
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity,
                                // Now we provide a list of Pair items which contain the view we can transitioning
                                // from, and the name of the view it is transitioning to, in the launched activity
                                new Pair<View, String>(title_tv, "title_tv"),
                                new Pair<View, String>(indate_tv, "indate_tv"));

                        CouponDetailActivity.launchActivity(mActivity, promotion_id, user_coupon_code, position, 0, optionsCompat.toBundle());
                    } else {
                        CouponDetailActivity.launchActivity(mActivity, promotion_id, user_coupon_code, position, 0,null);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        //取消注册RxBus事件
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unused;
    }

}
