/*
 * Maps MultipleItem entries to row layouts by item type. Types 3, 4 and 5 each get their own
 * layout, and these must be registered in the constructor before any row is bound.
 */
package com.talvedor.findmacau.base.recyclerviewadapterhelper;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;

import java.util.List;

/**
 * 多布局
 */
public class MultipleItemAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {
    public MultipleItemAdapter(Context context, List data) {
        super(data);

        addItemType(3, R.layout.item_new_found);
        addItemType(4, R.layout.item_common);
        addItemType(5, R.layout.item_tourist);
    }
    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        // Only view type 1 sets the tv text. Rows of any other type keep whatever their inflated
        // layout contains.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv, item.getContent());

                break;
        }
    }
}
