/*
 * Connects the fragment's refresh layout and list fields to views in an inflated layout, and
 * clears them again on unbind.
 */
package com.talvedor.findmacau.coupon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

public class UseRecordFragment_ViewBinding implements Unbinder {
  private UseRecordFragment target;

  @UiThread
  public UseRecordFragment_ViewBinding(UseRecordFragment target, View source) {
    this.target = target;

    // Throws if no view has this id or the view has another type, so a layout missing either view
    // fails at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_unreceive_rlv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseRecordFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
