/*
 * Lists the travellers chosen at payment confirmation. Which fields appear comes from the trip's
 * rule flags, not from whether the traveller has data. The card type name is looked up by id in
 * the trip's card type list. Delete clears the traveller's select flag, removes the row and
 * refreshes the companion add-traveller list. Edit opens the traveller dialog with the same
 * object, card types and rules.
 */
package com.talvedor.findmacau.store.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.auth.activity.AddTravelActivityDialog;
import com.talvedor.findmacau.data.remote.dto.TravcePeopleDto;
import com.talvedor.findmacau.data.remote.dto.TravelCardDto;
import com.talvedor.findmacau.data.remote.dto.TravelDto;
import com.talvedor.findmacau.store.activity.ConfirmPayActivity;

import java.util.ArrayList;
import java.util.List;

public class TravelPeopleAdapter extends BaseQuickAdapter<TravcePeopleDto, BaseViewHolder> {
    private ConfirmPayActivity activity;
    private List<TravelCardDto> traveTypes;
    private TravelDto.TraveRule traveRule;
    private RecyclerView travelAddRecyclerView;

    public TravelPeopleAdapter(ConfirmPayActivity activity, TravelDto dto, RecyclerView travelAddRecyclerView) {
        // The list starts empty, and rows are added later through the adapter's data methods.
        super(R.layout.adapter_item_travel_people, new ArrayList<>());
        this.activity = activity;
        traveTypes = dto.getTraveTypes();
        traveRule = dto.getUserTripPeopleInfoRequired();
        this.travelAddRecyclerView = travelAddRecyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, TravcePeopleDto data) {
        TextView name = helper.getView(R.id.name);
        TextView name_en = helper.getView(R.id.name_en);
        TextView card = helper.getView(R.id.card);
        TextView phone = helper.getView(R.id.phone);
        name.setText(data.getReserve_people_name());
        // Only a tag value of 1 shows a field; 0 or any other value hides it for every row alike.
        name.setVisibility(traveRule.getReserve_people_name_tag() == 1 ? View.VISIBLE : View.GONE);
        name_en.setText(data.getReserve_people_firstname() + "/" + data.getReserve_people_lastname());
        name_en.setVisibility(traveRule.getReserve_people_firstname_tag() == 1 ? View.VISIBLE : View.GONE);
        // The type name stays empty when no card type id matches, leaving only the card number.
        // With duplicate ids, the last match wins.
        String card_type = "";
        for (TravelCardDto dto1 : traveTypes) {
            if (dto1.getTrip_trade_idcard_type_id() == data.getReserve_people_travel_type()) {
                card_type = dto1.getTrade_idcard_type_name();
            }
        }
        card.setText(card_type + "  " + data.getReserve_people_travel());
        card.setVisibility(traveRule.getReserve_people_travel_tag() == 1 ? View.VISIBLE : View.GONE);
        phone.setText(mContext.getString(R.string.phone) + "  " + data.getReserve_people_phone());
        phone.setVisibility(traveRule.getReserve_people_phone_tag() == 1 ? View.VISIBLE : View.GONE);

        helper.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add-traveller list draws its selected chips from this flag, so it is cleared
                // before the other list is refreshed at the end of this handler.
                data.setSelect(false);
                // The layout position is read at click time, not at bind time, so it still points
                // to this row after earlier rows have been removed.
                remove(helper.getLayoutPosition());
                notifyDataSetChanged();
                // The other RecyclerView must already have an adapter, or this call throws.
                travelAddRecyclerView.getAdapter().notifyDataSetChanged();
            }
        });
        // The dialog receives the same traveller object, so its edits change the row data
        // directly.
        helper.getView(R.id.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改
                AddTravelActivityDialog.showDialogActivity(activity, data, traveTypes, traveRule);
            }
        });
    }
}
