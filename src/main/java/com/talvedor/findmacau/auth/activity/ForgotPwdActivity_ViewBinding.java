/*
 * Binds the ForgotPwdActivity layout views to that activity's @BindView fields and routes clicks
 * on six views to its onViewClicked handler, which switches on the view id. The constructor
 * resolves each required id under the source view, fails immediately if one is missing, and keeps
 * every clickable view in its own field. unbind reverses this by nulling the activity fields and
 * removing each listener, and it may be called only once.
 */
package com.talvedor.findmacau.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class ForgotPwdActivity_ViewBinding implements Unbinder {
  private ForgotPwdActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners; the edit texts are not kept
   * here because they get no listener.
   */
  private View view2131297825;

  private View view2131296630;

  private View view2131296633;

  private View view2131297245;

  private View view2131297828;

  private View view2131297829;

  @UiThread
  public ForgotPwdActivity_ViewBinding(ForgotPwdActivity target) {
    // Searches the whole window, so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPwdActivity_ViewBinding(final ForgotPwdActivity target, View source) {
    this.target = target;

    View view;
    // The prefix label is both stored on the activity and made clickable; its click reaches
    // onViewClicked, which asks the presenter to show the prefix dialog.
    view = Utils.findRequiredView(source, R.id.resetpwd_prefix_tv, "field 'prefixTv' and method 'onViewClicked'");
    target.prefixTv = Utils.castView(view, R.id.resetpwd_prefix_tv, "field 'prefixTv'", TextView.class);
    view2131297825 = view;
    // Each click goes through a debouncing listener, so rapid repeat taps on, say, the submit
    // button produce one onViewClicked call rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.resetpwd_mobile_edittext, "field 'mobileEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.resetpwd_email_edittext, "field 'emailEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clean_account, "field 'cleanAccount' and method 'onViewClicked'");
    target.cleanAccount = Utils.castView(view, R.id.clean_account, "field 'cleanAccount'", ImageView.class);
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.resetpwd_password_edittext, "field 'passwordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clean_password, "field 'cleanPassword' and method 'onViewClicked'");
    target.cleanPassword = Utils.castView(view, R.id.clean_password, "field 'cleanPassword'", ImageView.class);
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'ivShowPwd' and method 'onViewClicked'");
    target.ivShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'ivShowPwd'", ImageView.class);
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.resetpwd_smscode_edittext, "field 'smsCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.resetpwd_smscode_text, "field 'smsCodeTv' and method 'onViewClicked'");
    target.smsCodeTv = Utils.castView(view, R.id.resetpwd_smscode_text, "field 'smsCodeTv'", TextView.class);
    view2131297828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button is looked up only for its click listener; the activity has no field for
    // it.
    view = Utils.findRequiredView(source, R.id.resetpwd_submit_button, "method 'onViewClicked'");
    view2131297829 = view;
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
    ForgotPwdActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prefixTv = null;
    target.mobileEt = null;
    target.emailEt = null;
    target.cleanAccount = null;
    target.passwordEt = null;
    target.cleanPassword = null;
    target.ivShowPwd = null;
    target.smsCodeEt = null;
    target.smsCodeTv = null;

    // Each listener captures the activity, so removing it stops any view that outlives the
    // activity from keeping the activity reachable.
    view2131297825.setOnClickListener(null);
    view2131297825 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
    view2131297828.setOnClickListener(null);
    view2131297828 = null;
    view2131297829.setOnClickListener(null);
    view2131297829 = null;
  }
}
