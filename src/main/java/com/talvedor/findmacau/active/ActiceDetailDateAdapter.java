/*
 * Binds each activity date of a detail response to one row. The row shows the date text, a day
 * label from DateScrollerUitls.formateDay, and a nested vertical list of that date's time slots
 * drawn by ActiceDetailDateItemAdapter.
 */
package com.talvedor.findmacau.active;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.data.remote.dto.ActiveDetailDto;
import com.talvedor.findmacau.widget.datescoller.DateScrollerUitls;

import java.util.List;

public class ActiceDetailDateAdapter extends BaseQuickAdapter<ActiveDetailDto.ActiveDate, BaseViewHolder> {
    public ActiceDetailDateAdapter(@Nullable List<ActiveDetailDto.ActiveDate> data) {
        super(R.layout.adapter_item_active_detail_date, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveDetailDto.ActiveDate item) {
        helper.setText(R.id.date,item.getActivity_date());
        // The same raw date string feeds both the date text and the formatted day label.
        helper.setText(R.id.desc, DateScrollerUitls.formateDay(item.getActivity_date()));
        List<ActiveDetailDto.ActiveTime> list = item.getActivity_times();
        // Rows with no time slots skip creating the inner list and clear any adapter a recycled
        // view had before.
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        if(list == null || list.size() <=0) {
            recyclerView.setAdapter(null);
            return;
        }
        // A fresh layout manager and item adapter are made on every bind, so a recycled row never
        // keeps the previous date's slots.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ActiceDetailDateItemAdapter adapter = new ActiceDetailDateItemAdapter(list);
        adapter.bindToRecyclerView(recyclerView);
    }
}
