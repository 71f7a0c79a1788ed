/*
 * Connects StrategyListActivity to its layout. The constructor looks up the title text, refresh
 * layout and recycler view by id, stores them in the activity's fields, and routes clicks on the
 * back button to onViewClicked through a debouncing listener. unbind undoes this by clearing the
 * fields and the click listener, and it may be called only once.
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

public class StrategyListActivity_ViewBinding implements Unbinder {
  private StrategyListActivity target;

  private View view2131296425;

  @UiThread
  public StrategyListActivity_ViewBinding(StrategyListActivity target) {
    // Uses the window's decor view as the search root, so the ids may sit anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StrategyListActivity_ViewBinding(final StrategyListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.strategyRlv = Utils.findRequiredViewAsType(source, R.id.strategy_rlv, "field 'strategyRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view2131296425 = view;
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
    StrategyListActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.refreshLayout = null;
    target.strategyRlv = null;

    view2131296425.setOnClickListener(null);
    view2131296425 = null;
  }
}
