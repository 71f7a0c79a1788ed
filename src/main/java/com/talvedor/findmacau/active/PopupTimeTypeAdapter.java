/*
 * Shows each string as the text of one popup list row and registers that text view for child
 * clicks, so a tap reaches the adapter's item child click listener with the row position.
 */
package com.talvedor.findmacau.active;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;

import java.util.List;

public class PopupTimeTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PopupTimeTypeAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_item_popup_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.type, item).addOnClickListener(R.id.type);
    }
}
