/*
 * Butter Knife binding for NoveltyHotVideoActivity. Starting from the decor view, it fills the tab
 * layout, pager, back icon and header fields. It also attaches a debounced click listener on
 * back_iv that forwards to onClick. unbind clears those fields and removes the listener, and it
 * throws if called a second time.
 */
package com.talvedor.findmacau.shortvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talvedor.findmacau.R;

public class NoveltyHotVideoActivity_ViewBinding implements Unbinder {
  private NoveltyHotVideoActivity target;

  /**
   * The back view is kept so unbind can remove its click listener.
   */
  private View view2131296425;

  @UiThread
  public NoveltyHotVideoActivity_ViewBinding(NoveltyHotVideoActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoveltyHotVideoActivity_ViewBinding(final NoveltyHotVideoActivity target, View source) {
    this.target = target;

    View view;
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'smartTabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // One lookup serves both the mBack field and the click handler.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'mBack' and method 'onClick'");
    // Fails with a message naming mBack if the found view is not an ImageView.
    target.mBack = Utils.castView(view, R.id.back_iv, "field 'mBack'", ImageView.class);
    view2131296425 = view;
    // The debounced listener drops a click that follows another before the main thread resets it,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoveltyHotVideoActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartTabLayout = null;
    target.viewPager = null;
    target.mBack = null;
    target.mHeaderLayout = null;

    // Detaches the listener so the removed view no longer holds a reference to the activity.
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
  }
}
