/*
 * Binds StoreListActivity's view fields and back-button click to the views under a root view, and
 * undoes both in unbind. The one-argument constructor uses the window's decor view as that root,
 * so the content view must already be set. Every lookup is required, so a missing id or a wrong
 * view type fails at bind time.
 */
package com.talvedor.findmacau.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.dropdownmenu.DropdownMenu;

public class StoreListActivity_ViewBinding implements Unbinder {
  private StoreListActivity target;

  /**
   * Holds the back-button view so unbind can remove its click listener.
   */
  private View view2131296424;

  @UiThread
  public StoreListActivity_ViewBinding(StoreListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreListActivity_ViewBinding(final StoreListActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tagTl = Utils.findRequiredViewAsType(source, R.id.tag_tl, "field 'tagTl'", TabLayout.class);
    target.storeListRlv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'storeListRlv'", RecyclerView.class);
    target.dropdownMenu = Utils.findRequiredViewAsType(source, R.id.dropdown_menu, "field 'dropdownMenu'", DropdownMenu.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296424 = view;
    // Clicks in quick succession after the first are ignored, so a burst of taps calls
    // onViewClicked once.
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
    StoreListActivity target = this.target;
    // A second unbind throws because target is already null. The first call clears target before
    // the fields so the binding counts as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tagTl = null;
    target.storeListRlv = null;
    target.dropdownMenu = null;

    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
