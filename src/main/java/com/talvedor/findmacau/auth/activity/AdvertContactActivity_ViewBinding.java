/*
 * Connects AdvertContactActivity to its layout. The constructor looks up five views in the source
 * view and stores four of them into the activity's TextView fields. It gives all five a debouncing
 * click listener that forwards to onViewClicked. Each looked-up view is also kept in its own field
 * so unbind can later remove its listener. unbind clears the activity's fields and the listeners
 * and may run only once per instance.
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

public class AdvertContactActivity_ViewBinding implements Unbinder {
  private AdvertContactActivity target;

  private View view2131296373;

  private View view2131297682;

  private View view2131296688;

  private View view2131296963;

  private View view2131296424;

  @UiThread
  public AdvertContactActivity_ViewBinding(AdvertContactActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertContactActivity_ViewBinding(final AdvertContactActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from this description when the id is missing,
    // naming both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.adv_query_email_tv, "field 'adv_query_email_tv' and method 'onViewClicked'");
    target.adv_query_email_tv = Utils.castView(view, R.id.adv_query_email_tv, "field 'adv_query_email_tv'", TextView.class);
    view2131296373 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not open two mail choosers or place two calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.popularize_email_tv, "field 'popularize_email_tv' and method 'onViewClicked'");
    target.popularize_email_tv = Utils.castView(view, R.id.popularize_email_tv, "field 'popularize_email_tv'", TextView.class);
    view2131297682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_tel_tv, "field 'contact_tel_tv' and method 'onViewClicked'");
    target.contact_tel_tv = Utils.castView(view, R.id.contact_tel_tv, "field 'contact_tel_tv'", TextView.class);
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_email_tv, "field 'feedback_email_tv' and method 'onViewClicked'");
    target.feedback_email_tv = Utils.castView(view, R.id.feedback_email_tv, "field 'feedback_email_tv'", TextView.class);
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back control has no field on the activity, so only its listener is bound here and only
    // its listener is cleared in unbind.
    view = Utils.findRequiredView(source, R.id.fl_common_back, "method 'onViewClicked'");
    view2131296424 = view;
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
    // The target is copied and then nulled before anything is cleared, so a second unbind hits the
    // null check and throws instead of clearing twice.
    AdvertContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adv_query_email_tv = null;
    target.popularize_email_tv = null;
    target.contact_tel_tv = null;
    target.feedback_email_tv = null;

    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131297682.setOnClickListener(null);
    view2131297682 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
