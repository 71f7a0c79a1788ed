/*
 * Binds BindNetCardActivity's views and clicks by id. The constructor finds five views for the
 * activity's fields and gives five clickable views a debouncing listener that forwards to
 * onViewClicked. It keeps those clickable views so that unbind can remove their listeners and
 * clear the fields. unbind works once and throws on a second call.
 */
package com.talvedor.findmacau.netcard.activity;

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

public class BindNetCardActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how a second unbind is detected.
   */
  private BindNetCardActivity target;

  /**
   * These five views are kept only so unbind can detach their listeners; back, confirm and explain
   * have no field in the activity.
   */
  private View scanqrIvView;

  private View sendSmsCodeTvView;

  private View backView;

  private View confirmView;

  private View explainTvView;

  @UiThread
  public BindNetCardActivity_ViewBinding(BindNetCardActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindNetCardActivity_ViewBinding(final BindNetCardActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing or the view has the wrong type; the
    // quoted text names the field or method in that error.
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.bind_netcard_mobile_edit, "field 'mobileEt'", EditText.class);
    target.iccidEt = Utils.findRequiredViewAsType(source, R.id.bind_netcard_iccid_edit, "field 'iccidEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind_netcard_scanqr_iv, "field 'scanqrIv' and method 'onViewClicked'");
    target.scanqrIv = Utils.castView(view, R.id.bind_netcard_scanqr_iv, "field 'scanqrIv'", ImageView.class);
    scanqrIvView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it accepted, so rapid
    // repeat taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_netcard_sendsmscode_tv, "field 'sendSmsCodeTv' and method 'onViewClicked'");
    target.sendSmsCodeTv = Utils.castView(view, R.id.bind_netcard_sendsmscode_tv, "field 'sendSmsCodeTv'", TextView.class);
    sendSmsCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.bind_netcard_sms_code, "field 'smsCodeEt'", EditText.class);
    // Back, confirm and explain are bound for clicks only; onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.bind_netcard_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_netcard_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aactiviate_netcard_explain_tv, "method 'onViewClicked'");
    explainTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    BindNetCardActivity target = this.target;
    // target is cleared before anything else, so a later call fails here instead of touching views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileEt = null;
    target.iccidEt = null;
    target.scanqrIv = null;
    target.sendSmsCodeTv = null;
    target.smsCodeEt = null;

    scanqrIvView.setOnClickListener(null);
    scanqrIvView = null;
    sendSmsCodeTvView.setOnClickListener(null);
    sendSmsCodeTvView = null;
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    explainTvView.setOnClickListener(null);
    explainTvView = null;
  }
}
