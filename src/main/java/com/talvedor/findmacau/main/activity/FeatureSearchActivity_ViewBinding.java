/*
 * Connects FeatureSearchActivity's annotated fields and click handler to the views of a layout
 * tree using ButterKnife. The constructor looks up each view by id, throwing if it is missing or
 * of the wrong type, and sends taps on clear_iv, cancel_tv and history_clear_iv to onViewClicked.
 * unbind undoes this by clearing the activity's view fields and the three listeners, and it can
 * run only once.
 */
package com.talvedor.findmacau.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.FlowLayout;

public class FeatureSearchActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind, which marks the binding as cleared.
   */
  private FeatureSearchActivity target;

  /**
   * Views that hold click listeners, kept so unbind can remove those listeners.
   */
  private View clearIvView;
  private View cancelTvView;
  private View historyClearIvView;

  @UiThread
  public FeatureSearchActivity_ViewBinding(FeatureSearchActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureSearchActivity_ViewBinding(final FeatureSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent; the quoted text names the field or method in the
    // error message.
    target.inputBgLl = Utils.findRequiredViewAsType(source, R.id.input_bg_ll, "field 'inputBgLl'", LinearLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'searchEdit'", AutoCompleteTextView.class);
    // clear_iv is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.clear_iv, "field 'clearIv' and method 'onViewClicked'");
    target.clearIv = Utils.castView(view, R.id.clear_iv, "field 'clearIv'", ImageView.class);
    clearIvView = view;
    // DebouncingOnClickListener ignores repeat taps that come in quick succession before it calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyRl = Utils.findRequiredViewAsType(source, R.id.history_rl, "field 'historyRl'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.fl_keyword, "field 'flowLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_clear_iv, "method 'onViewClicked'");
    historyClearIvView = view;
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
    FeatureSearchActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputBgLl = null;
    target.searchEdit = null;
    target.clearIv = null;
    target.historyRl = null;
    target.refreshLayout = null;
    target.header = null;
    target.recyclerView = null;
    target.flowLayout = null;

    // Removing the listeners stops the views holding references to the activity through them.
    clearIvView.setOnClickListener(null);
    clearIvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    historyClearIvView.setOnClickListener(null);
    historyClearIvView = null;
  }
}
