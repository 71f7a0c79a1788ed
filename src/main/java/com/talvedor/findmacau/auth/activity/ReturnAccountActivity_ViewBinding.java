/*
 * Attaches debounced click listeners to the first_click, return_account and sign_out views of
 * ReturnAccountActivity, each forwarding to onViewClicked. It keeps the views so unbind can detach
 * them later. The activity receives no view fields, and unbind may run only once.
 */
package com.talvedor.findmacau.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class ReturnAccountActivity_ViewBinding implements Unbinder {
  private ReturnAccountActivity target;

  private View view2131296424;

  private View view2131297836;

  private View view2131298016;

  @UiThread
  public ReturnAccountActivity_ViewBinding(ReturnAccountActivity target) {
    // Uses the window's decor view, so the activity's layout must already be set for the required
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnAccountActivity_ViewBinding(final ReturnAccountActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the description names the method it would
    // feed.
    view = Utils.findRequiredView(source, R.id.first_click, "method 'onViewClicked'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_account, "method 'onViewClicked'");
    view2131297836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_out, "method 'onViewClicked'");
    view2131298016 = view;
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
    ReturnAccountActivity target = this.target;
    // A second unbind throws here instead of calling into views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // target.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131297836.setOnClickListener(null);
    view2131297836 = null;
    view2131298016.setOnClickListener(null);
    view2131298016 = null;
  }
}
