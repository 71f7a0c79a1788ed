/*
 * Connects a BindMobileOrEmailActivity to its layout. The constructor looks up each required view
 * under the source view, stores it in the activity's fields, and attaches click listeners that all
 * forward to the single target.onViewClicked handler, which must tell the views apart itself. Each
 * clickable view is also kept in a private field so that unbind can later remove its listener. The
 * constructor needs every listed id to be present under the source view, and unbind may run only
 * once; a second call throws.
 */
package com.talvedor.findmacau.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class BindMobileOrEmailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private BindMobileOrEmailActivity target;

  /**
   * The clickable views are held here so unbind can detach their listeners; views that are only
   * stored on the target and get no listener are not kept.
   */
  private View view2131296467;

  private View view2131296630;

  private View view2131296633;

  private View view2131297245;

  private View view2131296470;

  private View view2131296455;

  private View view2131296456;

  @UiThread
  public BindMobileOrEmailActivity_ViewBinding(BindMobileOrEmailActivity target) {
    // Uses the window's decor view as the search root, so every id must already be somewhere in
    // the activity's inflated window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileOrEmailActivity_ViewBinding(final BindMobileOrEmailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, citing the quoted description, if the id is missing or the
    // view has the wrong type. A layout change that drops a view therefore fails here at binding
    // rather than later with a null field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.bind_account_title, "field 'titleTv'", TextView.class);
    // The view is found once as a plain View and then cast, so the same object serves both as the
    // field value and as the holder of the listener.
    view = Utils.findRequiredView(source, R.id.bind_account_prefix_tv, "field 'prefixTv' and method 'onViewClicked'");
    target.prefixTv = Utils.castView(view, R.id.bind_account_prefix_tv, "field 'prefixTv'", TextView.class);
    view2131296467 = view;
    // The debouncing listener drops a click that comes right after another accepted click, so a
    // quick double tap does not invoke onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.bind_account_mobile_edit, "field 'mobileEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.bind_account_email_edit, "field 'emailEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clean_account, "field 'cleanAccountIv' and method 'onViewClicked'");
    target.cleanAccountIv = Utils.castView(view, R.id.clean_account, "field 'cleanAccountIv'", ImageView.class);
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.bind_account_sms_code_et, "field 'smsCodeEt'", EditText.class);
    target.pwdLl = Utils.findRequiredViewAsType(source, R.id.bind_account_password_ll, "field 'pwdLl'", LinearLayout.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.bind_account_password_edit, "field 'pwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clean_password, "field 'cleanPwdIv' and method 'onViewClicked'");
    target.cleanPwdIv = Utils.castView(view, R.id.clean_password, "field 'cleanPwdIv'", ImageView.class);
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'showPwdIv' and method 'onViewClicked'");
    target.showPwdIv = Utils.castView(view, R.id.iv_show_pwd, "field 'showPwdIv'", ImageView.class);
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_account_sendsmscode_tv, "field 'smsCodeTv' and method 'onViewClicked'");
    target.smsCodeTv = Utils.castView(view, R.id.bind_account_sendsmscode_tv, "field 'smsCodeTv'", TextView.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and confirm views have no field on the target; they are looked up only to receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.bind_account_back, "method 'onViewClicked'");
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_account_confirm, "method 'onViewClicked'");
    view2131296456 = view;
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
    BindMobileOrEmailActivity target = this.target;
    // Guards against a second unbind, which would otherwise try to clear an activity whose
    // bindings are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its references to the views, so the activity no longer
    // holds the view tree after unbinding.
    target.titleTv = null;
    target.prefixTv = null;
    target.mobileEt = null;
    target.emailEt = null;
    target.cleanAccountIv = null;
    target.smsCodeEt = null;
    target.pwdLl = null;
    target.pwdEt = null;
    target.cleanPwdIv = null;
    target.showPwdIv = null;
    target.smsCodeTv = null;

    // Listeners are removed because each anonymous listener captures the activity, and a view that
    // outlives the activity would otherwise keep it reachable.
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
  }
}
