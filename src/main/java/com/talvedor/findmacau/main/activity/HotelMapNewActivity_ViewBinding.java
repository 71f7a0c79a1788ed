/*
 * Connects HotelMapNewActivity to its layout. Each view is looked up by id, checked against the
 * field's type and written into the activity. The back button and the three sort buttons get click
 * listeners that all call onViewClicked. unbind undoes this by clearing the fields and the
 * listeners, and it may run only once.
 */
package com.talvedor.findmacau.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.talvedor.findmacau.R;

public class HotelMapNewActivity_ViewBinding implements Unbinder {
  private HotelMapNewActivity target;

  private View screen0View;

  private View screen1View;

  private View screen2View;

  private View backView;

  @UiThread
  public HotelMapNewActivity_ViewBinding(HotelMapNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelMapNewActivity_ViewBinding(final HotelMapNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.screen0, "field 'screen0' and method 'onViewClicked'");
    target.screen0 = Utils.castView(view, R.id.screen0, "field 'screen0'", TextView.class);
    screen0View = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // the main thread runs the re-enable it posts after the first click. A quick double tap
    // therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen1, "field 'screen1' and method 'onViewClicked'");
    target.screen1 = Utils.castView(view, R.id.screen1, "field 'screen1'", TextView.class);
    screen1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen2, "field 'screen2' and method 'onViewClicked'");
    target.screen2 = Utils.castView(view, R.id.screen2, "field 'screen2'", TextView.class);
    screen2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no field in the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    HotelMapNewActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.title = null;
    target.screen0 = null;
    target.screen1 = null;
    target.screen2 = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // holds through target.
    screen0View.setOnClickListener(null);
    screen0View = null;
    screen1View.setOnClickListener(null);
    screen1View = null;
    screen2View.setOnClickListener(null);
    screen2View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
