/*
 * Shows one time slot as a single "start - end" line.
 */
package com.talvedor.findmacau.active;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.data.remote.dto.ActiveDetailDto;

import java.util.List;

public class ActiceDetailDateItemAdapter extends BaseQuickAdapter<ActiveDetailDto.ActiveTime, BaseViewHolder> {
    public ActiceDetailDateItemAdapter(@Nullable List<ActiveDetailDto.ActiveTime> data) {
        super(R.layout.adapter_item_active_detail_date_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveDetailDto.ActiveTime item) {
        // substring(0,5) keeps the first five characters of each time, so "09:30:00" becomes
        // "09:30". Each string must be at least five characters long, or substring throws.
        helper.setText(R.id.time,item.getStart_time().substring(0,5)+" - "+item.getEnd_time().substring(0,5));
    }
}
