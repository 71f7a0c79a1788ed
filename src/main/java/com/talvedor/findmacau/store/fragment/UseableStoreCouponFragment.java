/*
 * Shows the store coupons a user can apply to a purchase, lets them pick one, and lets them redeem
 * a code for a new coupon. newInstance stores the commodity, hotel, amount and preselected coupon
 * id in the arguments. init then builds the list, styles the redeem row and reads those arguments,
 * which starts the first coupon load. Redeeming a code posts a refresh event that this fragment
 * receives through RxBus, and that event reloads the list in convert-refresh mode. Picking a
 * coupon, whether by tap or by preselection, reports it to the registered
 * StoreCouponSelectedCallBack, or reports null when the coupon is deselected.
 */
package com.talvedor.findmacau.store.fragment;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.coupon.adapter.CouponAdater;
import com.talvedor.findmacau.coupon.adapter.CouponMultipleItem;
import com.talvedor.findmacau.data.remote.dto.StoreCouponDto;
import com.talvedor.findmacau.data.remote.dto.UserCouponDto;
import com.talvedor.findmacau.data.remote.service.CouponService;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.store.activity.StoreCouponActivity;
import com.talvedor.findmacau.store.adapter.StoreCouponSelectedCallBack;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.helper.rxbus.RxBusReact;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class UseableStoreCouponFragment extends BaseFragment {


    @BindView(R.id.convert_et)
    EditText convertEt;
    @BindView(R.id.convert_tv)
    TextView convertTv;
    @BindView(R.id.border)
    View border;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private CouponAdater couponAdater;
    private AppConfig mAppConfig;
    private StoreService mStoreService;

    private StoreCouponSelectedCallBack storeCouponSelectedCallBack;
    private CouponService mCouponService;

    /**
     * -1 in mCommodityId or mHotelId means no filter, and the request then sends null for that
     * field.
     */
    private int mCommodityId;
    private int mHotelId;
    private double mPaymentAnnual;
    /**
     * Index of the last touched item in the adapter, or -1 when nothing is selected yet. A reload
     * resets it to -1 when it replaces the list.
     */
    private int mSelectedPos = -1;
    /**
     * Coupon to preselect after loading. A negative value means none was requested.
     */
    private int user_coupon_id;


    /**
     * Null ids leave their keys out of the bundle, so getBundleData falls back to -1. For example,
     * hotelId null gives no "hotel_id" key, so mHotelId becomes -1 and the service gets null. An
     * explicit -1 passed in is treated the same way.
     */
    public static UseableStoreCouponFragment newInstance(String title, Integer commodityId, Integer hotelId, double paymentAnnual, int user_coupon_id) {
        Bundle args = new Bundle();
        args.putString("tab_title", title);
        args.putInt("user_coupon_id", user_coupon_id);
        if (commodityId != null) {
            args.putInt("commodity_id", commodityId);
        }

        if (hotelId != null) {
            args.putInt("hotel_id", hotelId);
        }

        args.putDouble("payment_annual", paymentAnnual);

        UseableStoreCouponFragment fragment = new UseableStoreCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads with is_convert_refresh true, so the coupon the server marks as selected is picked
     * after a code is redeemed. It also fires when any other poster uses this tag.
     */
    @RxBusReact(clazz = String.class, tag = "EVENT_REFRESH_USEABLE_COUPON")
    public void onEventRefresh(String msg, String tag) {
        getUsableStoreCouponList(mCommodityId, mHotelId, mPaymentAnnual, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_useable_store_coupon;
    }

    @Override
    protected void init() {
        // The fragment registers before the first load so refresh events are not missed. onDestroy
        // unregisters it.
        RxBus.getDefault().register(this);
        mAppConfig = new AppConfig();
        mStoreService = new StoreService();
        mCouponService = new CouponService();
        initRecyclerView();
        initConvertWidget(convertEt, convertTv, border);
        getBundleData();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(layoutManager);
        // With no item animator, the notifyItemChanged calls that toggle selection redraw items in
        // place instead of cross-fading them.
        recyclerview.setItemAnimator(null);
        recyclerview.addItemDecoration(new RecycleViewItemDecoration(mActivity, 10.0F, R.color.window_background));
        List<CouponMultipleItem> multipleItems = new ArrayList<>();
        couponAdater = new CouponAdater(multipleItems);
        couponAdater.bindToRecyclerView(recyclerview);
        couponAdater.setEmptyView(R.layout.layout_no_net_null_data);
        // The adapter position is passed on as is. selectedCouponLogic ignores indexes outside the
        // current data.
        couponAdater.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            selectedCouponLogic(position);
        });

    }


    private void initConvertWidget(EditText convertEditText, TextView convertTextView, View borderView) {

        // Measuring with UNSPECIFIED gives the border view a size before layout. The gradient
        // shader below is sized to that view.
        borderView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = borderView.getMeasuredHeight();
        int width = borderView.getMeasuredWidth();

        int[] colors = {ContextCompat.getColor(mContext, R.color.colorPrimary), ContextCompat.getColor(mContext, R.color.colorShallowPrimary)};
        // MIRROR tiling reflects the two-color gradient beyond the measured width and height
        // instead of clamping it.
        LinearGradient shader = new LinearGradient(0, 0, width, height, colors, null, Shader.TileMode.MIRROR);

        ShapeDrawable ringEnableBgDrawable = new DrawableUtil.DrawableBuilder(mActivity)
                .setRingOutRadius(10)
                .setRingInnerRadius(8)
                .setRingShader(shader)
                .setRingSpaceOutAndInner(2)
                .setColor(R.color.colorPrimary)
                .createRingDrawable();

        ShapeDrawable ringDisableBgDrawable = new DrawableUtil.DrawableBuilder(mActivity)
                .setRingOutRadius(10)
                .setRingInnerRadius(8)
                .setRingSpaceOutAndInner(2)
                .setColor(R.color.gray)
                .createRingDrawable();

        GradientDrawable convertTvEnableDrawable = new DrawableUtil.DrawableBuilder(mActivity)
                .setGradientOrientation(GradientDrawable.Orientation.TL_BR)
                .setGradientColors(new int[]{R.color.colorShallowPrimary, R.color.colorPrimary})
                .setGradientType(GradientDrawable.LINEAR_GRADIENT)
                .setGradientRoundRadius(10)
                .createGradientDrawable();

        GradientDrawable convertTvDisableDrawable = new DrawableUtil.DrawableBuilder(mActivity)
                .setColor(R.color.gray)
                .setGradientRoundRadius(10)
                .createGradientDrawable();

        convertEditText.setBackground(new DrawableUtil.DrawableBuilder(mActivity)
                .setRingLTOutRadius(10)
                .setRingLBOutRadius(10)
                .setColor(R.color.white)
                .setGradientRoundRadius(10)
                .createRingDrawable());

        // The redeem button starts disabled and gray. The text watcher below is the only thing
        // that enables it.
        convertTextView.setEnabled(false);
        convertTextView.setBackground(convertTvDisableDrawable);
        borderView.setBackground(ringDisableBgDrawable);

        convertEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty tests length only, so text made only of spaces still enables
                // the button and is sent as the code.
                if (TextUtils.isEmpty(s.toString())) {
                    convertTextView.setEnabled(false);
                    convertTextView.setBackground(convertTvDisableDrawable);
                    borderView.setBackground(ringDisableBgDrawable);

                } else {
                    convertTextView.setEnabled(true);
                    convertTextView.setBackground(convertTvEnableDrawable);
                    borderView.setBackground(ringEnableBgDrawable);
                }
            }
        });
    }


    private void getBundleData() {
        Bundle bundle = getArguments();
        // With no arguments, no ids or amount are read and no list request is made, so the list
        // stays empty until a refresh event arrives.
        if (bundle == null) {
            return;
        }


        // A missing key yields -1, and getUsableStoreCouponList turns -1 into null for the
        // service.
        mCommodityId = bundle.getInt("commodity_id", -1);
        mHotelId = bundle.getInt("hotel_id", -1);
        mPaymentAnnual = bundle.getDouble("payment_annual");
        getUsableStoreCouponList(mCommodityId, mHotelId, mPaymentAnnual, false);
        user_coupon_id = bundle.getInt("user_coupon_id", -1);
    }


    private void exchangeCode(String code) {
        // The code is redeemed against the current currency, commodity and amount, so the server
        // can judge it for this purchase. The subscription goes into mRxManager along with the
        // fragment's other requests.
        mRxManager.add(mCouponService.exchangeCode(code, mAppConfig.getCurrencyType(), mCommodityId, mPaymentAnnual)
                .subscribe(new ResponseSubscriber<Object>(mContext) {
                    @Override
                    protected void resonpseOnNext(Object data) {
                        // Clearing the field also fires the text watcher, which disables the
                        // redeem button again.
                        convertEt.setText("");
                        RxToast.warning(getString(R.string.convert_success));
                        // Both tags are posted. This fragment handles the usable tag by reloading
                        // in convert-refresh mode.
                        RxBus.getDefault().post("", "EVENT_REFRESH_USEABLE_COUPON");
                        RxBus.getDefault().post("", "EVENT_REFRESH_DISABLE_COUPON");
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        RxToast.warning(msg);
                    }
                }));
    }


    public void getUsableStoreCouponList(int commodityId, int hotelId, double paymentAnnual, boolean is_convert_refresh) {
        // The final true is passed with every request from this fragment. The -1-to-null mapping
        // leaves an unset id out of the query.
        mRxManager.add(mStoreService.getStoreCouponList(commodityId == -1 ? null : commodityId, hotelId == -1 ? null : hotelId, mAppConfig.getCurrencyType(), paymentAnnual, true)
                .subscribe(new ResponseSubscriber<StoreCouponDto>() {
                    @Override
                    protected void resonpseOnNext(StoreCouponDto data) {

                        if (data != null) {
                            List<StoreCouponDto.UserCouponsBean> userCouponsBeans = data.getUser_coupons();
                            // The old items are replaced only when the response has at least one
                            // coupon. A null or empty response leaves the current list and
                            // mSelectedPos as they were.
                            if (userCouponsBeans != null && !userCouponsBeans.isEmpty()) {
                                if (mActivity instanceof StoreCouponActivity) {
                                    ((StoreCouponActivity) mActivity).updateTitle(0, userCouponsBeans.size());
                                }
                                couponAdater.getData().clear();
                                mSelectedPos = -1;
                                for (StoreCouponDto.UserCouponsBean bean : userCouponsBeans) {
                                    // Every coupon is wrapped as a PAY_USEABLE_COUPON item, so the
                                    // adapter renders it as usable.
                                    couponAdater.addData(new CouponMultipleItem(CouponMultipleItem.PAY_USEABLE_COUPON, 1, bean));
                                }
                            }
                        }


                        // Preselect the coupon passed in, or after a code exchange the one the server marks as selected
                        List<CouponMultipleItem> couponMultipleItems = couponAdater.getData();
                        if (couponMultipleItems != null && !couponMultipleItems.isEmpty()) {
                            for (int i = 0, size = couponMultipleItems.size(); i < size; i++) {
                                StoreCouponDto.UserCouponsBean storeUserCouponsBean = couponMultipleItems.get(i).getStoreUserCouponsBean();
                                if (storeUserCouponsBean == null) {
                                    continue;
                                }
                                UserCouponDto userCouponDto = storeUserCouponsBean.getUser_coupon();
                                if (userCouponDto != null) {
                                    // An explicit id takes priority. The loop stops at the first
                                    // coupon whose user_coupon_id matches, and if none matches
                                    // nothing is preselected.
                                    if (user_coupon_id >= 0) {
                                        if (user_coupon_id == userCouponDto.getUser_coupon_id()) {
                                            mSelectedPos = i;
                                            storeUserCouponsBean.setIs_select(true);
                                            couponAdater.notifyItemChanged(i);
                                            selectedLogic(storeUserCouponsBean, i, true);
                                            break;
                                        }

                                    } else {
                                        // On a first load with no id requested, the loop stops at
                                        // the first coupon that has a user coupon, so nothing is
                                        // preselected. The server's is_coupon_selected flag is
                                        // honored only after a redeem.
                                        if (!is_convert_refresh) {
                                            break;
                                        }

                                        if (userCouponDto.getIs_coupon_selected() == 1) {
                                            mSelectedPos = i;
                                            storeUserCouponsBean.setIs_select(true);
                                            couponAdater.notifyItemChanged(i);
                                            selectedLogic(storeUserCouponsBean, i, true);
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // The adapter gets 200 as the status on success and the error code on
                        // failure.
                        couponAdater.updateEmptyView(200);
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        couponAdater.updateEmptyView(code);
                        RxToast.warning(msg);
                    }
                }));
    }



    private void selectedCouponLogic(int position) {
        // This guards against stale positions, for example a click delivered after a reload has
        // shrunk the list.
        if (position < 0 || position >= couponAdater.getData().size()) {
            return;
        }


        couponAdater.setNeedReload(false);

        // Only one coupon is selected at a time, so a different previously selected item is
        // cleared first. Tapping the same item skips this step and falls through to the toggle.
        if (mSelectedPos >= 0 && mSelectedPos != position) {
            // mSelectedPos must still be a valid index; a reload resets it when it clears the
            // list.
            couponAdater.getItem(mSelectedPos).getStoreUserCouponsBean().setIs_select(false);
            couponAdater.notifyItemChanged(mSelectedPos);

        }

        CouponMultipleItem multipleItem = couponAdater.getData().get(position);
        StoreCouponDto.UserCouponsBean storeUserCouponsBean = multipleItem.getStoreUserCouponsBean();
        // A tap toggles the item, so tapping a selected coupon deselects it and the callback
        // receives null. mSelectedPos still points at that item afterwards, and clearing it again
        // later does no harm.
        storeUserCouponsBean.setIs_select(!storeUserCouponsBean.isIs_select());
        couponAdater.notifyItemChanged(position);
        selectedLogic(storeUserCouponsBean, position, storeUserCouponsBean.isIs_select());
        mSelectedPos = position;
    }


    /**
     * With no callback registered, selection changes stay inside the list and are not reported.
     */
    private void selectedLogic(StoreCouponDto.UserCouponsBean storeUserCouponsBean, int position, boolean isSelect) {
        if (storeCouponSelectedCallBack != null) {
            if (isSelect) {
                storeCouponSelectedCallBack.storeCouponSelected(position, storeUserCouponsBean);
            } else {
                storeCouponSelectedCallBack.storeCouponSelected(position, null);
            }
        }
    }


    public void setStoreCouponSelectedCallBack(StoreCouponSelectedCallBack storeCouponSelectedCallBack) {
        this.storeCouponSelectedCallBack = storeCouponSelectedCallBack;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops refresh events from reaching the fragment after it is
        // destroyed.
        RxBus.getDefault().unregister(this);
    }

    @OnClick({R.id.convert_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.convert_tv:
                // The raw text of the field is sent without trimming.
                exchangeCode(convertEt.getText().toString());
                break;
        }
    }

}
