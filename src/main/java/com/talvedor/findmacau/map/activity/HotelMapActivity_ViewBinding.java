/*
 * Finds the title text and the drop-down menu of a HotelMapActivity by id, stores them in its
 * fields, and sends back-icon clicks to onViewClicked. unbind clears them and throws if it is
 * called a second time.
 */
package com.talvedor.findmacau.map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.dropdownmenu.MultiDropDownMenu;

public class HotelMapActivity_ViewBinding implements Unbinder {
  private HotelMapActivity target;

  /**
   * Kept only so unbind can remove the back icon's listener. The activity has no field for it.
   */
  private View backIvView;

  @UiThread
  public HotelMapActivity_ViewBinding(HotelMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelMapActivity_ViewBinding(final HotelMapActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropdown_menu, "field 'dropDownMenu'", MultiDropDownMenu.class);
    // back_iv is looked up only for its click binding, so no cast is needed.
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
    HotelMapActivity target = this.target;
    // The first unbind nulls target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.dropDownMenu = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
