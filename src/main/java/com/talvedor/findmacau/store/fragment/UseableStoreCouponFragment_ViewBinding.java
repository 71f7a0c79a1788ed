/*
 * Connects a UseableStoreCouponFragment's code field, redeem button, border view and list to its
 * fields. It routes redeem-button clicks through a debounced listener to onViewClicked. The button
 * is kept so unbind can clear the fragment's fields and then detach its listener.
 */
package com.talvedor.findmacau.store.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class UseableStoreCouponFragment_ViewBinding implements Unbinder {
  private UseableStoreCouponFragment target;

  /**
   * Holds the redeem button only so unbind can remove the listener attached below.
   */
  private View view7f0901c2;

  @UiThread
  public UseableStoreCouponFragment_ViewBinding(final UseableStoreCouponFragment target,
      View source) {
    this.target = target;

    View view;
    target.convertEt = Utils.findRequiredViewAsType(source, R.id.convert_et, "field 'convertEt'", EditText.class);
    // The redeem button is both stored on the fragment and given a click listener. The description
    // string names both uses in any missing-view error.
    view = Utils.findRequiredView(source, R.id.convert_tv, "field 'convertTv' and method 'onViewClicked'");
    target.convertTv = Utils.castView(view, R.id.convert_tv, "field 'convertTv'", TextView.class);
    view7f0901c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.border = Utils.findRequiredView(source, R.id.border, "field 'border'");
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseableStoreCouponFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convertEt = null;
    target.convertTv = null;
    target.border = null;
    target.recyclerview = null;

    view7f0901c2.setOnClickListener(null);
    view7f0901c2 = null;
  }
}
