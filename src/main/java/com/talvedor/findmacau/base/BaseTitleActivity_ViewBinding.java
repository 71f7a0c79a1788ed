/*
 * Finds the title bar in the activity's view tree and assigns it to BaseTitleActivity.mTitleBar.
 * unbind later clears the field and the binding's own reference, so each binding is used once.
 */
package com.talvedor.findmacau.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

/**
 * Binds the title bar of BaseTitleActivity; subclass bindings extend this one.
 */
public class BaseTitleActivity_ViewBinding implements Unbinder {
  private BaseTitleActivity target;

  @UiThread
  public BaseTitleActivity_ViewBinding(BaseTitleActivity target) {
    // Uses the window's decor view as the root, so a title_bar anywhere in the activity's layout
    // is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTitleActivity_ViewBinding(BaseTitleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with id title_bar exists under source, or if that
    // view is not a TitleBar.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTitleActivity target = this.target;
    // A binding may be unbound only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
