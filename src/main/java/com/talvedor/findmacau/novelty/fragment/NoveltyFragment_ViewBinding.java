/*
 * Binds NoveltyFragment's annotated view fields to views found under the given root and routes
 * clicks on open_location_tv to onViewClicked. Every lookup is required, so a missing view or a
 * view of the wrong type fails as soon as the constructor runs. unbind clears the four fields and
 * the click listener, and calling it a second time throws IllegalStateException.
 */
package com.talvedor.findmacau.novelty.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

public class NoveltyFragment_ViewBinding implements Unbinder {
  private NoveltyFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View view2131297562;

  @UiThread
  public NoveltyFragment_ViewBinding(final NoveltyFragment target, View source) {
    this.target = target;

    View view;
    target.locationTip = Utils.findRequiredViewAsType(source, R.id.location_tip, "field 'locationTip'", ConstraintLayout.class);
    target.nearbyTipTv = Utils.findRequiredViewAsType(source, R.id.nearby_tip_tv, "field 'nearbyTipTv'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.open_location_tv, "method 'onViewClicked'");
    view2131297562 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to the
    // fragment.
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
    NoveltyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationTip = null;
    target.nearbyTipTv = null;
    target.smartRefreshLayout = null;
    target.recyclerview = null;

    view2131297562.setOnClickListener(null);
    view2131297562 = null;
  }
}
