/*
 * Shows travellers in two row styles, and the library picks the style from each item's own type
 * value. Type 0 draws a name chip whose selected state and colour follow the item's select flag.
 * Type 1 only recolours its name label. The constructor reads the card types and field rules from
 * the TravelDto and registers both layouts before any row is bound.
 */
package com.talvedor.findmacau.store.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.TravcePeopleDto;
import com.talvedor.findmacau.data.remote.dto.TravelCardDto;
import com.talvedor.findmacau.data.remote.dto.TravelDto;
import com.talvedor.findmacau.data.remote.service.StoreService;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程添加出游人
 */
public class TravelAddPeopleAdapter extends BaseMultiItemQuickAdapter<TravcePeopleDto, BaseViewHolder> {

    /**
     * Holds the card type names in the same order as traveTypes.
     */
    private List<String> cardTypes = new ArrayList<>();
    private BaseActivity activity;
    private List<TravelCardDto> traveTypes;
    private TravelDto.TraveRule traveRule;
    private RecyclerView travelRecyclerView;
    private StoreService mStoreService = new StoreService();

    public TravelAddPeopleAdapter(@Nullable List<TravcePeopleDto> data, BaseActivity activity, TravelDto dto, RecyclerView travelRecyclerView) {
        super(data);
        this.activity = activity;
        // The dto and its card type list must be non-null, because the loop below iterates the
        // list inside the constructor.
        traveTypes = dto.getTraveTypes();
        traveRule = dto.getUserTripPeopleInfoRequired();
        this.travelRecyclerView = travelRecyclerView;
        // The keys 0 and 1 must match the values the items report as their type. A type with no
        // registered layout has no view to inflate.
        addItemType(0, R.layout.adapter_item_travel_add_people);
        addItemType(1, R.layout.adapter_item_travel_add_people2);
        for (TravelCardDto dto1 : traveTypes) {
            cardTypes.add(dto1.getTrade_idcard_type_name());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TravcePeopleDto item) {
        switch (helper.getItemViewType()) {
            case 0:
                TextView textView = helper.getView(R.id.text);
                textView.setSelected(item.isSelect());
                // The first name is shown when the main name is empty, so a traveller with only a
                // romanised name still gets a label.
                textView.setText(TextUtils.isEmpty(item.getReserve_people_name()) ? item.getReserve_people_firstname() : item.getReserve_people_name());
                // The colour is read back from the selected state set two lines above, so the
                // theme colour means selected. Context.getColor needs API 23 or higher.
                textView.setTextColor(textView.isSelected() ? mContext.getColor(R.color.colorThemeBule) : mContext.getColor(R.color.text_color));
                break;
            // Type 1 rows take no data from the item; only the label colour is set. Any type other
            // than 0 or 1 binds nothing.
            case 1:
                TextView text = helper.getView(R.id.name);
                text.setTextColor(mContext.getColor(R.color.colorThemeBule));
                break;
        }

    }
}
