/*
 * Finds TravelAddressActivity's recycler view and stores it in the activity. It also forwards
 * debounced clicks on back_iv and add_travel_layout to onViewClicked. unbind clears the field and
 * both listeners, and only the first call succeeds.
 */
package com.talvedor.findmacau.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class TravelAddressActivity_ViewBinding implements Unbinder {
  private TravelAddressActivity target;

  private View view2131296362;

  private View view2131296425;

  @UiThread
  public TravelAddressActivity_ViewBinding(TravelAddressActivity target) {
    // Searches the window's decor view, so the layout must be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelAddressActivity_ViewBinding(final TravelAddressActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_travel_layout, "method 'onViewClicked'");
    view2131296362 = view;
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
    TravelAddressActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field keeps the activity from holding a view of a layout that is being torn
    // down.
    target.recyclerView = null;

    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
  }
}
