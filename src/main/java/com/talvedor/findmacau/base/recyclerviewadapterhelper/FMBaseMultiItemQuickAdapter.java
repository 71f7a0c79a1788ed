/*
 * Extends the multi-type quick adapter with one helper, updateEmptyView. Callers report a numeric
 * load status there, and the helper picks the image and text shown when the list is empty.
 * Subclasses still supply the item-type layouts and row binding; this class adds no state of its
 * own.
 */
package com.talvedor.findmacau.base.recyclerviewadapterhelper;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talvedor.findmacau.R;

import java.util.List;

/**
 * The app's base for lists with several item types; each subclass maps its types to layouts
 * with addItemType in its constructor and fills the rows in convert. updateEmptyView sets the
 * empty view to match a load result.
 */
public abstract class FMBaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    public FMBaseMultiItemQuickAdapter(@Nullable List<T> data) {
        // The list is passed straight to the base adapter, which owns it from here on.
        super(data);
    }

    /**
     * Shows the empty view's message for a load result: 503 server error, 504 no network, 2702
     * taken off the shelf, 200 no data, anything else a load error. Does nothing unless an empty
     * view holding layout, iv_error and tv_error is set.
     */
    public void updateEmptyView(int status) {
        // Reads the empty view previously set on the base adapter. Before one is set there is
        // nothing to update and the call is a no-op.
        View emptyView = getEmptyView();
        if (emptyView == null) {
            return;
        }
        View layout = emptyView.findViewById(R.id.layout);
        ImageView imageView = emptyView.findViewById(R.id.iv_error);
        TextView textView = emptyView.findViewById(R.id.tv_error);
        // All three child views must exist; if the empty layout lacks any of them, the method
        // returns without changing anything.
        if (layout == null || imageView == null || textView == null) {
            return;
        }
        // The container is made visible for every status, including 200, so each call ends with an
        // image and message showing.
        layout.setVisibility(View.VISIBLE);
        // Example: updateEmptyView(404) matches no case, falls to default and shows the error_load
        // image with the error_load text.
        switch (status) {
            case 503:
                imageView.setImageResource(R.mipmap.error_server);
                textView.setText(R.string.error_server_content);
                break;
            case 504:
                imageView.setImageResource(R.mipmap.error_wifi);
                textView.setText(R.string.no_network_remind);
                break;
            // 2702 and 200 share the null_data image and differ only in their text.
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
