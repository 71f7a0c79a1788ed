/*
 * Fills ReferenceSearchListFragment's recyclerView field from the source view and nulls it in
 * unbind. There is no one-argument constructor, so the caller must pass the fragment's inflated
 * view. A missing recyclerView id makes construction throw.
 */
package com.talvedor.findmacau.novelty.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class ReferenceSearchListFragment_ViewBinding implements Unbinder {
  private ReferenceSearchListFragment target;

  @UiThread
  public ReferenceSearchListFragment_ViewBinding(final ReferenceSearchListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferenceSearchListFragment target = this.target;
    // A second unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
