package com.talvedor.findmacau.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvedor.findmacau.data.remote.dto.HotelKeyWordsDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Search-history chips that wrap onto new lines. Each chip is a rounded text; tapping it reports
 * the chip view and its text. Hotel keyword chips carry their keyword bean as the view's tag.
 */
public class FlowLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View view, String text);
    }

    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;
    private OnItemClickListener mListener;
    private OnItemClickListener mHotelListener;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mHorizontalSpacing = (int) (10 * density);
        mVerticalSpacing = (int) (10 * density);
    }

    /**
     * Shows one chip per text.
     */
    public void setFlowLayout(List<String> datas, OnItemClickListener listener) {
        mListener = listener;
        updateDatas(datas);
    }

    /**
     * Shows the texts again with the listener given before.
     */
    public void updateDatas(List<String> datas) {
        removeAllViews();
        if (datas == null) {
            return;
        }
        for (String text : new ArrayList<>(datas)) {
            TextView chip = createChip(text);
            chip.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(v, text);
                }
            });
            addView(chip);
        }
    }

    /**
     * Shows one chip per hotel keyword; the chip's tag is its keyword bean.
     */
    public void setHotelFlowLayout(List<HotelKeyWordsDto.HotelKeyWordBean> datas, OnItemClickListener listener) {
        mHotelListener = listener;
        updateHotelDatas(datas);
    }

    public void updateHotelDatas(List<HotelKeyWordsDto.HotelKeyWordBean> datas) {
        removeAllViews();
        if (datas == null) {
            return;
        }
        for (HotelKeyWordsDto.HotelKeyWordBean bean : new ArrayList<>(datas)) {
            if (bean == null) {
                continue;
            }
            final String text = bean.getName() == null ? "" : bean.getName();
            TextView chip = createChip(text);
            chip.setTag(bean);
            chip.setOnClickListener(v -> {
                if (mHotelListener != null) {
                    mHotelListener.onItemClick(v, text);
                }
            });
            addView(chip);
        }
    }

    private TextView createChip(String text) {
        float density = getResources().getDisplayMetrics().density;
        TextView chip = new TextView(getContext());
        chip.setText(text);
        chip.setSingleLine(true);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        chip.setTextColor(Color.parseColor("#666666"));
        int h = (int) (12 * density);
        int v = (int) (6 * density);
        chip.setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F2F2F2"));
        background.setCornerRadius(14 * density);
        chip.setBackground(background);
        return chip;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxLine = width - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxLine = Integer.MAX_VALUE;
        }
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, maxLine), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int cw = child.getMeasuredWidth();
            if (x > 0 && x + cw > maxLine) {
                height += lineHeight + mVerticalSpacing;
                x = 0;
                lineHeight = 0;
            }
            x += cw + mHorizontalSpacing;
            widest = Math.max(widest, x - mHorizontalSpacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        int measuredWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width
                : Math.min(width > 0 ? width : Integer.MAX_VALUE, widest + getPaddingLeft() + getPaddingRight());
        setMeasuredDimension(measuredWidth, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxLine = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (x > 0 && x + cw > maxLine) {
                y += lineHeight + mVerticalSpacing;
                x = 0;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + cw, y + ch);
            x += cw + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
