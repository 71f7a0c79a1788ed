/*
 * Binds HotelPayActivity's booking and payment screen to its layout: the constructor looks up each
 * required view under a root view, stores it in the activity's fields, and attaches click
 * listeners. unbind() undoes all of that. Every click listener calls the same
 * target.onViewClicked(View) with the clicked view, so the activity tells sources apart by the
 * view it receives. Construction must happen before the activity reads its bound fields. unbind()
 * may run only once afterwards, and leaves the activity's view fields null.
 */
package com.talvedor.findmacau.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the activity under binding plus one reference for each view that got a click listener,
 * since unbind() needs those views to detach the listeners again.
 */
public class HotelPayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(); a null value is how unbind() detects a
   * second call.
   */
  private HotelPayActivity target;

  /**
   * Each of these View fields keeps one clicked view (this one is prefix_tv) so its listener can
   * be removed later, even for views the activity has no field for.
   */
  private View view2131297688;

  private View view2131297017;

  private View view2131296756;

  private View view2131297192;

  private View view2131297185;

  private View view2131297196;

  private View view2131296424;

  private View view2131296623;

  private View view2131297592;

  private View view2131297411;

  private View view2131297595;

  /**
   * Searches the window's decor view, so the layout must already be set on the activity or the
   * required lookups below find nothing and throw.
   */
  @UiThread
  public HotelPayActivity_ViewBinding(HotelPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the main thread, as it touches views and sets listeners. Any required view missing
   * from source makes a lookup throw, and binding stops at that point.
   */
  @UiThread
  public HotelPayActivity_ViewBinding(final HotelPayActivity target, View source) {
    this.target = target;

    // Reused for each view that is both stored and given a listener, so the same instance reaches
    // the target field and the matching View field.
    View view;
    // findRequiredViewAsType combines lookup and cast; it throws with the quoted field description
    // if the id is absent or the view has another type.
    target.hotelNameTv = Utils.findRequiredViewAsType(source, R.id.hotel_name_tv, "field 'hotelNameTv'", TextView.class);
    target.reserveInfoRoot = Utils.findRequiredViewAsType(source, R.id.reserve_info_root, "field 'reserveInfoRoot'", ConstraintLayout.class);
    target.roomTypeTv = Utils.findRequiredViewAsType(source, R.id.room_type_tv, "field 'roomTypeTv'", TextView.class);
    target.checkInTv = Utils.findRequiredViewAsType(source, R.id.check_in_tv, "field 'checkInTv'", TextView.class);
    target.checkOutTv = Utils.findRequiredViewAsType(source, R.id.check_out_tv, "field 'checkOutTv'", TextView.class);
    target.nightsTv = Utils.findRequiredViewAsType(source, R.id.nights_tv, "field 'nightsTv'", TextView.class);
    target.optionsDescTv = Utils.findRequiredViewAsType(source, R.id.options_desc_tv, "field 'optionsDescTv'", TextView.class);
    target.roomCountTv = Utils.findRequiredViewAsType(source, R.id.room_count_tv, "field 'roomCountTv'", TextView.class);
    target.roomsFl = Utils.findRequiredViewAsType(source, R.id.rooms_fl, "field 'roomsFl'", TagFlowLayout.class);
    target.reservePeopleInfoRlv = Utils.findRequiredViewAsType(source, R.id.reserve_people_info_rlv, "field 'reservePeopleInfoRlv'", RecyclerView.class);
    // Looked up and cast in two steps because the uncast View is also needed for the listener and
    // for the field that unbind() clears.
    view = Utils.findRequiredView(source, R.id.prefix_tv, "field 'prefixTv' and method 'onViewClicked'");
    target.prefixTv = Utils.castView(view, R.id.prefix_tv, "field 'prefixTv'", TextView.class);
    view2131297688 = view;
    // The debouncing listener ignores a click that follows another before the main thread
    // re-enables clicks, which prevents double taps on actions such as paying.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind() removes the listener.
        target.onViewClicked(p0);
      }
    });
    target.userPhoneEt = Utils.findRequiredViewAsType(source, R.id.user_phone_et, "field 'userPhoneEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", EditText.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
    // The whole first-order row is the click target, while its check icon and texts below are only
    // stored for updating.
    view = Utils.findRequiredView(source, R.id.first_order_root, "field 'firstOrderRoot' and method 'onViewClicked'");
    target.firstOrderRoot = Utils.castView(view, R.id.first_order_root, "field 'firstOrderRoot'", LinearLayout.class);
    view2131297017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.firstOrderCheckIv = Utils.findRequiredViewAsType(source, R.id.first_order_check_iv, "field 'firstOrderCheckIv'", ImageView.class);
    target.firstOrderTipTv = Utils.findRequiredViewAsType(source, R.id.first_order_tip_tv, "field 'firstOrderTipTv'", TextView.class);
    target.firstOrderAmountTv = Utils.findRequiredViewAsType(source, R.id.first_order_amount_tv, "field 'firstOrderAmountTv'", TextView.class);
    // The coupon row is clickable as a whole in the same way; its icon, title and price are plain
    // fields.
    view = Utils.findRequiredView(source, R.id.coupon_root, "field 'couponRoot' and method 'onViewClicked'");
    target.couponRoot = Utils.castView(view, R.id.coupon_root, "field 'couponRoot'", LinearLayout.class);
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponCheckIv = Utils.findRequiredViewAsType(source, R.id.coupon_check_iv, "field 'couponCheckIv'", ImageView.class);
    target.couponTitleTv = Utils.findRequiredViewAsType(source, R.id.coupon_title_tv, "field 'couponTitleTv'", TextView.class);
    target.couponPriceTv = Utils.findRequiredViewAsType(source, R.id.coupon_price_tv, "field 'couponPriceTv'", TextView.class);
    target.particularsContentGroup = Utils.findRequiredViewAsType(source, R.id.particulars_content_group, "field 'particularsContentGroup'", Group.class);
    target.particularsContentCl = Utils.findRequiredViewAsType(source, R.id.particulars_content_cl, "field 'particularsContentCl'", ConstraintLayout.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.payWayRlv = Utils.findRequiredViewAsType(source, R.id.pay_way_rlv, "field 'payWayRlv'", RecyclerView.class);
    target.checkCb = Utils.findRequiredViewAsType(source, R.id.check_cb, "field 'checkCb'", CheckBox.class);
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
    // In the integral section, the root, the check icon and the text are each clickable, so
    // onViewClicked may receive any of these three views for that section.
    view = Utils.findRequiredView(source, R.id.integral_root, "field 'integralRoot' and method 'onViewClicked'");
    target.integralRoot = Utils.castView(view, R.id.integral_root, "field 'integralRoot'", ConstraintLayout.class);
    view2131297192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_check_iv, "field 'integralCheckIv' and method 'onViewClicked'");
    target.integralCheckIv = Utils.castView(view, R.id.integral_check_iv, "field 'integralCheckIv'", ImageView.class);
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_tv, "field 'integralTv' and method 'onViewClicked'");
    target.integralTv = Utils.castView(view, R.id.integral_tv, "field 'integralTv'", TextView.class);
    view2131297196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The status and deserved-amount texts are stored without listeners.
    target.integralStatusTv = Utils.findRequiredViewAsType(source, R.id.integral_status_tv, "field 'integralStatusTv'", TextView.class);
    target.deserveIntegralTv = Utils.findRequiredViewAsType(source, R.id.deserve_integral_tv, "field 'deserveIntegralTv'", TextView.class);
    // This view has no field on the target and is kept only so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // choose_room_count, particulars, mask and pay_btn get click handling only; the activity holds
    // no field for them.
    view = Utils.findRequiredView(source, R.id.choose_room_count, "method 'onViewClicked'");
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.particulars, "method 'onViewClicked'");
    view2131297592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The mask view delivers its clicks to the same handler as the others.
    view = Utils.findRequiredView(source, R.id.mask, "method 'onViewClicked'");
    view2131297411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay button is bound last; like every listener here it passes its view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.pay_btn, "method 'onViewClicked'");
    view2131297595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Overriding subclasses must call this. It clears the activity's fields and removes every
   * listener set in the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotelPayActivity target = this.target;
    // A second call finds target already null and fails instead of dereferencing nulls below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references; reading them after unbind()
    // yields null.
    target.hotelNameTv = null;
    target.reserveInfoRoot = null;
    target.roomTypeTv = null;
    target.checkInTv = null;
    target.checkOutTv = null;
    target.nightsTv = null;
    target.optionsDescTv = null;
    target.roomCountTv = null;
    target.roomsFl = null;
    target.reservePeopleInfoRlv = null;
    target.prefixTv = null;
    target.userPhoneEt = null;
    target.emailEt = null;
    target.remarkEt = null;
    target.firstOrderRoot = null;
    target.firstOrderCheckIv = null;
    target.firstOrderTipTv = null;
    target.firstOrderAmountTv = null;
    target.couponRoot = null;
    target.couponCheckIv = null;
    target.couponTitleTv = null;
    target.couponPriceTv = null;
    target.particularsContentGroup = null;
    target.particularsContentCl = null;
    target.totalPriceTv = null;
    target.payWayRlv = null;
    target.checkCb = null;
    target.agreementTv = null;
    target.scrollView = null;
    target.integralRoot = null;
    target.integralCheckIv = null;
    target.integralTv = null;
    target.integralStatusTv = null;
    target.deserveIntegralTv = null;

    // Removing each listener breaks the path from a view back to the captured activity, and then
    // the stored reference is dropped.
    view2131297688.setOnClickListener(null);
    view2131297688 = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131297192.setOnClickListener(null);
    view2131297192 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
    // Views bound only for clicks, starting with back, are detached the same way through their
    // View fields.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131297592.setOnClickListener(null);
    view2131297592 = null;
    view2131297411.setOnClickListener(null);
    view2131297411 = null;
    view2131297595.setOnClickListener(null);
    view2131297595 = null;
  }
}
