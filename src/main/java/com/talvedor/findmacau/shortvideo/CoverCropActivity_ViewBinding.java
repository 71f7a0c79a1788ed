/*
 * Butter Knife binding for CoverCropActivity. The constructor finds the required UCropView and
 * stores it in the activity's field. It also attaches debounced click listeners on next and
 * header_left, both forwarding to onClick. unbind reverses this and refuses a second call.
 */
package com.talvedor.findmacau.shortvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;
import com.yalantis.ucrop.view.UCropView;

public class CoverCropActivity_ViewBinding implements Unbinder {
  private CoverCropActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View view2131297517;

  private View view2131297078;

  @UiThread
  public CoverCropActivity_ViewBinding(CoverCropActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoverCropActivity_ViewBinding(final CoverCropActivity target, View source) {
    this.target = target;

    View view;
    target.mUCropView = Utils.findRequiredViewAsType(source, R.id.ucrop, "field 'mUCropView'", UCropView.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    view2131297517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_left, "method 'onClick'");
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverCropActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUCropView = null;

    view2131297517.setOnClickListener(null);
    view2131297517 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
  }
}
