/*
 * Looks up the order-detail screen's views by resource id, stores them in fields of a
 * MyOrderDetailActivity2, and wires click handling, then undoes all of it on request. The
 * two-argument constructor finds each required view under a root view, checks it against the
 * declared widget type, and assigns it to the matching target field. Eleven views also get a
 * debouncing click listener that forwards every click to the single target.onViewClicked method.
 * Those eleven views are also kept in fields of this binder so that unbind can detach their
 * listeners later. unbind nulls every target field and every listener, and it may run only once
 * per binder.
 */
package com.talvedor.findmacau.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

/**
 * Holds the link between one activity instance and its views from construction until unbind; the
 * same instance must not be bound to two activities.
 */
public class MyOrderDetailActivity2_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind call; unbind uses a null value here to
     * detect that the bindings were already cleared.
     */
    private MyOrderDetailActivity2 target;

    /**
     * These eleven fields keep each view that carries a click listener, so unbind can clear the
     * listener. For back_iv, contact_customer_service, order_detail_rl and related_shop_navi this
     * binder holds the only reference, because the target has no field for them.
     */
    private View lookVoucherBtnView;
    private View writeCommentTvView;
    private View useScanView;
    private View relatedShopLayoutView;
    private View relatedShopNumView;
    private View locationLayoutView;
    private View pickupMoreLayoutView;
    private View backIvView;
    private View contactCustomerServiceView;
    private View orderDetailRlView;
    private View relatedShopNaviView;

    /**
     * Binds against the window's decor view, so every id is searched through the whole window
     * hierarchy. The activity's content view must already be set, or the required lookups below
     * will not find their ids.
     */
    @UiThread
    public MyOrderDetailActivity2_ViewBinding(MyOrderDetailActivity2 target) {
        // Delegates to the main constructor so both entry points share one lookup and wiring path.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup below is required. If an id is absent under source, or the view is not of the
     * declared class, the library throws and binding stops at that point. Fields assigned before
     * the failure stay set, and no binder is returned to unbind them.
     */
    @UiThread
    public MyOrderDetailActivity2_ViewBinding(final MyOrderDetailActivity2 target, View source) {
        this.target = target;

        // Reused scratch variable for the views that need a listener. Each is found as a plain
        // View first, then cast for the field, so the listener is attached to exactly the object
        // that is stored.
        View view;
        // findRequiredViewAsType combines the lookup and the cast in one call. The quoted text
        // names the field and only appears in the error message when the lookup or cast fails.
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
        target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.optionsDesc = Utils.findRequiredViewAsType(source, R.id.options_desc, "field 'optionsDesc'", TextView.class);
        target.paymentTotal = Utils.findRequiredViewAsType(source, R.id.payment_total, "field 'paymentTotal'", TextView.class);
        target.integralDiscount = Utils.findRequiredViewAsType(source, R.id.integral_discount, "field 'integralDiscount'", TextView.class);
        target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
        target.payDiscount = Utils.findRequiredViewAsType(source, R.id.pay_discount, "field 'payDiscount'", TextView.class);
        target.paymentAnnual = Utils.findRequiredViewAsType(source, R.id.payment_annual, "field 'paymentAnnual'", TextView.class);
        // The declared class is checked at run time. Changing this layout element to a widget that
        // is not a FrameLayout, or a subclass of one, makes binding fail here.
        target.sureLayout = Utils.findRequiredViewAsType(source, R.id.sure_layout, "field 'sureLayout'", FrameLayout.class);
        target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.spellingLayout = Utils.findRequiredViewAsType(source, R.id.spelling_layout, "field 'spellingLayout'", LinearLayout.class);
        target.spelling = Utils.findRequiredViewAsType(source, R.id.spelling, "field 'spelling'", TextView.class);
        target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
        target.countryLayout = Utils.findRequiredViewAsType(source, R.id.country_layout, "field 'countryLayout'", LinearLayout.class);
        target.travel = Utils.findRequiredViewAsType(source, R.id.travel, "field 'travel'", TextView.class);
        target.travelLayout = Utils.findRequiredViewAsType(source, R.id.travel_layout, "field 'travelLayout'", LinearLayout.class);
        target.travelName = Utils.findRequiredViewAsType(source, R.id.travel_name, "field 'travelName'", TextView.class);
        target.validityCertificateTv = Utils.findRequiredViewAsType(source, R.id.validity_certificate_tv, "field 'validityCertificateTv'", TextView.class);
        target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
        target.birthdayLayout = Utils.findRequiredViewAsType(source, R.id.birthday_layout, "field 'birthdayLayout'", LinearLayout.class);
        target.birthdayName = Utils.findRequiredViewAsType(source, R.id.birthday_name, "field 'birthdayName'", TextView.class);
        target.checkInPersonLl = Utils.findRequiredViewAsType(source, R.id.check_in_person_ll, "field 'checkInPersonLl'", LinearLayout.class);
        target.checkInTv = Utils.findRequiredViewAsType(source, R.id.check_in_tv, "field 'checkInTv'", TextView.class);
        target.checkInLl = Utils.findRequiredViewAsType(source, R.id.check_in_ll, "field 'checkInLl'", LinearLayout.class);
        target.checkOutTv = Utils.findRequiredViewAsType(source, R.id.check_out_tv, "field 'checkOutTv'", TextView.class);
        target.checkOutLl = Utils.findRequiredViewAsType(source, R.id.check_out_ll, "field 'checkOutLl'", LinearLayout.class);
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
        target.addressName = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.remark_layout, "field 'remarkLayout'", LinearLayout.class);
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
        target.waterAddrLayout = Utils.findRequiredViewAsType(source, R.id.water_addr_layout, "field 'waterAddrLayout'", LinearLayout.class);
        target.waterAddr = Utils.findRequiredViewAsType(source, R.id.water_addr, "field 'waterAddr'", TextView.class);
        target.waterDateLayout = Utils.findRequiredViewAsType(source, R.id.water_date_layout, "field 'waterDateLayout'", LinearLayout.class);
        target.waterDate = Utils.findRequiredViewAsType(source, R.id.water_date, "field 'waterDate'", TextView.class);
        target.waterTimeLayout = Utils.findRequiredViewAsType(source, R.id.water_time_layout, "field 'waterTimeLayout'", LinearLayout.class);
        target.waterTime = Utils.findRequiredViewAsType(source, R.id.water_time, "field 'waterTime'", TextView.class);
        // The seller area must be a RelativeLayout in the layout, while most container rows in
        // this screen are checked as LinearLayout. Keep each declared class in step with the XML.
        target.sellerLayout = Utils.findRequiredViewAsType(source, R.id.seller_layout, "field 'sellerLayout'", RelativeLayout.class);
        target.qrCodeLayout = Utils.findRequiredViewAsType(source, R.id.qr_code_layout, "field 'qrCodeLayout'", LinearLayout.class);
        target.logisticLayout = Utils.findRequiredViewAsType(source, R.id.logistic_layout, "field 'logisticLayout'", LinearLayout.class);
        target.sellerRemark = Utils.findRequiredViewAsType(source, R.id.seller_remark, "field 'sellerRemark'", TextView.class);
        // Click-bound views follow a fixed four-step pattern: find, cast into the target field,
        // keep the view here, attach the listener. The description mentions both the field and the
        // method, so a failure message names both.
        view = Utils.findRequiredView(source, R.id.look_voucher_btn, "field 'lookVoucherBtn' and method 'onViewClicked'");
        target.lookVoucherBtn = Utils.castView(view, R.id.look_voucher_btn, "field 'lookVoucherBtn'", Button.class);
        lookVoucherBtnView = view;
        // The library's DebouncingOnClickListener uses one flag shared by all such listeners.
        // After one click runs, further clicks on any of these views are ignored until a reset
        // posted to the main thread has run, so two quick taps invoke the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view in this screen calls the same handler, so onViewClicked
                // must tell them apart by the id of p0. The final target captured here keeps the
                // activity reachable from the view until the listener is cleared.
                target.onViewClicked(p0);
            }
        });
        target.effectiveDate = Utils.findRequiredViewAsType(source, R.id.effective_date, "field 'effectiveDate'", TextView.class);
        target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
        target.electronicCertificate = Utils.findRequiredViewAsType(source, R.id.electronic_certificate, "field 'electronicCertificate'", TextView.class);
        target.electronicCertificateLayout = Utils.findRequiredViewAsType(source, R.id.electronic_certificate_layout, "field 'electronicCertificateLayout'", LinearLayout.class);
        target.logisticCompany = Utils.findRequiredViewAsType(source, R.id.logistic_company, "field 'logisticCompany'", TextView.class);
        target.logisticCode = Utils.findRequiredViewAsType(source, R.id.logistic_code, "field 'logisticCode'", TextView.class);
        target.logisticInfo = Utils.findRequiredViewAsType(source, R.id.logistic_info, "field 'logisticInfo'", TextView.class);
        target.tradeNumber = Utils.findRequiredViewAsType(source, R.id.trade_number, "field 'tradeNumber'", TextView.class);
        target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        target.orderTitleLayout = Utils.findRequiredViewAsType(source, R.id.order_title_layout, "field 'orderTitleLayout'", RelativeLayout.class);
        target.remarkName = Utils.findRequiredViewAsType(source, R.id.remark_name, "field 'remarkName'", TextView.class);
        // The field named writeCommentTv is cast to LinearLayout, so the layout element with this
        // id must be a LinearLayout or a subclass of one.
        view = Utils.findRequiredView(source, R.id.write_comment_tv, "field 'writeCommentTv' and method 'onViewClicked'");
        target.writeCommentTv = Utils.castView(view, R.id.write_comment_tv, "field 'writeCommentTv'", LinearLayout.class);
        writeCommentTvView = view;
        // Same debounced forwarding as above. A click on this container reaches onViewClicked with
        // the container itself as p0, not with any child view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Found without a type argument, so any View subclass with this id is accepted and the
        // field is typed only as View.
        target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
        // useScan is both stored as a TextView and made clickable, so the activity can change its
        // text and also react to taps.
        view = Utils.findRequiredView(source, R.id.use_scan, "field 'useScan' and method 'onViewClicked'");
        target.useScan = Utils.castView(view, R.id.use_scan, "field 'useScan'", TextView.class);
        useScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
        // relatedShopLayout and relatedShopNum each get their own listener. A tap on either
        // reaches onViewClicked, and p0 carries the id of whichever view received the click.
        view = Utils.findRequiredView(source, R.id.related_shop_layout, "field 'relatedShopLayout' and method 'onViewClicked'");
        target.relatedShopLayout = Utils.castView(view, R.id.related_shop_layout, "field 'relatedShopLayout'", RelativeLayout.class);
        relatedShopLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The count view is clickable in its own right, separate from the row above, and its field
        // is typed as TextView.
        view = Utils.findRequiredView(source, R.id.related_shop_num, "field 'relatedShopNum' and method 'onViewClicked'");
        target.relatedShopNum = Utils.castView(view, R.id.related_shop_num, "field 'relatedShopNum'", TextView.class);
        relatedShopNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The related-shop image, title, address and time views are display-only; none of them
        // gets a listener.
        target.relatedShopImg = Utils.findRequiredViewAsType(source, R.id.related_shop_img, "field 'relatedShopImg'", ImageView.class);
        target.relatedShopTitle = Utils.findRequiredViewAsType(source, R.id.related_shop_title, "field 'relatedShopTitle'", TextView.class);
        target.relatedShopAddress = Utils.findRequiredViewAsType(source, R.id.related_shop_address, "field 'relatedShopAddress'", TextView.class);
        target.relatedShopTime = Utils.findRequiredViewAsType(source, R.id.related_shop_time, "field 'relatedShopTime'", TextView.class);
        target.travelPeopleLayout = Utils.findRequiredViewAsType(source, R.id.travel_people_layout, "field 'travelPeopleLayout'", LinearLayout.class);
        // The layout must declare these lists with the support-library RecyclerView class imported
        // here. A RecyclerView from another package fails the cast.
        target.travelRecyclerView = Utils.findRequiredViewAsType(source, R.id.travel_recycler_view, "field 'travelRecyclerView'", RecyclerView.class);
        target.xcRecyclerView = Utils.findRequiredViewAsType(source, R.id.xc_recycler_view, "field 'xcRecyclerView'", RecyclerView.class);
        // xcRecyclerView and xcRecyclerView2 are two separate ids and fields. Each must exist in
        // the layout even if the screen leaves one of them empty.
        target.xcRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.xc_recycler_view2, "field 'xcRecyclerView2'", RecyclerView.class);
        // locationLayout is a clickable RelativeLayout; the divider bound a few lines below is a
        // separate view with no listener.
        view = Utils.findRequiredView(source, R.id.location_layout, "field 'locationLayout' and method 'onViewClicked'");
        target.locationLayout = Utils.castView(view, R.id.location_layout, "field 'locationLayout'", RelativeLayout.class);
        locationLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
        target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
        target.firstNameLayout = Utils.findRequiredViewAsType(source, R.id.first_name_layout, "field 'firstNameLayout'", LinearLayout.class);
        target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", TextView.class);
        target.lastNameLayout = Utils.findRequiredViewAsType(source, R.id.last_name_layout, "field 'lastNameLayout'", LinearLayout.class);
        target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", TextView.class);
        // Found without a type argument, so any View subclass with this id is accepted and the
        // field is typed only as View.
        target.locationLayoutLine = Utils.findRequiredView(source, R.id.location_layout_line, "field 'locationLayoutLine'");
        target.deliveryLayout = Utils.findRequiredViewAsType(source, R.id.delivery_layout, "field 'deliveryLayout'", RelativeLayout.class);
        target.deliveryMailLayout = Utils.findRequiredViewAsType(source, R.id.delivery_mail_layout, "field 'deliveryMailLayout'", LinearLayout.class);
        target.deliveryPickupLayout = Utils.findRequiredViewAsType(source, R.id.delivery_pickup_layout, "field 'deliveryPickupLayout'", LinearLayout.class);
        target.deliveryName = Utils.findRequiredViewAsType(source, R.id.delivery_name, "field 'deliveryName'", TextView.class);
        target.addressDesc = Utils.findRequiredViewAsType(source, R.id.address_desc, "field 'addressDesc'", TextView.class);
        target.deliveryWay = Utils.findRequiredViewAsType(source, R.id.delivery_way, "field 'deliveryWay'", TextView.class);
        // pickupRecyclerView must also be a support-library RecyclerView; pickupMore and
        // pickupMoreImg below are plain display views.
        target.pickupRecyclerView = Utils.findRequiredViewAsType(source, R.id.pickup_recycler_view, "field 'pickupRecyclerView'", RecyclerView.class);
        target.pickupMore = Utils.findRequiredViewAsType(source, R.id.pickup_more, "field 'pickupMore'", TextView.class);
        target.pickupMoreImg = Utils.findRequiredViewAsType(source, R.id.pickup_more_img, "field 'pickupMoreImg'", ImageView.class);
        // Only the container gets the listener. Taps on its text and image reach the handler only
        // if those children leave the touch to their parent, and p0 is then the container.
        view = Utils.findRequiredView(source, R.id.pickup_more_layout, "field 'pickupMoreLayout' and method 'onViewClicked'");
        target.pickupMoreLayout = Utils.castView(view, R.id.pickup_more_layout, "field 'pickupMoreLayout'", LinearLayout.class);
        pickupMoreLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // back_iv is bound only for its click, with no target field. Its description mentions just
        // the method, and the reference kept in backIvView is the one unbind clears.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Click-only binding like back_iv; the activity sees this view only as p0 inside
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.contact_customer_service, "method 'onViewClicked'");
        contactCustomerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Click-only binding; a missing order_detail_rl in the layout still fails binding, even
        // though no field depends on it.
        view = Utils.findRequiredView(source, R.id.order_detail_rl, "method 'onViewClicked'");
        orderDetailRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last click-only binding. Its view is kept solely in relatedShopNaviView, so unbind can
        // clear the listener.
        view = Utils.findRequiredView(source, R.id.related_shop_navi, "method 'onViewClicked'");
        relatedShopNaviView = view;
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
        // Copied into a local because the field is cleared next, and the rest of the method still
        // needs the activity.
        MyOrderDetailActivity2 target = this.target;
        // A second call, or a call on a binder whose target was already cleared, throws instead of
        // silently repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so the guard above trips for every later call even if
        // this one fails partway through.
        this.target = null;

        // Nulling these fields drops the activity's references to its views. Any activity code
        // that reads these fields after unbind gets null and will throw on use.
        target.statusTv = null;
        target.photo = null;
        target.title = null;
        target.optionsDesc = null;
        target.paymentTotal = null;
        target.integralDiscount = null;
        target.discount = null;
        target.payDiscount = null;
        target.paymentAnnual = null;
        target.sureLayout = null;
        target.nameLayout = null;
        target.name = null;
        target.spellingLayout = null;
        target.spelling = null;
        target.country = null;
        target.countryLayout = null;
        target.travel = null;
        target.travelLayout = null;
        target.travelName = null;
        target.validityCertificateTv = null;
        target.birthday = null;
        target.birthdayLayout = null;
        target.birthdayName = null;
        target.checkInPersonLl = null;
        target.checkInTv = null;
        target.checkInLl = null;
        target.checkOutTv = null;
        target.checkOutLl = null;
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
        target.addressName = null;
        target.remark = null;
        target.remarkLayout = null;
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
        target.idCardName = null;
        target.waterAddrLayout = null;
        target.waterAddr = null;
        target.waterDateLayout = null;
        target.waterDate = null;
        target.waterTimeLayout = null;
        target.waterTime = null;
        target.sellerLayout = null;
        target.qrCodeLayout = null;
        target.logisticLayout = null;
        target.sellerRemark = null;
        // lookVoucherBtn is nulled here with the others; its listener is removed below through
        // this binder's own lookVoucherBtnView field.
        target.lookVoucherBtn = null;
        target.effectiveDate = null;
        target.qrCode = null;
        target.electronicCertificate = null;
        target.electronicCertificateLayout = null;
        target.logisticCompany = null;
        target.logisticCode = null;
        target.logisticInfo = null;
        target.tradeNumber = null;
        target.payTime = null;
        target.scrollview = null;
        target.orderTitleLayout = null;
        target.remarkName = null;
        target.writeCommentTv = null;
        // status was bound as a plain View and is cleared the same way as the typed fields.
        target.status = null;
        target.useScan = null;
        target.location = null;
        target.relatedShopLayout = null;
        target.relatedShopNum = null;
        target.relatedShopImg = null;
        target.relatedShopTitle = null;
        target.relatedShopAddress = null;
        target.relatedShopTime = null;
        target.travelPeopleLayout = null;
        target.travelRecyclerView = null;
        target.xcRecyclerView = null;
        target.xcRecyclerView2 = null;
        target.locationLayout = null;
        target.sex = null;
        target.sexLayout = null;
        target.firstNameLayout = null;
        target.firstName = null;
        target.lastNameLayout = null;
        target.lastName = null;
        target.locationLayoutLine = null;
        target.deliveryLayout = null;
        target.deliveryMailLayout = null;
        target.deliveryPickupLayout = null;
        target.deliveryName = null;
        target.addressDesc = null;
        target.deliveryWay = null;
        target.pickupRecyclerView = null;
        target.pickupMore = null;
        target.pickupMoreImg = null;
        // This is the last target field; every field assigned in the constructor has a matching
        // null assignment in this list.
        target.pickupMoreLayout = null;

        // Each listener captured the target activity, so it is removed before the binder's own
        // reference is dropped; the view then no longer reaches the activity. These calls assume
        // the fields are still non-null, which holds because the guard above lets only one call
        // through.
        lookVoucherBtnView.setOnClickListener(null);
        lookVoucherBtnView = null;
        writeCommentTvView.setOnClickListener(null);
        writeCommentTvView = null;
        useScanView.setOnClickListener(null);
        useScanView = null;
        relatedShopLayoutView.setOnClickListener(null);
        relatedShopLayoutView = null;
        relatedShopNumView.setOnClickListener(null);
        relatedShopNumView = null;
        locationLayoutView.setOnClickListener(null);
        locationLayoutView = null;
        pickupMoreLayoutView.setOnClickListener(null);
        pickupMoreLayoutView = null;
        // The four click-only views are cleared last, the same way. Their listener is the only
        // link this binder created for them.
        backIvView.setOnClickListener(null);
        backIvView = null;
        contactCustomerServiceView.setOnClickListener(null);
        contactCustomerServiceView = null;
        orderDetailRlView.setOnClickListener(null);
        orderDetailRlView = null;
        relatedShopNaviView.setOnClickListener(null);
        relatedShopNaviView = null;
    }
}
