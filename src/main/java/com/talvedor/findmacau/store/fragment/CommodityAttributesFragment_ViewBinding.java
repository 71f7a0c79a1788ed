/*
 * Attaches the fragment's annotated view fields and routes clicks on the next-step and reselect
 * buttons to its onViewClicked, then undoes all of it in unbind. The constructor looks each view
 * up by id in the inflated layout. A view that is missing or has the wrong type makes the lookup
 * fail at once. Both listeners are DebouncingOnClickListener instances, which drop a rapid second
 * click.
 */
package com.talvedor.findmacau.store.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class CommodityAttributesFragment_ViewBinding implements Unbinder {
  private CommodityAttributesFragment target;

  /**
   * Each of the two listener views is kept only so that unbind can remove its click listener.
   */
  private View view2131297518;

  private View view2131297792;

  @UiThread
  public CommodityAttributesFragment_ViewBinding(final CommodityAttributesFragment target,
      View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.groupRootLl = Utils.findRequiredViewAsType(source, R.id.group_root_ll, "field 'groupRootLl'", LinearLayout.class);
    target.bottomMenu = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'bottomMenu'", ConstraintLayout.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    // The next-step button is both stored in the nextStepBtn field and given a click listener, so
    // it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn' and method 'onViewClicked'");
    target.nextStepBtn = Utils.castView(view, R.id.next_step_btn, "field 'nextStepBtn'", Button.class);
    view2131297518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reselect button has no field in the fragment; only its click handler is wired.
    view = Utils.findRequiredView(source, R.id.reselect_btn, "method 'onViewClicked'");
    view2131297792 = view;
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
    CommodityAttributesFragment target = this.target;
    // A second unbind throws, because target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners lets the fragment be released while its view tree is torn
    // down.
    target.scrollView = null;
    target.nameTv = null;
    target.dateTv = null;
    target.groupRootLl = null;
    target.bottomMenu = null;
    target.totalPriceTv = null;
    target.nextStepBtn = null;

    view2131297518.setOnClickListener(null);
    view2131297518 = null;
    view2131297792.setOnClickListener(null);
    view2131297792 = null;
  }
}
