/*
 * Hosts one web fragment and picks its kind from the launch extras: no URL gives the review
 * fragment, a URL containing one of three fixed substrings gives the EPay fragment, and any other
 * URL gives the plain web fragment. Every launch helper puts its values in one Bundle, which
 * becomes the fragment's arguments unchanged, so the fragment reads the same keys. Key presses go
 * first to an optional listener, and an RxBus close event finishes the screen. On finish, a review
 * fragment's outcome goes back to the caller as result extras.
 */
package com.talvedor.findmacau.h5.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;

import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.data.remote.dto.AdvertDto;
import com.talvedor.findmacau.data.remote.dto.ShareModelDto;
import com.talvedor.findmacau.h5.fragment.X5WebViewEPayFragment;
import com.talvedor.findmacau.h5.fragment.X5WebViewFragment;
import com.talvedor.findmacau.h5.fragment.X5WebViewWithReviewFragment;
import com.talvedor.findmacau.main.activity.MainActivity;
import com.talvedor.findmacau.main.activity.SplashActivity;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.helper.rxbus.RxBusReact;
import com.tencent.smtt.sdk.ValueCallback;

public class X5WebViewActivity extends BaseActivity {

    /**
     * File-chooser callbacks and the last chosen URI, answered and cleared in onActivityResult for
     * request code 0.
     */
    private ValueCallback<Uri> mUploadFile = null;
    private ValueCallback<Uri[]> mUploadFiles = null;
    private Uri lastChooseResultUri = null;

    /**
     * The hosted fragment chosen in init; finish reads the review results from it.
     */
    public BaseFragment fragment;
    /**
     * Optional key handler set through setOnKeyDownListener. While it is null, keys go straight to
     * the base class.
     */
    private KeyDownListener onKeyDownListener;
    /**
     * Launch tag: empty when the extras have no tag, null when there are no extras at all. The
     * value push changes back navigation.
     */
    private String tag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_x5webview;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A listener that returns true consumes the key; false passes it on to the base class.
        if (onKeyDownListener != null) {
            boolean consumed = onKeyDownListener.onKeyDown(keyCode, event);
            if (!consumed) {
                return super.onKeyDown(keyCode, event);
            } else {
                return consumed;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * @param context
     * @param url     网页路径
     */
    public static void launchActivity(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, X5WebViewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Stores billNumber under the key trade_number.
     */
    public static void launchActivityWithEPay(Context context, String url, String billNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("trade_number", billNumber);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, X5WebViewActivity.class);
        context.startActivity(intent);
    }

    public static void launchActivityWithTitle(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, X5WebViewActivity.class);
        context.startActivity(intent);
    }

    /**
     * The same parcelable key is also used by the share-model and advert launchers.
     */
    public static void launchActivity(Context context, Parcelable parcelable) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parcelable", parcelable);
        intent.putExtras(bundle);
        intent.setClass(context, X5WebViewActivity.class);
        context.startActivity(intent);
    }

    public static void launchActivity(Context context, String url, ShareModelDto shareModelDto) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putParcelable("parcelable", shareModelDto);
        intent.putExtras(bundle);
        intent.setClass(context, X5WebViewActivity.class);
        context.startActivity(intent);
    }

    public static void launchActivityDisTitle(Context context, String url, boolean isShowToolBar) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isShowToolBar", isShowToolBar);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, X5WebViewActivity.class);
        context.startActivity(intent);
    }

    /**
     * The only launcher that uses startActivityForResult, so the caller receives the result set in
     * finish.
     */
    public static void launchActivity(Activity activity, AdvertDto advertDto, String tag, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("parcelable", advertDto);
        bundle.putString("tag", tag);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, X5WebViewActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Runs for Integer events tagged EVENT_CLOSE_ACTIVITY_FLAG while this screen is registered;
     * any such event closes the screen.
     */
    @RxBusReact(clazz = Integer.class, tag = "EVENT_CLOSE_ACTIVITY_FLAG")
    public void cancelAccountResult(int flag, String content) {
        finish();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so close events reach only a live screen.
        RxBus.getDefault().register(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Defaults to an empty string when absent, so tag is non-null whenever extras exist.
            tag = bundle.getString("tag", "");
            String url = bundle.getString("url");

            // isTrimEmpty treats null, empty and whitespace-only URLs alike, and all of them lead
            // to the review fragment.
            if (StringUtils.isTrimEmpty(url)) {
                fragment = X5WebViewWithReviewFragment.newInstance();
            } else {
                // Any URL containing one of these three substrings gets the payment fragment.
                if (url.contains("app.icbcmo.site/cashier/#/guide/") || url.contains("qr.icbc.com.mo/cashier/#/guide/") || url.contains("cuaas.bocmacau.com")) {
                    fragment = X5WebViewEPayFragment.newInstance();
                } else {
                    fragment = X5WebViewFragment.newInstance();
                }
            }
        }

        // The whole launch Bundle becomes the fragment's arguments, so the fragment reads the same
        // keys the launch helpers wrote.
        fragment.setArguments(bundle);
        replaceFragment(R.id.x5webview_content_fragment, fragment, "x5webview_content_fragment");
    }

    @Override
    public void onBackPressedSupport() {
        // Any non-null tag sets result code 200. With tag push, the app's entry screen starts
        // first: the splash screen when isBackground returns 0, the main screen when it returns 1,
        // and neither for other values.
        if (tag != null) {
            setResult(200);
            if (tag.equals("push")) {
                int result = FMAppInfoUtils.isBackground(this);
                if (result == 0) {
                    new SplashActivity().launchActivity(this);
                } else if (result == 1) {
                    new MainActivity().launchActivity(this);
                }
            }
        }

        finish();
    }

    /**
     * Replaces any earlier listener; passing null sends keys straight to the base class.
     */
    public void setOnKeyDownListener(KeyDownListener onKeyDownListener) {
        this.onKeyDownListener = onKeyDownListener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On OK, each pending callback gets the returned URI. On cancel, it gets
        // lastChooseResultUri when one is kept, otherwise null. Each callback is cleared after its
        // single answer.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                if (mUploadFile != null) {
                    lastChooseResultUri = (data == null || resultCode != RESULT_OK) ? null : data.getData();
                    mUploadFile.onReceiveValue(lastChooseResultUri);
                    mUploadFile = null;
                }
                if (mUploadFiles != null) {
                    lastChooseResultUri = (data == null || resultCode != RESULT_OK) ? null : data.getData();
                    mUploadFiles.onReceiveValue(new Uri[]{lastChooseResultUri});
                    mUploadFiles = null;
                }
            } else if (resultCode == RESULT_CANCELED) {
                if (mUploadFile != null) {
                    if (lastChooseResultUri != null) {
                        mUploadFile.onReceiveValue(lastChooseResultUri);
                    } else {
                        mUploadFile.onReceiveValue(null);
                    }
                    mUploadFile = null;
                }
                if (mUploadFiles != null) {
                    if (lastChooseResultUri != null) {
                        mUploadFiles.onReceiveValue(new Uri[]{lastChooseResultUri});
                    } else {
                        mUploadFiles.onReceiveValue(null);
                    }
                    mUploadFiles = null;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, so no close event arrives during destruction.
        RxBus.getDefault().unregister(this);
        setResult(RESULT_OK);
        super.onDestroy();
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // Only the review fragment adds extras: its flow_success, position and type fields go back
        // as isFlowSuccess, position and type. Other fragments return RESULT_OK with an empty
        // intent.
        if (null != fragment && fragment instanceof X5WebViewWithReviewFragment) {
            intent.putExtra("isFlowSuccess", ((X5WebViewWithReviewFragment) fragment).flow_success);
            intent.putExtra("position", ((X5WebViewWithReviewFragment) fragment).position);
            intent.putExtra("type", ((X5WebViewWithReviewFragment) fragment).type);
        }
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * Gets the first look at key presses; returning true keeps the base class from handling the
     * key.
     */
    public interface KeyDownListener {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }
}
