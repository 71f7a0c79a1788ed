/*
 * Wires LanguageActivity's views. It finds the radio group and its four buttons from a root view
 * and stores them in the activity fields, and makes the back and save views forward clicks to
 * onViewClicked through debouncing listeners. unbind clears every field it set and detaches both
 * listeners, and it may run only once per binding.
 */
package com.talvedor.findmacau.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view2131297268;

  /**
   * Holds the save view for the same reason.
   */
  private View view2131297272;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    // When no root is given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout; the quoted text names the field in
    // that error.
    target.language_rg = Utils.findRequiredViewAsType(source, R.id.language_rg, "field 'language_rg'", RadioGroup.class);
    target.language_follow_system_cb = Utils.findRequiredViewAsType(source, R.id.language_follow_system_cb, "field 'language_follow_system_cb'", RadioButton.class);
    target.language_zh_cb = Utils.findRequiredViewAsType(source, R.id.language_zh_cb, "field 'language_zh_cb'", RadioButton.class);
    target.language_tw_cb = Utils.findRequiredViewAsType(source, R.id.language_tw_cb, "field 'language_tw_cb'", RadioButton.class);
    target.language_en_cb = Utils.findRequiredViewAsType(source, R.id.language_en_cb, "field 'language_en_cb'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.language_back, "method 'onViewClicked'");
    view2131297268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.language_save, "method 'onViewClicked'");
    view2131297272 = view;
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
    LanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.language_rg = null;
    target.language_follow_system_cb = null;
    target.language_zh_cb = null;
    target.language_tw_cb = null;
    target.language_en_cb = null;

    // Detaching the listeners stops later clicks from reaching the activity after unbind.
    view2131297268.setOnClickListener(null);
    view2131297268 = null;
    view2131297272.setOnClickListener(null);
    view2131297272 = null;
  }
}
