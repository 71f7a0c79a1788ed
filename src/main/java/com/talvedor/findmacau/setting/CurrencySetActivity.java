/*
 * Lets the user pick a display currency from four fixed entries and store it. init registers with
 * RxBus, builds the list, fills it and checks the stored currency. Taps move the check and
 * lastPosition, and save writes the currency at lastPosition to AppConfig, posts a refresh event,
 * sets result 200 and finishes. onDestroy undoes the RxBus registration.
 */
package com.talvedor.findmacau.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.auth.adpter.UserAuthAdapter;
import com.talvedor.findmacau.auth.adpter.UserAuthMultipleItem;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.CurrencyBean;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;

public class CurrencySetActivity extends BaseActivity {

    @BindView(R.id.curreny_rlv)
    RecyclerView currenyRlv;



    private UserAuthAdapter currencyAdapter;
    private AppConfig appConfig;
    /**
     * Index into the adapter data of the entry that save stores; it is 0 until a stored currency
     * is matched.
     */
    private int lastPosition;

    /**
     * From an Activity the screen starts for a result with request code 101; any other Context
     * uses a plain start, which returns no result.
     */
    public static void launchActivity(Context from){
        Intent intent = new Intent();
        intent.setClass(from,CurrencySetActivity.class);
        if(from instanceof Activity){
            ((Activity)from).startActivityForResult(intent, 101);
        }else{
            from.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_currency_choose;
    }



    @Override
    protected void init(Bundle savedInstanceState) {

        setStatisticPagePathId(FMEventUtils.EventID.ChangeCurrencyPagePathId);

        RxBus.getDefault().register(this);

        appConfig = new AppConfig();

        initRecyclerView();

        setCurrencyDatas();

    }

    /**
     * The adapter starts with an empty list and is attached to the RecyclerView before
     * setCurrencyDatas adds rows to its data.
     */
    private void initRecyclerView() {

        ArrayList<UserAuthMultipleItem> list = new ArrayList<>();

        currencyAdapter = new UserAuthAdapter(list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        currenyRlv.setLayoutManager(layoutManager);
        currencyAdapter.bindToRecyclerView(currenyRlv);

        currencyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // lastPosition starts at the entry pre-checked from config and follows each tap, so
            // saving without a tap stores the pre-checked currency.
            lastPosition = position;
            currencyAdapter.setChecked(true,lastPosition);
        });
    }


    private void setCurrencyDatas(){

        CurrencyBean cnyBean = new CurrencyBean();
        cnyBean.setCurrency_type("CNY");
        cnyBean.setImage_res(R.drawable.cny);
        cnyBean.setName(getString(R.string.currency_cny));

        CurrencyBean hkdBean = new CurrencyBean();
        hkdBean.setCurrency_type("HKD");
        hkdBean.setImage_res(R.drawable.hkd);
        hkdBean.setName(getString(R.string.currency_hkd));

        CurrencyBean mopBean = new CurrencyBean();
        mopBean.setCurrency_type("MOP");
        mopBean.setImage_res(R.drawable.mop);
        mopBean.setName(getString(R.string.currency_mop));

        CurrencyBean twdBean = new CurrencyBean();
        twdBean.setCurrency_type("TWD");
        twdBean.setImage_res(R.drawable.twd);
        twdBean.setName(getString(R.string.currency_twd));




        // Rows are appended to the adapter's data list in this order, so the positions are 0 CNY,
        // 1 HKD, 2 MOP and 3 TWD.
        currencyAdapter.getData().add(new UserAuthMultipleItem(UserAuthMultipleItem.MY_CURRENCY_TYPE, 1,cnyBean));
        currencyAdapter.getData().add(new UserAuthMultipleItem(UserAuthMultipleItem.MY_CURRENCY_TYPE, 1,hkdBean));
        currencyAdapter.getData().add(new UserAuthMultipleItem(UserAuthMultipleItem.MY_CURRENCY_TYPE, 1,mopBean));
        currencyAdapter.getData().add(new UserAuthMultipleItem(UserAuthMultipleItem.MY_CURRENCY_TYPE, 1,twdBean));

        String currencyType = appConfig.getCurrencyType();

        // With no stored currency, CNY at position 0 is checked and lastPosition keeps its 0. A
        // stored type is matched by exact string; if none matches, nothing is checked, and save
        // would still store CNY from position 0.
        if(StringUtils.isTrimEmpty(currencyType)){
            currencyAdapter.setChecked(true,0);
        }else{
            for(int i=0;i<currencyAdapter.getData().size();i++){
                if(StringUtils.equals(currencyType,currencyAdapter.getData().get(i).getCurrencyBean().getCurrency_type())){
                    currencyAdapter.setChecked(true,i);
                    lastPosition = i;
                }
            }
        }
    }


    @OnClick({R.id.back, R.id.save_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save_tv:
                //记录
                FMEventUtils.getInstance(this).onUMEvent("kMineEventKeyChangedCurrency");
                save();

                break;
        }
    }


    /**
     * Stores the type only when it is not blank; otherwise nothing happens and the screen stays
     * open. The refresh event carries true under the tag EVENT_REFRESH_STOREDATA for other
     * registered screens.
     */
    private void save(){

        CurrencyBean currencyBean = currencyAdapter.getData().get(lastPosition).getCurrencyBean();
        if(currencyBean!=null) {
            String storeType = currencyBean.getCurrency_type();
            if (!StringUtils.isTrimEmpty(storeType)) {
                appConfig.setCurrencyType(storeType);
                RxBus.getDefault().post(true, "EVENT_REFRESH_STOREDATA");
                RxToast.success(getString(R.string.save_success));
                setResult(200);
                finish();

            }
        }
    }

    @Override
    protected void onDestroy() {
        // The bus registration is removed after the base teardown, so the bus no longer holds this
        // activity.
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }
}
