/*
 * Lists city guide sections: each row shows the section title and a two-column grid of the
 * section's entries drawn by a CityGuideItemAdapter.
 */
package com.talvedor.findmacau.city;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.data.remote.dto.CityGuideDto;

import java.util.List;

/**
 * 类描述：城市指南
 */
public class CityGuideAdapter extends BaseQuickAdapter<CityGuideDto, BaseViewHolder>{

    public CityGuideAdapter(@Nullable List<CityGuideDto> data) {
        super(R.layout.adapter_city_guide, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityGuideDto item) {

        helper.setText(R.id.title, item.getTitle());

        // A new layout manager and adapter are attached on every bind, so a recycled row shows the
        // current section's entries, not the previous ones.
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        new CityGuideItemAdapter(item.getCity_guides()).bindToRecyclerView(recyclerView);

    }
}
