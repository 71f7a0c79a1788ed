/*
 * Keeps two children, the menu added first so it draws underneath and the content added last, and
 * slides the content with translationX instead of laying it out again. mOffset is the single
 * source of position: 0 is closed and menuWidth() is fully open, and setOffset derives the content
 * translation, the menu alpha and the shadow from it. Gestures and showMenu both end in animateTo,
 * which runs a 250 ms animation through setOffset and updates mOpen and the open listener as it
 * starts.
 */
package com.talvedor.findmacau.widget.slidingmenu;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A side menu behind the content: the content slides right to show the menu on its left (mode
 * LEFT), leaving behindOffset of the content visible. The menu fades in with the fade degree and
 * the content casts a shadow on it. With touch mode FULLSCREEN a drag anywhere opens/closes it;
 * with MARGIN only from the left edge.
 */
public class SlidingMenu extends ViewGroup {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    /** attachToActivity: slide the activity's content (below the title/status bar). */
    public static final int SLIDING_CONTENT = 1;

    public interface OnOpenListener {
        void onOpen();
    }

    private View mMenu;
    private View mContent;
    private int mBehindOffset;
    private int mShadowWidth;
    private Drawable mShadowDrawable;
    private float mFadeDegree;
    private int mTouchModeAbove = TOUCHMODE_MARGIN;
    private int mMode = LEFT;
    private OnOpenListener mOnOpenListener;
    /**
     * Current slide distance in pixels, kept within 0..menuWidth() by the drag clamp.
     */
    private int mOffset;
    /**
     * Set when an animation starts, not when it ends, so gestures during the animation already see
     * the new state.
     */
    private boolean mOpen;
    private final int mTouchSlop;
    /**
     * Width of the left strip, 48 dp, from which a drag may open the menu in margin mode.
     */
    private final int mMarginWidth;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMarginWidth = (int) (48 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    /** The menu view (behind the content). */
    public void setMenu(View menu) {
        if (mMenu != null) {
            removeView(mMenu);
        }
        mMenu = menu;
        // Index 0 puts the menu beneath the content in drawing order.
        addView(menu, 0);
    }

    /**
     * Puts the activity's content above the menu: the views in android.R.id.content move into
     * this layout, which takes their place. Only SLIDING_CONTENT is supported.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        if (getParent() != null) {
            return;
        }
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        FrameLayout content = new FrameLayout(activity);
        // Always taking child 0 moves every view while keeping their original order.
        while (contentParent.getChildCount() > 0) {
            View child = contentParent.getChildAt(0);
            contentParent.removeViewAt(0);
            content.addView(child);
        }
        // An opaque background keeps the menu from showing through the content.
        content.setBackgroundColor(Color.WHITE);
        setContent(content);
        // This layout takes the moved views' place as the only child of android.R.id.content.
        contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The content view (above the menu). */
    public void setContent(View content) {
        if (mContent != null) {
            removeView(mContent);
        }
        mContent = content;
        // Appended last so it draws over the menu.
        addView(content);
    }

    public void setShadowWidthRes(int resId) {
        mShadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        mShadowDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setBehindOffsetRes(int resId) {
        mBehindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setFadeDegree(float degree) {
        // Takes effect on the next setOffset call; nothing is redrawn here.
        mFadeDegree = degree;
    }

    public void setTouchModeAbove(int mode) {
        mTouchModeAbove = mode;
    }

    public void setMode(int mode) {
        mMode = mode;
        requestLayout();
    }

    public void setOnOpenListener(OnOpenListener listener) {
        mOnOpenListener = listener;
    }

    private int menuWidth() {
        // Example: a 1080 px wide layout with a 200 px behind offset opens 880 px.
        return Math.max(0, getWidth() - mBehindOffset);
    }

    /** Opens the menu (animated). */
    public void showMenu() {
        animateTo(menuWidth());
    }

    private void animateTo(int target) {
        ValueAnimator animator = ValueAnimator.ofInt(mOffset, target).setDuration(250);
        animator.addUpdateListener(animation -> setOffset((int) animation.getAnimatedValue()));
        animator.start();
        // onOpen fires only on a closed-to-open change, before the animation has moved anything;
        // closing calls no listener.
        boolean open = target != 0;
        if (open && !mOpen && mOnOpenListener != null) {
            mOpen = true;
            mOnOpenListener.onOpen();
        }
        mOpen = open;
    }

    private void setOffset(int offset) {
        mOffset = offset;
        if (mContent != null) {
            // In RIGHT mode the content moves left by the same amount.
            mContent.setTranslationX(mMode == LEFT ? offset : -offset);
        }
        if (mMenu != null) {
            // Alpha rises from 1 - fadeDegree when closed to 1 when open: with degree 0.35 and the
            // menu half shown, 1 - 0.35 * 0.5 = 0.825.
            float fraction = menuWidth() == 0 ? 0 : offset / (float) menuWidth();
            mMenu.setAlpha(1f - mFadeDegree * (1f - fraction));
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (mContent != null) {
            mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (mMenu != null) {
            // The menu is only as wide as the part the content uncovers when fully open.
            mMenu.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - mBehindOffset), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (mContent != null) {
            mContent.layout(0, 0, width, b - t);
        }
        if (mMenu != null) {
            int menuWidth = mMenu.getMeasuredWidth();
            int left = mMode == LEFT ? 0 : width - menuWidth;
            mMenu.layout(left, 0, left + menuWidth, b - t);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the shadow lies over the menu, just outside the content's
        // sliding edge.
        super.dispatchDraw(canvas);
        if (mShadowDrawable != null && mShadowWidth > 0 && mOffset > 0 && mContent != null) {
            int x = mMode == LEFT ? mOffset - mShadowWidth : getWidth() - mOffset;
            mShadowDrawable.setBounds(x, 0, x + mShadowWidth, getHeight());
            mShadowDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // A tap on the visible strip of content closes the open menu.
                if (mOpen && mDownX > mOffset) {
                    // Taking the stream here means the up reaches onTouchEvent without a drag,
                    // which closes the menu.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startsDrag(ev)) {
                    mDragging = true;
                    mLastX = ev.getX();
                    return true;
                }
                break;
        }
        // Returning false leaves every other gesture with the children.
        return false;
    }

    /**
     * Whether a move since the down event starts a drag: allowed by the touch mode or the open
     * menu, past the touch slop, and mostly horizontal.
     */
    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = Math.abs(ev.getY() - mDownY);
        boolean allowed = mOpen || mTouchModeAbove == TOUCHMODE_FULLSCREEN || mDownX < mMarginWidth;
        // Once past the slop, the move must be more than twice as wide as it is tall: dx 30 with
        // dy 14 starts a drag, dx 30 with dy 16 does not.
        return allowed && Math.abs(dx) > mTouchSlop && Math.abs(dx) > dy * 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Consumed so the rest of the gesture comes here when no child took the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    if (!startsDrag(event)) {
                        return true;
                    }
                    // Starting from here drops the slop distance instead of jumping the content by
                    // it.
                    mLastX = event.getX();
                }
                float delta = event.getX() - mLastX;
                mLastX = event.getX();
                mDragging = true;
                // Clamped to 0..menuWidth(); in RIGHT mode a leftward finger move opens.
                setOffset((int) Math.max(0, Math.min(menuWidth(), mOffset + (mMode == LEFT ? delta : -delta))));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A touch that never became a drag closes the menu.
                if (!mDragging) {
                    animateTo(0);
                } else {
                    // A drag settles open only when more than half shown: with menuWidth 880,
                    // offset 441 opens and 440 closes.
                    animateTo(mOffset > menuWidth() / 2 ? menuWidth() : 0);
                }
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
