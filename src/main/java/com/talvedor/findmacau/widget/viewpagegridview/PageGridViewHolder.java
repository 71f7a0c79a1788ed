/*
 * Wraps one inflated cell so adapters can fetch its child views by id without repeating the
 * search.
 */
package com.talvedor.findmacau.widget.viewpagegridview;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

/**
 * Holds one cell view of a paged grid and caches the views looked up in it.
 */
public class PageGridViewHolder {

    private final View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<>();

    public PageGridViewHolder(View convertView) {
        this.mConvertView = convertView;
    }

    public Context getContext() {
        return mConvertView.getContext();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // Caches the first lookup per id; a missing id stores null, so it is searched again
            // next time.
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so a wrong target type fails where the caller assigns the result.
        return (V) view;
    }
}
