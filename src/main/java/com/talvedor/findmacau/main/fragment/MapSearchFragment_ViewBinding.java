/*
 * Connects a MapSearchFragment to its layout. The constructor finds root, searchBar, searchEt,
 * clearIv and searchRlv by id, and routes clicks on clear_iv and cancel_tv through debouncing
 * listeners to the fragment's onViewClicked(View). unbind() nulls those fields and detaches both
 * listeners through references saved here. It can succeed once; a second call throws
 * IllegalStateException because the target is already null.
 */
package com.talvedor.findmacau.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class MapSearchFragment_ViewBinding implements Unbinder {
  private MapSearchFragment target;

  private View view2131296636;

  /**
   * cancel_tv has no field in the fragment, so this reference is the only one kept for removing
   * its listener.
   */
  private View view2131296568;

  @UiThread
  public MapSearchFragment_ViewBinding(final MapSearchFragment target, View source) {
    this.target = target;

    // root and searchBar are declared as plain View, so they are assigned without a type check.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.searchBar = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar'");
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", AutoCompleteTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.clear_iv, "field 'clearIv' and method 'onViewClicked'");
    target.clearIv = Utils.castView(view, R.id.clear_iv, "field 'clearIv'", ImageView.class);
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchRlv = Utils.findRequiredViewAsType(source, R.id.search_rlv, "field 'searchRlv'", RecyclerView.class);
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
    MapSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.searchBar = null;
    target.searchEt = null;
    target.clearIv = null;
    target.searchRlv = null;

    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
  }
}
