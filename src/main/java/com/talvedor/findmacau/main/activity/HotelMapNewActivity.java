/*
 * Shows an AMap map under three sort buttons and keeps two ascending/descending flags in step with
 * the text of the price and distance buttons. Clicks come in through onViewClicked, which sends
 * each sort button to screenType. screenType recolours the buttons, flips the pressed button's
 * label and flag, and re-reads the other flag from its label. The map view is passed each activity
 * lifecycle callback, because the AMap MapView needs them forwarded by its host.
 */
package com.talvedor.findmacau.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.main.contract.MainContract;
import com.talvedor.findmacau.utils.qmui.QMUIStatusBarHelper;

public class HotelMapNewActivity extends BaseActivity implements MainContract.View{

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.screen0)
    TextView screen0;
    @BindView(R.id.screen1)
    TextView screen1;
    @BindView(R.id.screen2)
    TextView screen2;

    //    0排序 1价格 2距离
    private int sortType = 0;

    //    0升序 1降序
    private int screen1Type = 0;
    //    0升序 1降序
    private int screen2Type = 0;
    private StoreService mStoreService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_map_new;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mStoreService = new StoreService();
        // Gives the saved state to the map view; the overrides below pass resume, pause, save and
        // destroy on to the same view.
        mapView.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is torn down before the activity's own teardown runs.
        mapView.onDestroy();
        super.onDestroy();
    }
    @OnClick({R.id.back, R.id.screen0, R.id.screen1, R.id.screen2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.screen0:
                screenType(0);
                break;
            case R.id.screen1:
                screenType(1);
                break;
            case R.id.screen2:
                screenType(2);
                break;

        }

    }

    /**
     * Index 0, 1 or 2 picks the button, and any value other than 0 or 1 takes the distance branch.
     * After each call, screen1Type is 1 exactly when the price label reads "價格 高-低", and
     * screen2Type is 1 exactly when the distance label reads "距離 遠-近". A label that matches
     * neither string counts as 0.
     */
    private void screenType(int type) {

        screen0.setTextColor(getColor(R.color.text_color));
        screen1.setTextColor(getColor(R.color.text_color));
        screen2.setTextColor(getColor(R.color.text_color));

        if (type == 0){
            screen0.setTextColor(getColor(R.color.colorPrimary));
            // Button 0 leaves both labels as they are and only re-syncs both flags from them.
            screen1Type = screen1.getText().equals("價格 高-低")?1:0;
            screen2Type = screen2.getText().equals("距離 遠-近")?1:0;
        }else if(type == 1){
            screen1.setTextColor(getColor(R.color.colorPrimary));
            // The label is set from the old flag before it flips, so the label now shown is the
            // direction the flag flips to.
            screen1.setText(screen1Type==0?"價格 高-低":"價格 低-高");
            // Toggles between 0 and 1. For example, with screen1Type 0 a press shows "價格 高-低" and
            // sets the flag to 1; the next press shows "價格 低-高" and sets it back to 0.
            screen1Type =screen1Type==0?1:0;
            // The distance flag is not toggled here, so it is re-read from its label to keep it
            // matching the screen.
            screen2Type = screen2.getText().equals("距離 遠-近")?1:0;
        }else {
            screen2.setTextColor(getColor(R.color.colorPrimary));
            screen2.setText(screen2Type==0?"距離 遠-近":"距離 近-遠");
            screen2Type = screen2Type==0?1:0;
            screen1Type = screen1.getText().equals("價格 高-低")?1:0;
        }
        // Records the last pressed button, 0 to 2.
        sortType = type;
    }

    private void initView() {
        // Starts with button 0 highlighted and both flags read from the labels the layout sets.
        screenType(0);
    }
}
