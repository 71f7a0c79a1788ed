/*
 * Binds the reset-password screen's views to ResetPwdActivity. The constructor looks up two edit
 * texts and four image views by id and stores them in the activity's fields. It routes clicks on
 * those four icons, and on the back and confirm views, to the activity's one onViewClicked method.
 * unbind undoes this once: it clears the fields and the listeners, and a second call throws.
 */
package com.talvedor.findmacau.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings have already been cleared.
   */
  private ResetPwdActivity target;

  /**
   * Each view field keeps a clickable view so unbind can detach its listener later.
   */
  private View view2131296632;

  private View view2131297244;

  private View view2131296631;

  private View view2131297243;

  private View view2131297816;

  private View view2131297817;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field if the id is absent or the view is not an EditText.
    target.oldPwdEt = Utils.findRequiredViewAsType(source, R.id.resetpwd_oldpwd_edit, "field 'oldPwdEt'", EditText.class);
    // The view is looked up once and used for both the field and the click listener, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.clean_old_password, "field 'cleanOldPwdIv' and method 'onViewClicked'");
    target.cleanOldPwdIv = Utils.castView(view, R.id.clean_old_password, "field 'cleanOldPwdIv'", ImageView.class);
    view2131296632 = view;
    // A debouncing listener ignores a click that arrives while an earlier debounced click is still
    // pending, so a fast double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, so onViewClicked must tell the views apart by
        // their id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_old_pwd, "field 'showOldPwdIv' and method 'onViewClicked'");
    target.showOldPwdIv = Utils.castView(view, R.id.iv_show_old_pwd, "field 'showOldPwdIv'", ImageView.class);
    view2131297244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.resetpwd_newpwd_edit, "field 'newPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clean_new_password, "field 'cleanNewPwdIv' and method 'onViewClicked'");
    target.cleanNewPwdIv = Utils.castView(view, R.id.clean_new_password, "field 'cleanNewPwdIv'", ImageView.class);
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_new_pwd, "field 'showNewPwdIv' and method 'onViewClicked'");
    target.showNewPwdIv = Utils.castView(view, R.id.iv_show_new_pwd, "field 'showNewPwdIv'", ImageView.class);
    view2131297243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and confirm are bound only for clicks, so the activity has no fields for them and only
    // this class keeps them.
    view = Utils.findRequiredView(source, R.id.resetpwd_mobile_back, "method 'onViewClicked'");
    view2131297816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resetpwd_mobile_confirm, "method 'onViewClicked'");
    view2131297817 = view;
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
    ResetPwdActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so it no longer refers to views of a layout that is going away.
    target.oldPwdEt = null;
    target.cleanOldPwdIv = null;
    target.showOldPwdIv = null;
    target.newPwdEt = null;
    target.cleanNewPwdIv = null;
    target.showNewPwdIv = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners capture target.
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131297244.setOnClickListener(null);
    view2131297244 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131297243.setOnClickListener(null);
    view2131297243 = null;
    view2131297816.setOnClickListener(null);
    view2131297816 = null;
    view2131297817.setOnClickListener(null);
    view2131297817 = null;
  }
}
