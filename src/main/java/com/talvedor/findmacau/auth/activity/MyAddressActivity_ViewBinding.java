/*
 * Connects MyAddressActivity's annotated fields and click handler to views found under a root
 * view. The constructor finds each required view by id, casts it into the target's fields, and
 * gives four views debouncing click listeners that all forward to onViewClicked. unbind clears
 * those fields, detaches the listeners, and throws if called a second time.
 */
package com.talvedor.findmacau.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  /**
   * These views are kept so unbind can detach their listeners.
   */
  private View areaCodeView;
private View cityView;
private View backView;
private View saveView;


/**
 * Uses the window's decor view as the root, so it works only after the activity's layout has been
 * set.
 */
@UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

@UiThread
  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    // A missing id makes the lookup throw, with the quoted description in the message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    View areaCode = Utils.findRequiredView(source, R.id.area_code, "field 'areaCode' and method 'onViewClicked'");
    target.areaCode = Utils.castView(areaCode, R.id.area_code, "field 'areaCode'", TextView.class);
    this.areaCodeView=areaCode ;
    areaCode.setOnClickListener(new DebouncingOnClickListener() {
    @Override
      public void doClick(View view) {
     target.onViewClicked(view);
      }
     });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    View city = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'onViewClicked'");
    target.city = Utils.castView(city, R.id.city, "field 'city'", TextView.class);
    this.cityView=city ;
    city.setOnClickListener(new DebouncingOnClickListener() {
    @Override
      public void doClick(View view) {
     target.onViewClicked(view);
      }
     });
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", EditText.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", LinearLayout.class);

    this.backView= Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    this.backView.setOnClickListener(new DebouncingOnClickListener() {
    @Override
      public void doClick(View view) {
     target.onViewClicked(view);
      }
     });
    this.saveView= Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    this.saveView.setOnClickListener(new DebouncingOnClickListener() {
    @Override
      public void doClick(View view) {
     target.onViewClicked(view);
      }
     });
}

  @Override
  @CallSuper
  public void unbind() {
    MyAddressActivity target = this.target;
    // A cleared target marks bindings already released, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the target and nulls every bound field so the views are not held after unbinding.
    this.target = null;

    target.name = null;
    target.areaCode = null;
    target.phone = null;
    target.email = null;
    target.city = null;
    target.desc = null;
    target.emailLayout = null;


    areaCodeView.setOnClickListener(null);
    areaCodeView=null;
    cityView.setOnClickListener(null);
    cityView=null;
    backView.setOnClickListener(null);
    backView=null;
    saveView.setOnClickListener(null);
    saveView=null;
  }
}
