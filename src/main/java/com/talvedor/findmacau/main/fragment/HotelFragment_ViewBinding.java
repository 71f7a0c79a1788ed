/*
 * Butter Knife binding that looks up HotelFragment's root view, refresh layout and list by id in
 * the inflated view, and nulls them again on unbind.
 */
package com.talvedor.findmacau.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

public class HotelFragment_ViewBinding implements Unbinder {
  private HotelFragment target;

  @UiThread
  public HotelFragment_ViewBinding(HotelFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the view, and the quoted field name appears
    // in the exception message.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.hotelRlv = Utils.findRequiredViewAsType(source, R.id.hotel_rlv, "field 'hotelRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelFragment target = this.target;
    // Because target is nulled on the first unbind, a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.refreshLayout = null;
    target.hotelRlv = null;
  }
}
