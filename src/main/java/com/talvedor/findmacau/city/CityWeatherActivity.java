/*
 * Shows Macau weather: a warning signal line, the current temperature with an icon, and a
 * forecast. init starts three independent requests, and each one fills only its own views, so they
 * can finish in any order. Failures are ignored and leave the affected views unchanged. The
 * forecast's first entry fills the date and description, and the remaining entries go to the list
 * through CityWeatherAdapter.
 */
package com.talvedor.findmacau.city;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.WeatherDto;
import com.talvedor.findmacau.data.remote.dto.WeatherSignalDto;
import com.talvedor.findmacau.data.remote.service.CityService;
import com.talvedor.findmacau.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class CityWeatherActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.temperature)
    TextView temperature;
    @BindView(R.id.weather_signal)
    TextView weatherSignal;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.image)
    ImageView image;

    /**
     * Holds the forecast list; setData removes the first entry from it before passing it to the
     * adapter.
     */
    private ArrayList<WeatherDto> weathers;

    public static void launchActivity(Context mContext) {
        Intent mIntent = new Intent();
        mIntent.setClass(mContext, CityWeatherActivity.class);
        mContext.startActivity(mIntent);
    }

    @OnClick(R.id.activity_back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_back_iv:
                onBackPressed();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_weather;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // The three requests are independent, and none waits for another to finish.
        getWeatherSignal();
        getWeatherActual();
        getWeather();
    }

    private void getWeatherSignal() {
        mRxManager.add(new CityService().getWeatherSignal().subscribe(new ResponseSubscriber<WeatherSignalDto>() {
            @Override
            protected void resonpseOnNext(WeatherSignalDto response) {
                // A missing response or empty signal text hides the signal line entirely.
                if (response == null || TextUtils.isEmpty(response.getSignalInfo())) {
                    weatherSignal.setVisibility(View.GONE);
                    return;
                }

                weatherSignal.setText(response.getSignalInfo());
                weatherSignal.setSelected(true);

            }

            @Override
            protected void resonpseOnError(int code, String message) {

            }
        }));
    }


    private void getWeatherActual() {
        mRxManager.add(new CityService().getWeatherActual().subscribe(new ResponseSubscriber<WeatherDto>() {
            @Override
            protected void resonpseOnNext(WeatherDto response) {
                if (response == null) {
                    return;
                }
                // A current temperature of 28 is shown as "28C".
                temperature.setText(response.getCurTemperature() + "C");
                GlideUtil.loadDefault(CityWeatherActivity.this, response.getImgUrl(), image);
            }

            @Override
            protected void resonpseOnError(int code, String message) {

            }
        }));
    }


    private void getWeather() {
        mRxManager.add(new CityService().getWeatherForecast().subscribe(new ResponseSubscriber<List<WeatherDto>>() {
            @Override
            protected void resonpseOnNext(List<WeatherDto> response) {
                // An empty forecast leaves the date, description and list untouched.
                if (response == null || response.size() <= 0) {
                    return;
                }
                // Kept in the field so setData can read it and then hand it to the adapter.
                CityWeatherActivity.this.weathers = (ArrayList<WeatherDto>) response;
                setData();
            }

            @Override
            protected void resonpseOnError(int code, String message) {

            }
        }));
    }

    private void setData() {
        // The first entry becomes the header; a 7-entry forecast puts 1 entry in the header and 6
        // in the list.
        WeatherDto dto = weathers.get(0);
        // Minimum 24 and maximum 30 give "24C/30C" followed by five spaces and the week string.
        date.setText(dto.getMinTemperature() + "C" + "/" + dto.getMaxTemperature() + "C" + "     " + dto.getWeekStr());
        desc.setText(dto.getWeatherDesc());
        // Removing the entry makes the list show only the days after the header.
        weathers.remove(0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the list does not take scroll gestures from its
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        CityWeatherAdapter adapter = new CityWeatherAdapter(weathers);
        // Binding attaches the adapter to the recycler view, so no separate setAdapter call is
        // needed.
        adapter.bindToRecyclerView(recyclerView);
    }
}
