/*
 * Binds the fragment's recyclerview field to the view with id recyclerview inside the given root,
 * and sets it back to null on unbind.
 */
package com.talvedor.findmacau.store.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class DisabledStoreCouponFragment_ViewBinding implements Unbinder {
  private DisabledStoreCouponFragment target;

  @UiThread
  public DisabledStoreCouponFragment_ViewBinding(final DisabledStoreCouponFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is absent or of another type, so a layout
    // without it fails here.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisabledStoreCouponFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
