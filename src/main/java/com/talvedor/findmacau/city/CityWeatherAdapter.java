/*
 * Binds each WeatherDto to one row of the adapter_city_weather layout, filling the date,
 * temperature range and description views from the item's getters.
 */
package com.talvedor.findmacau.city;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.data.remote.dto.WeatherDto;

import java.util.List;

public class CityWeatherAdapter extends BaseQuickAdapter<WeatherDto, BaseViewHolder> {
    public CityWeatherAdapter(@Nullable List<WeatherDto> data) {
        super(R.layout.adapter_city_weather, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeatherDto item) {
        helper.setText(R.id.date, item.getDate() + " | " + item.getWeekStr());
        // Joins both readings into one label, so a minimum of 12 and a maximum of 20 shows as
        // "12C/20C"; the minimum always comes first.
        helper.setText(R.id.temperature, item.getMinTemperature() + "C/" + item.getMaxTemperature() + "C");
        helper.setText(R.id.desc, item.getWeatherDesc());
    }
}
