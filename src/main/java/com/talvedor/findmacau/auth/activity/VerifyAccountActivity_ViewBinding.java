/*
 * Binds the verify-account screen's phone label, code input and send-code view into the activity's
 * fields, and sends clicks on send-code, back and confirm to its onViewClicked handler. The
 * constructor looks up each view under the given root and keeps each clickable view, so that
 * unbind can detach its listener later. unbind may run only once. After it runs, the activity's
 * bound fields are null again.
 */
package com.talvedor.findmacau.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class VerifyAccountActivity_ViewBinding implements Unbinder {
  private VerifyAccountActivity target;

  private View view2131297980;

  private View view2131296424;

  private View view2131298140;

  @UiThread
  public VerifyAccountActivity_ViewBinding(VerifyAccountActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyAccountActivity_ViewBinding(final VerifyAccountActivity target, View source) {
    this.target = target;

    View view;
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    // send_smscode is both a field and a click target, so it is fetched once as a plain View and
    // then cast. A missing id makes findRequiredView throw, and the quoted description goes into
    // the error message.
    view = Utils.findRequiredView(source, R.id.send_smscode, "field 'sendSmscode' and method 'onViewClicked'");
    target.sendSmscode = Utils.castView(view, R.id.send_smscode, "field 'sendSmscode'", TextView.class);
    view2131297980 = view;
    // The debouncing listener drops rapid repeat taps, so one tap does not send the code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    view2131298140 = view;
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
    VerifyAccountActivity target = this.target;
    // A second call throws rather than passing silently, because the view references below would
    // already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.editCode = null;
    target.sendSmscode = null;

    view2131297980.setOnClickListener(null);
    view2131297980 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131298140.setOnClickListener(null);
    view2131298140 = null;
  }
}
