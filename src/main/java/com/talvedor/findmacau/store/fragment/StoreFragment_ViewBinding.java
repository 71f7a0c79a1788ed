/*
 * Connects a StoreFragment's layout to its fields and click handling. The constructor looks up
 * each required view in the given root view and casts it where the field has a narrower type. It
 * routes the back button, search hint and customer-service icon to the fragment's single
 * onViewClicked handler through debounced listeners. The three clickable views are also kept here,
 * so unbind can clear the fragment's fields and then detach those listeners.
 */
package com.talvedor.findmacau.store.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

public class StoreFragment_ViewBinding implements Unbinder {
  private StoreFragment target;

  /**
   * The three view fields exist only so unbind can remove the click listeners it attached.
   */
  private View view7f0900a9;

  private View view7f0906a0;

  private View view7f09020b;

  @UiThread
  public StoreFragment_ViewBinding(final StoreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view7f0900a9 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. All three views call
    // the same onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchBgCl = Utils.findRequiredView(source, R.id.search_bg_cl, "field 'searchBgCl'");
    view = Utils.findRequiredView(source, R.id.search_tip_tv, "field 'searchTipTv' and method 'onViewClicked'");
    target.searchTipTv = Utils.castView(view, R.id.search_tip_tv, "field 'searchTipTv'", TextView.class);
    view7f0906a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.unReadTv = Utils.findRequiredViewAsType(source, R.id.un_read_tv, "field 'unReadTv'", TextView.class);
    target.division = Utils.findRequiredView(source, R.id.division, "field 'division'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The customer-service icon gets only a listener and no field on the fragment, so this binding
    // is the only place that holds it.
    view = Utils.findRequiredView(source, R.id.customer_service_iv, "method 'onViewClicked'");
    view7f09020b = view;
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
    StoreFragment target = this.target;
    // target is nulled before anything else, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.searchBgCl = null;
    target.searchTipTv = null;
    target.unReadTv = null;
    target.division = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;

    // The listener views are released only after their listeners are removed, which stops them
    // from still calling into the unbound fragment.
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
    view7f0906a0.setOnClickListener(null);
    view7f0906a0 = null;
    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
  }
}
