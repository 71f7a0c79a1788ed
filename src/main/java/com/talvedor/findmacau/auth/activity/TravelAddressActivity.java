/*
 * Shows a user's travel entries from the store service in a RecyclerView and opens a dialog
 * activity to add a new one. getTravel runs in init and runs again when the add dialog returns
 * RESULT_OK for its request code. Each load replaces the layout manager and adapter and keeps the
 * travel types that are passed to the add dialog.
 */
package com.talvedor.findmacau.auth.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.auth.adpter.TravelAddressAdapter;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.TravelCardDto;
import com.talvedor.findmacau.data.remote.dto.TravelDto;
import com.talvedor.findmacau.data.remote.service.StoreService;

import java.util.List;

public class TravelAddressActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private StoreService mStoreService;
    /**
     * Stays null until the first load succeeds, so tapping add before then passes null to the
     * dialog.
     */
    private List<TravelCardDto> traveTypes;

    /**
     * Starts the screen with an empty extras bundle; it needs no arguments.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.setClass(context, TravelAddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mStoreService = new StoreService();
        getTravel();
    }

    public void refresh(){
        getTravel();
    }

    public void getTravel(){

        // Each call adds a new subscription to mRxManager, so repeated refreshes each start their
        // own request.
        mRxManager.add(mStoreService
                .getTravelPeopleInfo(-1)
                .subscribe(new ResponseSubscriber<TravelDto>() {
                    @Override
                    protected void resonpseOnNext(TravelDto data) {
                        traveTypes = data.getTraveTypes();
                        // A new layout manager and adapter are created on every successful load
                        // instead of updating the existing ones.
                        recyclerView.setLayoutManager(new LinearLayoutManager(TravelAddressActivity.this));
                        new TravelAddressAdapter(TravelAddressActivity.this,data)
                                .bindToRecyclerView(recyclerView);
                    }

                    @Override
                    protected void resonpseOnError(int code, String error) {
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_travel_address;
    }

    @OnClick({R.id.add_travel_layout, R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_travel_layout:
                AddTravelActivityDialog.showDialogActivity(TravelAddressActivity.this,null,traveTypes,null);
                break;
            case R.id.back_iv:
                onBackPressed();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add dialog's request code together with RESULT_OK reloads the list; a cancelled
        // dialog leaves it unchanged.
        if(requestCode == AddTravelActivityDialog.ADD_TRAVEL_REQUEST_CODE && resultCode == RESULT_OK){
            refresh();
        }
    }
}
