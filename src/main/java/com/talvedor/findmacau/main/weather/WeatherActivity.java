/*
 * Shows the current weather and a daily forecast for Macau from the AMap weather service. init
 * sets a downscaled placeholder background, creates four empty lists and starts two independent
 * asynchronous searches, one live and one forecast. Each search has its own listener, and only the
 * matching callback does any work. The live callback sets the background and text from the weather
 * description, while the forecast callback fills the four lists day by day and hands them to a new
 * WeatherAdapter. Both callbacks skip the update when the request fails, the result is empty or
 * the lifecycle check refuses.
 */
package com.talvedor.findmacau.main.weather;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.shortvideo.utils.AndroidLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 澳门天气界面
 */
public class WeatherActivity extends BaseActivity {

    /**
     * Views injected by ButterKnife by resource id and used by the search callbacks.
     */
    @BindView(R.id.weather_bg_iv)
    ImageView weather_bg_iv;
    @BindView(R.id.weather_tv)
    TextView weather_tv;
    @BindView(R.id.weather_temperature_tv)
    TextView weather_temperature_tv;
    @BindView(R.id.weather_lv)
    ListView weather_lv;

    /**
     * Built anew when the forecast callback finishes, over the four lists below.
     */
    private WeatherAdapter weatherAdapter;

    //天气 高低温 日期集合
    private List<String> day_temp_list;
    private List<String> night_temp_list;
    private List<String> weather_date_list;
    /**
     * The four lists are parallel: the forecast loop appends one entry to each per day, so index i
     * in every list describes the same day. The icon list may hold null for a description that
     * set_weather_icon does not map.
     */
    private List<Integer> weather_icon_list;

    /**
     * 创建activity
     */
    public static void launchActivity(Activity activity) {
        // An explicit intent with no extras; the screen takes no input.
        Intent intent = new Intent();
        intent.setClass(activity, WeatherActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather;
    }

    /**
     * The lists must exist before the searches start, because the forecast callback appends to
     * them. Glide loads the sun background at one tenth of the screen size, e.g. 108 x 192 on a
     * 1080 x 1920 screen, until the live result replaces it.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        Glide.with(this).load(R.mipmap.bg_sun).override(ScreenUtils.getScreenWidth()/10,ScreenUtils.getScreenHeight()/10).into(weather_bg_iv);
        //初始化集合
        day_temp_list = new ArrayList<String>();
        night_temp_list = new ArrayList<String>();
        weather_date_list = new ArrayList<String>();
        weather_icon_list = new ArrayList<Integer>();
        initWeather_live();
        initweather_forecast();
    }

    /**
     * 获取实时天气
     * 使用高德地图api
     */
    private void initWeather_live() {
        // 检索参数为城市和天气类型，实时天气为1、天气预报为2
        WeatherSearchQuery mquery = new WeatherSearchQuery("澳门", WeatherSearchQuery.WEATHER_TYPE_LIVE);
        // Each request gets its own search object, so each listener reacts only to its own result
        // type; the empty forecast callback here ignores anything else.
        WeatherSearch mweathersearch = new WeatherSearch(this);
        mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            /**
             * 实时天气回调
             */
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int i) {
                //返回成功、结果不为空且界面未关闭
                if(i == AMapException.CODE_AMAP_SUCCESS && localWeatherLiveResult !=null && localWeatherLiveResult.getLiveResult() != null && AndroidLifecycleUtils.canLoadImage(WeatherActivity.this)){
                    // Only the description and temperature are used, and the background choice is
                    // derived from the same description.
                    LocalWeatherLive weatherlive = localWeatherLiveResult.getLiveResult();
                    //设置背景背景
                    set_weather_bg(weatherlive.getWeather());
                    //天气
                    weather_tv.setText(weatherlive.getWeather());
                    //气温
                    weather_temperature_tv.setText(weatherlive.getTemperature());
                }
            }

            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

            }
        });
        // The query must be set before searchWeatherAsyn; the result arrives later through the
        // listener.
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
    }

    /**
     * 获取预报天气
     * 使用高德地图api
     */
    private void initweather_forecast() {
        // 检索参数为城市和天气类型，实时天气为1、天气预报为2
        WeatherSearchQuery mquery = new WeatherSearchQuery("澳门", WeatherSearchQuery.WEATHER_TYPE_FORECAST);
        // Same pattern as the live search, with the forecast type and the live callback left
        // empty.
        WeatherSearch mweathersearch = new WeatherSearch(this);
        mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int i) {

            }

            /**
             * 预报天气回调
             */
            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {
                //返回失败、结果为空或界面已关闭时不处理
                if (i != AMapException.CODE_AMAP_SUCCESS || localWeatherForecastResult == null || localWeatherForecastResult.getForecastResult() == null || !AndroidLifecycleUtils.canLoadImage(WeatherActivity.this))
                    return;
                LocalWeatherForecast forecastResult= localWeatherForecastResult.getForecastResult();
                // Days are walked in result order, and each one appends its date, day and night
                // temperatures and mapped icon together, so the indices stay aligned.
                List<LocalDayWeatherForecast> weatherForecast = forecastResult.getWeatherForecast();
                //分解天气数据
                for(int index=0;index<weatherForecast.size();index++){
                    LocalDayWeatherForecast localDayWeatherForecast = weatherForecast.get(index);
                    //日期
                    String date = localDayWeatherForecast.getDate();
                    weather_date_list.add(date);
                    //气温
                    String dayTemp = localDayWeatherForecast.getDayTemp();
                    String nightTemp = localDayWeatherForecast.getNightTemp();
                    day_temp_list.add(dayTemp);
                    night_temp_list.add(nightTemp);
                    //天气类别
                    String dayWeather = localDayWeatherForecast.getDayWeather();
                    weather_icon_list.add(set_weather_icon(dayWeather));
                    LogUtils.i(dayWeather);
                }
                //设置adapter
                weatherAdapter = new WeatherAdapter(WeatherActivity.this,day_temp_list,night_temp_list,weather_date_list,weather_icon_list);
                // The adapter is created only after the loop, so it sees every day from this
                // result.
                weather_lv.setAdapter(weatherAdapter);
            }
        });
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
    }

    /**
     * 按天气设置背景
     * @param weather_info 天气类别
     */
    private void set_weather_bg(String weather_info){
        // Every branch below reassigns this, so the initial value matters only as the fallback.
        Integer weathre_bg_icon = R.mipmap.bg_sun;

        //晴
        //多云、阴、雾
        //下雨(大雨，中雨，小雨)
        //默认晴天
        if(weather_info.contains("雨")) {
            // Any description containing 雨 is matched first, so a compound such as 雷阵雨 or 小雨-中雨
            // gets the rain background before the exact cases are tried.
            weathre_bg_icon = R.mipmap.bg_rain;
        }else{
            // Only exact matches count; anything not listed, including unknown text, falls to the
            // sun background.
            switch (weather_info){
                case "多云":
                case "阴":
                case "雾":
                    weathre_bg_icon=R.mipmap.bg_cloudday;break;
                case "晴":
                default:
                    weathre_bg_icon = R.mipmap.bg_sun;
            }
        }

        // Loaded without an override, replacing the downscaled placeholder set in init.
        Glide.with(this).load(weathre_bg_icon).into(weather_bg_iv);
    }

    /**
     * 按天气类别选择图标
     * @param weather_info 天气类别
     */
    private Integer set_weather_icon(String weather_info){
        // Stays null when no rule matches and is returned as is.
        Integer weather_icon_iv = null;
        switch (weather_info){
            case "晴":
                weather_icon_iv=R.mipmap.wt_sun;break;
            case "多云":
                weather_icon_iv=R.mipmap.wt_cloudy;break;
            case "阴":
                weather_icon_iv=R.mipmap.wt_cloudy;break;
            case "小雨":
                weather_icon_iv=R.mipmap.wt_s_rain;break;
            case "中雨":
                weather_icon_iv=R.mipmap.wt_m_rain;break;
            case "大雨":
                weather_icon_iv=R.mipmap.wt_b_rain;break;
            case "阵雨":
                weather_icon_iv=R.mipmap.wt_shower;break;
            case "雾":
                weather_icon_iv=R.mipmap.wt_fog;break;
            case "雷阵雨":
                weather_icon_iv=R.mipmap.wt_td;break;
            case "雷阵雨并伴有冰雹":
                weather_icon_iv=R.mipmap.wt_td_hail;break;
            default:
                break;
        }
        // The substring rules run after the exact switch. A description containing 暴雨 always gets
        // the rainstorm icon, overriding any exact match, while the hyphenated range checks apply
        // only when nothing has matched yet. For 小雨-中雨, no exact case matches and there is no 暴雨,
        // but the text contains -中雨, so the medium-rain icon is returned. For 中雨-大雨, the first
        // range text found is -大雨.
        if(weather_info.contains("暴雨")) {
            weather_icon_iv = R.mipmap.wt_rainstorm;
        }else if(weather_icon_iv == null && weather_info.contains("-中雨")){
            weather_icon_iv=R.mipmap.wt_m_rain;
        }else if(weather_icon_iv == null && weather_info.contains("-小雨")){
            weather_icon_iv = R.mipmap.wt_s_rain;
        }else if(weather_icon_iv == null && weather_info.contains("-大雨")){
            weather_icon_iv=R.mipmap.wt_b_rain;
        }
        return weather_icon_iv;
    }

    /**
     * ButterKnife routes clicks on the back view here, and it is the only id handled.
     */
    @OnClick({R.id.weather_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.weather_back: //返回
                onBackPressed();
                break;
        }
    }
}
