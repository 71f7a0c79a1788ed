/*
 * Adapter for comment rows with a single registered view type. It inflates adapter_item_comment
 * for each row and, on bind, only tints the row's rating bar with the skin's current primary
 * color.
 */
package com.talvedor.findmacau.find.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.MultipleItem;
import com.talvedor.findmacau.main.adapter.AdvertMultipleItem;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * Rows are MultipleItem instances; the row's view type selects the layout.
 */
public class CommentItemAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {
    private List<AdvertMultipleItem> data;

    public CommentItemAdapter(Context context, List data) {
        super(data);
        this.data = data;
        // FIND_LATEST is the only type mapped to a layout, so every item in the list must report
        // this type.
        addItemType(CommentItemMultipleItem.FIND_LATEST, R.layout.adapter_item_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultipleItem item) {
        // Reading the color from SkinCompatResources at each bind means rebound rows follow
        // whichever skin is active at that moment.
        switch (helper.getItemViewType()) {
            case CommentItemMultipleItem.FIND_LATEST:
                //评分
                final RatingBar rb = helper.getView(R.id.adapter_item_comment_rb);
                rb.setProgressTintList(ColorStateList.valueOf(SkinCompatResources.getInstance().getColor(R.color.colorPrimary)));
                break;
        }
    }
}
