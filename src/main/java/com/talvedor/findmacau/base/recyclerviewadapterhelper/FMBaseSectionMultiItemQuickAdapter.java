/*
 * Extends the sectioned multi-type quick adapter with updateEmptyView. That method turns a numeric
 * load status into the empty view's image and message. Section headers come from the layout given
 * to the constructor; other rows use the item types the subclass registers. No state is added
 * here.
 */
package com.talvedor.findmacau.base.recyclerviewadapterhelper;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionMultiEntity;
import com.talvedor.findmacau.R;

import java.util.List;

/**
 * The app's base for sectioned lists with several item types: section headers use the given
 * layout and are filled in convertHead, the other rows are mapped with addItemType and filled in
 * convert. updateEmptyView sets the empty view to match a load result.
 */
public abstract class FMBaseSectionMultiItemQuickAdapter<T extends SectionMultiEntity, K extends BaseViewHolder> extends BaseSectionMultiItemQuickAdapter<T, K> {

    public FMBaseSectionMultiItemQuickAdapter(@LayoutRes int sectionHeadResId, List<T> data) {
        // sectionHeadResId is the layout inflated for every header row. data goes straight to the
        // base adapter.
        super(sectionHeadResId, data);
    }

    /**
     * Shows the empty view's message for a load result: 503 server error, 504 no network, 2702
     * taken off the shelf, 200 no data, anything else a load error. Does nothing unless an empty
     * view holding layout, iv_error and tv_error is set.
     */
    public void updateEmptyView(int status) {
        // The empty view must have been set on the adapter beforehand; without one the method
        // returns at once.
        View emptyView = getEmptyView();
        if (emptyView == null) {
            return;
        }
        View layout = emptyView.findViewById(R.id.layout);
        ImageView imageView = emptyView.findViewById(R.id.iv_error);
        TextView textView = emptyView.findViewById(R.id.tv_error);
        // Any missing child among layout, iv_error and tv_error stops the update, leaving the
        // empty view as it was.
        if (layout == null || imageView == null || textView == null) {
            return;
        }
        // Made visible regardless of status, so even a successful empty load (200) leaves the
        // message on screen.
        layout.setVisibility(View.VISIBLE);
        // Example: a status of 500 matches no case and takes the default branch, showing the
        // error_load image and text.
        switch (status) {
            case 503:
                imageView.setImageResource(R.mipmap.error_server);
                textView.setText(R.string.error_server_content);
                break;
            case 504:
                imageView.setImageResource(R.mipmap.error_wifi);
                textView.setText(R.string.no_network_remind);
                break;
            // Same image as the 200 case below; only the message string tells the two apart.
            case 2702:
                imageView.setImageResource(R.mipmap.null_data);
                textView.setText(R.string.down_shelve);
                break;
            case 200:
                imageView.setImageResource(R.mipmap.null_data);
                textView.setText(R.string.null_data);
                break;
            default:
                imageView.setImageResource(R.mipmap.error_load);
                textView.setText(R.string.error_load);
                break;
        }
    }
}
