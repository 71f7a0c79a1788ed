/*
 * Renders one recommendation module per row: its name and a nested two-column grid built from the
 * module's items through RecommendCommodityItemAdapter. Only the last row shows a trailing spacer.
 */
package com.talvedor.findmacau.store.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.data.remote.dto.DatasDto;

import java.util.List;

public class RecommendCommodityAdapter extends BaseQuickAdapter<DatasDto, BaseViewHolder> {

    private int lastH;


    public RecommendCommodityAdapter(@Nullable List<DatasDto> data, int lastH) {
        super(R.layout.adapter_item_recommend_commodity, data);
        this.lastH = lastH;


    }

    @Override
    protected void convert(BaseViewHolder helper, DatasDto item) {
        View space = helper.getView(R.id.space);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        TextView name = helper.getView(R.id.name);
        name.setText(item.getModule_name());
        // A new grid layout manager and item adapter are made on every bind, so a recycled row's
        // inner grid is fully replaced by the new module's items.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(new RecommendCommodityItemAdapter(item.getData()));
        // The spacer is toggled both ways because rows are recycled. With three modules, only
        // layout position 2 shows it.
        if(helper.getLayoutPosition()==getData().size()-1){
            space.setVisibility(View.VISIBLE);
        }else {
            space.setVisibility(View.GONE);
        }
    }

}
