/*
 * Looks up each required view in a source view and stores it in the activity's fields. It attaches
 * debouncing click listeners that all call the activity's onViewClicked with the tapped view.
 * unbind reverses this: it clears the fields, removes the listeners and drops the activity, and it
 * may run only once.
 */
package com.talvedor.findmacau.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

/**
 * Binds RegisterActivity's inputs, the terms check box and its four click targets, which all go
 * to onViewClicked.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The four clickable views are kept here, not only on the activity. Two of them have no field
   * there, and unbind must still reach them to remove their listeners.
   */
  private View viewRegisterSmscodeText;

  private View viewRegisterSubmitButton;

  private View viewTermsForUsage;

  private View viewPrivacyPolicy;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the source, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.register_mobile_edittext = Utils.findRequiredViewAsType(source, R.id.register_mobile_edittext, "field 'register_mobile_edittext'", EditText.class);
    target.register_password_edittext = Utils.findRequiredViewAsType(source, R.id.register_password_edittext, "field 'register_password_edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_smscode_text, "field 'register_smscode_text' and method 'onViewClicked'");
    target.register_smscode_text = Utils.castView(view, R.id.register_smscode_text, "field 'register_smscode_text'", TextView.class);
    viewRegisterSmscodeText = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.register_smscode_edittext = Utils.findRequiredViewAsType(source, R.id.register_smscode_edittext, "field 'register_smscode_edittext'", EditText.class);
    target.register_cb = Utils.findRequiredViewAsType(source, R.id.register_cb, "field 'register_cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.register_submit_button, "field 'register_submit_button' and method 'onViewClicked'");
    target.register_submit_button = Utils.castView(view, R.id.register_submit_button, "field 'register_submit_button'", Button.class);
    viewRegisterSubmitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field here: this view only needs the click listener.
    view = Utils.findRequiredView(source, R.id.about_fm_terms_for_usage_tv, "method 'onViewClicked'");
    viewTermsForUsage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_fm_privacy_policy_tv, "method 'onViewClicked'");
    viewPrivacyPolicy = view;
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
    RegisterActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before its fields, so the binding stops referencing the activity even if a
    // later step throws.
    this.target = null;

    target.register_mobile_edittext = null;
    target.register_password_edittext = null;
    target.register_smscode_text = null;
    target.register_smscode_edittext = null;
    target.register_cb = null;
    target.register_submit_button = null;

    // Listeners are removed so the views stop holding callbacks into the activity.
    viewRegisterSmscodeText.setOnClickListener(null);
    viewRegisterSmscodeText = null;
    viewRegisterSubmitButton.setOnClickListener(null);
    viewRegisterSubmitButton = null;
    viewTermsForUsage.setOnClickListener(null);
    viewTermsForUsage = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
