/*
 * Binds QAActivity's progress bar, loading image and web view from a root view by id, and clears
 * them on unbind. The one-argument constructor uses the window's decor view as the root.
 * findRequiredViewAsType fails when an id is missing or its view has another type.
 */
package com.talvedor.findmacau.h5.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.h5.utils.X5WebView;

public class QAActivity_ViewBinding implements Unbinder {
  private QAActivity target;

  @UiThread
  public QAActivity_ViewBinding(QAActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QAActivity_ViewBinding(QAActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.loadIv = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'loadIv'", ImageView.class);
    target.x5WebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'x5WebView'", X5WebView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    QAActivity target = this.target;
    // unbind may run only once; clearing target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.loadIv = null;
    target.x5WebView = null;
  }
}
