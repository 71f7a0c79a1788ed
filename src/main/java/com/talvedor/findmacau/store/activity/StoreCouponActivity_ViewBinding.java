/*
 * Finds each required view in the given tree and fails with an exception naming the field if one
 * is missing or of the wrong type. Both clickable views are stored, so that unbind can detach
 * their listeners again. A binding can be unbound once only.
 */
package com.talvedor.findmacau.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

/**
 * Binds the tab, pager, tip text and confirm button, and the click handlers of the confirm button
 * and the back view.
 */
public class StoreCouponActivity_ViewBinding implements Unbinder {
  private StoreCouponActivity target;

  private View view2131296681;

  private View view2131296424;

  @UiThread
  public StoreCouponActivity_ViewBinding(StoreCouponActivity target) {
    // The decor view spans the whole window, so this works only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCouponActivity_ViewBinding(final StoreCouponActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.selectTipTv = Utils.findRequiredViewAsType(source, R.id.select_tip_tv, "field 'selectTipTv'", TextView.class);
    // The confirm view is looked up once and then cast, so the same reference serves both the
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view gets only a listener and no field, so view2131296424 is the only reference
    // unbind has to it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296424 = view;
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
    StoreCouponActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.selectTipTv = null;
    target.confirmBtn = null;

    // Detaching both listeners drops their captured reference to the activity, along with the
    // cleared fields.
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
