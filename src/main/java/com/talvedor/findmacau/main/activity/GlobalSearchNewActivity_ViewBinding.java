/*
 * Binds GlobalSearchNewActivity's view fields to views found under a root view and connects three
 * clickable views to the activity's single onViewClicked handler. The constructor looks up each id
 * once and fails if a required view is missing or has the wrong type. unbind undoes this by
 * nulling the fields and removing the listeners, and it may run only once.
 */
package com.talvedor.findmacau.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ms.banner.Banner;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talvedor.findmacau.R;

public class GlobalSearchNewActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value here marks the binding as already cleared.
   */
  private GlobalSearchNewActivity target;

  /**
   * The three view_ fields keep the clicked views so their listeners can still be removed after
   * the activity's own fields are cleared.
   */
  private View view_history_delete;

  private View view_cancel;

  private View view_clear;

  @UiThread
  public GlobalSearchNewActivity_ViewBinding(GlobalSearchNewActivity target) {
    // With no root given, views are looked up in the window's decor view, so the activity's
    // content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlobalSearchNewActivity_ViewBinding(final GlobalSearchNewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent under source or the
    // view is of another class.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'flexboxLayout'", FlexboxLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.keywordRlv = Utils.findRequiredViewAsType(source, R.id.keyword_rlv, "field 'keywordRlv'", RecyclerView.class);
    target.defaultLayout = Utils.findRequiredViewAsType(source, R.id.default_layout, "field 'defaultLayout'", NestedScrollView.class);
    target.historyRlv = Utils.findRequiredViewAsType(source, R.id.history_rlv, "field 'historyRlv'", RecyclerView.class);
    // clear is both a field and a click target, so it is found once, and that same view is cast
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    view_clear = view;
    // After accepting a click, the debouncing listener ignores further clicks until it re-enables
    // itself, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'resultLayout'", LinearLayout.class);
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'smartTabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.topSearchTipGroup = Utils.findRequiredViewAsType(source, R.id.top_search_tip_group, "field 'topSearchTipGroup'", Group.class);
    // history_delete and cancel have click handlers only, so the activity gets no field for them.
    // Their views are kept only in this binding.
    view = Utils.findRequiredView(source, R.id.history_delete, "method 'onViewClicked'");
    view_history_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view_cancel = view;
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
    GlobalSearchNewActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.title = null;
    target.icon = null;
    target.flexboxLayout = null;
    target.banner = null;
    target.keywordRlv = null;
    target.defaultLayout = null;
    target.historyRlv = null;
    target.clear = null;
    target.resultLayout = null;
    target.smartTabLayout = null;
    target.viewPager = null;
    target.topSearchTipGroup = null;

    // Each listener refers to the activity, so removing them stops the views from keeping it
    // reachable.
    view_history_delete.setOnClickListener(null);
    view_history_delete = null;
    view_cancel.setOnClickListener(null);
    view_cancel = null;
    view_clear.setOnClickListener(null);
    view_clear = null;
  }
}
