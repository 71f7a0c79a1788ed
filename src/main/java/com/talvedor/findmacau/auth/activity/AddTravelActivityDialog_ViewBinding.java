/*
 * Connects AddTravelActivityDialog's form to its layout. The constructor looks up each view by id
 * under a source view and stores it in the activity's matching field. It also gives eight views
 * debounced click listeners, and each of them calls onViewClicked with the tapped view. Those
 * clickable views are also kept here so that unbind can detach their listeners. unbind clears the
 * activity's fields and these references, and works only once per binding.
 */
package com.talvedor.findmacau.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;


public class AddTravelActivityDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private AddTravelActivityDialog target;

  /**
   * These eight fields each hold one clickable view: card validity, sex, country, birthday, area,
   * card type, save and cancel. They are kept so unbind can remove the listeners. Save and cancel
   * have no field in the activity and are reachable only from here.
   */
  private View view2131296580;

  private View view2131297998;

  private View view2131296717;

  private View view2131296488;

  private View view2131296395;

  private View view2131296578;

  private View view2131297903;

  private View view2131296562;

  /**
   * For an activity, lookups start from the window's decor view, so the content layout must
   * already be set when this runs.
   */
  @UiThread
  public AddTravelActivityDialog_ViewBinding(AddTravelActivityDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field if the id is missing under
   * source or the view has the wrong type. A layout without any of these views therefore fails
   * here rather than on first use.
   */
  @UiThread
  public AddTravelActivityDialog_ViewBinding(final AddTravelActivityDialog target, View source) {
    this.target = target;

    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.firstNameLayout = Utils.findRequiredViewAsType(source, R.id.first_name_layout, "field 'firstNameLayout'", RelativeLayout.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", EditText.class);
    target.lastNameLayout = Utils.findRequiredViewAsType(source, R.id.last_name_layout, "field 'lastNameLayout'", RelativeLayout.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", EditText.class);
    // A clickable view is found once, kept in its field, then cast for the activity. The
    // description names both the field and the method, so an error points at either one.
    view2131296578 = Utils.findRequiredView(source, R.id.card_type_layout, "field 'cardTypeLayout' and method 'onViewClicked'");
    target.cardTypeLayout = Utils.castView(view2131296578, R.id.card_type_layout, "field 'cardTypeLayout'", RelativeLayout.class);
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // fast double tap calls onViewClicked once and opens one picker.
    view2131296578.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'cardType'", TextView.class);
    target.cardNumberLayout = Utils.findRequiredViewAsType(source, R.id.card_number_layout, "field 'cardNumberLayout'", RelativeLayout.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", EditText.class);
    view2131296580 = Utils.findRequiredView(source, R.id.card_validity_layout, "field 'cardValidityLayout' and method 'onViewClicked'");
    target.cardValidityLayout = Utils.castView(view2131296580, R.id.card_validity_layout, "field 'cardValidityLayout'", RelativeLayout.class);
    view2131296580.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardValidity = Utils.findRequiredViewAsType(source, R.id.card_validity, "field 'cardValidity'", TextView.class);
    view2131296488 = Utils.findRequiredView(source, R.id.birthday_layout, "field 'birthdayLayout' and method 'onViewClicked'");
    target.birthdayLayout = Utils.castView(view2131296488, R.id.birthday_layout, "field 'birthdayLayout'", RelativeLayout.class);
    view2131296488.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    view2131297998 = Utils.findRequiredView(source, R.id.sex_layout, "field 'sexLayout' and method 'onViewClicked'");
    target.sexLayout = Utils.castView(view2131297998, R.id.sex_layout, "field 'sexLayout'", RelativeLayout.class);
    view2131297998.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    view2131296717 = Utils.findRequiredView(source, R.id.country_layout, "field 'countryLayout' and method 'onViewClicked'");
    target.countryLayout = Utils.castView(view2131296717, R.id.country_layout, "field 'countryLayout'", RelativeLayout.class);
    view2131296717.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    // phoneLayout gets no listener, so taps on the row reach nothing; only the area label inside
    // the phone section is clickable.
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    view2131296395 = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'onViewClicked'");
    target.area = Utils.castView(view2131296395, R.id.area, "field 'area'", TextView.class);
    view2131296395.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    // Cancel and save are looked up only for their click handlers and are never stored in the
    // activity.
    view2131296562 = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view2131296562.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131297903 = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view2131297903.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if called a second time, because target is nulled first. The fields are cleared so the
   * activity stops holding the views. The listeners are removed so the views stop holding the
   * activity through their callbacks.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddTravelActivityDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameLayout = null;
    target.name = null;
    target.firstNameLayout = null;
    target.firstName = null;
    target.lastNameLayout = null;
    target.lastName = null;
    target.cardTypeLayout = null;
    target.cardType = null;
    target.cardNumberLayout = null;
    target.cardNumber = null;
    target.cardValidityLayout = null;
    target.cardValidity = null;
    target.birthdayLayout = null;
    target.birthday = null;
    target.sexLayout = null;
    target.sex = null;
    target.countryLayout = null;
    target.country = null;
    target.phoneLayout = null;
    target.area = null;
    target.phone = null;
    target.frameLayout = null;

    // Each listener is detached before its reference is dropped, because the field is the only
    // handle to that view left here.
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131297998.setOnClickListener(null);
    view2131297998 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131297903.setOnClickListener(null);
    view2131297903 = null;
  }
}
