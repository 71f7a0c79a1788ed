/*
 * Wires ReferenceSearchFragment's view fields to the inflated layout and sends clicks on the root,
 * clear icon and cancel text to its onViewClicked. Each click goes through a
 * DebouncingOnClickListener, which drops rapid repeat clicks. The clickable views are kept so that
 * unbind can detach their listeners and clear every field again.
 */
package com.talvedor.findmacau.novelty.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class ReferenceSearchFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ReferenceSearchFragment target;

  /**
   * Kept only so unbind can remove the click listeners it attached.
   */
  private View rootClickView;
  private View clearIvClickView;
  private View cancelTvClickView;

  @UiThread
  public ReferenceSearchFragment_ViewBinding(final ReferenceSearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onViewClicked'");
    target.root = view;
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchBar = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar'");
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_iv, "field 'clearIv' and method 'onViewClicked'");
    target.clearIv = Utils.castView(view, R.id.clear_iv, "field 'clearIv'", ImageView.class);
    clearIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // cancel_tv has a click handler but no field on the fragment, so only the click view is kept.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    cancelTvClickView = view;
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
    ReferenceSearchFragment target = this.target;
    // A second call to unbind fails here instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.searchBar = null;
    target.searchEt = null;
    target.clearIv = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Detaching the listeners stops later clicks from calling into a fragment whose views are
    // gone.
    rootClickView.setOnClickListener(null);
    rootClickView = null;
    clearIvClickView.setOnClickListener(null);
    clearIvClickView = null;
    cancelTvClickView.setOnClickListener(null);
    cancelTvClickView = null;
  }
}
