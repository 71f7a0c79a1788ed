/*
 * Lays out up to nine image views in a grid of square cells. setImagesData rebuilds one ImageView
 * per URL, starts a Glide load into each and sets the column count. onMeasure then sizes every
 * cell and the total height, and onLayout places the cells row by row. mImageViewList maps each
 * index to its view, and a tap reports the index, URL and whole list through
 * ItemImageClickListener.
 */
package com.talvedor.findmacau.widget.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine pictures in a grid of three columns (one picture is shown larger, four in two
 * columns). Each picture can be tapped.
 */
public class NineGridLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    /**
     * The gap between cells, both across and down: 4dp in px.
     */
    private final int mGap;
    /**
     * Holds at most MAX_COUNT entries. This same list instance is passed to the click listener.
     */
    private final List<String> mUrls = new ArrayList<>();
    private final SparseArray<ImageView> mImageViewList = new SparseArray<>();
    private ItemImageClickListener<String> mItemImageClickListener;
    private int mColumns = 3;

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setItemImageClickListener(ItemImageClickListener<String> listener) {
        this.mItemImageClickListener = listener;
    }

    /**
     * The image views by index, for the picture viewer's open and close animations.
     */
    public SparseArray<ImageView> getmImageViewList() {
        return mImageViewList;
    }

    public void setImagesData(List<String> urls) {
        mUrls.clear();
        if (urls != null) {
            // URLs beyond nine are dropped; null clears the grid.
            mUrls.addAll(urls.subList(0, Math.min(MAX_COUNT, urls.size())));
        }
        removeAllViews();
        mImageViewList.clear();
        // Four pictures use a 2x2 grid. Otherwise the column count is the picture count capped to
        // 1..3: 2 pictures give 2 columns, 7 give 3.
        mColumns = mUrls.size() == 4 ? 2 : Math.min(3, Math.max(1, mUrls.size()));
        for (int i = 0; i < mUrls.size(); i++) {
            // Copied into a final local so that each listener reports its own index.
            final int index = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> {
                if (mItemImageClickListener != null) {
                    mItemImageClickListener.onItemImageClick(getContext(), this, (ImageView) v, index, mUrls.get(index), mUrls);
                }
            });
            addView(imageView);
            mImageViewList.put(i, imageView);
            Glide.with(getContext()).load(mUrls.get(i)).into(imageView);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int content = width - getPaddingLeft() - getPaddingRight();
        // One picture takes two thirds of the width. Otherwise a cell is a third of the width left
        // after two gaps, even in the two-column layout. With content 300 and gap 12, the cell is
        // (300 - 24) / 3 = 92.
        int cell = count == 1 ? content * 2 / 3 : (content - mGap * 2) / 3;
        // Ceiling division: 5 pictures in 3 columns give (5 + 2) / 3 = 2 rows, so the height is 2
        // * 92 + 12 plus padding.
        int rows = (count + mColumns - 1) / mColumns;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, rows * cell + (rows - 1) * mGap + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView child = (ImageView) getChildAt(i);
            // Cells are square, so the measured width serves for both sides.
            int cell = child.getMeasuredWidth();
            int row = i / mColumns;
            int column = i % mColumns;
            int left = getPaddingLeft() + column * (cell + mGap);
            int top = getPaddingTop() + row * (cell + mGap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
