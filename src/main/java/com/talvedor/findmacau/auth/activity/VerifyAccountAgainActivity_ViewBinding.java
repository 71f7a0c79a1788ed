/*
 * Binds the cancel-confirmation screen's tips label and sends clicks on back, cancel and confirm
 * to the activity's onViewClicked. Each clickable view is kept so unbind can detach its listener.
 * Every lookup is required, so a layout without one of these ids fails while binding. unbind may
 * run only once.
 */
package com.talvedor.findmacau.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class VerifyAccountAgainActivity_ViewBinding implements Unbinder {
  private VerifyAccountAgainActivity target;

  private View view2131296424;

  private View view2131296562;

  private View view2131298140;

  @UiThread
  public VerifyAccountAgainActivity_ViewBinding(VerifyAccountAgainActivity target) {
    // Searches from the window's decor view, which needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyAccountAgainActivity_ViewBinding(final VerifyAccountAgainActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not a TextView makes this throw, and the quoted description
    // goes into the message.
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296424 = view;
    // The debouncing listener keeps a fast double tap on confirm from starting two cancellation
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view2131296562 = view;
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
    VerifyAccountAgainActivity target = this.target;
    // Stops a second unbind from reaching the listener views after they have been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tips = null;

    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131298140.setOnClickListener(null);
    view2131298140 = null;
  }
}
