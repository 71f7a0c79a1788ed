/*
 * Binds AboutFindMacauActivity's layout. Two text fields and two clickable rows are stored in the
 * activity. Five views in all, the two rows included, get debounced listeners that call the single
 * onViewClicked, which must switch on the clicked view. The update, back and icon views are
 * clickable but have no field, so this class keeps its own references to all five purely so unbind
 * can detach the listeners. unbind nulls the fields, removes the listeners and then refuses a
 * second call by throwing.
 */
package com.talvedor.findmacau.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class AboutFindMacauActivity_ViewBinding implements Unbinder {
  private AboutFindMacauActivity target;

  /**
   * Stored click targets, kept only for unbind. The update, back and icon views cannot be reached
   * through the activity.
   */
  private View view_update_version;

  private View view_back;

  private View view_about_fm_terms_for_usage_ll;

  private View view_about_fm_privacy_policy_ll;

  private View view_about_fm_icon_iv;

  @UiThread
  public AboutFindMacauActivity_ViewBinding(AboutFindMacauActivity target) {
    // Searches the window's decor view, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutFindMacauActivity_ViewBinding(final AboutFindMacauActivity target, View source) {
    this.target = target;

    View view;
    target.aboutFmVersionTv = Utils.findRequiredViewAsType(source, R.id.about_fm_version_tv, "field 'aboutFmVersionTv'", TextView.class);
    // The terms row is both a field and a click target, so it is looked up once and cast. The same
    // view then backs the field and the listener.
    view = Utils.findRequiredView(source, R.id.about_fm_terms_for_usage_ll, "field 'aboutFmTermsForUsageLl' and method 'onViewClicked'");
    target.aboutFmTermsForUsageLl = Utils.castView(view, R.id.about_fm_terms_for_usage_ll, "field 'aboutFmTermsForUsageLl'", LinearLayout.class);
    view_about_fm_terms_for_usage_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_fm_privacy_policy_ll, "field 'aboutFmPrivacyPolicyLl' and method 'onViewClicked'");
    target.aboutFmPrivacyPolicyLl = Utils.castView(view, R.id.about_fm_privacy_policy_ll, "field 'aboutFmPrivacyPolicyLl'", LinearLayout.class);
    view_about_fm_privacy_policy_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups run in order, so a missing id here throws after the earlier listeners were already
    // attached.
    target.aboutFmChannelTv = Utils.findRequiredViewAsType(source, R.id.about_fm_channel_tv, "field 'aboutFmChannelTv'", TextView.class);
    // The update view is bound only for its click; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.update_version, "method 'onViewClicked'");
    view_update_version = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_fm_icon_iv, "method 'onViewClicked'");
    view_about_fm_icon_iv = view;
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
    AboutFindMacauActivity target = this.target;
    // Throws on a repeated unbind instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, while the local copy is still used below to null the activity's
    // fields.
    this.target = null;

    target.aboutFmVersionTv = null;
    target.aboutFmTermsForUsageLl = null;
    target.aboutFmPrivacyPolicyLl = null;
    target.aboutFmChannelTv = null;

    // Each listener is removed before its reference is dropped; it holds the activity through the
    // captured target.
    view_update_version.setOnClickListener(null);
    view_update_version = null;
    view_back.setOnClickListener(null);
    view_back = null;
    view_about_fm_terms_for_usage_ll.setOnClickListener(null);
    view_about_fm_terms_for_usage_ll = null;
    view_about_fm_privacy_policy_ll.setOnClickListener(null);
    view_about_fm_privacy_policy_ll = null;
    view_about_fm_icon_iv.setOnClickListener(null);
    view_about_fm_icon_iv = null;
  }
}
