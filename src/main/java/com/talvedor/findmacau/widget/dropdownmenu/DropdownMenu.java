/*
 * A LinearLayout that holds one title TextView and opens a PopupWindow list below it. add installs
 * the items and a fresh adapter and drops any old popup, so the next tap builds a new ListView on
 * that adapter. Choosing a row goes through setSelectedItem, which updates the adapter's flags,
 * the title text and the listener, and then the popup closes. When a title-click listener is set
 * it replaces the default open and close; it can call performTitleClick to keep that behaviour.
 */
package com.talvedor.findmacau.widget.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A single filter title; tapping it drops a list of choices below it. Choosing one shows its
 * text as the title and reports its position.
 */
public class DropdownMenu extends LinearLayout {

    public interface OnselectedListener {
        void onSelected(int position);
    }

    public interface OnTitleClickListener {
        void onTitleClick(DropdownMenu dropdownMenu, View titleView, int index);
    }

    private final TextView mTitleTv;
    private DropdownListAdapter mAdapter;
    private List<DropdownListItem> mItems;
    private PopupWindow mPopupWindow;
    private OnselectedListener mOnselectedListener;
    private OnTitleClickListener mOnTitleClickListener;
    private int mSelectedIndex;

    public DropdownMenu(Context context) {
        this(context, null);
    }

    public DropdownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mTitleTv = new TextView(context);
        mTitleTv.setGravity(Gravity.CENTER);
        mTitleTv.setSingleLine(true);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleTv.setTextColor(DropdownListAdapter.NORMAL_COLOR);
        mTitleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
        addView(mTitleTv, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The listener sits on the whole layout, not just the title view, so taps beside the text
        // also open the list.
        setOnClickListener(v -> {
            if (mOnTitleClickListener != null) {
                // index is mSelectedIndex, the last chosen position, which is 0 before any choice
                // is made.
                mOnTitleClickListener.onTitleClick(this, mTitleTv, mSelectedIndex);
            } else {
                performTitleClick(mTitleTv, mSelectedIndex);
            }
        });
    }

    /**
     * Sets the title and the choices.
     */
    public void add(String title, List<DropdownListItem> items) {
        mItems = items;
        mTitleTv.setText(title);
        mAdapter = new DropdownListAdapter(getContext(), title, items);
        // Clearing the popup makes performTitleClick rebuild it against the new adapter. The old
        // ListView would keep showing the previous list.
        mPopupWindow = null;
    }

    public void setOnselectedListener(OnselectedListener listener) {
        this.mOnselectedListener = listener;
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.mOnTitleClickListener = listener;
    }

    public void setCurrentTitle(String title) {
        mTitleTv.setText(title);
    }

    /**
     * Marks the choice at position, shows its text and, when notify is set, reports it.
     */
    public void setSelectedItem(int position, boolean notify) {
        // This also covers the case where add was never called, because add sets mItems and
        // mAdapter together.
        if (mItems == null || position < 0 || position >= mItems.size()) {
            return;
        }
        mSelectedIndex = position;
        mAdapter.setSelectedItem(position);
        mTitleTv.setText(mItems.get(position).getText());
        if (notify && mOnselectedListener != null) {
            mOnselectedListener.onSelected(position);
        }
    }

    /**
     * Opens (or closes, when open) the list below the title.
     */
    public void performTitleClick(View titleView, int index) {
        if (mAdapter == null) {
            return;
        }
        // A tap while the list is open only closes it. Because the popup is focusable,
        // outside-touchable and has a background drawable, a touch outside it also dismisses it.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            return;
        }
        if (mPopupWindow == null) {
            ListView listView = new ListView(getContext());
            listView.setBackgroundColor(Color.WHITE);
            listView.setDividerHeight(0);
            listView.setAdapter(mAdapter);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                // The ListView position equals the index into mItems because the adapter shows
                // that list in order. Passing notify true reports the choice before the popup
                // closes.
                setSelectedItem(position, true);
                mPopupWindow.dismiss();
            });
            mPopupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            mPopupWindow.setOutsideTouchable(true);
        }
        mPopupWindow.showAsDropDown(this);
    }
}
