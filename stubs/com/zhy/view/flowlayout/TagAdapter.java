// Stand-in for com.zhy.view.flowlayout (not served by any registry): supplies the tag views and the preselected positions of a TagFlowLayout.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> datas;
    private final Set<Integer> checkedPositions = new HashSet<>();
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * Makes the view of one tag; TagFlowLayout wraps it in a TagView.
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Called when the tag at position becomes selected; view is the adapter's own view.
     */
    public void onSelected(int position, View view) {
        // A hook for subclasses: nothing to do by default.
    }

    /**
     * Called when the tag at position stops being selected; view is the adapter's own view.
     */
    public void unSelected(int position, View view) {
        // A hook for subclasses: nothing to do by default.
    }

    /**
     * Replaces the selection with these positions (none clears it) and rebuilds the layout.
     */
    public void setSelectedList(int... positions) {
        Set<Integer> set = new HashSet<>();
        for (int position : positions) {
            set.add(position);
        }
        setSelectedList(set);
    }

    /**
     * Replaces the selection with these positions (null or empty clears it) and rebuilds the
     * layout.
     */
    public void setSelectedList(Set<Integer> positions) {
        checkedPositions.clear();
        if (positions != null) {
            checkedPositions.addAll(positions);
        }
        notifyDataChanged();
    }

    /**
     * Rebuilds the tags of the TagFlowLayout showing this adapter.
     */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    Set<Integer> getPreCheckedList() {
        return checkedPositions;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }
}
