/*
 * Lists activity types in a popup, one row per ActiveTypeDto showing its sub-type name, using the
 * same row layout as the string-based type adapter.
 */
package com.talvedor.findmacau.active;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.data.remote.dto.ActiveTypeDto;

import java.util.List;

public class PopupTypeAdapter extends BaseQuickAdapter<ActiveTypeDto, BaseViewHolder> {

    public PopupTypeAdapter(@Nullable List<ActiveTypeDto> data) {
        super(R.layout.adapter_item_popup_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveTypeDto item) {

        // Registering R.id.type for child clicks means a tap is delivered through the adapter's
        // item child click listener, not its item click listener.
        helper.setText(R.id.type, item.getActivity_typesub_name()).addOnClickListener(R.id.type);
    }
}
