/*
 * Connects ReviewDetailActivity to its layout. The close icon, title text and pager are looked up
 * by id from the window's decor view and stored in the activity, and clicks on the close icon go
 * to onViewClicked. unbind clears all of this, once.
 */
package com.talvedor.findmacau.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.MyViewPager;

public class ReviewDetailActivity_ViewBinding implements Unbinder {
  private ReviewDetailActivity target;

  private View closeView;

  @UiThread
  public ReviewDetailActivity_ViewBinding(ReviewDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewDetailActivity_ViewBinding(final ReviewDetailActivity target, View source) {
    this.target = target;

    View view;
    // The close icon is both a field and a click source, so it is found once and cast to
    // ImageView, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.detailVp = Utils.findRequiredViewAsType(source, R.id.detail_vp, "field 'detailVp'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewDetailActivity target = this.target;
    // Nulling target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.titleTv = null;
    target.detailVp = null;

    // Removing the listener drops its reference to the activity through target.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
