/*
 * Binds the fragment's refresh layout, recycler view and fab by id from the source view, and sends
 * fab clicks to onViewClicked through a DebouncingOnClickListener. unbind clears those fields and
 * the fab's listener, and may run only once per binding.
 */
package com.talvedor.findmacau.shortvideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

public class NoveltyHotFragment_ViewBinding implements Unbinder {
  private NoveltyHotFragment target;

  /**
   * Holds the fab so unbind can remove its click listener.
   */
  private View view2131297544;

  @UiThread
  public NoveltyHotFragment_ViewBinding(final NoveltyHotFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The fab is looked up once and then cast, because the same view serves both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.novelty_fab, "field 'noveltyFabBtn' and method 'onViewClicked'");
    target.noveltyFabBtn = Utils.castView(view, R.id.novelty_fab, "field 'noveltyFabBtn'", FloatingActionButton.class);
    view2131297544 = view;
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
    NoveltyHotFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerview = null;
    target.noveltyFabBtn = null;

    // Removing the listener stops the anonymous class from keeping the fragment reachable through
    // the view.
    view2131297544.setOnClickListener(null);
    view2131297544 = null;
  }
}
