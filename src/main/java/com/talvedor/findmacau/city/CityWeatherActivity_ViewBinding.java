/*
 * Looks up the weather activity's six views by id and assigns them to its fields, then wires the
 * back button to onViewClicked through a debouncing listener. unbind clears every field and
 * removes the back button listener, and a second call throws.
 */
package com.talvedor.findmacau.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class CityWeatherActivity_ViewBinding implements Unbinder {
  private CityWeatherActivity target;

  private View backView;

  @UiThread
  public CityWeatherActivity_ViewBinding(CityWeatherActivity target) {
    // Without an explicit source view, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityWeatherActivity_ViewBinding(final CityWeatherActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", TextView.class);
    target.weatherSignal = Utils.findRequiredViewAsType(source, R.id.weather_signal, "field 'weatherSignal'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_back_iv, "method 'onViewClicked'");
    // The back view is kept so unbind can remove its listener later.
    backView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap triggers only one back
    // press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityWeatherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.temperature = null;
    target.weatherSignal = null;
    target.date = null;
    target.desc = null;
    target.image = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
  }
}
