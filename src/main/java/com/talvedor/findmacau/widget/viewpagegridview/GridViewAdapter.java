/*
 * One adapter is made per page over the same shared list; getCount, getItem and getItemId turn a
 * page-local position into a list index by adding page * pageSize. getView reuses cells through a
 * PageGridViewHolder stored as the view's tag and leaves binding and clicks to the callback.
 */
package com.talvedor.findmacau.widget.viewpagegridview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * The adapter of one page of a paged grid. It gets the whole list with its page index and page
 * size and shows only its own slice; cells are inflated from the item layout and bound by the
 * callback.
 */
public class GridViewAdapter<T> extends BaseAdapter {

    public interface GridViewCallBack {
        void convert(PageGridViewHolder holder, Object item, int position);

        void onItemClick(GridViewAdapter adapter, View view, int position);
    }

    private final int mPage;
    private final int mPageSize;
    private final int mLayoutId;
    private final List<T> mData;
    private GridViewCallBack mCallBack;

    /**
     * @param page     index of this page
     * @param pageSize items per page
     * @param layoutId layout of one cell
     * @param data     the whole list
     */
    public GridViewAdapter(int page, int pageSize, int layoutId, List<T> data) {
        this.mPage = page;
        this.mPageSize = pageSize;
        this.mLayoutId = layoutId;
        this.mData = data;
    }

    public void setGridViewCallBack(GridViewCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public int getCount() {
        if (mData == null) {
            return 0;
        }
        int start = mPage * mPageSize;
        // With 10 items and a page size of 8, page 0 holds 8, page 1 holds min(8, 2) = 2, and a
        // page past the end holds 0 instead of a negative count.
        return Math.max(0, Math.min(mPageSize, mData.size() - start));
    }

    /**
     * The item at a position within this page.
     */
    @Override
    public T getItem(int position) {
        int index = position + mPage * mPageSize;
        if (mData == null || index < 0 || index >= mData.size()) {
            return null;
        }
        return mData.get(index);
    }

    @Override
    public long getItemId(int position) {
        // The list-wide index, unique across pages.
        return position + mPage * mPageSize;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PageGridViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
            holder = new PageGridViewHolder(convertView);
            // The tag carries the holder so recycled cells skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (PageGridViewHolder) convertView.getTag();
        }
        if (mCallBack != null) {
            mCallBack.convert(holder, getItem(position), position);
            // Rebound on every call because a recycled cell may now stand for another position;
            // the position passed is within this page.
            convertView.setOnClickListener(v -> mCallBack.onItemClick(GridViewAdapter.this, v, position));
        }
        return convertView;
    }
}
