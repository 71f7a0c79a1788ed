/*
 * Binds ConfirmPayActivity's form widgets to the activity and forwards its user events back to it.
 * The constructor looks up each view by its R.id, assigns it to a field on the target, and wires
 * clicks and text changes to the target's onViewClicked and TextWatcher-named methods. References
 * to every view that received a listener are kept here, because unbind needs them to detach those
 * listeners. The expected order is: construct once after the layout exists, then call unbind
 * exactly once. A second unbind throws.
 */
package com.talvedor.findmacau.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.CustomEditText;

/**
 * One instance serves one activity for one binding cycle. It owns the listener objects it creates,
 * and it keeps the views they sit on until unbind releases both.
 */
public class ConfirmPayActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. unbind clears it first, so a later unbind
     * can tell the binding is already gone.
     */
    private ConfirmPayActivity target;
    /**
     * Each field of this kind holds a view that got a click listener, because unbind must call
     * setOnClickListener(null) on that same object. Several of these views have no matching field
     * on the target, so this reference is the only handle to them.
     */
    private View view2131296394;
    private View view2131297491;
    /**
     * Kept so unbind can pass this exact instance to removeTextChangedListener. A new watcher
     * would not match, and the old one would stay attached.
     */
    private TextWatcher nameEtTextWatcher;
    private View view2131296721;
    private View view2131297687;
    private View view2131298443;
    private View view2131296490;
    private View view2131297688;
    private View view2131297795;
    private View view2131297796;
    private View view2131297615;
    private View view2131296365;
    private View view2131298485;
    private View view2131298487;
    private View view2131298489;
    private View view2131297017;
    private View view2131297192;
    private View view2131297185;
    private View view2131297196;
    private View view2131297392;
    private View view2131297552;
    /**
     * Named differently from the other listener holders but handled the same way. It is assigned
     * last in the constructor and cleared among the others in unbind.
     */
    private View viewHeadBackImg;
    private View view2131297793;
    private View view2131297405;
    private View view2131296834;
    private View view2131296838;
    private View view2131296829;
    private View view2131297660;
    private View view2131297695;
    private View view2131296424;
    private View view2131296756;
    private View view2131297595;
    private View view2131296368;
    private View view2131297592;

    @UiThread
    public ConfirmPayActivity_ViewBinding(ConfirmPayActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole window. The activity's content view must already be set when this runs, or the
        // first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmPayActivity_ViewBinding(final ConfirmPayActivity target, View source) {
        // Stored before any lookup. If a later lookup throws, this object is abandoned with target
        // set, but no unbind can be run on it anyway.
        this.target = target;
        // findRequiredViewAsType finds the view and casts it in one step. If the id is missing or
        // the view has another type, it throws IllegalStateException with a message built from the
        // quoted description. In that case none of the bindings after the failing one are made.
        target.commodityInfoTv = Utils.findRequiredViewAsType(source, R.id.commodity_info_tv, "field 'commodityInfoTv'", TextView.class);
        target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
        target.payWayRlv = Utils.findRequiredViewAsType(source, R.id.pay_way_rlv, "field 'payWayRlv'", RecyclerView.class);
        target.checkCb = Utils.findRequiredViewAsType(source, R.id.check_cb, "field 'checkCb'", CheckBox.class);
        target.agreementTv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
        // The view is found untyped first, because it is needed twice: cast for the target field,
        // and kept raw here so its click listener can later be removed. The description names both
        // the field and the method, so a failure message points at both uses.
        View view = Utils.findRequiredView(source, R.id.appellation_tv, "field 'appellationTv' and method 'onViewClicked'");
        target.appellationTv = Utils.castView(view, R.id.appellation_tv, "field 'appellationTv'", TextView.class);
        this.view2131296394 = view;
        // The library's DebouncingOnClickListener calls doClick and ignores further clicks until
        // it re-enables itself on a posted callback. Its enabled flag is static, so a tap on one
        // bound view also swallows a near-simultaneous tap on any other bound view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // Every clickable view in this class ends in this one method, so the activity has
                // to branch on p0's id. Adding a clickable view means binding it here and also
                // handling its id there. An id with no branch is silently ignored.
                target.onViewClicked(p0);
            }
        });
        // The name field gets a text watcher instead of a click listener. Its description lists
        // all three forwarded methods, so a missing id reports them in the error.
        View view2 = Utils.findRequiredView(source, R.id.name_et, "field 'nameEt', method 'beforeTextChanged', method 'onTextChanged', and method 'afterTextChanged'");
        target.nameEt = Utils.castView(view2, R.id.name_et, "field 'nameEt'", CustomEditText.class);
        // Kept as a raw View so unbind can remove the watcher from the very object it was added
        // to.
        this.view2131297491 = view2;
        // Each callback goes straight to the activity's method of the same name and signature.
        // TextView calls them in the order before, on, after for every edit, including edits the
        // activity makes itself through setText.
        this.nameEtTextWatcher = new TextWatcher() {
            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // The parameters follow TextWatcher's onTextChanged(text, start, before, count).
                // Typing "c" after "Ab" arrives as ("Abc", 2, 0, 1): one new character at index 2,
                // replacing none.
                target.onTextChanged(p0, p1, p2, p3);
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // The parameters follow beforeTextChanged(text, start, count, after). For the same
                // keystroke this sees ("Ab", 2, 0, 1) while the old text is still in place.
                target.beforeTextChanged(p0, p1, p2, p3);
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable p0) {
                // The Editable is the live content. If the activity edits it here, the edit fires
                // all three callbacks again, so the handler must stop on its own output or it
                // recurses.
                target.afterTextChanged(p0);
            }
        };
        ((TextView) view2).addTextChangedListener(this.nameEtTextWatcher);
        // The spelling fields are bound as plain fields without listeners. The activity only reads
        // them or sets them.
        target.spellingEt = Utils.findRequiredViewAsType(source, R.id.spelling_et, "field 'spellingEt'", EditText.class);
        target.spellingFirst = Utils.findRequiredViewAsType(source, R.id.spelling_first, "field 'spellingFirst'", EditText.class);
        target.spellingLast = Utils.findRequiredViewAsType(source, R.id.spelling_last, "field 'spellingLast'", EditText.class);
        View view3 = Utils.findRequiredView(source, R.id.country_tv, "field 'countryTv' and method 'onViewClicked'");
        target.countryTv = Utils.castView(view3, R.id.country_tv, "field 'countryTv'", TextView.class);
        this.view2131296721 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // prefix_travel_tv and prefix_tv, which is bound further on, both go through
        // onViewClicked. Only their ids tell them apart in the handler.
        View view4 = Utils.findRequiredView(source, R.id.prefix_travel_tv, "field 'prefixTravelTv' and method 'onViewClicked'");
        target.prefixTravelTv = Utils.castView(view4, R.id.prefix_travel_tv, "field 'prefixTravelTv'", TextView.class);
        this.view2131297687 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // An EditText bound without a watcher, so changes to the id number reach the activity only
        // when it reads the field.
        target.idNumberEt = Utils.findRequiredViewAsType(source, R.id.id_number_et, "field 'idNumberEt'", EditText.class);
        target.userTravelType = Utils.findRequiredViewAsType(source, R.id.user_travel_type, "field 'userTravelType'", LinearLayout.class);
        View view5 = Utils.findRequiredView(source, R.id.validity_certificate_tv, "field 'validityCertificateTv' and method 'onViewClicked'");
        target.validityCertificateTv = Utils.castView(view5, R.id.validity_certificate_tv, "field 'validityCertificateTv'", TextView.class);
        this.view2131298443 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.birthday_tv, "field 'birthdayTv' and method 'onViewClicked'");
        target.birthdayTv = Utils.castView(view6, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
        this.view2131296490 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A LinearLayout held as a field only, with no listener. The activity can show or hide the
        // whole phone row through it.
        target.userPhoneLl = Utils.findRequiredViewAsType(source, R.id.user_phone_ll, "field 'userPhoneLl'", LinearLayout.class);
        View view7 = Utils.findRequiredView(source, R.id.prefix_tv, "field 'prefixTv' and method 'onViewClicked'");
        target.prefixTv = Utils.castView(view7, R.id.prefix_tv, "field 'prefixTv'", TextView.class);
        this.view2131297688 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field name and the id differ here: the id is user_phone_et, but any failure message
        // names 'phoneEt'.
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.user_phone_et, "field 'phoneEt'", EditText.class);
        target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", EditText.class);
        target.startPlaceEt = Utils.findRequiredViewAsType(source, R.id.start_place_et, "field 'startPlaceEt'", EditText.class);
        target.endPlaceEt = Utils.findRequiredViewAsType(source, R.id.end_place_et, "field 'endPlaceEt'", EditText.class);
        // Reservation date, reservation time and people count, which follow, are each a clickable
        // TextView sharing the common handler, so each needs its own branch on its id there.
        View view8 = Utils.findRequiredView(source, R.id.reservation_date_tv, "field 'reservationDateTv' and method 'onViewClicked'");
        target.reservationDateTv = Utils.castView(view8, R.id.reservation_date_tv, "field 'reservationDateTv'", TextView.class);
        this.view2131297795 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.reservation_time_tv, "field 'reservationTimeTv' and method 'onViewClicked'");
        target.reservationTimeTv = Utils.castView(view9, R.id.reservation_time_tv, "field 'reservationTimeTv'", TextView.class);
        this.view2131297796 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.people_count_tv, "field 'peopleCountTv' and method 'onViewClicked'");
        target.peopleCountTv = Utils.castView(view10, R.id.people_count_tv, "field 'peopleCountTv'", TextView.class);
        this.view2131297615 = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four text inputs are fields only, with no listeners.
        target.flightNumberEt = Utils.findRequiredViewAsType(source, R.id.flight_number_et, "field 'flightNumberEt'", EditText.class);
        target.airportNameEt = Utils.findRequiredViewAsType(source, R.id.airport_name_et, "field 'airportNameEt'", EditText.class);
        target.hotelNameEt = Utils.findRequiredViewAsType(source, R.id.hotel_name_et, "field 'hotelNameEt'", EditText.class);
        target.hotelAddressEt = Utils.findRequiredViewAsType(source, R.id.hotel_address_et, "field 'hotelAddressEt'", EditText.class);
        // The address chooser is a clickable TextView, while the address detail and remark inputs
        // that follow are plain fields.
        View view11 = Utils.findRequiredView(source, R.id.address_choose_tv, "field 'addressChooseTv' and method 'onViewClicked'");
        target.addressChooseTv = Utils.castView(view11, R.id.address_choose_tv, "field 'addressChooseTv'", TextView.class);
        this.view2131296365 = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.addressDetailEt = Utils.findRequiredViewAsType(source, R.id.address_detail_et, "field 'addressDetailEt'", EditText.class);
        target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
        // water_addr, water_date and water_time form a separate trio of clickable TextViews,
        // distinct from the reservation date and time views above, and all go to the same handler.
        View view12 = Utils.findRequiredView(source, R.id.water_addr, "field 'waterAddr' and method 'onViewClicked'");
        target.waterAddr = Utils.castView(view12, R.id.water_addr, "field 'waterAddr'", TextView.class);
        this.view2131298485 = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view13 = Utils.findRequiredView(source, R.id.water_date, "field 'waterDate' and method 'onViewClicked'");
        target.waterDate = Utils.castView(view13, R.id.water_date, "field 'waterDate'", TextView.class);
        this.view2131298487 = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view14 = Utils.findRequiredView(source, R.id.water_time, "field 'waterTime' and method 'onViewClicked'");
        target.waterTime = Utils.castView(view14, R.id.water_time, "field 'waterTime'", TextView.class);
        this.view2131298489 = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A ConstraintLayout Group sets the visibility of the views it references together, so
        // toggling this one field shows or hides the whole delivery block.
        target.deliveryGroup = Utils.findRequiredViewAsType(source, R.id.delivery_group, "field 'deliveryGroup'", Group.class);
        target.deliveryRlv = Utils.findRequiredViewAsType(source, R.id.delivery_rlv, "field 'deliveryRlv'", RecyclerView.class);
        // The whole row is clickable, but its check icon, tip and amount are bound as plain
        // fields. Taps on those children that they do not consume reach this row's listener, with
        // the row's id.
        View view15 = Utils.findRequiredView(source, R.id.first_order_root, "field 'firstOrderRoot' and method 'onViewClicked'");
        target.firstOrderRoot = Utils.castView(view15, R.id.first_order_root, "field 'firstOrderRoot'", LinearLayout.class);
        this.view2131297017 = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.firstOrderCheckIv = Utils.findRequiredViewAsType(source, R.id.first_order_check_iv, "field 'firstOrderCheckIv'", ImageView.class);
        target.firstOrderTipTv = Utils.findRequiredViewAsType(source, R.id.first_order_tip_tv, "field 'firstOrderTipTv'", TextView.class);
        target.firstOrderAmountTv = Utils.findRequiredViewAsType(source, R.id.first_order_amount_tv, "field 'firstOrderAmountTv'", TextView.class);
        // The coupon icon, title and price are display-only. The coupon tap is handled through
        // coupon_root, which is bound near the end with no field.
        target.couponCheckIv = Utils.findRequiredViewAsType(source, R.id.coupon_check_iv, "field 'couponCheckIv'", ImageView.class);
        target.couponTitleTv = Utils.findRequiredViewAsType(source, R.id.coupon_title_tv, "field 'couponTitleTv'", TextView.class);
        target.couponPriceTv = Utils.findRequiredViewAsType(source, R.id.coupon_price_tv, "field 'couponPriceTv'", TextView.class);
        // integral_root, integral_check_iv and integral_tv each get their own listener. The
        // handler receives whichever of the three ids was tapped, so it must cover all three to
        // treat them alike.
        View view16 = Utils.findRequiredView(source, R.id.integral_root, "field 'integralRoot' and method 'onViewClicked'");
        target.integralRoot = Utils.castView(view16, R.id.integral_root, "field 'integralRoot'", ConstraintLayout.class);
        this.view2131297192 = view16;
        view16.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view17 = Utils.findRequiredView(source, R.id.integral_check_iv, "field 'integralCheckIv' and method 'onViewClicked'");
        target.integralCheckIv = Utils.castView(view17, R.id.integral_check_iv, "field 'integralCheckIv'", ImageView.class);
        this.view2131297185 = view17;
        view17.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view18 = Utils.findRequiredView(source, R.id.integral_tv, "field 'integralTv' and method 'onViewClicked'");
        target.integralTv = Utils.castView(view18, R.id.integral_tv, "field 'integralTv'", TextView.class);
        this.view2131297196 = view18;
        view18.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Status and earned-points texts are display-only fields.
        target.integralStatusTv = Utils.findRequiredViewAsType(source, R.id.integral_status_tv, "field 'integralStatusTv'", TextView.class);
        target.deserveIntegralTv = Utils.findRequiredViewAsType(source, R.id.deserve_integral_tv, "field 'deserveIntegralTv'", TextView.class);
        target.idCard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'idCard'", EditText.class);
        // The Macau card entry is a clickable TextView, whereas idCard just above is a typed
        // EditText with no listener.
        View view19 = Utils.findRequiredView(source, R.id.macau_card, "field 'macauCard' and method 'onViewClicked'");
        target.macauCard = Utils.castView(view19, R.id.macau_card, "field 'macauCard'", TextView.class);
        this.view2131297392 = view19;
        view19.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view20 = Utils.findRequiredView(source, R.id.nucleic_acid_check, "field 'nucleicAcidCheck' and method 'onViewClicked'");
        target.nucleicAcidCheck = Utils.castView(view20, R.id.nucleic_acid_check, "field 'nucleicAcidCheck'", TextView.class);
        this.view2131297552 = view20;
        view20.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // reservation_channel and marital_status, which follows, are clickable TextViews handled
        // through the common method.
        View view21 = Utils.findRequiredView(source, R.id.reservation_channel, "field 'reservationChannel' and method 'onViewClicked'");
        target.reservationChannel = Utils.castView(view21, R.id.reservation_channel, "field 'reservationChannel'", TextView.class);
        this.view2131297793 = view21;
        view21.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view22 = Utils.findRequiredView(source, R.id.marital_status, "field 'maritalStatus' and method 'onViewClicked'");
        target.maritalStatus = Utils.castView(view22, R.id.marital_status, "field 'maritalStatus'", TextView.class);
        this.view2131297405 = view22;
        view22.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The travel section's container, counter and two lists are fields only. Any interaction
        // inside the lists has to come from their own adapters.
        target.travelLayout = Utils.findRequiredViewAsType(source, R.id.travel_layout, "field 'travelLayout'", RelativeLayout.class);
        target.travelNum = Utils.findRequiredViewAsType(source, R.id.travel_num, "field 'travelNum'", TextView.class);
        target.travelAddRecyclerView = Utils.findRequiredViewAsType(source, R.id.travel_add_recycler_view, "field 'travelAddRecyclerView'", RecyclerView.class);
        target.travelRecyclerView = Utils.findRequiredViewAsType(source, R.id.travel_recycler_view, "field 'travelRecyclerView'", RecyclerView.class);
        target.deliveryLayout = Utils.findRequiredViewAsType(source, R.id.delivery_layout, "field 'deliveryLayout'", RelativeLayout.class);
        // The mail and pickup options are two clickable TextViews. Each has a matching layout
        // field, bound after them, that the activity can switch between.
        View view23 = Utils.findRequiredView(source, R.id.delivery_mail, "field 'deliveryMail' and method 'onViewClicked'");
        target.deliveryMail = Utils.castView(view23, R.id.delivery_mail, "field 'deliveryMail'", TextView.class);
        this.view2131296834 = view23;
        view23.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view24 = Utils.findRequiredView(source, R.id.delivery_pickup, "field 'deliveryPickup' and method 'onViewClicked'");
        target.deliveryPickup = Utils.castView(view24, R.id.delivery_pickup, "field 'deliveryPickup'", TextView.class);
        this.view2131296838 = view24;
        view24.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.deliveryMailLayout = Utils.findRequiredViewAsType(source, R.id.delivery_mail_layout, "field 'deliveryMailLayout'", LinearLayout.class);
        target.deliveryPickupLayout = Utils.findRequiredViewAsType(source, R.id.delivery_pickup_layout, "field 'deliveryPickupLayout'", LinearLayout.class);
        // A LinearLayout used as a button for adding an address. Because its field type is
        // LinearLayout, a layout that changes this id to another view type fails at the cast.
        View view25 = Utils.findRequiredView(source, R.id.delivery_add_address, "field 'deliveryAddAddress' and method 'onViewClicked'");
        target.deliveryAddAddress = Utils.castView(view25, R.id.delivery_add_address, "field 'deliveryAddAddress'", LinearLayout.class);
        this.view2131296829 = view25;
        view25.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.deliveryAddressLayout = Utils.findRequiredViewAsType(source, R.id.delivery_address_layout, "field 'deliveryAddressLayout'", RelativeLayout.class);
        target.deliveryName = Utils.findRequiredViewAsType(source, R.id.delivery_name, "field 'deliveryName'", TextView.class);
        target.addressDesc = Utils.findRequiredViewAsType(source, R.id.address_desc, "field 'addressDesc'", TextView.class);
        target.deliveryWay = Utils.findRequiredViewAsType(source, R.id.delivery_way, "field 'deliveryWay'", TextView.class);
        // The pickup list and its "more" text and image are fields. Only pickup_more_layout, which
        // wraps them, receives clicks.
        target.pickupRecyclerView = Utils.findRequiredViewAsType(source, R.id.pickup_recycler_view, "field 'pickupRecyclerView'", RecyclerView.class);
        target.pickupMore = Utils.findRequiredViewAsType(source, R.id.pickup_more, "field 'pickupMore'", TextView.class);
        target.pickupMoreImg = Utils.findRequiredViewAsType(source, R.id.pickup_more_img, "field 'pickupMoreImg'", ImageView.class);
        View view26 = Utils.findRequiredView(source, R.id.pickup_more_layout, "field 'pickupMoreLayout' and method 'onViewClicked'");
        target.pickupMoreLayout = Utils.castView(view26, R.id.pickup_more_layout, "field 'pickupMoreLayout'", LinearLayout.class);
        this.view2131297660 = view26;
        view26.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.deliveryTypeLayout = Utils.findRequiredViewAsType(source, R.id.delivery_type_layout, "field 'deliveryTypeLayout'", LinearLayout.class);
        target.priceDetailLayout = Utils.findRequiredViewAsType(source, R.id.price_detail_layout, "field 'priceDetailLayout'", LinearLayout.class);
        // Assigned without any cast, so priceDetailBg accepts any view type the layout puts under
        // this id.
        View view27 = Utils.findRequiredView(source, R.id.price_detail_bg, "field 'priceDetailBg' and method 'onViewClicked'");
        target.priceDetailBg = view27;
        this.view2131297695 = view27;
        view27.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last plain fields. The remaining bindings are click-only.
        target.typeLayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'typeLayout'", LinearLayout.class);
        target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", RelativeLayout.class);
        target.couponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'couponPrice'", TextView.class);
        target.couponTitle = Utils.findRequiredViewAsType(source, R.id.coupon_title, "field 'couponTitle'", TextView.class);
        // From here on, each view is bound only for its click. The description names just the
        // method, and the binding's own field is the only reference kept.
        View view28 = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        this.view2131296424 = view28;
        view28.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view29 = Utils.findRequiredView(source, R.id.coupon_root, "method 'onViewClicked'");
        this.view2131296756 = view29;
        view29.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pay button also goes through onViewClicked. Any check done before paying, such as on
        // the agreement checkbox, lives in the activity's handler, not here.
        View view30 = Utils.findRequiredView(source, R.id.pay_btn, "method 'onViewClicked'");
        this.view2131297595 = view30;
        view30.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view31 = Utils.findRequiredView(source, R.id.address_edit, "method 'onViewClicked'");
        this.view2131296368 = view31;
        view31.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view32 = Utils.findRequiredView(source, R.id.particulars, "method 'onViewClicked'");
        this.view2131297592 = view32;
        view32.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound last. If head_back_img is missing from the layout, every earlier listener is
        // already attached when the exception is thrown.
        View view33 = Utils.findRequiredView(source, R.id.head_back_img, "method 'onViewClicked'");
        this.viewHeadBackImg = view33;
        view33.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // A local copy lets this.target be cleared first, while the target's fields are still
        // reachable for nulling.
        ConfirmPayActivity target = this.target;
        if (target != null) {
            // Cleared before anything else, so a second unbind reaches the throw even if the
            // nulling below is interrupted.
            this.target = null;
            // After this block the activity no longer refers to any bound view. Code that touches
            // these fields after unbind gets a NullPointerException.
            target.commodityInfoTv = null;
            target.totalPriceTv = null;
            target.payWayRlv = null;
            target.checkCb = null;
            target.agreementTv = null;
            target.scrollView = null;
            target.appellationTv = null;
            target.nameEt = null;
            target.spellingEt = null;
            target.spellingFirst = null;
            target.spellingLast = null;
            target.countryTv = null;
            target.prefixTravelTv = null;
            target.idNumberEt = null;
            target.userTravelType = null;
            target.validityCertificateTv = null;
            target.birthdayTv = null;
            target.userPhoneLl = null;
            target.prefixTv = null;
            target.phoneEt = null;
            target.emailEt = null;
            target.startPlaceEt = null;
            target.endPlaceEt = null;
            target.reservationDateTv = null;
            target.reservationTimeTv = null;
            target.peopleCountTv = null;
            target.flightNumberEt = null;
            target.airportNameEt = null;
            target.hotelNameEt = null;
            target.hotelAddressEt = null;
            target.addressChooseTv = null;
            target.addressDetailEt = null;
            target.remarkEt = null;
            target.waterAddr = null;
            target.waterDate = null;
            target.waterTime = null;
            target.deliveryGroup = null;
            target.deliveryRlv = null;
            target.firstOrderRoot = null;
            target.firstOrderCheckIv = null;
            target.firstOrderTipTv = null;
            target.firstOrderAmountTv = null;
            target.couponCheckIv = null;
            target.couponTitleTv = null;
            target.couponPriceTv = null;
            target.integralRoot = null;
            target.integralCheckIv = null;
            target.integralTv = null;
            target.integralStatusTv = null;
            target.deserveIntegralTv = null;
            target.idCard = null;
            target.macauCard = null;
            target.nucleicAcidCheck = null;
            target.reservationChannel = null;
            target.maritalStatus = null;
            target.travelLayout = null;
            target.travelNum = null;
            target.travelAddRecyclerView = null;
            target.travelRecyclerView = null;
            target.deliveryLayout = null;
            target.deliveryMail = null;
            target.deliveryPickup = null;
            target.deliveryMailLayout = null;
            target.deliveryPickupLayout = null;
            target.deliveryAddAddress = null;
            target.deliveryAddressLayout = null;
            target.deliveryName = null;
            target.addressDesc = null;
            target.deliveryWay = null;
            target.pickupRecyclerView = null;
            target.pickupMore = null;
            target.pickupMoreImg = null;
            target.pickupMoreLayout = null;
            target.deliveryTypeLayout = null;
            target.priceDetailLayout = null;
            target.priceDetailBg = null;
            target.typeLayout = null;
            target.couponLayout = null;
            target.couponPrice = null;
            target.couponTitle = null;
            // Removing the listener drops the anonymous listener, which holds the captured target.
            // A view that outlives this binding then cannot call back into the activity.
            this.view2131296394.setOnClickListener(null);
            this.view2131296394 = null;
            ((TextView) this.view2131297491).removeTextChangedListener(this.nameEtTextWatcher);
            // The watcher must be removed, on the line above, before this field is nulled. Passing
            // null to removeTextChangedListener would leave the original watcher attached.
            this.nameEtTextWatcher = null;
            // Nulled only after the watcher is removed, since that removal reads this field.
            this.view2131297491 = null;
            this.view2131296721.setOnClickListener(null);
            this.view2131296721 = null;
            this.view2131297687.setOnClickListener(null);
            this.view2131297687 = null;
            this.view2131298443.setOnClickListener(null);
            this.view2131298443 = null;
            this.view2131296490.setOnClickListener(null);
            this.view2131296490 = null;
            this.view2131297688.setOnClickListener(null);
            this.view2131297688 = null;
            this.view2131297795.setOnClickListener(null);
            this.view2131297795 = null;
            this.view2131297796.setOnClickListener(null);
            this.view2131297796 = null;
            this.view2131297615.setOnClickListener(null);
            this.view2131297615 = null;
            this.view2131296365.setOnClickListener(null);
            this.view2131296365 = null;
            this.view2131298485.setOnClickListener(null);
            this.view2131298485 = null;
            this.view2131298487.setOnClickListener(null);
            this.view2131298487 = null;
            this.view2131298489.setOnClickListener(null);
            this.view2131298489 = null;
            this.view2131297017.setOnClickListener(null);
            this.view2131297017 = null;
            this.view2131297192.setOnClickListener(null);
            this.view2131297192 = null;
            this.view2131297185.setOnClickListener(null);
            this.view2131297185 = null;
            this.view2131297196.setOnClickListener(null);
            this.view2131297196 = null;
            this.view2131297392.setOnClickListener(null);
            this.view2131297392 = null;
            this.view2131297552.setOnClickListener(null);
            this.view2131297552 = null;
            // The order of these clearing pairs does not matter: each one only touches its own
            // view and field.
            this.viewHeadBackImg.setOnClickListener(null);
            this.viewHeadBackImg = null;
            this.view2131297793.setOnClickListener(null);
            this.view2131297793 = null;
            this.view2131297405.setOnClickListener(null);
            this.view2131297405 = null;
            this.view2131296834.setOnClickListener(null);
            this.view2131296834 = null;
            this.view2131296838.setOnClickListener(null);
            this.view2131296838 = null;
            this.view2131296829.setOnClickListener(null);
            this.view2131296829 = null;
            this.view2131297660.setOnClickListener(null);
            this.view2131297660 = null;
            // priceDetailBg's click listener is removed here. The target's field for it was
            // already nulled above.
            this.view2131297695.setOnClickListener(null);
            this.view2131297695 = null;
            this.view2131296424.setOnClickListener(null);
            this.view2131296424 = null;
            this.view2131296756.setOnClickListener(null);
            this.view2131296756 = null;
            this.view2131297595.setOnClickListener(null);
            this.view2131297595 = null;
            this.view2131296368.setOnClickListener(null);
            this.view2131296368 = null;
            // The click-only views have no target field, so clearing them here is the only release
            // they get.
            this.view2131297592.setOnClickListener(null);
            this.view2131297592 = null;
            // Returns on the normal path, so the exception below is reached only when target was
            // already null.
            return;
        }
        // Thrown on a repeated unbind, or when the constructor never stored a target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
