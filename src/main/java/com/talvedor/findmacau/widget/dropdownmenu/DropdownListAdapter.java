/*
 * Turns a caller-owned list of DropdownListItem into single-line TextView rows for a ListView.
 * Selection is stored in the items themselves: setSelectedItem rewrites every item's flag and then
 * notifies, and getView colours each row from that flag. The caller's list and the drawn rows
 * therefore always agree.
 */
package com.talvedor.findmacau.widget.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The rows of a dropdown list: one text per item, the selected item highlighted.
 */
public class DropdownListAdapter extends BaseAdapter {

    /**
     * Package-visible so that DropdownMenu paints its title in the same normal colour.
     */
    static final int SELECTED_COLOR = Color.parseColor("#3F51B5");
    static final int NORMAL_COLOR = Color.parseColor("#333333");

    private final Context mContext;
    private final List<DropdownListItem> mItems;
    private int mGravity = Gravity.CENTER;

    /**
     * @param title unused heading of the list; the rows come from items
     */
    public DropdownListAdapter(Context context, String title, List<DropdownListItem> items) {
        this.mContext = context;
        this.mItems = items;
    }

    public void setItemGravity(int gravity) {
        this.mGravity = gravity;
        notifyDataSetChanged();
    }

    /**
     * Marks the item at position as the only selected one.
     */
    public void setSelectedItem(int position) {
        // A null list has nothing to mark, and getCount reports 0 for it, so no rows are drawn.
        if (mItems == null) {
            return;
        }
        for (int i = 0; i < mItems.size(); i++) {
            // Every item is rewritten, so an out-of-range position such as -1 leaves no row
            // highlighted.
            mItems.get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public DropdownListItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Only a recycled TextView is reused. Any other view is replaced by a fresh one that is
        // 44dp tall with 16dp side padding, scaled by density (132 px tall at density 3).
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(mContext);
            float density = mContext.getResources().getDisplayMetrics().density;
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
            textView.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setSingleLine(true);
        }
        DropdownListItem item = getItem(position);
        // Gravity, text and colour are set on every call because a recycled view still holds the
        // previous row's values.
        textView.setGravity(mGravity);
        textView.setText(item.getText());
        textView.setTextColor(item.isSelected() ? SELECTED_COLOR : NORMAL_COLOR);
        return textView;
    }
}
