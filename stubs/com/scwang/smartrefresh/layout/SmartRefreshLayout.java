// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (not served by any registry): a container that refreshes on a pull down and loads more on a pull up or at the end of its content.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

/**
 * Holds one content view and a header and footer (children implementing RefreshHeader and
 * RefreshFooter, or set with setRefreshHeader; a ClassicsHeader and ClassicsFooter otherwise).
 * Pulling the content down past the header's height and letting go starts a refresh; pulling it up
 * at its end past the footer's height, or scrolling it to its end, starts loading more. The app
 * ends either with finishRefresh / finishLoadmore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int REBOUND_DURATION = 250;
    private static final int MIN_REFRESH_SHOW_TIME = 300;
    private static final int AUTO_REFRESH_DELAY = 400;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mRefreshContent;

    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private int mHeaderHeight;
    private int mFooterHeight;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = false;
    private boolean mManualLoadmore = false;
    /**
     * Nothing in this stub sets this, so auto load-more stays on; the library has
     * setEnableAutoLoadmore to turn it off.
     */
    private boolean mEnableAutoLoadmore = true;
    private boolean mEnableLoadmoreWhenContentNotFull = false;
    private boolean mLoadmoreFinished = false;
    private boolean mEnableHeaderTranslationContent = true;
    private boolean mEnableNestedScroll = false;
    private boolean mDisableContentWhenRefresh = false;
    private boolean mDisableContentWhenLoading = false;

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private SimpleMultiPurposeListener mOnMultiPurposeListener;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private float mTouchY;
    private float mDragStartY;
    private int mDragStartSpinner;
    private boolean mIsBeingDragged;
    private boolean mNestedInProgress;
    private long mLastOpenTime;
    private ValueAnimator mReboundAnimator;

    private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            autoLoadmoreIfAtEnd();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        // XML attributes such as srlEnableRefresh or srlHeaderHeight are not read in this stub, so
        // every setting starts at its field default; the library reads them in its constructor.
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mFooterHeight = (int) (60 * density);
        setClipToPadding(false);
    }

    // ------------------------------------------------------------------ children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findParts();
        if (mRefreshHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (mRefreshFooter == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
        mRefreshFooter.setLoadmoreFinished(mLoadmoreFinished);
        getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        if (mReboundAnimator != null) {
            // Jump to the end so the pending step (calling a listener, going back to None) still runs.
            mReboundAnimator.end();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Sorts the children: the first RefreshHeader, the first RefreshFooter and the first other
     * view (the content).
     */
    private void findParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                if (mRefreshHeader == null) {
                    mRefreshHeader = (RefreshHeader) child;
                }
            } else if (child instanceof RefreshFooter) {
                if (mRefreshFooter == null) {
                    mRefreshFooter = (RefreshFooter) child;
                    mRefreshFooter.setLoadmoreFinished(mLoadmoreFinished);
                }
            } else if (mRefreshContent == null && (mRefreshHeader == null || child != mRefreshHeader.getView())
                    && (mRefreshFooter == null || child != mRefreshFooter.getView())) {
                mRefreshContent = child;
            }
        }
    }

    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        View view = header.getView();
        if (view.getParent() != this) {
            addView(view, 0, edgeLayoutParams(view));
        }
        return this;
    }

    /**
     * This is private in the stub, so only a footer child or the ClassicsFooter default is ever
     * used; in the library setRefreshFooter is public, like setRefreshHeader.
     */
    private void setRefreshFooter(@NonNull RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        View view = footer.getView();
        if (view.getParent() != this) {
            addView(view, -1, edgeLayoutParams(view));
        }
        footer.setLoadmoreFinished(mLoadmoreFinished);
    }

    private LayoutParams edgeLayoutParams(View view) {
        LayoutParams params = view.getLayoutParams();
        if (params != null) {
            return params;
        }
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children get plain margin params in this stub; the library's own LayoutParams also read
        // a background colour and a spinner style for each child from XML.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ------------------------------------------------------------------ measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findParts();
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isEdge(child)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int widthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
                int heightSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(widthSpec, heightSpec);
                int height = child.getMeasuredHeight();
                if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                    if (height > 0) {
                        mHeaderHeight = height;
                    }
                } else if (height > 0) {
                    mFooterHeight = height;
                }
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    private boolean isEdge(View child) {
        return (mRefreshHeader != null && child == mRefreshHeader.getView())
                || (mRefreshFooter != null && child == mRefreshFooter.getView());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || isEdge(child)) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
        layoutEdges();
        moveSpinner(mSpinner);
    }

    /**
     * Places the header just above the top edge and the footer just below the bottom edge; a
     * Scale header or footer is instead sized to the part pulled into view.
     */
    private void layoutEdges() {
        int bottom = getHeight() - getPaddingBottom();
        int top = getPaddingTop();
        if (mRefreshHeader != null && mRefreshHeader.getView().getVisibility() != GONE) {
            View view = mRefreshHeader.getView();
            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            if (mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Scale) {
                view.layout(left, top, left + view.getMeasuredWidth(), top + Math.max(mSpinner, 0));
            } else {
                view.layout(left, top - mHeaderHeight, left + view.getMeasuredWidth(), top);
            }
        }
        if (mRefreshFooter != null && mRefreshFooter.getView().getVisibility() != GONE) {
            View view = mRefreshFooter.getView();
            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            if (mRefreshFooter.getSpinnerStyle() == SpinnerStyle.Scale) {
                view.layout(left, bottom + Math.min(mSpinner, 0), left + view.getMeasuredWidth(), bottom);
            } else {
                view.layout(left, bottom, left + view.getMeasuredWidth(), bottom + mFooterHeight);
            }
        }
    }

    /**
     * Moves the content, header and footer to show the given pull (px; above 0 the header shows,
     * below 0 the footer).
     */
    private void moveSpinner(int spinner) {
        boolean scaled = (spinner != mSpinner) && ((mRefreshHeader != null && mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Scale)
                || (mRefreshFooter != null && mRefreshFooter.getSpinnerStyle() == SpinnerStyle.Scale));
        mSpinner = spinner;
        if (mRefreshContent != null) {
            boolean moveContent = spinner < 0 || mEnableHeaderTranslationContent;
            mRefreshContent.setTranslationY(moveContent ? spinner : 0);
        }
        if (mRefreshHeader != null && mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Translate) {
            mRefreshHeader.getView().setTranslationY(Math.max(spinner, 0));
        }
        if (mRefreshFooter != null && mRefreshFooter.getSpinnerStyle() == SpinnerStyle.Translate) {
            mRefreshFooter.getView().setTranslationY(Math.min(spinner, 0));
        }
        if (scaled) {
            layoutEdges();
        }
    }

    // ------------------------------------------------------------------ state

    private void notifyStateChanged(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) {
            return;
        }
        // Only the header and footer hear of the change in this stub; the library also passes it
        // to the multi-purpose listener's onStateChanged.
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, oldState, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, oldState, state);
        }
    }

    private boolean canRefresh() {
        return mEnableRefresh && mRefreshHeader != null;
    }

    private boolean canLoadmore() {
        return mEnableLoadmore && mRefreshFooter != null;
    }

    private void setStateRefreshing() {
        mLastOpenTime = System.currentTimeMillis();
        notifyStateChanged(RefreshState.Refreshing);
        animSpinner(mHeaderHeight, new Runnable() {
            @Override
            public void run() {
                // Only mRefreshListener is told in this stub; the library also calls onRefresh on
                // the multi-purpose listener.
                if (mRefreshListener != null && mState == RefreshState.Refreshing) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void setStateLoading() {
        mLastOpenTime = System.currentTimeMillis();
        notifyStateChanged(RefreshState.Loading);
        animSpinner(-mFooterHeight, new Runnable() {
            @Override
            public void run() {
                if (mLoadmoreListener != null && mState == RefreshState.Loading) {
                    mLoadmoreListener.onLoadmore(SmartRefreshLayout.this);
                }
            }
        });
    }

    /**
     * Animates the spinner to the end value, telling the multi-purpose listener while the header
     * moves, then runs the action.
     */
    private void animSpinner(int endSpinner, final Runnable onEnd) {
        if (mReboundAnimator != null) {
            mReboundAnimator.removeAllListeners();
            mReboundAnimator.cancel();
            mReboundAnimator = null;
        }
        if (mSpinner == endSpinner || !isAttachedToWindow()) {
            moveSpinner(endSpinner);
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, endSpinner);
        animator.setDuration(REBOUND_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int spinner = (int) animation.getAnimatedValue();
                moveSpinner(spinner);
                // Only the header's release is reported in this stub; the library also reports the
                // footer's release to the multi-purpose listener with onFooterReleasing.
                if (spinner >= 0 && mOnMultiPurposeListener != null && mRefreshHeader != null) {
                    mOnMultiPurposeListener.onHeaderReleasing(mRefreshHeader, 1f * spinner / mHeaderHeight, spinner,
                            mHeaderHeight, extendHeight());
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mReboundAnimator == animator) {
                    mReboundAnimator = null;
                }
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        mReboundAnimator = animator;
        animator.start();
    }

    private int extendHeight() {
        return (int) (mHeaderHeight * (MAX_DRAG_RATE - 1));
    }

    private void resetToNone() {
        animSpinner(0, new Runnable() {
            @Override
            public void run() {
                notifyStateChanged(RefreshState.None);
            }
        });
    }

    // ------------------------------------------------------------------ RefreshLayout

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.None || !mEnableRefresh) {
                    return;
                }
                notifyStateChanged(RefreshState.PullDownToRefresh);
                notifyStateChanged(RefreshState.ReleaseToRefresh);
                setStateRefreshing();
            }
        }, AUTO_REFRESH_DELAY);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(final boolean success) {
        int delayed = Math.max(0, MIN_REFRESH_SHOW_TIME - (int) (System.currentTimeMillis() - mLastOpenTime));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing) {
                    return;
                }
                notifyStateChanged(RefreshState.RefreshFinish);
                int startDelay = mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(SmartRefreshLayout.this, success);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mState == RefreshState.RefreshFinish) {
                            resetToNone();
                        }
                    }
                }, Math.max(0, startDelay));
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        int delayed = Math.max(0, MIN_REFRESH_SHOW_TIME - (int) (System.currentTimeMillis() - mLastOpenTime));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Loading) {
                    return;
                }
                notifyStateChanged(RefreshState.LoadFinish);
                int startDelay = mRefreshFooter == null ? 0 : mRefreshFooter.onFinish(SmartRefreshLayout.this, true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mState != RefreshState.LoadFinish) {
                            return;
                        }
                        // Scroll the content on by the footer's height so the rows just loaded come
                        // into view where the footer was.
                        View target = findScrollTarget(mRefreshContent);
                        int shown = -mSpinner;
                        moveSpinner(0);
                        notifyStateChanged(RefreshState.None);
                        if (target != null && shown > 0 && target.canScrollVertically(1)) {
                            target.scrollBy(0, shown);
                        }
                    }
                }, Math.max(0, startDelay));
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        if (mRefreshFooter != null) {
            mRefreshFooter.setLoadmoreFinished(finished);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enabled) {
        mManualLoadmore = true;
        mEnableLoadmore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    /**
     * With true, load-more may also start when the content is too short to scroll.
     */
    public RefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enabled) {
        mEnableLoadmoreWhenContentNotFull = enabled;
        return this;
    }

    /**
     * Whether the content moves down with the header (otherwise the header slides over it).
     */
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        return this;
    }

    /**
     * Lets the pull also be driven by a nested-scrolling content that has reached its edge.
     */
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        mEnableNestedScroll = enabled;
        return this;
    }

    /**
     * With true, the content ignores touches while refreshing.
     */
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    /**
     * With true, the content ignores touches while loading more.
     */
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /**
     * Also turns load-more on, unless setEnableLoadmore was called.
     */
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        mEnableLoadmore = mEnableLoadmore || (!mManualLoadmore && listener != null);
        return this;
    }

    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadmoreListener(listener);
        return this;
    }

    public RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        mOnMultiPurposeListener = listener;
        return this;
    }

    // ------------------------------------------------------------------ content scrolling

    /**
     * The view that scrolls: the content itself or the first scrolling view inside it.
     */
    private static View findScrollTarget(View view) {
        if (view == null) {
            return null;
        }
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                View target = findScrollTarget(child);
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }

    private boolean canContentScrollUp() {
        View target = findScrollTarget(mRefreshContent);
        return target != null ? target.canScrollVertically(-1) : mRefreshContent != null && mRefreshContent.canScrollVertically(-1);
    }

    private boolean canContentScrollDown() {
        View target = findScrollTarget(mRefreshContent);
        return target != null ? target.canScrollVertically(1) : mRefreshContent != null && mRefreshContent.canScrollVertically(1);
    }

    /**
     * Whether a pull up at the content's end may start loading more.
     */
    private boolean canPullUp() {
        return canLoadmore() && !canContentScrollDown() && (mEnableLoadmoreWhenContentNotFull || canContentScrollUp());
    }

    /**
     * Starts loading more when the content has been scrolled to its end.
     */
    private void autoLoadmoreIfAtEnd() {
        if (!mEnableAutoLoadmore || mState != RefreshState.None || mIsBeingDragged || mNestedInProgress
                || mLoadmoreFinished || !canLoadmore() || mLoadmoreListener == null) {
            return;
        }
        View target = findScrollTarget(mRefreshContent);
        if (target != null && !target.canScrollVertically(1) && target.canScrollVertically(-1)) {
            notifyStateChanged(RefreshState.PullToUpLoad);
            notifyStateChanged(RefreshState.ReleaseToLoad);
            setStateLoading();
        }
    }

    // ------------------------------------------------------------------ touch

    private boolean isContentDisabled() {
        return (mState == RefreshState.Refreshing && mDisableContentWhenRefresh)
                || (mState == RefreshState.Loading && mDisableContentWhenLoading);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isContentDisabled()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mNestedInProgress || (mState != RefreshState.None && !mIsBeingDragged)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (!mIsBeingDragged) {
                    if (dy > mTouchSlop && canRefresh() && !canContentScrollUp()) {
                        startDrag(ev.getY(), RefreshState.PullDownToRefresh);
                    } else if (dy < -mTouchSlop && canPullUp()) {
                        startDrag(ev.getY(), RefreshState.PullToUpLoad);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    private void startDrag(float y, RefreshState state) {
        mIsBeingDragged = true;
        mDragStartY = y;
        mDragStartSpinner = mSpinner;
        notifyStateChanged(state);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mIsBeingDragged) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragTo(mDragStartSpinner + (int) ((ev.getY() - mDragStartY) * DRAG_RATE));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                release();
                return true;
        }
        return true;
    }

    /**
     * Follows the finger: clamps the pull to its side and updates the pull / release state.
     */
    private void dragTo(int spinner) {
        if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh) {
            spinner = Math.max(0, Math.min(spinner, (int) (mHeaderHeight * MAX_DRAG_RATE)));
            moveSpinner(spinner);
            notifyStateChanged(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onHeaderPulling(mRefreshHeader, 1f * spinner / mHeaderHeight, spinner, mHeaderHeight, extendHeight());
            }
        } else if (mState == RefreshState.PullToUpLoad || mState == RefreshState.ReleaseToLoad) {
            spinner = Math.min(0, Math.max(spinner, (int) (-mFooterHeight * MAX_DRAG_RATE)));
            // The multi-purpose listener hears nothing of a footer pull in this stub; the library
            // calls its onFooterPulling, as it calls onHeaderPulling for the header.
            moveSpinner(spinner);
            boolean enough = -spinner >= mFooterHeight && !mLoadmoreFinished;
            notifyStateChanged(enough ? RefreshState.ReleaseToLoad : RefreshState.PullToUpLoad);
        }
    }

    /**
     * The finger has let go: start refreshing / loading when pulled far enough, else close.
     */
    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            setStateRefreshing();
        } else if (mState == RefreshState.ReleaseToLoad) {
            setStateLoading();
        } else if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullToUpLoad) {
            resetToNone();
        }
    }

    // ------------------------------------------------------------------ nested scrolling

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return mEnableNestedScroll && isEnabled() && (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0
                && (mState == RefreshState.None || mNestedInProgress);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
        mNestedInProgress = true;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // While the header or footer is pulled out, scrolling back first closes it.
        if (mSpinner > 0 && dy > 0) {
            int used = Math.min(dy, (int) (mSpinner / DRAG_RATE));
            consumed[1] = used;
            dragTo(mSpinner - (int) (used * DRAG_RATE));
        } else if (mSpinner < 0 && dy < 0) {
            int used = Math.max(dy, (int) (mSpinner / DRAG_RATE));
            consumed[1] = used;
            dragTo(mSpinner - (int) (used * DRAG_RATE));
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed < 0 && canRefresh() && !canContentScrollUp()) {
            if (mState == RefreshState.None) {
                notifyStateChanged(RefreshState.PullDownToRefresh);
            }
            dragTo(mSpinner - (int) (dyUnconsumed * DRAG_RATE));
        } else if (dyUnconsumed > 0 && canPullUp()) {
            if (mState == RefreshState.None) {
                notifyStateChanged(RefreshState.PullToUpLoad);
            }
            dragTo(mSpinner - (int) (dyUnconsumed * DRAG_RATE));
        }
    }

    @Override
    public void onStopNestedScroll(View child) {
        super.onStopNestedScroll(child);
        if (mNestedInProgress) {
            mNestedInProgress = false;
            release();
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return mSpinner != 0 && (mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh
                || mState == RefreshState.PullToUpLoad || mState == RefreshState.ReleaseToLoad);
    }
}
