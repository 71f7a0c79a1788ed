/*
 * Subclasses supply a layout id and an init hook. onCreate calls them after the views are bound,
 * and onDestroy tears each piece down again. Fragment navigation uses one FragmentManager.
 * loadRootFragment names each back stack entry after the fragment's class and uses the same name
 * as the fragment tag. That naming lets getTopFragment find the newest fragment and lets back
 * handling pop entries until only the root remains. Touches pass through dispatchTouchEvent, which
 * watches for an edge swipe without consuming them.
 */
package com.talvedor.findmacau.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppContext;
import com.talvedor.findmacau.assist.LoginValid;
import com.talvedor.findmacau.data.remote.dto.BannerDto;
import com.talvedor.findmacau.injection.component.ActivityComponent;
import com.talvedor.findmacau.injection.component.DaggerActivityComponent;
import com.talvedor.findmacau.injection.module.ActivityModule;
import com.talvedor.findmacau.main.fragment.HomeFragment;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.UserUtils;
import com.talvedor.findmacau.utils.netdetector.NetStateChangeObserver;
import com.talvedor.findmacau.utils.netdetector.NetStateChangeReceiver;
import com.talvedor.fmcore.helper.RxManager;

/**
 * Base of the app's screens: sets the layout from getLayoutId(), binds the views, then calls
 * init(). It also holds the screen's subscriptions (mRxManager), builds the injection component
 * on first use, runs the loading dialog, the back handling for fragments loaded into the screen,
 * a swipe from the left edge to go back, and the network observer for screens that ask for it.
 */
public abstract class BaseActivity extends AppCompatActivity implements NetStateChangeObserver {

    /**
     * Cleared in onDestroy, so whatever it holds lives only as long as the screen.
     */
    public RxManager mRxManager = new RxManager();

    private ActivityComponent mActivityComponent;
    private Unbinder mUnbinder;
    private Dialog mLoadingDialog;
    /**
     * Bound to the main looper. onDestroy removes every pending task, which is what makes post()
     * skip tasks for a destroyed screen.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * On by default. mSwipeDownX and mSwipeDownY hold where the current touch went down, and
     * mSwipeTracking records whether it started inside the left edge strip.
     */
    private boolean mSwipeBackEnable = true;
    private float mSwipeDownX;
    private float mSwipeDownY;
    private boolean mSwipeTracking;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context passed up is the one UserUtils.setLocal returns, so resources the screen
        // reads later come from it.
        super.attachBaseContext(UserUtils.setLocal(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views are looked up in the content just
        // set. init runs last so it sees the bound views and the registered observer.
        mUnbinder = ButterKnife.bind(this);
        // A subclass override decides this. It must return the same value here and in onDestroy,
        // or the observer is registered without being removed, or removed without being
        // registered.
        if (needRegisterNetworkChangeObserver()) {
            NetStateChangeReceiver.registerObserver(this);
        }
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Pending posts are dropped first, so none of them runs against a screen that is being
        // torn down.
        mHandler.removeCallbacksAndMessages(null);
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed here.
        dissmissLoading();
        mRxManager.clear();
        if (needRegisterNetworkChangeObserver()) {
            NetStateChangeReceiver.unregisterObserver(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Nulled so a repeated teardown cannot unbind twice, which the binding classes reject
            // with an IllegalStateException.
            mUnbinder = null;
        }
        super.onDestroy();
    }

    /**
     * Built on first use from the application's component, so it is only ready once the
     * application has set up injection.
     */
    public ActivityComponent getActivityComponent() {
        if (mActivityComponent == null) {
            // Built lazily and then reused. The cast requires the application class to be
            // AppContext, or it throws ClassCastException.
            mActivityComponent = DaggerActivityComponent.builder()
                    .activityModule(new ActivityModule(this))
                    .applicationComponent(((AppContext) getApplication()).getApplicationComponent())
                    .build();
        }
        return mActivityComponent;
    }

    /**
     * Records that this page was shown under the given page path id.
     */
    protected void setStatisticPagePathId(int pagePathId) {
        FMEventUtils.getInstance(this).onCustomPagePathStatistic(pagePathId);
    }

    /**
     * Screens that return true here get onNetConnected/onNetDisconnected while they live.
     */
    protected boolean needRegisterNetworkChangeObserver() {
        return false;
    }

    @Override
    public void onNetDisconnected() {
        // By default every disconnect shows a short toast. Subclasses override this to change it.
        ToastUtils.showShort(R.string.network_error);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetworkType networkType) {
    }

    /**
     * Opens whatever the banner points at.
     */
    public void startForBanner(BannerDto bannerDto) {
        HomeFragment.startActivityForBanner(this, bannerDto);
    }

    /**
     * True when a user is signed in; otherwise opens the login screen and returns false.
     */
    protected boolean isLogin() {
        // Nothing is queued in SingleCall here. A false return only means the login screen was
        // started, and the caller must act again after login.
        LoginValid loginValid = new LoginValid(this);
        if (loginValid.check()) {
            return true;
        }
        loginValid.doValid();
        return false;
    }

    /**
     * Runs the task later on the main thread, unless the screen is destroyed first.
     */
    protected void post(Runnable runnable) {
        // Can be called from any thread, since the handler is tied to the main looper. The task
        // runs after the current main-thread work.
        mHandler.post(runnable);
    }

    protected void showLoading() {
        // The dialog is created once and reused. isFinishing keeps it from showing on a closing
        // screen, and the isShowing check makes a repeated call do nothing.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtil.creatLoadingDialog(this, R.drawable.dialog_loading, null);
        }
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    protected void dissmissLoading() {
        // Does nothing when loading was never shown.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * With true the content stays above the navigation bar and resizes for the soft keyboard;
     * with false it may draw under a translucent navigation bar.
     */
    protected void adaptiveVirtualKeyboard(boolean adaptive) {
        if (adaptive) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Only this branch sets the soft input mode. The other branch leaves whatever mode was
            // set before.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Hides the navigation bar until the user swipes it back.
     */
    protected void hideBottomVirtualKeyboard() {
        View decorView = getWindow().getDecorView();
        // setSystemUiVisibility replaces all earlier flags on the decor view. With
        // IMMERSIVE_STICKY, a swipe from the screen edge shows the bar for a moment, and then it
        // hides again.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * A swipe to the right that starts at the left edge goes back, unless disabled here.
     */
    protected void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSwipeBackEnable) {
            // Tracking only watches. The event always goes on to super, so child views still get
            // every touch.
            trackSwipeBack(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void trackSwipeBack(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The edge strip is 20dp. At density 3.0 that is 60px, so a press at x=45 starts
                // tracking and one at x=80 does not. Move events are ignored, and only the down
                // and up positions count.
                float edge = 20 * getResources().getDisplayMetrics().density;
                mSwipeTracking = ev.getX() <= edge;
                mSwipeDownX = ev.getX();
                mSwipeDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (mSwipeTracking) {
                    float dx = ev.getX() - mSwipeDownX;
                    float dy = Math.abs(ev.getY() - mSwipeDownY);
                    int width = getWindow().getDecorView().getWidth();
                    // Example: with a width of 1080, dx must exceed 360. A swipe from (30,500) to
                    // (420,560) has dx 390 and dy 60, so it goes back if 390 also exceeds the
                    // touch slop.
                    if (dx > width / 3f && dx > dy && dx > ViewConfiguration.get(this).getScaledTouchSlop()) {
                        onBackPressedSupport();
                    }
                }
                // Reset after every up, so the next gesture starts fresh.
                mSwipeTracking = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends tracking without going back.
                mSwipeTracking = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key and the edge swipe share one path.
        onBackPressedSupport();
    }

    /**
     * Back: pops a fragment loaded on top of the root one, else closes the screen.
     */
    public void onBackPressedSupport() {
        // The root fragment from loadRootFragment(containerId, fragment) is itself a back stack
        // entry. A count of 1 therefore means only the root is shown, and back closes the screen
        // instead of emptying the container. Example: root (1), then a detail fragment (2). Back
        // pops to 1, and the next back finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportDelegate().pop();
        } else {
            // On Android 5.0 and up this plays any shared-element return transition before
            // finishing. On older versions it just finishes.
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /**
     * Shows the fragment in the container as the screen's root fragment.
     */
    public void loadRootFragment(@IdRes int containerId, Fragment fragment) {
        // The two-argument form adds the root to the back stack with no animation, which the count
        // check in onBackPressedSupport relies on.
        loadRootFragment(containerId, fragment, true, false);
    }

    /**
     * Shows the fragment in the container; with addToBackStack it can be popped again.
     */
    public void loadRootFragment(@IdRes int containerId, Fragment fragment, boolean addToBackStack, boolean allowAnimation) {
        // The class name serves as both the tag and the back stack name, and getTopFragment
        // depends on that. Two fragments of the same class get the same name.
        String tag = fragment.getClass().getName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (allowAnimation) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        // replace removes whatever fragments the container held before.
        transaction.replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // The commit is asynchronous. It does not throw after state is saved, but the change can
        // be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Puts the fragment in the container in place of what it held, without a back stack entry.
     */
    protected void replaceFragment(@IdRes int containerId, Fragment fragment, String tag) {
        // Adds no back stack entry, so back does not undo it and getTopFragment does not see it.
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .commitAllowingStateLoss();
    }

    /**
     * The fragment of the newest back stack entry, or null when none was added.
     */
    public Fragment getTopFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Runs queued commits first, so fragments committed just before this call are counted.
        fragmentManager.executePendingTransactions();
        int count = fragmentManager.getBackStackEntryCount();
        if (count == 0) {
            return null;
        }
        // Works only because the entry name equals the fragment tag, which holds for entries made
        // by loadRootFragment with addToBackStack.
        return fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(count - 1).getName());
    }

    public SupportDelegate getSupportDelegate() {
        // A new delegate is made on each call. It holds no state besides the manager.
        return new SupportDelegate(getSupportFragmentManager());
    }

    /**
     * Fragment stack operations of a screen.
     */
    public static class SupportDelegate {

        private final FragmentManager mFragmentManager;

        SupportDelegate(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        /**
         * Removes the newest back stack entry.
         */
        public void pop() {
            // popBackStackImmediate throws IllegalStateException once state is saved, so in that
            // case the pop is queued with popBackStack instead.
            if (mFragmentManager.isStateSaved()) {
                mFragmentManager.popBackStack();
            } else {
                mFragmentManager.popBackStackImmediate();
            }
        }
    }
}
