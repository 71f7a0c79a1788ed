/*
 * Fills ARActivity's four bound fields from the window or a given root and sets up a debounced
 * back listener; unbind nulls the fields, removes that listener and throws if it is called a
 * second time.
 */
package com.talvedor.findmacau.map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

/**
 * Binds ARActivity's title, picture, address and description views and routes the back click to
 * onViewClicked.
 */
public class ARActivity_ViewBinding implements Unbinder {
  private ARActivity target;

  private View backIvView;

  @UiThread
  public ARActivity_ViewBinding(ARActivity target) {
    // The decor view is the root here, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ARActivity_ViewBinding(final ARActivity target, View source) {
    this.target = target;

    View view;
    // A missing ID or a view of another class raises an IllegalStateException whose message
    // carries the quoted field name.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.sceneIv = Utils.findRequiredViewAsType(source, R.id.scene_iv, "field 'sceneIv'", ImageView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    // Held only so unbind can detach the click listener from this view.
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
    ARActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated unbind fails the check above.
    this.target = null;

    target.titleTv = null;
    target.sceneIv = null;
    target.addressTv = null;
    target.descTv = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
