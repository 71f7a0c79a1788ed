/*
 * Draws one rounded bar per pager page, plus a highlighted bar on top whose position comes from
 * the pager's scroll callbacks. setViewPager wires two listeners: the page listener stores the
 * current position and fraction and redraws, and the data observer on the adapter recounts pages,
 * which re-measures the view when the count changes. Sizes are density-scaled in the constructor,
 * so onMeasure and onDraw share one geometry.
 */
package com.talvedor.findmacau.widget.viewpagegridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A page indicator of small round bars; the highlighted bar slides smoothly between positions
 * as the pager is dragged. Hidden when there is only one page.
 */
public class SmoothTransIndicator extends View {

    private final Paint mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mItemWidth;
    private final float mItemHeight;
    private final float mSpacing;

    private ViewPager mViewPager;
    private int mCount;
    private int mPosition;
    /**
     * Fraction 0..1 of the way from mPosition to the next page, as reported by the pager.
     */
    private float mOffset;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mPosition = position;
            mOffset = positionOffset;
            invalidate();
        }
    };

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }
    };
    /**
     * Kept so the observer is unregistered from the same adapter it was registered on, even if the
     * pager's adapter changes.
     */
    private PagerAdapter mObservedAdapter;

    public SmoothTransIndicator(Context context) {
        this(context, null);
    }

    public SmoothTransIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothTransIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Bars are 12 x 3 dp with 4 dp gaps; at density 3 that is 36 x 9 px with 12 px gaps.
        mItemWidth = 12 * density;
        mItemHeight = 3 * density;
        mSpacing = 4 * density;
        mNormalPaint.setColor(Color.parseColor("#DDDDDD"));
        mSelectedPaint.setColor(Color.parseColor("#3F51B5"));
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaches from the previous pager and adapter first so their callbacks stop driving this
        // view.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterDataSetObserver(mObserver);
            mObservedAdapter = null;
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageListener);
            // The adapter is read once here, so the pager needs its adapter before this call.
            mObservedAdapter = viewPager.getAdapter();
            if (mObservedAdapter != null) {
                mObservedAdapter.registerDataSetObserver(mObserver);
            }
            mPosition = viewPager.getCurrentItem();
            mOffset = 0;
        }
        updateCount();
    }

    private void updateCount() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count != mCount) {
            mCount = count;
            // Only a count change alters the measured width, so layout is requested just then; the
            // redraw happens either way.
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three pages at density 3 measure 3 * 36 + 2 * 12 = 132 px plus padding; resolveSize then
        // fits this to the parent's constraints.
        int width = (int) (mCount * mItemWidth + Math.max(0, mCount - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) mItemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount <= 1) {
            return;
        }
        float total = mCount * mItemWidth + (mCount - 1) * mSpacing;
        // The bars are centered in the full view width.
        float startX = (getWidth() - total) / 2f;
        float top = (getHeight() - mItemHeight) / 2f;
        float radius = mItemHeight / 2f;
        for (int i = 0; i < mCount; i++) {
            float left = startX + i * (mItemWidth + mSpacing);
            mRect.set(left, top, left + mItemWidth, top + mItemHeight);
            canvas.drawRoundRect(mRect, radius, radius, mNormalPaint);
        }
        // The highlight slides continuously: at position 1 with offset 0.5 and 48 px per slot, it
        // starts 72 px right of the first bar.
        float left = startX + (mPosition + mOffset) * (mItemWidth + mSpacing);
        mRect.set(left, top, left + mItemWidth, top + mItemHeight);
        canvas.drawRoundRect(mRect, radius, radius, mSelectedPaint);
    }
}
