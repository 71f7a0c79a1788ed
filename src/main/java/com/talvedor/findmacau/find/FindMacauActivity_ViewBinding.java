/*
 * Connects FindMacauActivity's view fields to views looked up by id under a root view, and sends
 * clicks on the confirm icon, the no-network panel and the back control to target.onViewClicked.
 * The constructor fills the fields and attaches the listeners. unbind() undoes both, so the
 * activity should call it once its views are no longer used. Views are fetched with Butter Knife's
 * required lookups, so a layout missing any of these ids fails during binding rather than leaving
 * a null field.
 */
package com.talvedor.findmacau.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.SearchEditText;
import com.talvedor.findmacau.widget.dropdownmenu.DropdownMenu;

/**
 * Holds the bound activity plus the three clickable views, so unbind can detach their listeners
 * without looking them up again.
 */
public class FindMacauActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it and uses it to detect a second call.
   */
  private FindMacauActivity target;

  /**
   * Kept because the activity's onViewClicked is attached to this view and must be removed from it
   * in unbind.
   */
  private View findmacauConfirmView;

  private View noNetLayoutView;

  /**
   * The only reference to the back view, since the activity has no field for it, only a click
   * handler.
   */
  private View findmacauBackView;

  /**
   * Searches the whole window's decor view, so the activity's layout must already be set when this
   * runs, or the required lookups fail.
   */
  @UiThread
  public FindMacauActivity_ViewBinding(FindMacauActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindMacauActivity_ViewBinding(final FindMacauActivity target, View source) {
    this.target = target;

    View view;
    target.findmacau_title = Utils.findRequiredViewAsType(source, R.id.findmacau_title, "field 'findmacau_title'", TextView.class);
    // Looked up once as a plain View so the same instance can be cast into the field, remembered
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.findmacau_confirm, "field 'findmacau_confirm' and method 'onViewClicked'");
    target.findmacau_confirm = Utils.castView(view, R.id.findmacau_confirm, "field 'findmacau_confirm'", ImageView.class);
    findmacauConfirmView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.query_ll = Utils.findRequiredViewAsType(source, R.id.query_ll, "field 'query_ll'", LinearLayout.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.query, "field 'searchEditText'", SearchEditText.class);
    target.findmacau_ll_spinner = Utils.findRequiredViewAsType(source, R.id.findmacau_ll_spinner, "field 'findmacau_ll_spinner'", LinearLayout.class);
    target.findmacau_rlv = Utils.findRequiredViewAsType(source, R.id.findmacau_rlv, "field 'findmacau_rlv'", RecyclerView.class);
    target.dropdown_menu1 = Utils.findRequiredViewAsType(source, R.id.dropdown_menu1, "field 'dropdown_menu1'", DropdownMenu.class);
    target.dropdown_menu2 = Utils.findRequiredViewAsType(source, R.id.dropdown_menu2, "field 'dropdown_menu2'", DropdownMenu.class);
    target.dropdown_menu3 = Utils.findRequiredViewAsType(source, R.id.dropdown_menu3, "field 'dropdown_menu3'", DropdownMenu.class);
    target.findmacau_swipeLayout = Utils.findRequiredViewAsType(source, R.id.findmacau_swipeLayout, "field 'findmacau_swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.no_net_layout, "field 'no_net_layout' and method 'onViewClicked'");
    target.no_net_layout = Utils.castView(view, R.id.no_net_layout, "field 'no_net_layout'", RelativeLayout.class);
    noNetLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.no_net_iv = Utils.findRequiredViewAsType(source, R.id.no_net_iv, "field 'no_net_iv'", ImageView.class);
    target.no_net_status_tv = Utils.findRequiredViewAsType(source, R.id.no_net_status_tv, "field 'no_net_status_tv'", TextView.class);
    target.no_net_content_tv = Utils.findRequiredViewAsType(source, R.id.no_net_content_tv, "field 'no_net_content_tv'", TextView.class);
    // Only a listener is attached here, and no field is assigned, so onViewClicked must tell this
    // view apart from the others by its id.
    view = Utils.findRequiredView(source, R.id.findmacau_back, "method 'onViewClicked'");
    findmacauBackView = view;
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
    // The target is copied and the field cleared first, so a repeated unbind throws instead of
    // clearing twice.
    FindMacauActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findmacau_title = null;
    target.findmacau_confirm = null;
    target.query_ll = null;
    target.searchEditText = null;
    target.findmacau_ll_spinner = null;
    target.findmacau_rlv = null;
    target.dropdown_menu1 = null;
    target.dropdown_menu2 = null;
    target.dropdown_menu3 = null;
    target.findmacau_swipeLayout = null;
    target.no_net_layout = null;
    target.no_net_iv = null;
    target.no_net_status_tv = null;
    target.no_net_content_tv = null;

    // The listeners hold the activity, so they are removed before the cached views are dropped.
    findmacauConfirmView.setOnClickListener(null);
    findmacauConfirmView = null;
    noNetLayoutView.setOnClickListener(null);
    noNetLayoutView = null;
    findmacauBackView.setOnClickListener(null);
    findmacauBackView = null;
  }
}
