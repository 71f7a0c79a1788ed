/*
 * Shows the welcome guide screen: it plays a Lottie animation and offers three routes, which are
 * register, log in, or continue without an account. Continuing without an account clears the
 * stored user data and finishes every tracked activity before opening the main screen. The appData
 * field is filled by injection in init, and the click handler depends on it.
 */
package com.talvedor.findmacau.main;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.auth.LoginActivity;
import com.talvedor.findmacau.auth.RegisterActivity;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.fmcore.helper.AppManager;

import javax.inject.Inject;

public class AppGuideActivity extends BaseActivity {

    @BindView(R.id.guide_animation_view)
    LottieAnimationView guide_animation_view;

    @Inject
    AppData appData;//登陆信息

    public static void launchActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AppGuideActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_guide;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Injection must run before any click can reach the handler, because the handler uses
        // appData.
        getActivityComponent().inject(this);

        // Swipe-back is turned off, so the guide cannot be dismissed with a gesture.
        setSwipeBackEnable(false);
        //开始动画
        guide_animation_view.setProgress(0);
        // Progress is reset to zero so the animation starts from its first frame.
        guide_animation_view.playAnimation();

        // The listener is added after playAnimation has started, so it handles later events such
        // as the end.
        guide_animation_view.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                guide_animation_view.cancelAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @OnClick({R.id.guide_register_button, R.id.guide_login_tv, R.id.guide_not_regist_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.guide_register_button:
                RegisterActivity.launchActivity(this);
                break;
            case R.id.guide_login_tv:
                LoginActivity.launchActivity(this);
                break;
            case R.id.guide_not_regist_tv:
                // The user store is cleared first so MainActivity finds no saved user; the
                // assist-store flags survive, so the guide and tip flags keep their values.
                appData.clearAppData();
                AppManager.getAppManager().finishAllActivity();
                MainActivity.launchActivity(this);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
