/*
 * Binds HotelQueryInputActivity's view fields to views looked up by id under a root view, and
 * sends clicks on the keyword clear icon, the cancel text and the clear icon to the activity's one
 * onViewClicked handler. The one-argument constructor uses the window's decor view as that root,
 * so the activity's layout must already be set when binding runs. Every lookup is required and
 * throws if its id is missing or the view has the wrong type. unbind may run only once: it nulls
 * the activity's fields, removes the three listeners and drops the stored views.
 */
package com.talvedor.findmacau.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.FlowLayout;

public class HotelQueryInputActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; set to null by unbind, which is how a second
   * unbind is detected.
   */
  private HotelQueryInputActivity target;

  /**
   * The three stored views are the ones given click listeners, kept so unbind can detach them; the
   * cancel and clear views are held only here, since the activity has no field for them.
   */
  private View view2131297256;

  private View view2131296568;

  private View view2131296636;

  @UiThread
  public HotelQueryInputActivity_ViewBinding(HotelQueryInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelQueryInputActivity_ViewBinding(final HotelQueryInputActivity target, View source) {
    this.target = target;

    View view;
    target.keywordEt = Utils.findRequiredViewAsType(source, R.id.keyword_et, "field 'keywordEt'", EditText.class);
    // Looked up once as a plain View and then cast, so the same object fills keywordCleanIv and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.keyword_clean_iv, "field 'keywordCleanIv' and method 'onViewClicked'");
    target.keywordCleanIv = Utils.castView(view, R.id.keyword_clean_iv, "field 'keywordCleanIv'", ImageView.class);
    view2131297256 = view;
    // The debouncing listener drops clicks that arrive in quick succession before passing the view
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share this one handler, so the activity has to tell them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.hotelQueryRlv = Utils.findRequiredViewAsType(source, R.id.hotel_query_rlv, "field 'hotelQueryRlv'", RecyclerView.class);
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    target.historyGorup = Utils.findRequiredViewAsType(source, R.id.history_gorup, "field 'historyGorup'", Group.class);
    target.historyFl = Utils.findRequiredViewAsType(source, R.id.history_fl, "field 'historyFl'", FlowLayout.class);
    target.locationFl = Utils.findRequiredViewAsType(source, R.id.location_fl, "field 'locationFl'", FlowLayout.class);
    // Bound only for its click, so a missing id fails with an error message naming the method
    // rather than a field.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_iv, "method 'onViewClicked'");
    view2131296636 = view;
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
    HotelQueryInputActivity target = this.target;
    // A second call fails here instead of trying to detach listeners from views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keywordEt = null;
    target.keywordCleanIv = null;
    target.refreshLayout = null;
    target.hotelQueryRlv = null;
    target.status = null;
    target.historyGorup = null;
    target.historyFl = null;
    target.locationFl = null;

    // Removing the listeners lets the views stop referencing the anonymous listeners, each of
    // which captures the activity.
    view2131297256.setOnClickListener(null);
    view2131297256 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
  }
}
