/*
 * Looks up the fragment's views inside the given root view and stores them in its bound fields.
 * Clicks on convert_tv are routed to onViewClicked through a debouncing listener. unbind nulls
 * every bound field and detaches that listener; calling it a second time throws.
 */
package com.talvedor.findmacau.coupon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

public class UnUsedFragment_ViewBinding implements Unbinder {
  private UnUsedFragment target;

  /**
   * Holds the clicked view so unbind can remove its listener after the fragment's fields are
   * cleared.
   */
  private View view2131296706;

  @UiThread
  public UnUsedFragment_ViewBinding(final UnUsedFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail with the quoted description when the id is absent or the view
    // has the wrong type.
    target.convertEt = Utils.findRequiredViewAsType(source, R.id.convert_et, "field 'convertEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.convert_tv, "field 'convertTv' and method 'onViewClicked'");
    target.convertTv = Utils.castView(view, R.id.convert_tv, "field 'convertTv'", TextView.class);
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.border = Utils.findRequiredView(source, R.id.border, "field 'border'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_received_rlv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnUsedFragment target = this.target;
    // Clearing target on the first call makes a second unbind fail here instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convertEt = null;
    target.convertTv = null;
    target.border = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    view2131296706.setOnClickListener(null);
    view2131296706 = null;
  }
}
