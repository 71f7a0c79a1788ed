/*
 * Binds WeatherActivity's background image, weather text, temperature text and list from the
 * window's views, and sends debounced clicks on the back view to onViewClicked; unbind drops the
 * four fields, detaches that listener and may run only once.
 */
package com.talvedor.findmacau.main.weather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class WeatherActivity_ViewBinding implements Unbinder {
  private WeatherActivity target;

  private View view_weather_back;

  @UiThread
  public WeatherActivity_ViewBinding(WeatherActivity target) {
    // The window's decor view is used as the root, so the activity's layout must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherActivity_ViewBinding(final WeatherActivity target, View source) {
    this.target = target;

    View view;
    target.weather_bg_iv = Utils.findRequiredViewAsType(source, R.id.weather_bg_iv, "field 'weather_bg_iv'", ImageView.class);
    target.weather_tv = Utils.findRequiredViewAsType(source, R.id.weather_tv, "field 'weather_tv'", TextView.class);
    target.weather_temperature_tv = Utils.findRequiredViewAsType(source, R.id.weather_temperature_tv, "field 'weather_temperature_tv'", TextView.class);
    target.weather_lv = Utils.findRequiredViewAsType(source, R.id.weather_lv, "field 'weather_lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.weather_back, "method 'onViewClicked'");
    // Kept only so unbind can remove the click listener from this view.
    view_weather_back = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap on back reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a second unbind fails the check above instead of detaching
    // again.
    this.target = null;

    target.weather_bg_iv = null;
    target.weather_tv = null;
    target.weather_temperature_tv = null;
    target.weather_lv = null;

    view_weather_back.setOnClickListener(null);
    view_weather_back = null;
  }
}
