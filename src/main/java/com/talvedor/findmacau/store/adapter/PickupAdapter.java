/*
 * Binds pickup points into list rows and lets the host collapse the list to its first row or
 * append a second batch of points. The constructor gives the first list to BaseQuickAdapter as its
 * backing data and keeps the second list for showMore. convert fills each row and wires a
 * navigation button that opens the map search screen for that point.
 */
package com.talvedor.findmacau.store.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.data.remote.dto.CommodityDetailDto;
import com.talvedor.findmacau.data.remote.dto.PickupDto;
import com.talvedor.findmacau.map.activity.PoiAroundSearchActivity;

import java.util.List;

public class PickupAdapter extends BaseQuickAdapter<PickupDto, BaseViewHolder> {

    private List<PickupDto> data2;
    private List<PickupDto> data;

    /**
     * Passing true appends the stored extra list. Passing false removes rows from the end down to
     * index 1, so four rows lose indexes 3, 2 and 1 and only the first row stays. Going downward
     * keeps each index valid after the row above it is removed.
     */
    public void showMore(Boolean isShow) {
        if (isShow) {
            addData(data2);
        } else {
            for (int i = getData().size() - 1; i >= 0; i--) {
                if (i >= 1) {
                    remove(i);
                }
            }
        }
    }

    public PickupAdapter(@Nullable List<PickupDto> data, List<PickupDto> data2) {
        super(R.layout.adapter_item_pickup, data);
        this.data2 = data2;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PickupDto data) {
        RelativeLayout addressLayout = helper.getView(R.id.address_layout);
        helper.setText(R.id.name, data.getDelivery_shop_name());
        helper.setText(R.id.address, data.getMap_location());
        helper.setText(R.id.tips, data.getDelivery_shop_info());
        // An empty or null location hides the address block. Visibility is set in both branches
        // because recycled rows keep their last state.
        if (TextUtils.isEmpty(data.getMap_location())) {
            addressLayout.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
        }
        helper.getView(R.id.address_navi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map screen takes a CommodityDetailDto, so the pickup's name, coordinates and
                // location text are copied into a new one on each tap.
                CommodityDetailDto commodityDetailDto = new CommodityDetailDto();
                commodityDetailDto.setTitle(data.getDelivery_shop_name());
                commodityDetailDto.setLat(data.getLat());
                commodityDetailDto.setLon(data.getLon());
                commodityDetailDto.setMap_location(data.getMap_location());
                PoiAroundSearchActivity.launchActivity(mContext, commodityDetailDto, 8);
            }
        });
    }
}
