/*
 * Binds HomeNewFragment's views with ButterKnife. The constructor looks up each view by id in the
 * inflated layout and assigns it to the matching fragment field. It also routes four clickable
 * views to onViewClicked and keeps those views so unbind can detach their listeners. A missing
 * view or a wrong type throws at bind time with a message that names the field. unbind may run
 * only once: afterwards the fragment's view fields are null, and a second call throws.
 */
package com.talvedor.findmacau.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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
import com.talvedor.findmacau.widget.AttachImage;
import com.talvedor.findmacau.widget.marquee.MessageViewFlipper;

public class HomeNewFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private HomeNewFragment target;

  /**
   * The four click views are kept only so unbind can remove their listeners.
   */
  private View activityImageClickView;

  private View aiLogoClickView;

  private View searchLayoutView;

  private View serviceLayoutView;

  @UiThread
  public HomeNewFragment_ViewBinding(final HomeNewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so the
    // layout must contain every listed view.
    target.unRead = Utils.findRequiredViewAsType(source, R.id.un_read, "field 'unRead'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleRecyclerView = Utils.findRequiredViewAsType(source, R.id.title_recycler_view, "field 'titleRecyclerView'", RecyclerView.class);
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'smartTabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.messageFlipperLayout = Utils.findRequiredViewAsType(source, R.id.message_flipper_layout, "field 'messageFlipperLayout'", RelativeLayout.class);
    target.messageViewFlipper = Utils.findRequiredViewAsType(source, R.id.message_view_flipper, "field 'messageViewFlipper'", MessageViewFlipper.class);
    // One lookup serves both the field and the click handler, and the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.activity_image, "field 'activityImage' and method 'onViewClicked'");
    target.activityImage = Utils.castView(view, R.id.activity_image, "field 'activityImage'", ImageView.class);
    activityImageClickView = view;
    // DebouncingOnClickListener drops a tap that comes too soon after another one. Otherwise it
    // forwards the tapped view to onViewClicked, whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.headerBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'headerBg'", ImageView.class);
    target.homeLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'homeLogo'", ImageView.class);
    target.serviceIcon = Utils.findRequiredViewAsType(source, R.id.service_icon, "field 'serviceIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ai_logo, "field 'attachImage' and method 'onViewClicked'");
    target.attachImage = Utils.castView(view, R.id.ai_logo, "field 'attachImage'", AttachImage.class);
    aiLogoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // search_layout and service_layout have no field; they are only wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'onViewClicked'");
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_layout, "method 'onViewClicked'");
    serviceLayoutView = view;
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
    HomeNewFragment target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets setUnReadCount's null check detect that the badge is no longer
    // bound.
    target.unRead = null;
    target.refreshLayout = null;
    target.titleRecyclerView = null;
    target.smartTabLayout = null;
    target.viewPager = null;
    target.banner = null;
    target.messageFlipperLayout = null;
    target.messageViewFlipper = null;
    target.activityImage = null;
    target.headerLayout = null;
    target.appBarLayout = null;
    target.headerBg = null;
    target.homeLogo = null;
    target.serviceIcon = null;
    target.attachImage = null;

    // Removing the listeners stops the kept views from calling back into the unbound fragment.
    activityImageClickView.setOnClickListener(null);
    activityImageClickView = null;
    aiLogoClickView.setOnClickListener(null);
    aiLogoClickView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    serviceLayoutView.setOnClickListener(null);
    serviceLayoutView = null;
  }
}
