/*
 * Activity that hosts X5WebViewFragment and passes its launch extras through unchanged, so the
 * fragment does the page work. The static launchActivity variants build those extras: a URL with a
 * title, an AdvertDto with a tag (optionally for a result), or a URL with title visibility and a
 * title colour. On back press, a tag of "push" may start the splash or main screen before closing.
 * finish always returns the fragment's flow-success flag in the result intent.
 */
package com.talvedor.findmacau.widget.x5webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.AdvertDto;
import com.talvedor.findmacau.main.MainActivity;
import com.talvedor.findmacau.main.SplashActivity;
import com.talvedor.findmacau.utils.FMAppInfoUtils;

public class X5WebViewActivity extends BaseActivity {


    /**
     * Package-private so X5EventWebViewClient can call showNetWork on it.
     */
    X5WebViewFragment fragment;

    private String tag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_x5webview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        fragment = X5WebViewFragment.newInstance();
        // Every launchActivity variant puts a bundle, so extras are present for launches made
        // through them.
        Bundle bundle = getIntent().getExtras();
        // Null for URL launches, whose bundles set no tag.
        tag = bundle.getString("tag");
        fragment.setArguments(bundle);
        replaceFragment(R.id.x5webview_content_fragment, fragment, "x5webview_content_fragment");
    }

    @Override
    public void onBackPressedSupport() {
        if(tag!=null){
            // Any non-null tag sets result code 200, which finish() below then replaces with
            // RESULT_OK.
            setResult(200);
            if(tag.equals("push")){
                // A type of 0 starts the splash screen and 1 starts the main screen; any other
                // value just finishes.
                int type = FMAppInfoUtils.isBackground(this);
                if (type == 0) {
                    SplashActivity.launchActivity(this);
                } else if (type == 1) {
                    MainActivity.launchActivity(this);
                }
            }
        }

        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(RESULT_OK);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // Relies on init having already created fragment.
        intent.putExtra("isFlowSuccess",fragment.isFlow_success());
        setResult(RESULT_OK,intent);
        super.finish();
    }

    public static void launchActivity(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, X5WebViewActivity.class);
        context.startActivity(intent);
    }

    public static void launchActivity(Context context, AdvertDto advertDto,String tag) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("advertDto", advertDto);
        bundle.putString("tag",tag);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, X5WebViewActivity.class);
        // NEW_TASK allows starting from a non-Activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public static void launchActivity(Activity context, AdvertDto advertDto,String tag,int requsetCode) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("advertDto", advertDto);
        bundle.putString("tag",tag);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, X5WebViewActivity.class);
        // The caller gets requestCode back in onActivityResult, with RESULT_OK and the
        // isFlowSuccess extra set by finish.
        context.startActivityForResult(intent,requsetCode);
    }

    public static void launchActivityDisTitle(Activity context, String url,boolean isDisTitle,@ColorInt int title_color) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isDisTitle", isDisTitle);
        bundle.putInt("title_color", title_color);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, X5WebViewActivity.class);

        context.startActivity(intent);
    }


}
