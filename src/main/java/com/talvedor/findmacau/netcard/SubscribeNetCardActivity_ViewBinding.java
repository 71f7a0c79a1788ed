/*
 * Connects a subscription form activity's layout views to its fields and sends clicks on nine
 * views to one handler, then undoes all of it on unbind. The constructor looks up each view under
 * the given root by resource id, casts it where a field needs a typed view, and assigns it to the
 * target. For each clickable view it also keeps its own reference and attaches a debouncing
 * listener that forwards to target.onViewClicked, so that method must tell views apart by the view
 * it receives. unbind reverses both steps and may be called only once per instance; a second call
 * throws.
 */
package com.talvedor.findmacau.netcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class SubscribeNetCardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null here means the bindings were already
   * cleared.
   */
  private SubscribeNetCardActivity target;

  /**
   * References are kept only for views that get a listener, so unbind can detach them; back and
   * confirm have no field on the target, so these are the only handles to them.
   */
  private View usersexTvView;
  private View birthdayTvView;
  private View arriveDateTvView;
  private View stayDaysTvView;
  private View takeCardPlaceTvView;
  private View cityTvView;
  private View cancelSubscribeTvView;
  private View backView;
  private View confirmView;

  @UiThread
  public SubscribeNetCardActivity_ViewBinding(SubscribeNetCardActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content is
    // found. The required-view lookups throw when an id is missing, so the layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeNetCardActivity_ViewBinding(final SubscribeNetCardActivity target, View source) {
    this.target = target;

    // Scratch variable, reused for each clickable view before its reference is copied into the
    // matching field.
    View view;
    target.subscribe_netcard_title = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_title, "field 'subscribe_netcard_title'", TextView.class);
    // Lookup and cast are separate because the raw View is also needed for the stored reference
    // and the listener. The description names both the field and the method, so a missing-view
    // error points at both.
    view = Utils.findRequiredView(source, R.id.subscribe_netcard_usersex_tv, "field 'subscribe_netcard_usersex_tv' and method 'onViewClicked'");
    target.subscribe_netcard_usersex_tv = Utils.castView(view, R.id.subscribe_netcard_usersex_tv, "field 'subscribe_netcard_usersex_tv'", TextView.class);
    usersexTvView = view;
    // Each debouncing listener ignores clicks that follow too quickly, so a double tap does not
    // run the handler twice. The anonymous class captures target, which is why unbind removes the
    // listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe_netcard_userbirthday_tv, "field 'subscribe_netcard_userbirthday_tv' and method 'onViewClicked'");
    target.subscribe_netcard_userbirthday_tv = Utils.castView(view, R.id.subscribe_netcard_userbirthday_tv, "field 'subscribe_netcard_userbirthday_tv'", TextView.class);
    birthdayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe_netcard_arrivedate_tv, "field 'subscribe_netcard_arrivedate_tv' and method 'onViewClicked'");
    target.subscribe_netcard_arrivedate_tv = Utils.castView(view, R.id.subscribe_netcard_arrivedate_tv, "field 'subscribe_netcard_arrivedate_tv'", TextView.class);
    arriveDateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe_netcard_staydays_tv, "field 'subscribe_netcard_staydays_tv' and method 'onViewClicked'");
    target.subscribe_netcard_staydays_tv = Utils.castView(view, R.id.subscribe_netcard_staydays_tv, "field 'subscribe_netcard_staydays_tv'", TextView.class);
    stayDaysTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe_netcard_take_card_place_tv, "field 'subscribe_netcard_take_card_place_tv' and method 'onViewClicked'");
    target.subscribe_netcard_take_card_place_tv = Utils.castView(view, R.id.subscribe_netcard_take_card_place_tv, "field 'subscribe_netcard_take_card_place_tv'", TextView.class);
    takeCardPlaceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call and get no stored
    // reference, because there is no listener to remove later.
    target.subscribe_netcard_userrealname_et = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_userrealname_et, "field 'subscribe_netcard_userrealname_et'", EditText.class);
    target.subscribe_netcard_userphone_tv = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_userphone_tv, "field 'subscribe_netcard_userphone_tv'", TextView.class);
    target.subscribe_netcard_user_idnumber_et = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_user_idnumber_et, "field 'subscribe_netcard_user_idnumber_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.subscribe_netcard_city_tv, "field 'subscribe_netcard_city_tv' and method 'onViewClicked'");
    target.subscribe_netcard_city_tv = Utils.castView(view, R.id.subscribe_netcard_city_tv, "field 'subscribe_netcard_city_tv'", TextView.class);
    cityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of the seven check boxes is bound to its own field; nothing here groups them or limits
    // how many can be checked.
    target.subscribe_netcard_comeaim1_cb = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_comeaim1_cb, "field 'subscribe_netcard_comeaim1_cb'", CheckBox.class);
    target.subscribe_netcard_comeaim2_cb = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_comeaim2_cb, "field 'subscribe_netcard_comeaim2_cb'", CheckBox.class);
    target.subscribe_netcard_comeaim3_cb = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_comeaim3_cb, "field 'subscribe_netcard_comeaim3_cb'", CheckBox.class);
    target.subscribe_netcard_comeaim4_cb = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_comeaim4_cb, "field 'subscribe_netcard_comeaim4_cb'", CheckBox.class);
    target.subscribe_netcard_comeaim5_cb = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_comeaim5_cb, "field 'subscribe_netcard_comeaim5_cb'", CheckBox.class);
    target.subscribe_netcard_comeaim6_cb = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_comeaim6_cb, "field 'subscribe_netcard_comeaim6_cb'", CheckBox.class);
    target.subscribe_netcard_comeaim7_cb = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_comeaim7_cb, "field 'subscribe_netcard_comeaim7_cb'", CheckBox.class);
    target.subscribe_netcard_other_et = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_other_et, "field 'subscribe_netcard_other_et'", EditText.class);
    // The cancel view gets both a field on the activity and a click listener, like the other
    // clickable text views above it.
    view = Utils.findRequiredView(source, R.id.subscribe_netcard_cancel_subscribe_tv, "field 'subscribe_netcard_cancel_subscribe_tv' and method 'onViewClicked'");
    target.subscribe_netcard_cancel_subscribe_tv = Utils.castView(view, R.id.subscribe_netcard_cancel_subscribe_tv, "field 'subscribe_netcard_cancel_subscribe_tv'", TextView.class);
    cancelSubscribeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and confirm are bound only for clicks, so the description mentions just the method and
    // nothing is assigned on the target.
    view = Utils.findRequiredView(source, R.id.subscribe_netcard_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe_netcard_confirm, "method 'onViewClicked'");
    confirmView = view;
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
    // Works on a local copy so that this.target can be cleared before the fields are nulled.
    SubscribeNetCardActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references; code in the activity that reads these
    // fields after unbind gets null.
    target.subscribe_netcard_title = null;
    target.subscribe_netcard_usersex_tv = null;
    target.subscribe_netcard_userbirthday_tv = null;
    target.subscribe_netcard_arrivedate_tv = null;
    target.subscribe_netcard_staydays_tv = null;
    target.subscribe_netcard_take_card_place_tv = null;
    target.subscribe_netcard_userrealname_et = null;
    target.subscribe_netcard_userphone_tv = null;
    target.subscribe_netcard_user_idnumber_et = null;
    target.subscribe_netcard_city_tv = null;
    target.subscribe_netcard_comeaim1_cb = null;
    target.subscribe_netcard_comeaim2_cb = null;
    target.subscribe_netcard_comeaim3_cb = null;
    target.subscribe_netcard_comeaim4_cb = null;
    target.subscribe_netcard_comeaim5_cb = null;
    target.subscribe_netcard_comeaim6_cb = null;
    target.subscribe_netcard_comeaim7_cb = null;
    target.subscribe_netcard_other_et = null;
    target.subscribe_netcard_cancel_subscribe_tv = null;

    // Detaching each listener breaks the link from the view back to the activity held by the
    // anonymous class; the reference is then dropped too.
    usersexTvView.setOnClickListener(null);
    usersexTvView = null;
    birthdayTvView.setOnClickListener(null);
    birthdayTvView = null;
    arriveDateTvView.setOnClickListener(null);
    arriveDateTvView = null;
    stayDaysTvView.setOnClickListener(null);
    stayDaysTvView = null;
    takeCardPlaceTvView.setOnClickListener(null);
    takeCardPlaceTvView = null;
    cityTvView.setOnClickListener(null);
    cityTvView = null;
    cancelSubscribeTvView.setOnClickListener(null);
    cancelSubscribeTvView = null;
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
