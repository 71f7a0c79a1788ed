// Stand-in for com.scwang.smartrefresh.header.MaterialHeader (not served by any registry): a refresh header showing a round progress spinner.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Header with a round spinner in the colour given by setColorSchemeColors; it turns while
 * refreshing.
 */
public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final ProgressBar mProgress;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (70 * density));
        mProgress = new ProgressBar(context);
        int size = (int) (36 * density);
        addView(mProgress, new LayoutParams(size, size, Gravity.CENTER));
        mProgress.setVisibility(INVISIBLE);
    }

    /**
     * The spinner's colour (the first one given).
     */
    public MaterialHeader setColorSchemeColors(@ColorInt int... colors) {
        // Only the first colour is kept, on a plain ProgressBar; the library's MaterialHeader
        // draws a circular Material progress that cycles through all the given colours.
        if (colors != null && colors.length > 0) {
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
        return this;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
                mProgress.setVisibility(INVISIBLE);
                break;
            case PullDownToRefresh:
            case ReleaseToRefresh:
            case Refreshing:
                mProgress.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        mProgress.setVisibility(INVISIBLE);
        return 0;
    }
}
