/*
 * Binds the view fields of MyOrderDetailActivity to views found under a root view, and sends
 * clicks on six views to the activity's single onViewClicked method. The two-argument constructor
 * looks up each id under the given root, casts the view to the field's declared type and assigns
 * it to the target. The one-argument constructor uses the activity window's decor view as that
 * root. The binder keeps the six clickable views in its own fields, because three of them have no
 * field on the activity and unbind still has to detach every listener. unbind reverses all of this
 * and throws IllegalStateException if it is called a second time.
 */
package com.talvedor.findmacau.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind. Being non-null is the sign that the
   * bindings are still live, and unbind sets it to null first.
   */
  private MyOrderDetailActivity target;

  /**
   * This is the same object as target.lookVoucherBtn, kept here as a plain View. unbind nulls the
   * activity's field before it clears listeners, so it needs this separate handle to remove the
   * listener afterwards.
   */
  private View lookVoucherBtnView;

  private View writeCommentTvView;

  private View useScanView;

  /**
   * This is the only reference to the back view: the activity has no field for it, so unbind
   * depends on this one to detach its listener.
   */
  private View backIvView;

  private View contactCustomerServiceView;

  private View orderDetailRlView;

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    // Searching from the decor view means every id must already exist somewhere in the window's
    // hierarchy when this runs. A lookup that finds nothing fails during construction, so the
    // content must be in place before the binder is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a cast field and a click listener, or
    // only a listener.
    View view;
    // findRequiredViewAsType does the lookup and the type check in one call. The quoted
    // description only feeds the failure message, so a missing or wrongly typed view can be traced
    // to the field named in it.
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.optionsDesc = Utils.findRequiredViewAsType(source, R.id.options_desc, "field 'optionsDesc'", TextView.class);
    target.paymentTotal = Utils.findRequiredViewAsType(source, R.id.payment_total, "field 'paymentTotal'", TextView.class);
    target.integralDiscount = Utils.findRequiredViewAsType(source, R.id.integral_discount, "field 'integralDiscount'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    target.paymentAnnual = Utils.findRequiredViewAsType(source, R.id.payment_annual, "field 'paymentAnnual'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.electronicCertificate = Utils.findRequiredViewAsType(source, R.id.electronic_certificate, "field 'electronicCertificate'", TextView.class);
    // Clickable views with a field are fetched as a raw View first and cast in a second step. The
    // uncast reference is what gets stored for unbind and receives the listener.
    view = Utils.findRequiredView(source, R.id.look_voucher_btn, "field 'lookVoucherBtn' and method 'onViewClicked'");
    target.lookVoucherBtn = Utils.castView(view, R.id.look_voucher_btn, "field 'lookVoucherBtn'", Button.class);
    lookVoucherBtnView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the main thread
    // re-enables clicks after the previous one. A quick double tap on any bound view therefore
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners forward to the same method with the clicked view, so the activity has
        // to tell the sources apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.effectiveDate = Utils.findRequiredViewAsType(source, R.id.effective_date, "field 'effectiveDate'", TextView.class);
    // RelativeLayout is the type required here; castView fails if the layout's element with this
    // id is a different class.
    target.electronicsLayout = Utils.findRequiredViewAsType(source, R.id.electronics_layout, "field 'electronicsLayout'", RelativeLayout.class);
    target.logisticCompany = Utils.findRequiredViewAsType(source, R.id.logistic_company, "field 'logisticCompany'", TextView.class);
    target.logisticCode = Utils.findRequiredViewAsType(source, R.id.logistic_code, "field 'logisticCode'", TextView.class);
    target.logisticInfo = Utils.findRequiredViewAsType(source, R.id.logistic_info, "field 'logisticInfo'", TextView.class);
    target.logisticLayout = Utils.findRequiredViewAsType(source, R.id.logistic_layout, "field 'logisticLayout'", LinearLayout.class);
    target.sureLayout = Utils.findRequiredViewAsType(source, R.id.sure_layout, "field 'sureLayout'", FrameLayout.class);
    // This view is bound without a cast, so the element with this id may be of any View type. The
    // activity sees it only as a View.
    target.noSureLayout = Utils.findRequiredView(source, R.id.no_sure_layout, "field 'noSureLayout'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", LinearLayout.class);
    target.startPlaceTv = Utils.findRequiredViewAsType(source, R.id.start_place_tv, "field 'startPlaceTv'", TextView.class);
    target.startPlaceLl = Utils.findRequiredViewAsType(source, R.id.start_place_ll, "field 'startPlaceLl'", LinearLayout.class);
    target.endPlaceTv = Utils.findRequiredViewAsType(source, R.id.end_place_tv, "field 'endPlaceTv'", TextView.class);
    target.endPlaceLl = Utils.findRequiredViewAsType(source, R.id.end_place_ll, "field 'endPlaceLl'", LinearLayout.class);
    target.reserveDateTv = Utils.findRequiredViewAsType(source, R.id.reserve_date_tv, "field 'reserveDateTv'", TextView.class);
    target.reserveTimeTv = Utils.findRequiredViewAsType(source, R.id.reserve_time_tv, "field 'reserveTimeTv'", TextView.class);
    target.reserveTimeLl = Utils.findRequiredViewAsType(source, R.id.reserve_time_ll, "field 'reserveTimeLl'", LinearLayout.class);
    target.reservePeopleCountTv = Utils.findRequiredViewAsType(source, R.id.reserve_people_count_tv, "field 'reservePeopleCountTv'", TextView.class);
    target.reservePeopleCountLl = Utils.findRequiredViewAsType(source, R.id.reserve_people_count_ll, "field 'reservePeopleCountLl'", LinearLayout.class);
    target.flightNumberTv = Utils.findRequiredViewAsType(source, R.id.flight_number_tv, "field 'flightNumberTv'", TextView.class);
    target.airportNameTv = Utils.findRequiredViewAsType(source, R.id.airport_name_tv, "field 'airportNameTv'", TextView.class);
    target.hotelNameTv = Utils.findRequiredViewAsType(source, R.id.hotel_name_tv, "field 'hotelNameTv'", TextView.class);
    target.hotelAddressTv = Utils.findRequiredViewAsType(source, R.id.hotel_address_tv, "field 'hotelAddressTv'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.remark_layout, "field 'remarkLayout'", LinearLayout.class);
    target.tradeNumber = Utils.findRequiredViewAsType(source, R.id.trade_number, "field 'tradeNumber'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.spelling = Utils.findRequiredViewAsType(source, R.id.spelling, "field 'spelling'", TextView.class);
    target.spellingLayout = Utils.findRequiredViewAsType(source, R.id.spelling_layout, "field 'spellingLayout'", LinearLayout.class);
    // The QR code view is typed as ImageView, so the layout element must be an ImageView or a
    // subclass of it.
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
    target.effectiveDateName = Utils.findRequiredViewAsType(source, R.id.effective_date_name, "field 'effectiveDateName'", TextView.class);
    target.qrCodeLayout = Utils.findRequiredViewAsType(source, R.id.qr_code_layout, "field 'qrCodeLayout'", LinearLayout.class);
    // The scroll container is bound like any other field; the binder only assigns it and does
    // nothing else with it.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.orderTitleLayout = Utils.findRequiredViewAsType(source, R.id.order_title_layout, "field 'orderTitleLayout'", RelativeLayout.class);
    target.travel = Utils.findRequiredViewAsType(source, R.id.travel, "field 'travel'", TextView.class);
    target.travelLayout = Utils.findRequiredViewAsType(source, R.id.travel_layout, "field 'travelLayout'", LinearLayout.class);
    target.validityCertificateTv = Utils.findRequiredViewAsType(source, R.id.validity_certificate_tv, "field 'validityCertificateTv'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.birthdayLayout = Utils.findRequiredViewAsType(source, R.id.birthday_layout, "field 'birthdayLayout'", LinearLayout.class);
    target.checkInPersonLl = Utils.findRequiredViewAsType(source, R.id.check_in_person_ll, "field 'checkInPersonLl'", LinearLayout.class);
    target.checkInTv = Utils.findRequiredViewAsType(source, R.id.check_in_tv, "field 'checkInTv'", TextView.class);
    target.checkInLl = Utils.findRequiredViewAsType(source, R.id.check_in_ll, "field 'checkInLl'", LinearLayout.class);
    target.checkOutTv = Utils.findRequiredViewAsType(source, R.id.check_out_tv, "field 'checkOutTv'", TextView.class);
    target.checkOutLl = Utils.findRequiredViewAsType(source, R.id.check_out_ll, "field 'checkOutLl'", LinearLayout.class);
    target.travelName = Utils.findRequiredViewAsType(source, R.id.travel_name, "field 'travelName'", TextView.class);
    target.birthdayName = Utils.findRequiredViewAsType(source, R.id.birthday_name, "field 'birthdayName'", TextView.class);
    target.addressName = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", TextView.class);
    target.remarkName = Utils.findRequiredViewAsType(source, R.id.remark_name, "field 'remarkName'", TextView.class);
    target.countryName = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'countryName'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.countryLayout = Utils.findRequiredViewAsType(source, R.id.country_layout, "field 'countryLayout'", LinearLayout.class);
    // The description names both the field and the handler, so a lookup failure message covers
    // both bindings at once.
    view = Utils.findRequiredView(source, R.id.write_comment_tv, "field 'writeCommentTv' and method 'onViewClicked'");
    // The cast requires a LinearLayout at this id, so changing that element to another view class
    // in the layout would make binding fail.
    target.writeCommentTv = Utils.castView(view, R.id.write_comment_tv, "field 'writeCommentTv'", LinearLayout.class);
    writeCommentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like noSureLayout, this is stored as a bare View with no type check.
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    view = Utils.findRequiredView(source, R.id.use_scan, "field 'useScan' and method 'onViewClicked'");
    // useScan is cast to TextView and also gets a click listener, so it is a clickable text
    // element rather than a button.
    target.useScan = Utils.castView(view, R.id.use_scan, "field 'useScan'", TextView.class);
    useScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idCard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'idCard'", TextView.class);
    target.idCardLayout = Utils.findRequiredViewAsType(source, R.id.id_card_layout, "field 'idCardLayout'", LinearLayout.class);
    target.macauCard = Utils.findRequiredViewAsType(source, R.id.macau_card, "field 'macauCard'", TextView.class);
    target.macauCardLayout = Utils.findRequiredViewAsType(source, R.id.macau_card_layout, "field 'macauCardLayout'", LinearLayout.class);
    target.nucleicAcidCheck = Utils.findRequiredViewAsType(source, R.id.nucleic_acid_check, "field 'nucleicAcidCheck'", TextView.class);
    target.nucleicAcidCheckLayout = Utils.findRequiredViewAsType(source, R.id.nucleic_acid_check_layout, "field 'nucleicAcidCheckLayout'", LinearLayout.class);
    target.reservationChannel = Utils.findRequiredViewAsType(source, R.id.reservation_channel, "field 'reservationChannel'", TextView.class);
    target.reservationChannelLayout = Utils.findRequiredViewAsType(source, R.id.reservation_channel_layout, "field 'reservationChannelLayout'", LinearLayout.class);
    target.maritalStatus = Utils.findRequiredViewAsType(source, R.id.marital_status, "field 'maritalStatus'", TextView.class);
    target.maritalStatusLayout = Utils.findRequiredViewAsType(source, R.id.marital_status_layout, "field 'maritalStatusLayout'", LinearLayout.class);
    target.idCardName = Utils.findRequiredViewAsType(source, R.id.id_card_name, "field 'idCardName'", TextView.class);
    // The back view is bound only for its click: the description names just the method, and
    // nothing is assigned on the activity.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same click-only pattern: the view is needed only for its listener and its stored reference.
    view = Utils.findRequiredView(source, R.id.contact_customer_service, "method 'onViewClicked'");
    contactCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last click-only binding. After this the constructor has set all six listeners and stored
    // all six references that unbind expects to be non-null.
    view = Utils.findRequiredView(source, R.id.order_detail_rl, "method 'onViewClicked'");
    orderDetailRlView = view;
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
    // The binding is copied to a local before the field is nulled, so the activity's fields can
    // still be cleared through it.
    MyOrderDetailActivity target = this.target;
    // A second unbind, or one after the bindings were already cleared, fails here instead of
    // running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before any clearing, so if unbind is reached again while it is running,
    // that call also hits the check above.
    this.target = null;

    // Each view field on the activity is set to null so it no longer holds views of a torn-down
    // hierarchy. Activity code that reads these fields after unbind gets null and has to allow for
    // it.
    target.statusTv = null;
    target.photo = null;
    target.title = null;
    target.optionsDesc = null;
    target.paymentTotal = null;
    target.integralDiscount = null;
    target.discount = null;
    target.paymentAnnual = null;
    target.textView2 = null;
    target.electronicCertificate = null;
    target.lookVoucherBtn = null;
    target.effectiveDate = null;
    target.electronicsLayout = null;
    target.logisticCompany = null;
    target.logisticCode = null;
    target.logisticInfo = null;
    target.logisticLayout = null;
    // sureLayout and noSureLayout are cleared like the rest; the activity may not rely on either
    // one after unbind.
    target.sureLayout = null;
    target.noSureLayout = null;
    target.name = null;
    target.nameLayout = null;
    target.phone = null;
    target.phoneLayout = null;
    target.email = null;
    target.emailLayout = null;
    target.startPlaceTv = null;
    target.startPlaceLl = null;
    target.endPlaceTv = null;
    target.endPlaceLl = null;
    target.reserveDateTv = null;
    target.reserveTimeTv = null;
    target.reserveTimeLl = null;
    target.reservePeopleCountTv = null;
    target.reservePeopleCountLl = null;
    target.flightNumberTv = null;
    target.airportNameTv = null;
    target.hotelNameTv = null;
    target.hotelAddressTv = null;
    target.address = null;
    target.addressLayout = null;
    target.remark = null;
    target.remarkLayout = null;
    target.tradeNumber = null;
    target.payTime = null;
    target.spelling = null;
    target.spellingLayout = null;
    target.qrCode = null;
    target.effectiveDateName = null;
    target.qrCodeLayout = null;
    target.scrollview = null;
    target.orderTitleLayout = null;
    target.travel = null;
    target.travelLayout = null;
    target.validityCertificateTv = null;
    target.birthday = null;
    target.birthdayLayout = null;
    target.checkInPersonLl = null;
    target.checkInTv = null;
    target.checkInLl = null;
    target.checkOutTv = null;
    target.checkOutLl = null;
    target.travelName = null;
    target.birthdayName = null;
    target.addressName = null;
    target.remarkName = null;
    target.countryName = null;
    target.country = null;
    target.countryLayout = null;
    // The clickable fields are nulled here with the others, but their listeners are still set at
    // this point. They are removed below through this binder's own references.
    target.writeCommentTv = null;
    target.status = null;
    target.useScan = null;
    target.idCard = null;
    target.idCardLayout = null;
    target.macauCard = null;
    target.macauCardLayout = null;
    target.nucleicAcidCheck = null;
    target.nucleicAcidCheckLayout = null;
    target.reservationChannel = null;
    target.reservationChannelLayout = null;
    target.maritalStatus = null;
    target.maritalStatusLayout = null;
    // This is the last activity field. Every field assigned in the constructor is cleared in this
    // block, including the two bound without a cast.
    target.idCardName = null;

    // Each anonymous listener captures the final target parameter, so a listener left in place
    // would keep the activity reachable from its view. Each listener is detached before the stored
    // reference is dropped, because after that this binder has no handle to reach it.
    lookVoucherBtnView.setOnClickListener(null);
    lookVoucherBtnView = null;
    writeCommentTvView.setOnClickListener(null);
    writeCommentTvView = null;
    useScanView.setOnClickListener(null);
    useScanView = null;
    // For the three click-only views this stored field is the only reference the binder has, so
    // this is the one place where their listeners can be removed.
    backIvView.setOnClickListener(null);
    backIvView = null;
    contactCustomerServiceView.setOnClickListener(null);
    contactCustomerServiceView = null;
    // Once this runs, every field the constructor set on the activity or on this binder has been
    // cleared.
    orderDetailRlView.setOnClickListener(null);
    orderDetailRlView = null;
  }
}
