/*
 * JsHookCallBackListenerImp carries out each JsHook callback by starting a native screen, or a
 * WeChat mini program, from the context given at construction. Every method first returns when
 * that context is null. Login and back-navigation behave differently depending on whether the
 * context is an Activity: only then can a login result come back or back-press apply.
 * getGameResult does nothing.
 */
package com.talvedor.findmacau.h5.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.active.ActiveDetailActivity;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.auth.activity.VerifyAccountActivity;
import com.talvedor.findmacau.auth.activity.VerifyAccountAgainActivity;
import com.talvedor.findmacau.coupon.activity.CouponDetailActivity;
import com.talvedor.findmacau.coupon.activity.CouponPackageActivity;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.map.activity.SceneARGameMapActivity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.LocalDetailActivity;
import com.talvedor.findmacau.store.activity.StoreListActivity;
import com.talvedor.findmacau.utils.FMKeyManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class JsHookCallBackListenerImp implements JsHook.JsHookCallBackListener {
    /**
     * May be null; since each method checks it first, a null context turns every call into a
     * no-op.
     */
    private Context mContext;

    public JsHookCallBackListenerImp(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void openH5(String url) {
        if (mContext == null) return;
        // This also absorbs the null that JsHook passes when content_url is missing;
        // whitespace-only URLs are skipped too.
        if (StringUtils.isTrimEmpty(url)) return;
        X5WebViewActivity.launchActivity(mContext,url);
    }

    @Override
    public void openCommodityDetail(int id) {
        if (mContext == null) return;
        CommodityDetailActivity.launchActivity(mContext,id);
    }

    @Override
    public void openHotelDetail(int hotelId) {
        if (mContext == null) return;
        // Only the hotel id comes from the page; the other four arguments are always null.
        HotelDetailActivity.launchActivity(mContext,hotelId,null,null,null,null);
    }

    @Override
    public void openStoreList(int commodity_parent_type_id, int commodity_type_id, Integer destination_id) {
        if (mContext == null) return;
        StoreListActivity.launchActivity(mContext,commodity_parent_type_id,commodity_type_id,destination_id);
    }


    @Override
    public void openStrategy(int strategyId, String url) {
        if (mContext == null) return;
        StrategyDto strategyDto = new StrategyDto();
        // The web screen is opened from a DTO built here, with the fixed source_type 9 plus the
        // page's id and URL, rather than from a bare URL.
        strategyDto.setSource_type(9);
        strategyDto.setTravel_guide_id(strategyId);
        strategyDto.setContent_url(url);
        X5WebViewActivity.launchActivity(mContext,strategyDto);
    }

    @Override
    public void openMyCoupon() {
        if (mContext == null) return;
        new CouponPackageActivity().launchActivity(mContext);
    }

    @Override
    public void openLocalDetail(int id) {
        if (mContext == null) return;
        LocalDetailActivity.launchActivity(mContext, id);
    }

    @Override
    public void openLogin() {
        if (mContext == null) return;
        Intent intent = new Intent();
        // Extra read by LoginActivity; its value is always true from here.
        intent.putExtra("isBackBefore", true);
        intent.setClass(mContext, LoginActivity.class);

        // With an Activity context, the login result is delivered to that Activity's
        // onActivityResult under request code 300. Any other context starts login without a
        // result.
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, 300);
        } else {
            mContext.startActivity(intent);
        }
    }

    @Override
    public void getCoupon(int couponId) {
        if (mContext == null) return;
        // The coupon id is the only value from the page; the fixed 4 and the nulls are the same on
        // every call.
        CouponDetailActivity.launchActivity(mContext, couponId, null, null, 4, null);
    }

    @Override
    public void arGameStart() {
        if (mContext == null) return;
        SceneARGameMapActivity.launchActivity(mContext);
    }

    @Override
    public void questionBack() {
        if (mContext == null) return;
        // Back-press can only be forwarded to an Activity; any other context ignores the call.
        if (mContext instanceof Activity) {
            ((Activity) mContext).onBackPressed();
        }
    }

    @Override
    public void openWxMini(String xcxOriginId,String contentUrl) {
        if (mContext == null) return;
        // A WXAPI instance is created on every call, using the app id from FMKeyManager.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, FMKeyManager.APPID_WEIXIN);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // userName carries the mini program's original id and path carries contentUrl, which may
        // be null when the page omitted it.
        req.userName = xcxOriginId;
        req.path = contentUrl;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @Override
    public void openActive(int activeId) {
        if (mContext == null) return;
        // The int id becomes a string through concatenation, so 42 is passed as "42".
        ActiveDetailActivity.launchActivity(mContext, activeId+"");
    }

    @Override
    public void openCancelAccount() {
        if (mContext == null) return;
        AppData appData = new AppData();
        // Requires a stored login user. TextUtils.isEmpty covers both a null and an empty phone
        // number, and either one leads to the re-verify screen.
        String userPhone = appData.getLoginUser(mContext).getPhone_number();
        if(TextUtils.isEmpty(userPhone)){
            Intent intent = new Intent(mContext, VerifyAccountAgainActivity.class);
            mContext.startActivity(intent);
        }else {
            Intent intent1 = new Intent(mContext, VerifyAccountActivity.class);
            mContext.startActivity(intent1);
        }
    }

    @Override
    public void getGameResult() {

    }
}
