/*
 * Looks up each view the fragment uses by id, stores it in the fragment's fields, and routes
 * clicks on the back and share icons to onViewClicked; unbind reverses all of this. A lookup
 * throws if a required view is missing or has the wrong type, and the message names the field. The
 * two clickable views are also held here so unbind can detach their listeners after clearing the
 * fragment's fields.
 */
package com.talvedor.findmacau.h5.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.h5.utils.X5WebView;

public class X5WebViewEPayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings were already released.
   */
  private X5WebViewEPayFragment target;

  /**
   * Back icon, held only so unbind can detach its click listener.
   */
  private View view2131296425;

  /**
   * Share icon, held for the same reason.
   */
  private View view2131298004;

  @UiThread
  public X5WebViewEPayFragment_ViewBinding(final X5WebViewEPayFragment target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131296425 = view;
    // DebouncingOnClickListener drops clicks that come right after one it accepted, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onViewClicked'");
    target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
    view2131298004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.loadIv = Utils.findRequiredViewAsType(source, R.id.load_iv, "field 'loadIv'", ImageView.class);
    target.x5Webview = Utils.findRequiredViewAsType(source, R.id.x5_webview, "field 'x5Webview'", X5WebView.class);
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
  }

  @Override
  @CallSuper
  public void unbind() {
    X5WebViewEPayFragment target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.shareIv = null;
    target.progressBar = null;
    target.loadIv = null;
    target.x5Webview = null;
    target.status = null;

    // Removing the listeners stops the views from reaching the fragment through these anonymous
    // listeners.
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131298004.setOnClickListener(null);
    view2131298004 = null;
  }
}
