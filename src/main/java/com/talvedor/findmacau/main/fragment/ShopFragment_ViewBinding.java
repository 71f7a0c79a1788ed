/*
 * Connects a ShopFragment to its layout views. The constructor looks up four views and stores them
 * in the fragment's fields, then attaches debounced click listeners to the search and service
 * layouts, and both forward to onViewClicked. The two clickable views are kept in fields so that
 * unbind can detach their listeners. unbind may run only once per binding, because a second call
 * throws.
 */
package com.talvedor.findmacau.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  private View view2131297944;

  private View view2131297984;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from the layout or the
    // view is not of the requested type, so the layout and the fields must agree.
    target.unRead = Utils.findRequiredViewAsType(source, R.id.un_read, "field 'unRead'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.titleRecyclerView = Utils.findRequiredViewAsType(source, R.id.title_recycler_view, "field 'titleRecyclerView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'onViewClicked'");
    view2131297944 = view;
    // Both layouts share one handler, so onViewClicked has to tell them apart by the view it is
    // passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_layout, "method 'onViewClicked'");
    view2131297984 = view;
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
    ShopFragment target = this.target;
    // Because target is cleared first, any later call to unbind fails here instead of touching the
    // already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unRead = null;
    target.smartRefreshLayout = null;
    target.titleRecyclerView = null;
    target.recyclerView = null;

    // The listeners are detached before the references are dropped, since each anonymous listener
    // holds the captured target.
    view2131297944.setOnClickListener(null);
    view2131297944 = null;
    view2131297984.setOnClickListener(null);
    view2131297984 = null;
  }
}
