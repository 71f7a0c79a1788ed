/*
 * Connects ModuleListActivity's annotated view fields and its back-button handler to views found
 * under a source view, which defaults to the window's decor view. Every lookup is required, so a
 * missing id or a wrong view type fails while binding. The back view gets a debounced listener
 * that forwards to onViewClicked. unbind nulls the fields, removes that listener and drops the
 * target, so calling it a second time throws.
 */
package com.talvedor.findmacau.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

public class ModuleListActivity_ViewBinding implements Unbinder {
  private ModuleListActivity target;

  /**
   * The back view, kept so unbind can detach its click listener.
   */
  private View view2131296424;

  @UiThread
  public ModuleListActivity_ViewBinding(ModuleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModuleListActivity_ViewBinding(final ModuleListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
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
    ModuleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
