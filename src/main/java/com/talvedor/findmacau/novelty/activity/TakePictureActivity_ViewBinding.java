/*
 * Attaches a debounced click listener to TakePictureActivity's back view that calls onViewClicked,
 * and removes it in unbind. No view fields of the activity are set. The one-argument constructor
 * searches the decor view, so the content view must already be set, and a missing back view makes
 * construction throw.
 */
package com.talvedor.findmacau.novelty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

/**
 * Routes TakePictureActivity's back click to onViewClicked.
 */
public class TakePictureActivity_ViewBinding implements Unbinder {
  private TakePictureActivity target;

  private View backIvView;

  @UiThread
  public TakePictureActivity_ViewBinding(TakePictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePictureActivity_ViewBinding(final TakePictureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener releases its captured reference to the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
