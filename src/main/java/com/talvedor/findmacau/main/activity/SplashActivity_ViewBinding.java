/*
 * Connects SplashActivity's five view fields to views found by id under a root view, which is the
 * window's decor view by default. Clicks on the background image and on the jump button go to
 * onViewClicked through debouncing listeners. Each lookup fails with its description if the view
 * is absent or has the wrong type. unbind undoes the work once: it clears the fields and both
 * listeners, and a second call throws.
 */
package com.talvedor.findmacau.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.talvedor.findmacau.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept so unbind can remove the listeners set on these views.
   */
  private View splashBgIvView;

  private View splashJumpBtnView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, for the failure message.
    view = Utils.findRequiredView(source, R.id.splash_bg_imageview, "field 'splashBgIv' and method 'onViewClicked'");
    target.splashBgIv = Utils.castView(view, R.id.splash_bg_imageview, "field 'splashBgIv'", ImageView.class);
    splashBgIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.splashAdvVv = Utils.findRequiredViewAsType(source, R.id.splash_adv_videoview, "field 'splashAdvVv'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.splash_jump_button, "field 'splashJumpBtn' and method 'onViewClicked'");
    target.splashJumpBtn = Utils.castView(view, R.id.splash_jump_button, "field 'splashJumpBtn'", Button.class);
    splashJumpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.guidePageBanner = Utils.findRequiredViewAsType(source, R.id.guide_page_banner, "field 'guidePageBanner'", Banner.class);
    target.startBtn = Utils.findRequiredViewAsType(source, R.id.start_btn, "field 'startBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Clearing target first is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashBgIv = null;
    target.splashAdvVv = null;
    target.splashJumpBtn = null;
    target.guidePageBanner = null;
    target.startBtn = null;

    splashBgIvView.setOnClickListener(null);
    splashBgIvView = null;
    splashJumpBtnView.setOnClickListener(null);
    splashJumpBtnView = null;
  }
}
