/*
 * Looks up SearchTicketFragment's list and refresh layout by ID in the inflated view, and unbind
 * nulls both again so the fragment keeps no views afterwards.
 */
package com.talvedor.findmacau.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

public class SearchTicketFragment_ViewBinding implements Unbinder {
  private SearchTicketFragment target;

  @UiThread
  public SearchTicketFragment_ViewBinding(final SearchTicketFragment target, View source) {
    this.target = target;

    View view;
    // If the ID is absent from source or the view has a different class, this throws an
    // IllegalStateException carrying the quoted field name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTicketFragment target = this.target;
    // Unbind may succeed only once; this.target is nulled just below, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
