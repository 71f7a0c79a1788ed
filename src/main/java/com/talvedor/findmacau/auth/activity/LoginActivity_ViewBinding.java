/*
 * ButterKnife Unbinder for LoginActivity. Its constructor looks up each annotated view in a source
 * view, assigns it to the matching activity field, and attaches click listeners that all forward
 * to onViewClicked. The views that receive listeners are kept in fields so that unbind can detach
 * them after it nulls every activity field. Construct once per activity layout, and call unbind at
 * most once.
 */
package com.talvedor.findmacau.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind; null marks the bindings as already
   * released.
   */
  private LoginActivity target;

  /**
   * Each of these eight fields holds a view that was given a click listener, so that unbind can
   * remove that listener.
   */
  private View view2131296630;

  private View view2131297374;

  private View view2131297040;

  private View view2131297378;

  private View view2131297981;

  private View view2131297245;

  private View view2131296633;

  private View view2131297375;

  /**
   * Binds against the activity's window decor view, so it has to run after the content view is
   * set; otherwise the required lookups fail.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent from source, and the quoted description names
   * the field and method in that error. Clickable views are fetched once, cast into the activity
   * field, and stored here.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.login_prefix_tv, "field 'prefixTv' and method 'onViewClicked'");
    target.prefixTv = Utils.castView(view, R.id.login_prefix_tv, "field 'prefixTv'", TextView.class);
    view2131297374 = view;
    // Every listener forwards to the same onViewClicked, which branches on the clicked view's id;
    // the debouncing base class drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.login_mobile_edittext, "field 'mobileEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.login_email_edittext, "field 'emailEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clean_account, "field 'cleanAccount' and method 'onViewClicked'");
    target.cleanAccount = Utils.castView(view, R.id.clean_account, "field 'cleanAccount'", ImageView.class);
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginMobileLl = Utils.findRequiredViewAsType(source, R.id.login_mobile_ll, "field 'loginMobileLl'", LinearLayout.class);
    target.loginPasswordLl = Utils.findRequiredViewAsType(source, R.id.login_password_ll, "field 'loginPasswordLl'", LinearLayout.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.login_password_edittext, "field 'passwordEt'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.forgot_pw_tv, "field 'forgotPwTv' and method 'onViewClicked'");
    target.forgotPwTv = Utils.castView(view, R.id.forgot_pw_tv, "field 'forgotPwTv'", TextView.class);
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginSmscodeLl = Utils.findRequiredViewAsType(source, R.id.login_smscode_ll, "field 'loginSmscodeLl'", LinearLayout.class);
    target.loginSmscodeEt = Utils.findRequiredViewAsType(source, R.id.login_smscode_et, "field 'loginSmscodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_smscode_tv, "field 'sendSmsCodeTv' and method 'onViewClicked'");
    target.sendSmsCodeTv = Utils.castView(view, R.id.send_smscode_tv, "field 'sendSmsCodeTv'", TextView.class);
    view2131297981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.socialLoginHead = Utils.findRequiredViewAsType(source, R.id.social_login_head, "field 'socialLoginHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_regist_btn, "field 'loginRegistBtn' and method 'onViewClicked'");
    target.loginRegistBtn = Utils.castView(view, R.id.login_regist_btn, "field 'loginRegistBtn'", Button.class);
    view2131297375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button has no activity field, so it is looked up only to attach its listener and
    // is held only in view2131297378.
    view = Utils.findRequiredView(source, R.id.login_submit_button, "method 'onViewClicked'");
    view2131297378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws, because target is cleared at the start of the first call. The method
   * nulls each bound activity field and then detaches and drops each stored click view.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so activity code that touches them
    // after unbind would throw NullPointerException.
    target.tablayout = null;
    target.prefixTv = null;
    target.mobileEt = null;
    target.emailEt = null;
    target.cleanAccount = null;
    target.loginMobileLl = null;
    target.loginPasswordLl = null;
    target.passwordEt = null;
    target.cleanPassword = null;
    target.ivShowPwd = null;
    target.forgotPwTv = null;
    target.loginSmscodeLl = null;
    target.loginSmscodeEt = null;
    target.sendSmsCodeTv = null;
    target.socialLoginHead = null;
    target.loginRegistBtn = null;

    // Removing the listeners relies on the constructor having stored all eight views, which the
    // required lookups guarantee whenever construction succeeded.
    view2131297374.setOnClickListener(null);
    view2131297374 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131297981.setOnClickListener(null);
    view2131297981 = null;
    view2131297375.setOnClickListener(null);
    view2131297375 = null;
    view2131297378.setOnClickListener(null);
    view2131297378 = null;
  }
}
