/*
 * Looks up the views of the coupon detail screen, stores them in fields of CouponDetailActivity,
 * and attaches click listeners to six of them that all forward to the activity's single
 * onViewClicked handler. The one-argument constructor uses the activity's window decor view as the
 * search root and delegates to the two-argument constructor. Each clickable view is also kept in
 * one of this class's view fields, so unbind can detach its listener later. unbind nulls the
 * activity's fields and those listeners, and can run only once per binding.
 */
package com.talvedor.findmacau.coupon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private CouponDetailActivity target;

  /**
   * These six fields hold the clickable views only so unbind can remove their listeners; views
   * bound without a click handler are not kept here.
   */
  private View view2131296753;

  private View view2131296738;

  private View view2131296731;

  private View view2131296744;

  private View view2131296732;

  private View view2131296741;

  @UiThread
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
    // The decor view covers the whole window, so the layout must already be set on the activity,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDetailActivity_ViewBinding(final CouponDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error thrown when the id is
    // missing says which member needed the view.
    view = Utils.findRequiredView(source, R.id.coupon_package_tv, "field 'couponPackageTv' and method 'onViewClicked'");
    target.couponPackageTv = Utils.castView(view, R.id.coupon_package_tv, "field 'couponPackageTv'", TextView.class);
    view2131296753 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the previous
    // one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, so onViewClicked must tell the views apart by
        // their id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in one call, and no reference to them is
    // kept here.
    target.couponShopPhotoIv = Utils.findRequiredViewAsType(source, R.id.coupon_detail_photo_iv, "field 'couponShopPhotoIv'", ImageView.class);
    target.sawtoothRl = Utils.findRequiredViewAsType(source, R.id.coupon_detail_sawtooth_rl, "field 'sawtoothRl'", RelativeLayout.class);
    target.shopContentTv = Utils.findRequiredViewAsType(source, R.id.coupon_detail_shopname_tv, "field 'shopContentTv'", TextView.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.coupon_detail_detail_tv, "field 'detailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon_detail_preset_site_tv, "field 'orderUrlTv' and method 'onViewClicked'");
    target.orderUrlTv = Utils.castView(view, R.id.coupon_detail_preset_site_tv, "field 'orderUrlTv'", TextView.class);
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.useMethodTv = Utils.findRequiredViewAsType(source, R.id.coupon_detail_use_method_tv, "field 'useMethodTv'", TextView.class);
    target.otherRuleTv = Utils.findRequiredViewAsType(source, R.id.coupon_detail_other_rule_tv, "field 'otherRuleTv'", TextView.class);
    // addressSpace is bound as a plain View, so no cast to a widget type is done.
    target.addressSpace = Utils.findRequiredView(source, R.id.coupon_detail_address_space, "field 'addressSpace'");
    target.addressLl = Utils.findRequiredViewAsType(source, R.id.coupon_detail_address_ll, "field 'addressLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.coupon_detail_address_tv, "field 'addressTv' and method 'onViewClicked'");
    target.addressTv = Utils.castView(view, R.id.coupon_detail_address_tv, "field 'addressTv'", TextView.class);
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.coupon_detail_tips, "field 'tipsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon_detail_use_btn, "field 'useBtn' and method 'onViewClicked'");
    target.useBtn = Utils.castView(view, R.id.coupon_detail_use_btn, "field 'useBtn'", Button.class);
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.indateTv = Utils.findRequiredViewAsType(source, R.id.coupon_detail_indate_tv, "field 'indateTv'", TextView.class);
    // The back view gets only a listener; the activity has no field for it, so unbind only removes
    // its listener.
    view = Utils.findRequiredView(source, R.id.coupon_detail_back, "method 'onViewClicked'");
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_detail_terms_usage_tv, "method 'onViewClicked'");
    view2131296741 = view;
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
    CouponDetailActivity target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these activity fields finds null, so activity code running after
    // unbind must not touch them.
    target.couponPackageTv = null;
    target.couponShopPhotoIv = null;
    target.sawtoothRl = null;
    target.shopContentTv = null;
    target.detailTv = null;
    target.orderUrlTv = null;
    target.useMethodTv = null;
    target.otherRuleTv = null;
    target.addressSpace = null;
    target.addressLl = null;
    target.addressTv = null;
    target.tipsTv = null;
    target.useBtn = null;
    target.indateTv = null;

    // Removing the listeners drops the anonymous listener objects, which hold the activity through
    // the captured target parameter.
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
  }
}
