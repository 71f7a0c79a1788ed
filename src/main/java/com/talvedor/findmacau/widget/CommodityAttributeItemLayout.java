package com.talvedor.findmacau.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One option row of the commodity attribute picker. Type 1 is a checkable option that leads to
 * the next level (oneCheckedTextView); type 2 is a final option with its name, unit price and an
 * amount picker (twoCategoryTv, twoPriceTv, twoAmountView). The views of the other type are null.
 */
public class CommodityAttributeItemLayout extends LinearLayout {

    public CheckedTextView oneCheckedTextView;
    public TextView twoCategoryTv;
    public TextView twoPriceTv;
    public AmountView twoAmountView;

    private final int mLayoutType;
    private int mIndex;
    private String mOption_code;
    private int mLevel;
    private boolean mIscan_select;

    /**
     * @param layoutType 1 for a checkable option, 2 for an option with an amount picker
     */
    public CommodityAttributeItemLayout(Context context, int layoutType) {
        super(context);
        this.mLayoutType = layoutType;
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (10 * density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (layoutType == 1) {
            setOrientation(HORIZONTAL);
            oneCheckedTextView = new CheckedTextView(context);
            oneCheckedTextView.setGravity(Gravity.CENTER_VERTICAL);
            oneCheckedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            oneCheckedTextView.setPadding(padding, padding, padding, padding);
            oneCheckedTextView.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{Color.WHITE, Color.parseColor("#333333")}));
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_checked}, roundRect(Color.parseColor("#3F51B5"), density));
            background.addState(new int[]{}, roundRect(Color.parseColor("#F2F2F2"), density));
            oneCheckedTextView.setBackground(background);
            addView(oneCheckedTextView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            twoCategoryTv = new TextView(context);
            twoCategoryTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            twoCategoryTv.setTextColor(Color.parseColor("#333333"));
            texts.addView(twoCategoryTv);
            twoPriceTv = new TextView(context);
            twoPriceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            twoPriceTv.setTextColor(Color.parseColor("#F44336"));
            texts.addView(twoPriceTv);
            addView(texts, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            twoAmountView = new AmountView(context);
            addView(twoAmountView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (32 * density)));
        }
    }

    private static GradientDrawable roundRect(int color, float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(4 * density);
        return drawable;
    }

    public int getLayoutType() {
        return mLayoutType;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public String getOption_code() {
        return mOption_code;
    }

    public void setOption_code(String option_code) {
        this.mOption_code = option_code;
    }

    public void setLevel(int level) {
        this.mLevel = level;
    }

    /**
     * Options that can't be selected are shown disabled.
     */
    public void setIscan_select(boolean iscan_select) {
        this.mIscan_select = iscan_select;
        if (oneCheckedTextView != null) {
            oneCheckedTextView.setEnabled(iscan_select);
            oneCheckedTextView.setAlpha(iscan_select ? 1f : 0.4f);
        }
        if (twoAmountView != null) {
            twoAmountView.setIs_can_click(iscan_select);
        }
    }

    /**
     * Applies the amount limits: "minimum_amount", "goods_storage", "increment" and "necessary".
     */
    public void setAmountBundle(Bundle bundle) {
        if (twoAmountView == null || bundle == null) {
            return;
        }
        twoAmountView.setMinimum_amount(bundle.getInt("minimum_amount"));
        twoAmountView.setGoods_storage(bundle.getInt("goods_storage"));
        twoAmountView.setIncrement(bundle.getInt("increment"));
        twoAmountView.setNecessary(bundle.getInt("necessary"));
    }
}
