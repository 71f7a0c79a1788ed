/*
 * Stacks a tab bar, a thin divider and a weighted FrameLayout vertically. setDropDownMenu fills
 * the frame in drawing order: content at the bottom, the dim mask above it, and the panel
 * container on top with every panel hidden. switchMenu shows the mask and the panel whose index
 * matches the tapped tab, and records that tab in mCurrentTab. closeMenu hides both and resets
 * mCurrentTab to -1, which is the value isShowing checks. Tabs and panels are paired only by their
 * position in the two lists.
 */
package com.talvedor.findmacau.widget.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of filter tabs over a content view. Tapping a tab drops its panel over the content (with
 * a dimming mask); tapping it again, the mask or closeMenu() folds it away.
 */
public class MultiDropDownMenu extends LinearLayout {

    public interface OnTabSwitchListener {
        void onTabSwitch(int position);
    }

    private static final int TEXT_SELECTED_COLOR = Color.parseColor("#3F51B5");
    private static final int TEXT_UNSELECTED_COLOR = Color.parseColor("#333333");

    private final LinearLayout mTabLayout;
    private final FrameLayout mContainer;
    private final FrameLayout mPopupContainer;
    private final View mMaskView;
    private final List<TextView> mTabTexts = new ArrayList<>();
    /**
     * -1 means no panel is open; any other value is the index of the open tab.
     */
    private int mCurrentTab = -1;
    private OnTabSwitchListener mTabSwitchListener;

    public MultiDropDownMenu(Context context) {
        this(context, null);
    }

    public MultiDropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(HORIZONTAL);
        mTabLayout.setBackgroundColor(Color.WHITE);
        addView(mTabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // Half a dp, but never less than one pixel: at density 1 the 0.5 truncates to 0 and is
        // raised to 1, and at density 3 the 1.5 truncates to 1.
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));
        mContainer = new FrameLayout(context);
        // Height 0 with weight 1 lets the frame take all the space left below the tabs and the
        // divider.
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mMaskView = new View(context);
        mMaskView.setBackgroundColor(Color.parseColor("#88000000"));
        mMaskView.setVisibility(GONE);
        mMaskView.setOnClickListener(v -> closeMenu());
        mPopupContainer = new FrameLayout(context);
        // The mask and the panel container are created once here and reattached by every
        // setDropDownMenu call.
        mPopupContainer.setVisibility(GONE);
    }

    /**
     * Builds one tab per text, with the panel of the same index, over the content view.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        mTabLayout.removeAllViews();
        mTabTexts.clear();
        // Clearing the frame also detaches the mask and the panel container, so they can be added
        // again below without already having a parent.
        mContainer.removeAllViews();
        mPopupContainer.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(TEXT_UNSELECTED_COLOR);
            tab.setText(tabTexts.get(i));
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
            tab.setOnClickListener(v -> switchMenu(index));
            mTabLayout.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            mTabTexts.add(tab);
        }
        if (contentView != null) {
            // A view can have only one parent, so the content view and each panel are removed from
            // any earlier layout before being added here.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            mContainer.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Added after the content so it draws over the content and receives its taps, which close
        // the menu.
        mContainer.addView(mMaskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (View popup : popupViews) {
            if (popup.getParent() instanceof ViewGroup) {
                ((ViewGroup) popup.getParent()).removeView(popup);
            }
            popup.setVisibility(GONE);
            mPopupContainer.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Added last so the panels draw above the mask. It wraps its content, so below a short
        // panel the mask stays visible and can be tapped.
        mContainer.addView(mPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void switchMenu(int index) {
        // Tapping the open tab again folds the menu instead of reopening it.
        if (mCurrentTab == index) {
            closeMenu();
            return;
        }
        for (int i = 0; i < mPopupContainer.getChildCount(); i++) {
            // An index with no matching panel hides every panel but still shows the mask.
            mPopupContainer.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        mCurrentTab = index;
        mPopupContainer.setVisibility(VISIBLE);
        mMaskView.setVisibility(VISIBLE);
        // The listener is told only about openings and switches, never about closings.
        if (mTabSwitchListener != null) {
            mTabSwitchListener.onTabSwitch(index);
        }
    }

    public boolean isShowing() {
        return mCurrentTab != -1;
    }

    public void closeMenu() {
        mCurrentTab = -1;
        mPopupContainer.setVisibility(GONE);
        mMaskView.setVisibility(GONE);
    }

    public void setTabText(int index, String text) {
        TextView tab = getHeadTabText(index);
        if (tab != null) {
            tab.setText(text);
        }
    }

    /**
     * The text view of the tab at index, or null.
     */
    public TextView getHeadTabText(int index) {
        // Out-of-range indices give null, which setTabText then ignores.
        return index >= 0 && index < mTabTexts.size() ? mTabTexts.get(index) : null;
    }

    public int getTextSelectedColor() {
        return TEXT_SELECTED_COLOR;
    }

    public int getTextUnselectedColor() {
        return TEXT_UNSELECTED_COLOR;
    }

    public void setmTabSwitchListener(OnTabSwitchListener listener) {
        this.mTabSwitchListener = listener;
    }
}
