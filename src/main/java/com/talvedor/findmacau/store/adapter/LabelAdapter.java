/*
 * Binds RecommendDto labels into text items. Each item shows its name and stores its modulesub id
 * as the view tag, so code holding the view can read the id back. The item is styled as selected
 * or not from its isSelcet flag.
 */
package com.talvedor.findmacau.store.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.data.remote.dto.RecommendDto;

import java.util.List;

public class LabelAdapter extends BaseQuickAdapter<RecommendDto, BaseViewHolder>  {

    public LabelAdapter(@Nullable List<RecommendDto> data) {
        super(R.layout.adapter_loca_label_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendDto item) {
        TextView mText = helper.getView(R.id.title);
        mText.setText(item.getName());
        mText.setTag(item.getModulesub_id());

        // Both branches set the selected state and the text color, so a reused view never keeps
        // the previous item's style. To change a label's look, change isSelcet and bind the row
        // again.
        if (item.isSelcet()){
            mText.setSelected(true);
            mText.setTextColor(mContext.getResources().getColor(R.color.find_details_orange));
        }else {
            mText.setSelected(false);
            mText.setTextColor(mContext.getResources().getColor(R.color.shop_text_color));
        }
    }
}
