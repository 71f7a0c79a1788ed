/*
 * Binds the fragment's three view fields to the views with matching ids under the given root view,
 * and unbind sets them back to null. The target is cleared after the first unbind, so a second
 * call throws.
 */
package com.talvedor.findmacau.shortvideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

public class NoveltyHotVideoFragment_ViewBinding implements Unbinder {
  private NoveltyHotVideoFragment target;

  @UiThread
  public NoveltyHotVideoFragment_ViewBinding(NoveltyHotVideoFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails when the id is missing or the view is of the
    // wrong type, and its description string names the field in that error.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoveltyHotVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are nulled, so the IllegalStateException
    // check above catches any later unbind call.
    this.target = null;

    target.rootLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
