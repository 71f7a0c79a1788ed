/*
 * Lists saved travel contacts from a TravelDto, one row per person, showing name and phone. Edit
 * opens AddTravelActivityDialog with the row's item and the DTO's card types. Delete asks for
 * confirmation, then calls deleteTravelAddress with the row's id and, on success, tells the
 * activity to refresh. Delete subscriptions go into the owning activity's mRxManager, so they
 * share its lifetime.
 */
package com.talvedor.findmacau.auth.adpter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.auth.activity.AddTravelActivityDialog;
import com.talvedor.findmacau.auth.activity.TravelAddressActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.TravcePeopleDto;
import com.talvedor.findmacau.data.remote.dto.TravelCardDto;
import com.talvedor.findmacau.data.remote.dto.TravelDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.StringUtils;

import java.util.List;

public class TravelAddressAdapter extends BaseQuickAdapter<TravcePeopleDto, BaseViewHolder> {


    private StoreService mStoreService;
    private TravelAddressActivity addressActivity;
    private List<TravelCardDto> traveTypes;
    private TravelDto.TraveRule traveRule;

    public TravelAddressAdapter(TravelAddressActivity addressActivity, TravelDto beans) {
        // The people list from beans becomes the adapter's data, and the card types are kept for
        // the edit dialog.
        super(R.layout.adapter_item_travel_address, beans.getUserTripPeopleInfos());
        this.addressActivity = addressActivity;
        this.traveTypes = beans.getTraveTypes();
        mStoreService = new StoreService();
    }

    @Override
    protected void convert(BaseViewHolder helper, TravcePeopleDto item) {
        TextView name = helper.getView(R.id.name);
        TextView phone = helper.getView(R.id.phone);
        name.setText(item.getReserve_people_name());
        phone.setText(mContext.getString(R.string.phone) + "  " + StringUtils.formatNull(item.getReserve_people_phone()));
        // Listeners are set again on every bind, replacing the old ones, so a recycled row always
        // acts on the item it now shows.
        helper.getView(R.id.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddTravelActivityDialog.showDialogActivity(addressActivity, item, traveTypes, null);
            }
        });
        helper.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.normalDialog(mContext, mContext.getString(R.string.tip), mContext.getString(R.string.delete_tip), true, true, new DialogUtil.DialogClickCallback() {
                    @Override
                    public void onYes() {
                        // Deletion is keyed by trip_people_info_id, not by the row's position.
                        delete(item.getTrip_people_info_id());
                    }

                    @Override
                    public void onNo() {

                    }
                });
            }
        });
    }

    private void delete(int id) {
        // Errors are ignored, so a failed delete leaves the list as it is with no message.
        addressActivity.mRxManager.add(mStoreService.deleteTravelAddress(id).subscribe(new ResponseSubscriber<String>() {

            @Override
            protected void resonpseOnNext(String data) {
                addressActivity.refresh();
            }

            @Override
            protected void resonpseOnError(int code, String errorMsg) {

            }
        }));
    }
}
