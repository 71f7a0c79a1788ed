/*
 * Assigns CityGuideFragment's recyclerView from the view with id recycler_view under a root view
 * supplied by the caller, and sets it back to null on unbind.
 */
package com.talvedor.findmacau.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class CityGuideFragment_ViewBinding implements Unbinder {
  private CityGuideFragment target;

  /**
   * There is no single-argument constructor taking only the fragment: a fragment has no window of
   * its own, so the root view must be passed in.
   */
  @UiThread
  public CityGuideFragment_ViewBinding(final CityGuideFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the root has no recycler_view or if that view is not a RecyclerView, so the
    // fragment's layout must contain one.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityGuideFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
