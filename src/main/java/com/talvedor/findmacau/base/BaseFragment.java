/*
 * Keeps one visible-or-not flag per fragment and recomputes it on every event that can change it:
 * resume, pause, user visible hint and hidden change. Only changes reach the callbacks, so a
 * subclass sees visible and invisible calls alternate. View binding, network observer registration
 * and pending posts are set up with the view and torn down in onDestroyView. They therefore follow
 * the view, which can be built more than once for one fragment instance.
 */
package com.talvedor.findmacau.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.talvedor.findmacau.data.remote.dto.BannerDto;
import com.talvedor.findmacau.injection.component.ActivityComponent;
import com.talvedor.findmacau.main.fragment.HomeFragment;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.netdetector.NetStateChangeObserver;
import com.talvedor.findmacau.utils.netdetector.NetStateChangeReceiver;
import com.talvedor.fmcore.helper.RxManager;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds the views, then calls init(). It
 * reports when the fragment becomes visible to the user (resumed, not hidden, and the current
 * page of a pager): onFirstUserVisible the first time, onUserVisible on later times, and
 * onSupportVisible/onSupportInvisible on every change.
 */
public abstract class BaseFragment extends Fragment implements NetStateChangeObserver {

    /**
     * Both are set in onAttach and never cleared here. mActivity stays null when the context is
     * not an Activity.
     */
    protected Activity mActivity;
    protected Context mContext;
    public RxManager mRxManager = new RxManager();
    /**
     * True while the fragment is paused, and once its view is destroyed; asynchronous callbacks
     * check them before touching views.
     */
    protected boolean isPause;
    protected boolean isDestroy;

    /**
     * Main-looper handler whose pending tasks are removed in onDestroyView.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Unbinder mUnbinder;
    /**
     * The last state dispatched. It starts false, so the first visible state always reaches the
     * callbacks.
     */
    private boolean mIsSupportVisible;
    /**
     * Never reset, so onFirstUserVisible fires once per fragment instance, even when the view is
     * rebuilt after a trip through the back stack.
     */
    private boolean mIsFirstVisible = true;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reset here because a fragment returning from the back stack gets a new view in the same
        // instance.
        isDestroy = false;
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister call in onDestroyView. The override must return the same
        // value at both points.
        if (needRegisterNetworkChangeObserver()) {
            NetStateChangeReceiver.registerObserver(this);
        }
        // Runs once per view, after binding and registration.
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        // A hint set before resume was only stored, and this call applies it.
        dispatchSupportVisible(isVisibleToUser());
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        // Pause always reports invisible, without recomputing.
        dispatchSupportVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pager example: a page built off-screen resumes with hint false, so dispatch(false)
        // matches the stored state and nothing fires. Swiping to the page calls this with true,
        // which leads to onFirstUserVisible and then onSupportVisible.
        if (isResumed()) {
            dispatchSupportVisible(isVisibleToUser());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchSupportVisible(isVisibleToUser());
        }
    }

    @Override
    public void onDestroyView() {
        // Set first so callbacks that arrive during teardown already see it.
        isDestroy = true;
        mHandler.removeCallbacksAndMessages(null);
        mRxManager.clear();
        if (needRegisterNetworkChangeObserver()) {
            NetStateChangeReceiver.unregisterObserver(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    private boolean isVisibleToUser() {
        Fragment parent = getParentFragment();
        // Only the direct parent is checked, and only its hint and hidden flag.
        boolean parentVisible = parent == null || (parent.getUserVisibleHint() && !parent.isHidden());
        return isResumed() && getUserVisibleHint() && !isHidden() && parentVisible;
    }

    private void dispatchSupportVisible(boolean visible) {
        // Repeated states are dropped, so two resumes in a row fire the callbacks once.
        if (visible == mIsSupportVisible) {
            return;
        }
        mIsSupportVisible = visible;
        if (visible) {
            // onFirstUserVisible or onUserVisible always runs before onSupportVisible.
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
    }

    /**
     * The first time the fragment is shown to the user.
     */
    public void onFirstUserVisible() {
    }

    /**
     * Each later time the fragment is shown to the user.
     */
    public void onUserVisible() {
    }

    /**
     * Every time the fragment is shown to the user.
     */
    public void onSupportVisible() {
    }

    /**
     * Every time the fragment stops being shown to the user.
     */
    public void onSupportInvisible() {
    }

    /**
     * The component of the hosting screen, which must be a BaseActivity.
     */
    protected ActivityComponent getActivityComponent() {
        return ((BaseActivity) getActivity()).getActivityComponent();
    }

    /**
     * Records that this page was shown under the given page path id.
     */
    protected void setStatisticPagePathId(int pagePathId) {
        // mContext is null before onAttach.
        FMEventUtils.getInstance(mContext).onCustomPagePathStatistic(pagePathId);
    }

    /**
     * Opens whatever the banner points at.
     */
    protected void startForBanner(BannerDto bannerDto) {
        // Passes null when the fragment's context was not an Activity.
        HomeFragment.startActivityForBanner(mActivity, bannerDto);
    }

    /**
     * Fragments that return true here get onNetConnected/onNetDisconnected while their view lives.
     */
    protected boolean needRegisterNetworkChangeObserver() {
        return false;
    }

    @Override
    public void onNetDisconnected() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetworkType networkType) {
    }

    /**
     * Runs the task later on the main thread, unless the view is destroyed first.
     */
    protected void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    protected void hideSoftInput() {
        if (mActivity != null) {
            // Does nothing when the fragment is not attached to an activity.
            KeyboardUtils.hideSoftInput(mActivity);
        }
    }

    /**
     * Takes this fragment off the back stack it was added to.
     */
    public void pop() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // Queues a pop of the newest entry in this fragment's manager, whichever fragment that
            // entry belongs to. Does nothing when getFragmentManager returns null.
            fragmentManager.popBackStack();
        }
    }
}
