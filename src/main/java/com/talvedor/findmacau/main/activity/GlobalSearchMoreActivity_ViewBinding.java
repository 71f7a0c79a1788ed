/*
 * Connects GlobalSearchMoreActivity's annotated view fields and its back-button click to views in
 * the layout, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view, and each required lookup throws when its view is missing.
 */
package com.talvedor.findmacau.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

public class GlobalSearchMoreActivity_ViewBinding implements Unbinder {
  private GlobalSearchMoreActivity target;

  /**
   * Keeps the back view so unbind can detach its listener.
   */
  private View view2131296425;

  @UiThread
  public GlobalSearchMoreActivity_ViewBinding(GlobalSearchMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlobalSearchMoreActivity_ViewBinding(final GlobalSearchMoreActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchRlv = Utils.findRequiredViewAsType(source, R.id.search_rlv, "field 'searchRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view2131296425 = view;
    // The debouncing listener drops a click that comes too soon after one already handled, then
    // forwards the click to onViewClicked.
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
    GlobalSearchMoreActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.refreshLayout = null;
    target.searchRlv = null;

    view2131296425.setOnClickListener(null);
    view2131296425 = null;
  }
}
