/*
 * Looks up the pager and three tab text views of CouponPackageActivity, stores them in its fields,
 * and attaches click listeners to five views that all forward to the activity's onViewClicked. The
 * one-argument constructor searches the window decor view and delegates to the two-argument
 * constructor. Clickable views are also kept in this class's view fields so unbind can detach
 * their listeners, and unbind can run only once.
 */
package com.talvedor.findmacau.coupon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class CouponPackageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private CouponPackageActivity target;

  /**
   * Clickable views kept only so unbind can clear their listeners.
   */
  private View view2131296760;

  private View view2131296761;

  private View view2131296752;

  private View view2131296723;

  private View view2131296759;

  @UiThread
  public CouponPackageActivity_ViewBinding(CouponPackageActivity target) {
    // Requires the activity's layout to be set already, since every lookup below throws when its
    // id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponPackageActivity_ViewBinding(final CouponPackageActivity target, View source) {
    this.target = target;

    View view;
    // The pager has no click handler, so it is found and cast in one call and no view field keeps
    // it.
    target.couponVp = Utils.findRequiredViewAsType(source, R.id.coupon_vp, "field 'couponVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.coupon_unuse_tv, "field 'unUseTv' and method 'onViewClicked'");
    target.unUseTv = Utils.castView(view, R.id.coupon_unuse_tv, "field 'unUseTv'", TextView.class);
    view2131296760 = view;
    // The debouncing listener drops repeat clicks until the main thread has run the previous one,
    // so a double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_used_tv, "field 'usedTv' and method 'onViewClicked'");
    target.usedTv = Utils.castView(view, R.id.coupon_used_tv, "field 'usedTv'", TextView.class);
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_overdue_tv, "field 'overDueTv' and method 'onViewClicked'");
    target.overDueTv = Utils.castView(view, R.id.coupon_overdue_tv, "field 'overDueTv'", TextView.class);
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view and the coupon center view only get listeners; the activity has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.coupon_back, "method 'onViewClicked'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_to_couponcenter, "method 'onViewClicked'");
    view2131296759 = view;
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
    CouponPackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any later use of these activity fields finds null.
    target.couponVp = null;
    target.unUseTv = null;
    target.usedTv = null;
    target.overDueTv = null;

    // Removing the listeners releases the anonymous listeners, which hold the activity through the
    // captured target.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
  }
}
