/*
 * Binds LocationSearchFragment's annotated fields to views found in the inflated layout and routes
 * clicks on root, clear and cancel to onViewClicked through DebouncingOnClickListener. The
 * constructor fills the fields, and unbind nulls them and removes the three click listeners.
 * unbind may run only once: target is cleared on the first call, so a second call throws
 * IllegalStateException.
 */
package com.talvedor.findmacau.map.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

public class LocationSearchFragment_ViewBinding implements Unbinder {
  private LocationSearchFragment target;

  /**
   * Holds the root view so unbind can remove its listener; view2131296636 and view2131296568 do
   * the same for the clear and cancel views.
   */
  private View view2131297876;

  private View view2131296636;

  private View view2131296568;

  @UiThread
  public LocationSearchFragment_ViewBinding(final LocationSearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onViewClicked'");
    target.root = view;
    view2131297876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchBar = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar'");
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_iv, "field 'clearIv' and method 'onViewClicked'");
    target.clearIv = Utils.castView(view, R.id.clear_iv, "field 'clearIv'", ImageView.class);
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.searchRlv = Utils.findRequiredViewAsType(source, R.id.search_rlv, "field 'searchRlv'", RecyclerView.class);
    // Cancel has no field in the fragment, only a click binding, so this class keeps the sole
    // reference to it.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    view2131296568 = view;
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
    LocationSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call hit the check above.
    this.target = null;

    target.root = null;
    target.searchBar = null;
    target.searchEt = null;
    target.clearIv = null;
    target.smartRefreshLayout = null;
    target.searchRlv = null;

    view2131297876.setOnClickListener(null);
    view2131297876 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
  }
}
