/*
 * Binds OneFragment's RecyclerView and SwipeRefreshLayout from its inflated view and later
 * releases them. The constructor throws if either id is missing or holds another view type. unbind
 * nulls both fields and throws on a second call, because the first call clears the target.
 */
package com.talvedor.findmacau.membership;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class OneFragment_ViewBinding implements Unbinder {
  private OneFragment target;

  @UiThread
  public OneFragment_ViewBinding(final OneFragment target, View source) {
    this.target = target;

    target.fragment_rlv = Utils.findRequiredViewAsType(source, R.id.fragment_rlv, "field 'fragment_rlv'", RecyclerView.class);
    target.fragment_srf = Utils.findRequiredViewAsType(source, R.id.fragment_srf, "field 'fragment_srf'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment_rlv = null;
    target.fragment_srf = null;
  }
}
