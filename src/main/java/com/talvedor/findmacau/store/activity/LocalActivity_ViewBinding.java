/*
 * Binds LocalActivity's sixteen view fields to views found by id under a root view and sends
 * clicks on the search icon, back view and map view to the activity's single onViewClicked
 * handler. The one-argument constructor roots the lookups at the window's decor view, so the
 * layout must be set first. Every lookup is required and throws, naming the field or method, if
 * the id is missing or the view has the wrong type. unbind may run once: it nulls the sixteen
 * fields, detaches the three listeners and drops the stored views.
 */
package com.talvedor.findmacau.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.dropdownmenu.DropdownMenu;
import com.talvedor.findmacau.widget.viewpagegridview.NestViewPager;
import com.talvedor.findmacau.widget.viewpagegridview.SmoothTransIndicator;

public class LocalActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is caught.
   */
  private LocalActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners; back and map are
   * held only here.
   */
  private View view2131297943;

  private View view2131296424;

  private View view2131297398;

  @UiThread
  public LocalActivity_ViewBinding(LocalActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalActivity_ViewBinding(final LocalActivity target, View source) {
    this.target = target;

    View view;
    // The field's name differs from its id: titleTv reads the view with id title.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    // The search icon fills the searchIv field and also gets a click listener.
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    view2131297943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    // Both the view type and the id must match: the view_pager id has to be a NestViewPager, or
    // the cast fails.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NestViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", SmoothTransIndicator.class);
    // The three dropdown menus are bound by position: dropdown_menu1, 2 and 3 fill the categories,
    // regions and sort-type fields in that order.
    target.shopCategoriesDropdownMenu = Utils.findRequiredViewAsType(source, R.id.dropdown_menu1, "field 'shopCategoriesDropdownMenu'", DropdownMenu.class);
    target.regionsDropdownMenu = Utils.findRequiredViewAsType(source, R.id.dropdown_menu2, "field 'regionsDropdownMenu'", DropdownMenu.class);
    target.sortTypesDropdownMenu = Utils.findRequiredViewAsType(source, R.id.dropdown_menu3, "field 'sortTypesDropdownMenu'", DropdownMenu.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.businessTitle = Utils.findRequiredViewAsType(source, R.id.business_title, "field 'businessTitle'", TextView.class);
    target.businessLayout = Utils.findRequiredViewAsType(source, R.id.business_layout, "field 'businessLayout'", RelativeLayout.class);
    target.businessMore = Utils.findRequiredViewAsType(source, R.id.business_more, "field 'businessMore'", TextView.class);
    target.businessRecyclerView = Utils.findRequiredViewAsType(source, R.id.business_recycler_view, "field 'businessRecyclerView'", RecyclerView.class);
    target.labelRecyclerView = Utils.findRequiredViewAsType(source, R.id.label_recycler_view, "field 'labelRecyclerView'", RecyclerView.class);
    // This view must resolve in the layout, or binding throws.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // The back view has no field on the activity, so this stored reference is what unbind uses to
    // remove its listener.
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Search, back and map all call the same handler, which must tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    // The map view is bound only for its click, like back.
    view = Utils.findRequiredView(source, R.id.map, "method 'onViewClicked'");
    view2131297398 = view;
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
    LocalActivity target = this.target;
    // A second unbind throws here before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.searchIv = null;
    target.appBarLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.indicator = null;
    target.shopCategoriesDropdownMenu = null;
    target.regionsDropdownMenu = null;
    target.sortTypesDropdownMenu = null;
    target.smartRefreshLayout = null;
    target.recyclerview = null;
    target.businessTitle = null;
    target.businessLayout = null;
    target.businessMore = null;
    target.businessRecyclerView = null;
    target.labelRecyclerView = null;

    // Removing the listeners lets the views release the anonymous listeners that capture the
    // activity.
    view2131297943.setOnClickListener(null);
    view2131297943 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131297398.setOnClickListener(null);
    view2131297398 = null;
  }
}
