/*
 * Binds SettingActivity's layout. The switch and the cache size text are stored as fields only.
 * Six clickable rows are both stored in the activity and given debounced listeners, and the back
 * view gets a listener without a field. Every listener calls the single onViewClicked, which must
 * switch on the clicked view. The binding keeps its own references to the seven click targets so
 * unbind can detach them after nulling the activity's fields. A second unbind throws.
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

import com.suke.widget.SwitchButton;
import com.talvedor.findmacau.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Seven stored click targets: six rows that also have activity fields, plus back, which has
   * none.
   */
  private View view_setting_clear_cache_ll;

  private View view_setting_score_ll;

  private View view_setting_language_ll;

  private View view_setting_push_ll;

  private View view_back;

  private View view_setting_collect_ll;

  private View view_setting_share_ll;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The switch is only stored here; no listener is attached to it in this binding.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.settingCacheSizeTv = Utils.findRequiredViewAsType(source, R.id.setting_cache_size_tv, "field 'settingCacheSizeTv'", TextView.class);
    // Each clickable row is looked up once as a View, cast for the activity's LinearLayout field,
    // stored for unbind and given a listener. This pattern repeats for all six rows.
    view = Utils.findRequiredView(source, R.id.setting_push_ll, "field 'settingPushLl' and method 'onViewClicked'");
    target.settingPushLl = Utils.castView(view, R.id.setting_push_ll, "field 'settingPushLl'", LinearLayout.class);
    view_setting_push_ll = view;
    // Debouncing drops a second rapid tap, so, for example, a quick double tap on clear cache
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_score_ll, "field 'settingScoreLl' and method 'onViewClicked'");
    target.settingScoreLl = Utils.castView(view, R.id.setting_score_ll, "field 'settingScoreLl'", LinearLayout.class);
    view_setting_score_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear_cache_ll, "field 'settingClearCacheLl' and method 'onViewClicked'");
    target.settingClearCacheLl = Utils.castView(view, R.id.setting_clear_cache_ll, "field 'settingClearCacheLl'", LinearLayout.class);
    view_setting_clear_cache_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_language_ll, "field 'settingLanguageLl' and method 'onViewClicked'");
    target.settingLanguageLl = Utils.castView(view, R.id.setting_language_ll, "field 'settingLanguageLl'", LinearLayout.class);
    view_setting_language_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_collect_ll, "field 'settingCollectLl' and method 'onViewClicked'");
    target.settingCollectLl = Utils.castView(view, R.id.setting_collect_ll, "field 'settingCollectLl'", LinearLayout.class);
    view_setting_collect_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_share_ll, "field 'settingShareLl' and method 'onViewClicked'");
    target.settingShareLl = Utils.castView(view, R.id.setting_share_ll, "field 'settingShareLl'", LinearLayout.class);
    view_setting_share_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back has no field in the activity, so the reference kept here is the only way to detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view_back = view;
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
    SettingActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight activity view fields are nulled, including the switch and cache size text, which
    // have no listeners.
    target.switchButton = null;
    target.settingCacheSizeTv = null;
    target.settingPushLl = null;
    target.settingScoreLl = null;
    target.settingClearCacheLl = null;
    target.settingLanguageLl = null;
    target.settingCollectLl = null;
    target.settingShareLl = null;

    // Listeners are removed before references are dropped, since each one captures the activity.
    view_setting_clear_cache_ll.setOnClickListener(null);
    view_setting_clear_cache_ll = null;
    view_setting_score_ll.setOnClickListener(null);
    view_setting_score_ll = null;
    view_setting_language_ll.setOnClickListener(null);
    view_setting_language_ll = null;
    view_setting_push_ll.setOnClickListener(null);
    view_setting_push_ll = null;
    view_back.setOnClickListener(null);
    view_back = null;
    view_setting_collect_ll.setOnClickListener(null);
    view_setting_collect_ll = null;
    view_setting_share_ll.setOnClickListener(null);
    view_setting_share_ll = null;
  }
}
