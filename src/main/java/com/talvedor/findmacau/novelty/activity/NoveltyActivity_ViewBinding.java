/*
 * Binds NoveltyActivity's view fields to the views in its layout and routes clicks on back_iv and
 * novelty_fab to onViewClicked. The one-argument constructor searches the window's decor view. The
 * two-argument one looks up each id in the given source, casts it to the field's type, and keeps
 * both clickable views so unbind can detach their listeners. unbind runs once: it clears the
 * target, nulls every bound field and removes both click listeners; a second call throws
 * IllegalStateException.
 */
package com.talvedor.findmacau.novelty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.parallaxview.ParallaxView;

public class NoveltyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private NoveltyActivity target;

  /**
   * Keeps back_iv so unbind can remove its click listener.
   */
  private View view2131296425;

  /**
   * Keeps novelty_fab so unbind can remove its click listener.
   */
  private View view2131297544;

  @UiThread
  public NoveltyActivity_ViewBinding(NoveltyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoveltyActivity_ViewBinding(final NoveltyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails rather than returning null when the id is absent; the quoted text
    // names the field in that error.
    target.statusBg = Utils.findRequiredView(source, R.id.status_bg, "field 'statusBg'");
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131296425 = view;
    // DebouncingOnClickListener forwards a click through doClick and drops rapid repeat clicks, so
    // onViewClicked is not run twice in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.parallaxView = Utils.findRequiredViewAsType(source, R.id.parallax_view, "field 'parallaxView'", ParallaxView.class);
    target.topicCoverTv = Utils.findRequiredViewAsType(source, R.id.topic_cover_tv, "field 'topicCoverTv'", TextView.class);
    target.bgGroup = Utils.findRequiredViewAsType(source, R.id.bg_group, "field 'bgGroup'", Group.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.novelty_fab, "field 'noveltyFabBtn' and method 'onViewClicked'");
    target.noveltyFabBtn = Utils.castView(view, R.id.novelty_fab, "field 'noveltyFabBtn'", FloatingActionButton.class);
    view2131297544 = view;
    // Same debounced forwarding as back_iv; onViewClicked tells the two views apart by id.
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
    NoveltyActivity target = this.target;
    // Stops a second unbind, because the fields and held views have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBg = null;
    target.backIv = null;
    target.refreshLayout = null;
    target.parallaxView = null;
    target.topicCoverTv = null;
    target.bgGroup = null;
    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.noveltyFabBtn = null;

    // Removing the listeners stops the views from calling into the activity once the bindings are
    // released.
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131297544.setOnClickListener(null);
    view2131297544 = null;
  }
}
