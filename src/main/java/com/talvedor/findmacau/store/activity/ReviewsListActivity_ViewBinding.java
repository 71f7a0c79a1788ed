/*
 * Connects a ReviewsListActivity's title text, refresh layout, review list and status view to its
 * fields, and sends clicks on the back view to its onViewClicked. The one-argument constructor
 * searches the activity's window decor view. The two-argument constructor looks up each view by id
 * in the given tree, and Utils throws if a view is missing or has the wrong type. unbind undoes
 * all of this and can run once only.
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

public class ReviewsListActivity_ViewBinding implements Unbinder {
  private ReviewsListActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back view later.
   */
  private View view2131296425;

  @UiThread
  public ReviewsListActivity_ViewBinding(ReviewsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewsListActivity_ViewBinding(final ReviewsListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.reviewRlv = Utils.findRequiredViewAsType(source, R.id.review_rlv, "field 'reviewRlv'", RecyclerView.class);
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view2131296425 = view;
    // The debouncing wrapper filters out repeated clicks that arrive in quick succession before
    // they reach onViewClicked.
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
    ReviewsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call fail with the exception
    // above.
    this.target = null;

    target.titleTv = null;
    target.smartRefreshLayout = null;
    target.reviewRlv = null;
    target.status = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity,
    // along with the cleared fields.
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
  }
}
