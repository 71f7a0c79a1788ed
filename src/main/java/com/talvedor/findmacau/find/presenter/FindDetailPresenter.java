/*
 * Runs the find detail screen's actions for its view. Detail and like requests go through the
 * injected FindService, and each result reaches the view's success or fail callback only while a
 * view is attached. Every request subscription is added to mRxManager, which detachView clears
 * along with the view and activity references. callAction asks for the call permission before
 * dialing, and dialogShare hands the loaded detail to UMUtils.
 */
package com.talvedor.findmacau.find.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.ShopDetailDto;
import com.talvedor.findmacau.data.remote.service.FindService;
import com.talvedor.findmacau.find.contract.FindDetailContract;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.UMUtils;
import com.talvedor.fmcore.helper.RxManager;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.UMShareListener;
import com.vondear.rxtools.view.RxToast;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

/**
 * Presenter of the find detail screen: loads the shop, toggles its like, dials its phone and
 * shares it. The activity must be a BaseActivity; the find service is injected in the constructor.
 */
public class FindDetailPresenter implements FindDetailContract.Presenter {

    @Inject
    FindService mFindService;

    private Activity mActivity;
    private FindDetailContract.View mView;
    private RxManager mRxManager;

    public FindDetailPresenter(Activity activity) {
        ((BaseActivity) activity).getActivityComponent().inject(this);
        this.mActivity = activity;
        mRxManager = new RxManager();
    }

    @Override
    public void attchView(FindDetailContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        mActivity = null;
        mRxManager.clear();
    }

    @Override
    public void getShopDetail(int shopId) {
        mRxManager.add(mFindService.shop_detail(shopId).subscribe(new ResponseSubscriber<ShopDetailDto>() {
            @Override
            protected void resonpseOnNext(ShopDetailDto data) {
                // The view may have been detached while the request was running, so results are
                // dropped when mView is null.
                if (mView != null) {
                    mView.getShopDetailSuccess(data);
                }
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                if (mView != null) {
                    mView.getShopDetailFail(code, msg);
                }
            }
        }));
    }

    @Override
    public void saveShopLike(int shopId) {
        mRxManager.add(mFindService.save_shop_like(shopId).subscribe(new ResponseSubscriber<Object>() {
            @Override
            protected void resonpseOnNext(Object object) {
                // The same request adds and removes a like; the answer's header tells whether it
                // went through. An answer without a readable header counts as done (200).
                int status = 200;
                String msg = null;
                if (object != null) {
                    try {
                        // Every slash is removed from the answer's string form before it is
                        // parsed, so parsed values carry no slashes either.
                        JSONObject header = new JSONObject(object.toString().replace("/", ""))
                                .getJSONObject("header");
                        // getDouble accepts numbers and numeric strings, and the cast truncates,
                        // so a status of 200 or 200.0 becomes 200.
                        status = (int) header.getDouble("status");
                        // optString yields null when msg is absent, so the view must accept a null
                        // message.
                        msg = header.optString("msg", null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (mView != null) {
                    mView.saveShopLikeSuccess(status, msg);
                }
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                if (mView != null) {
                    mView.saveShopLikeFail(code, msg);
                }
            }
        }));
    }

    @Override
    public void callAction(String tel) {
        if (mActivity == null || TextUtils.isEmpty(tel)) {
            return;
        }
        // The permission answer arrives later; keeping the activity in a local lets the callback
        // use it even if detachView has since cleared mActivity.
        final Activity activity = mActivity;
        new RxPermissions(activity)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(granted -> {
                    if (granted) {
                        // ACTION_CALL dials straight away instead of opening the dialer, which is
                        // why CALL_PHONE is requested first; the number is placed after the tel:
                        // scheme as given.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                        activity.startActivity(intent);
                    } else {
                        // On refusal the user gets a DialogUtil dialog with the phone-permission
                        // text instead of a call.
                        DialogUtil.permissionDialog(activity, activity.getString(R.string.permission_access_tel));
                    }
                });
    }

    @Override
    public void dialogShare(ShopDetailDto shopDetailDto, UMShareListener umShareListener) {
        if (mActivity == null) {
            return;
        }
        // Nothing is shared before the detail has arrived.
        if (shopDetailDto == null) {
            RxToast.warning(mActivity.getString(R.string.share_fail));
            return;
        }
        String thumb = null;
        // The first image id serves as the thumbnail; with a null or empty list, thumb stays null.
        if (shopDetailDto.getImageids() != null && !shopDetailDto.getImageids().isEmpty()) {
            thumb = shopDetailDto.getImageids().get(0);
        }
        new UMUtils().share(mActivity,
                null,
                shopDetailDto.getShort_description(),
                shopDetailDto.getShop_name(),
                thumb,
                umShareListener);
    }
}
