/*
 * Runs a currency converter screen in which the amount typed in the first field is multiplied by
 * the rate from the first currency to the second, and the result is shown with two decimals. Rates
 * come first from the AppData cache and are then replaced by a network reply, which is saved back
 * to that cache; rateDtos holds the list loaded last, and changeRate reads it. Tapping either side
 * swaps the converter for the rate list, type records which side is being picked, and itemCallBack
 * writes the choice back. A second list, filled by its own request, shows exchange addresses whose
 * navigate button opens a map.
 */
package com.talvedor.findmacau.main.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.ExchangeRateDto;
import com.talvedor.findmacau.data.remote.dto.RateAddressDto;
import com.talvedor.findmacau.data.remote.service.CommonService;
import com.talvedor.findmacau.main.adapter.MultiItemSectionAdapter;
import com.talvedor.findmacau.main.adapter.MultiItemSectionEntity;
import com.talvedor.findmacau.map.assist.ThirdMapsManager;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ExchangeRateActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.exchange_iv1)
    ImageView exchange_iv1;
    @BindView(R.id.exchange_iv2)
    ImageView exchange_iv2;
    @BindView(R.id.recyler_view)
    RecyclerView rateRlv;
    @BindView(R.id.currency1)
    TextView currencyTv1;
    @BindView(R.id.name1)
    TextView nameTv1;
    @BindView(R.id.currency2)
    TextView currencyTv2;
    @BindView(R.id.name2)
    TextView nameTv2;
    @BindView(R.id.exchange_layout)
    FrameLayout exchangeLayout;
    @BindView(R.id.value1)
    EditText valueEt1;
    @BindView(R.id.value2)
    TextView valueEt2;
    @BindView(R.id.update_time)
    TextView updateTimeTv;
    @BindView(R.id.rate_address_list)
    RecyclerView rateAddressRlv;
    //要转换的货币类型
    private int type;
    /**
     * Null until a list is read from the cache or the network. changeRate does nothing while it is
     * null, and showExchangeList refuses to open while it is null or empty.
     */
    private List<ExchangeRateDto> rateDtos;
    /**
     * Adapter of the currency picker; each row wraps one ExchangeRateDto, and a click hands that
     * dto to itemCallBack.
     */
    private MultiItemSectionAdapter rateAdapter;
    @Inject
    CommonService commonService;
    @Inject
    AppData mAppData;

    public static void launchActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ExchangeRateActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_rate;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatisticPagePathId(FMEventUtils.EventID.ExchangeRatePagePathId);
        // Injection must come before getExChangeRate and getRateAddressList, which use mAppData
        // and commonService. initRateRlv runs before getExChangeRate so cached rows have an
        // adapter to go into. initText runs before changeRate so the first result is for 100 CNY
        // to MOP from cached rates.
        getActivityComponent().inject(this);
        initRateRlv();
        getExChangeRate();
        initText();
        changeRate();
        getRateAddressList();
    }

    //初始化要显示的币种列表
    private void initRateRlv() {
        List<MultiItemSectionEntity> datas = new ArrayList<>();
        rateAdapter = new MultiItemSectionAdapter(datas);
        rateAdapter.setSourceType(7);
        rateAdapter.bindToRecyclerView(rateRlv);
        rateAdapter.setSpanSizeLookup((gridLayoutManager, i) -> datas.get(i).getSpanSize());
        // The empty view is inflated into the list, which needs its layout manager first.
        rateRlv.setLayoutManager(new LinearLayoutManager(this));
        rateAdapter.setEmptyView(R.layout.layout_no_net_null_data);
        // The position is looked up in the adapter's current data, which getExChangeRate rebuilds,
        // and the side that gets filled depends on type.
        rateAdapter.setOnItemClickListener((adapter, view, position) -> itemCallBack(rateAdapter.getData().get(position).getExchangeRateDto()));
    }

    //获取最新的汇率
    private void getExChangeRate() {
        //先读取缓存信息
        rateDtos = mAppData.getExchangeRate(this);
        // Cached rates fill the picker at once, so it works before or without a network reply;
        // setNewData(null) clears old rows before the loop appends.
        if (rateDtos != null && rateDtos.size() > 0) {
            rateAdapter.setNewData(null);
            for (ExchangeRateDto dto : rateDtos) {
                rateAdapter.addData(new MultiItemSectionEntity(1200, dto));
            }
        }
        //请求网络
        mRxManager.add(commonService.getExchangeRateList().subscribe(new ResponseSubscriber<List<ExchangeRateDto>>() {
            @Override
            protected void resonpseOnNext(List<ExchangeRateDto> exchangeRateDtos) {
                // A missing or empty reply is ignored, leaving the cached list and its rows in
                // place.
                if (exchangeRateDtos == null || exchangeRateDtos.size() <= 0)
                    return;
                mAppData.saveExchangeRate(exchangeRateDtos,ExchangeRateActivity.this);
                rateAdapter.setNewData(null);
                for (ExchangeRateDto dto : exchangeRateDtos) {
                    rateAdapter.addData(new MultiItemSectionEntity(1200, dto));
                }
                // The result is recomputed here only when no cached list was read, so that first
                // conversion appears once the network answers. With a cache, the newer rates are
                // used from the next edit, swap or pick.
                if (rateDtos == null) {
                    rateDtos = exchangeRateDtos;
                    changeRate();
                }else {
                    rateDtos = exchangeRateDtos;
                }
                // The update time is read from the first rate of the first currency, so that entry
                // must hold at least one rate.
                updateTimeTv.setText(getString(R.string.last_update,rateDtos.get(0).getList().get(0).getUpdatetime()));
            }

            // Errors are dropped; the picker keeps the cached rows or shows its empty view.
            @Override
            protected void resonpseOnError(int code, String msg) {

            }
        }));
    }

    //初始化输入框的内容
    private void initText() {
        valueEt1.setText("100");
        currencyTv1.setText("CNY");
        currencyTv2.setText("MOP");
        valueEt1.setSelection(valueEt1.getText().length());
    }

    //计算兑换的值
    private void changeRate() {
        //所要转换的值
        String value = valueEt1.getText().toString();
        //所转换的类型
        String type1 = currencyTv1.getText().toString();
        String type2 = currencyTv2.getText().toString();
        if (rateDtos == null)
            return;
        //如果所转换的两个是一样类型
        if (type1.equals(type2)) {
            // The search below still runs after this copy.
            valueEt2.setText(value);
        }
        // The first currency's entry is found by code and its name is shown; then its rate list is
        // searched for the second code. The first match sets the result and returns. If no pair
        // matches, the second field keeps its previous text.
        for (ExchangeRateDto dto : rateDtos) {
            if (type1.equals(dto.getCurrency())) {
                nameTv1.setText(dto.getName());
                for (ExchangeRateDto.RateItemDto rateDto : dto.getList()) {
                    if (type2.equals(rateDto.getCurrency())) {
                        nameTv2.setText(rateDto.getName());
                        // For example, rate "1.15" times value "100" gives 115.0, shown as
                        // "115.00". A value that is not a number, such as a lone ".", counts as 0,
                        // as a cleared field does.
                        double amount;
                        try {
                            amount = Double.parseDouble(value);
                        } catch (NumberFormatException e) {
                            amount = 0;
                        }
                        double result = Double.parseDouble(rateDto.getRate()) * amount;
                        valueEt2.setText(String.format("%.2f", result));
                        return;
                    }
                }
            }
        }
    }

    @OnTextChanged(value = R.id.value1, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @OnTextChanged(value = R.id.value1, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @OnTextChanged(value = R.id.value1, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        // A cleared field is refilled with "0". That setText fires this method again with "0",
        // which does the recalculation, so this call returns early.
        if (TextUtils.isEmpty(s.toString())) {
            valueEt1.setText("0");
            valueEt1.setSelection(valueEt1.getText().length());
            return;
        }
        // Leading zeros are stripped one per pass, because replacing text in the Editable fires
        // this watcher again: "007" becomes "07", then "7", and each pass calls changeRate. "0.5"
        // is kept because it has a dot, and a lone "0" is kept because its length is 1.
        String inputStr = s.toString();
        //去掉整数前面多余的0
        if (s.toString().length() > 1 && inputStr.startsWith("0") && !inputStr.contains("."))
            s.replace(0, 1, "");
        changeRate();

    }

    @OnClick({R.id.out, R.id.exchage_item1, R.id.exchage_item2, R.id.change,R.id.data_source})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.out:
                // The out button first closes an open picker and restores the converter title;
                // only when the picker is hidden does it close the screen.
                if (rateRlv.getVisibility() == View.VISIBLE) {
                    rateRlv.setVisibility(View.GONE);
                    exchangeLayout.setVisibility(View.VISIBLE);
                    titleTv.setText(getString(R.string.exchange_rate_convert));
                } else
                    finish();
                break;
            case R.id.exchage_item1:
                showExchangeList(0);
                break;
            case R.id.exchage_item2:
                showExchangeList(1);
                break;
            case R.id.change:
                // Swaps the name, code and flag of the two sides. The amount stays in the first
                // field and is converted the other way, so 100 CNY to MOP becomes 100 MOP to CNY.
                String tag1 = nameTv1.getText().toString();
                String tag2 = currencyTv1.getText().toString();
                exchange_iv1.setDrawingCacheEnabled(true);
                Drawable drawable1 = exchange_iv1.getDrawable();
                exchange_iv1.setDrawingCacheEnabled(false);
                exchange_iv2.setDrawingCacheEnabled(true);
                Drawable drawable2 = exchange_iv2.getDrawable();
                exchange_iv2.setDrawingCacheEnabled(false);
                nameTv1.setText(nameTv2.getText());
                currencyTv1.setText(currencyTv2.getText());
                exchange_iv1.setImageDrawable(drawable2);
                nameTv2.setText(tag1);
                currencyTv2.setText(tag2);
                exchange_iv2.setImageDrawable(drawable1);
                changeRate();
                break;
            case R.id.data_source:
                showDataSource();
                break;
        }
    }

    //显示数据来源
    private void showDataSource() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The content view is replaced only after show(), once the dialog has built its window
        // content.
        dialog.setContentView(R.layout.dialog_rate_data_source);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Width is 80% of the display width: 1080 px gives 864 px, and the cast drops any
        // fraction.
        params.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(params);
        ImageView closeIv = (ImageView) dialog.findViewById(R.id.close_iv);
        closeIv.setOnClickListener(v -> dialog.dismiss());
    }

    //显示选择币种的页面
    private void showExchangeList(int type) {
        // Picking needs a loaded, non-empty rate list; otherwise a warning toast is shown and the
        // converter stays.
        if (rateDtos == null || rateDtos.size() <= 0) {
            RxToast.warning(getString(R.string.error_data));
            return;
        }

        FMUiUtils.setVisibility(rateRlv, View.VISIBLE);
        FMUiUtils.setVisibility(exchangeLayout, View.GONE);
        KeyboardUtils.hideSoftInput(this);
        rateRlv.getAdapter().notifyDataSetChanged();
        // type tells itemCallBack which side to fill: 0 for the first, 1 for the second. Any other
        // argument leaves type and the title unchanged.
        if (type == 0) {
            this.type = 0;
            titleTv.setText(getString(R.string.cut_currency));
        } else if (type == 1) {
            this.type = 1;
            titleTv.setText(getString(R.string.cut_currency));
        }
    }

    /**
     * Closes the picker and writes the chosen currency into the side named by type. The flag is
     * the drawable named by the lowercased code, so "USD" looks up "usd". The rate is then
     * recalculated for the new pair.
     */
    public void itemCallBack(ExchangeRateDto mRateDto) {
        titleTv.setText(getString(R.string.exchange_rate_convert));
        rateRlv.setVisibility(View.GONE);
        exchangeLayout.setVisibility(View.VISIBLE);
        if (type == 0) {
            GlideUtil.loadDefault(this,FMUiUtils.getResId(mRateDto.getCurrency().toLowerCase(),R.drawable.class),exchange_iv1);
            nameTv1.setText(mRateDto.getName());
            currencyTv1.setText(mRateDto.getCurrency());
        } else if (type == 1) {
            GlideUtil.loadDefault(this,FMUiUtils.getResId(mRateDto.getCurrency().toLowerCase(),R.drawable.class),exchange_iv2);
            nameTv2.setText(mRateDto.getName());
            currencyTv2.setText(mRateDto.getCurrency());
        }
        changeRate();
    }

    /**
     * Uses its own local adapter rather than a field; the navi button is wired before rows arrive
     * from the single request.
     */
    private void getRateAddressList() {
        List<MultiItemSectionEntity> datas = new ArrayList<>();
        MultiItemSectionAdapter adapter = new MultiItemSectionAdapter(datas);
        adapter.setSpanSizeLookup((gridLayoutManager, i) -> datas.get(i).getSpanSize());
        adapter.bindToRecyclerView(rateAddressRlv);
        rateAddressRlv.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.navi){
                FMEventUtils.getInstance(this).onUMEvent("rate_user_open_navigation");
                final RateAddressDto.RateAddressBean rateAddressBean = adapter.getData().get(position).getRateAddressBean();
                // Choices 1 to 3 open AMap, Tencent or Baidu, passing longitude first. Choice 4
                // opens a web map from the stored user position to the address, passing latitude
                // first for both points. Other values do nothing.
                DialogUtil.showMapAppsDialog(this, mapApp ->{
                    switch (mapApp){
                        case 1:
                            ThirdMapsManager.skipAMapApp(this,rateAddressBean.getLon(),rateAddressBean.getLat());
                            break;
                        case 2:
                            ThirdMapsManager.skipTecentMapApp(this,rateAddressBean.getLon(),rateAddressBean.getLat());
                            break;
                        case 3:
                            ThirdMapsManager.skipBaiduMapApp(this,rateAddressBean.getLon(),rateAddressBean.getLat());
                            break;
                        case 4:
                            SPUtils spUtils = SPUtils.getInstance("app_config");
                            // A missing stored coordinate gives "0.0", which parses to 0.0.
                            double mLat = Double.parseDouble(spUtils.getString("lat","0.0"));
                            double mLon = Double.parseDouble(spUtils.getString("lon","0.0"));
                            ThirdMapsManager.openWebMap(this,mLat,mLon,"我的位置",rateAddressBean.getLat(),rateAddressBean.getLon(),rateAddressBean.getTitle(),"");
                            break;
                    }
                });
            }
        });
        mRxManager.add(commonService.getRateAddressList().subscribe(new ResponseSubscriber<RateAddressDto>() {
            @Override
            protected void resonpseOnNext(RateAddressDto mRateAddressDto) {
                if (mRateAddressDto == null)
                    return;

                // Rows are appended, not replaced, and the list is refreshed once after the loop;
                // a null or empty list adds nothing.
                if (mRateAddressDto.getList() != null && mRateAddressDto.getList().size() > 0) {
                    for (RateAddressDto.RateAddressBean mRateAddress:mRateAddressDto.getList()){
                        adapter.addData(new MultiItemSectionEntity(1201, mRateAddress));
                    }
                    rateAddressRlv.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            protected void resonpseOnError(int code, String msg) {

            }
        }));
    }

    //重写返回按钮事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open picker and otherwise finishes the screen; the key is consumed either
        // way, and other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rateRlv.getVisibility() == View.VISIBLE) {
                rateRlv.setVisibility(View.GONE);
                exchangeLayout.setVisibility(View.VISIBLE);
            } else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
