/*
 * Connects HotelActivity's fields to views found under a root view and sends nine clickable views
 * to the activity's one onViewClicked method. The constructor does every lookup and listener setup
 * at once and fails at the first id that is missing or has the wrong class, so a layout that loses
 * one of these ids breaks the screen as soon as it opens. unbind undoes both parts in a single
 * call and can run only once.
 */
package com.talvedor.findmacau.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

public class HotelActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this first, and its being null is the only guard against a second unbind.
   */
  private HotelActivity target;

  /**
   * Each view_ field keeps a view that was given a listener, whether or not the activity also has
   * a field for it, so unbind can remove that listener later.
   */
  private View view_back;

  private View view_macao_layout;

  private View view_inland_layout;

  private View view_keyword;

  private View view_city;

  private View view_check_in_layout;

  private View view_check_out_layout;

  private View view_keyword_clean;

  private View view_search;

  @UiThread
  public HotelActivity_ViewBinding(HotelActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity's
    // content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelActivity_ViewBinding(final HotelActivity target, View source) {
    this.target = target;

    View view;
    // appBarLayout is only looked up and gets no listener. Only views routed to onViewClicked get
    // one.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // The description names both the field and the method, so a failure message shows which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView. The same view object is kept in
    // view_back for unbind.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view_back = view;
    // After accepting a click, the listener ignores further clicks until it re-enables itself, so
    // two fast taps on back run onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.macaoTitle = Utils.findRequiredViewAsType(source, R.id.macao_title, "field 'macaoTitle'", TextView.class);
    // macaoLine and inlandLine are bound as plain View, so a view of any class under those ids
    // passes the type check.
    target.macaoLine = Utils.findRequiredViewAsType(source, R.id.macao_line, "field 'macaoLine'", View.class);
    target.inlandTitle = Utils.findRequiredViewAsType(source, R.id.inland_title, "field 'inlandTitle'", TextView.class);
    target.inlandLine = Utils.findRequiredViewAsType(source, R.id.inland_line, "field 'inlandLine'", View.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // city and keyword are TextViews that also act as tap targets, so each is kept both as an
    // activity field and in a view_ field.
    view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'onViewClicked'");
    target.city = Utils.castView(view, R.id.city, "field 'city'", TextView.class);
    view_city = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyword, "field 'keyword' and method 'onViewClicked'");
    target.keyword = Utils.castView(view, R.id.keyword, "field 'keyword'", TextView.class);
    view_keyword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkIn = Utils.findRequiredViewAsType(source, R.id.check_in, "field 'checkIn'", TextView.class);
    target.checkInDesc = Utils.findRequiredViewAsType(source, R.id.check_in_desc, "field 'checkInDesc'", TextView.class);
    target.checkOut = Utils.findRequiredViewAsType(source, R.id.check_out, "field 'checkOut'", TextView.class);
    target.checkOutDesc = Utils.findRequiredViewAsType(source, R.id.check_out_desc, "field 'checkOutDesc'", TextView.class);
    target.nights = Utils.findRequiredViewAsType(source, R.id.nights, "field 'nights'", TextView.class);
    // keywordClean is an ImageView that is both a field and a click target, handled the same way
    // as back.
    view = Utils.findRequiredView(source, R.id.keyword_clean, "field 'keywordClean' and method 'onViewClicked'");
    target.keywordClean = Utils.castView(view, R.id.keyword_clean, "field 'keywordClean'", ImageView.class);
    view_keyword_clean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hotelBanner = Utils.findRequiredViewAsType(source, R.id.hotel_banner, "field 'hotelBanner'", Banner.class);
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'smartTabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // macao_layout, inland_layout, check_in_layout, check_out_layout and search have click
    // handlers only, and the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.macao_layout, "method 'onViewClicked'");
    view_macao_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inland_layout, "method 'onViewClicked'");
    view_inland_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_in_layout, "method 'onViewClicked'");
    view_check_in_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id
            .check_out_layout, "method 'onViewClicked'");
    view_check_out_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // search is bound only for clicks, so its view class is never checked, since no field needs
    // it.
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    view_search = view;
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
    HotelActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer refers to views from the layout it is
    // leaving.
    target.appBarLayout = null;
    target.back = null;
    target.title = null;
    target.macaoTitle = null;
    target.macaoLine = null;
    target.inlandTitle = null;
    target.inlandLine = null;
    target.headerLayout = null;
    target.refreshLayout = null;
    target.city = null;
    target.keyword = null;
    target.checkIn = null;
    target.checkInDesc = null;
    target.checkOut = null;
    target.checkOutDesc = null;
    target.nights = null;
    target.keywordClean = null;
    target.hotelBanner = null;
    target.smartTabLayout = null;
    target.viewPager = null;

    // Removing each listener cuts the link from view to listener to activity. Each removal stands
    // alone, so their order does not matter.
    view_back.setOnClickListener(null);
    view_back = null;
    view_macao_layout.setOnClickListener(null);
    view_macao_layout = null;
    view_inland_layout.setOnClickListener(null);
    view_inland_layout = null;
    view_keyword.setOnClickListener(null);
    view_keyword = null;
    view_city.setOnClickListener(null);
    view_city = null;
    view_check_in_layout.setOnClickListener(null);
    view_check_in_layout = null;
    view_check_out_layout.setOnClickListener(null);
    view_check_out_layout = null;
    view_keyword_clean.setOnClickListener(null);
    view_keyword_clean = null;
    view_search.setOnClickListener(null);
    view_search = null;
  }
}
