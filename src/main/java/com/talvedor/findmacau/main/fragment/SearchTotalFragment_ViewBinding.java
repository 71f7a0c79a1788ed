/*
 * Connects SearchTotalFragment's annotated fields and its onViewClicked handler to the views of an
 * inflated layout. The constructor looks up every bound id in the source view and assigns the
 * fragment field. It wraps each of the six "more" views in a debouncing listener that forwards to
 * onViewClicked. unbind reverses this: it clears every field and listener, and may be called only
 * once per binding.
 */
package com.talvedor.findmacau.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.talvedor.findmacau.R;

public class SearchTotalFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private SearchTotalFragment target;

  /**
   * Each "more" view is also held here so unbind can detach the listener installed on it.
   */
  private View view2131298217;

  private View view2131297546;

  private View view2131297113;

  private View view2131298284;

  private View view2131298007;

  private View view2131296350;

  @UiThread
  public SearchTotalFragment_ViewBinding(final SearchTotalFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing or the view
    // has a different type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ticketsLayout = Utils.findRequiredViewAsType(source, R.id.tickets_layout, "field 'ticketsLayout'", RelativeLayout.class);
    target.ticketsName = Utils.findRequiredViewAsType(source, R.id.tickets_name, "field 'ticketsName'", TextView.class);
    target.ticketsRecyclerView = Utils.findRequiredViewAsType(source, R.id.tickets_recycler_view, "field 'ticketsRecyclerView'", RecyclerView.class);
    target.noveltyLayout = Utils.findRequiredViewAsType(source, R.id.novelty_layout, "field 'noveltyLayout'", RelativeLayout.class);
    target.noveltyName = Utils.findRequiredViewAsType(source, R.id.novelty_name, "field 'noveltyName'", TextView.class);
    target.noveltyRecyclerView = Utils.findRequiredViewAsType(source, R.id.novelty_recycler_view, "field 'noveltyRecyclerView'", RecyclerView.class);
    target.hotelLayout = Utils.findRequiredViewAsType(source, R.id.hotel_layout, "field 'hotelLayout'", RelativeLayout.class);
    target.hotelName = Utils.findRequiredViewAsType(source, R.id.hotel_name, "field 'hotelName'", TextView.class);
    target.hotelRecyclerView = Utils.findRequiredViewAsType(source, R.id.hotel_recycler_view, "field 'hotelRecyclerView'", RecyclerView.class);
    target.travelLayout = Utils.findRequiredViewAsType(source, R.id.travel_layout, "field 'travelLayout'", RelativeLayout.class);
    target.travelName = Utils.findRequiredViewAsType(source, R.id.travel_name, "field 'travelName'", TextView.class);
    target.travelRecyclerView = Utils.findRequiredViewAsType(source, R.id.travel_recycler_view, "field 'travelRecyclerView'", RecyclerView.class);
    target.shopsLayout = Utils.findRequiredViewAsType(source, R.id.shops_layout, "field 'shopsLayout'", RelativeLayout.class);
    target.shopsName = Utils.findRequiredViewAsType(source, R.id.shops_name, "field 'shopsName'", TextView.class);
    target.shopsRecyclerView = Utils.findRequiredViewAsType(source, R.id.shops_recycler_view, "field 'shopsRecyclerView'", RecyclerView.class);
    target.activityLayout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activityLayout'", RelativeLayout.class);
    target.activityName = Utils.findRequiredViewAsType(source, R.id.activity_name, "field 'activityName'", TextView.class);
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recycler_view, "field 'activityRecyclerView'", RecyclerView.class);
    // "More" views are both a field and a click target, so each is fetched once, cast for the
    // field, and then kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tickets_more, "field 'ticketsMore' and method 'onViewClicked'");
    target.ticketsMore = Utils.castView(view, R.id.tickets_more, "field 'ticketsMore'", TextView.class);
    view2131298217 = view;
    // The debouncing listener lets a fast double tap reach onViewClicked only once, so the search
    // event is not posted twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.novelty_more, "field 'noveltyMore' and method 'onViewClicked'");
    target.noveltyMore = Utils.castView(view, R.id.novelty_more, "field 'noveltyMore'", TextView.class);
    view2131297546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_more, "field 'hotelMore' and method 'onViewClicked'");
    target.hotelMore = Utils.castView(view, R.id.hotel_more, "field 'hotelMore'", TextView.class);
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.travel_more, "field 'travelMore' and method 'onViewClicked'");
    target.travelMore = Utils.castView(view, R.id.travel_more, "field 'travelMore'", TextView.class);
    view2131298284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shops_more, "field 'shopsMore' and method 'onViewClicked'");
    target.shopsMore = Utils.castView(view, R.id.shops_more, "field 'shopsMore'", TextView.class);
    view2131298007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_more, "field 'activityMore' and method 'onViewClicked'");
    target.activityMore = Utils.castView(view, R.id.activity_more, "field 'activityMore'", TextView.class);
    view2131296350 = view;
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
    SearchTotalFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding no longer refers to the fragment.
    this.target = null;

    // Nulling the fields keeps the fragment from holding views of a layout that has been torn
    // down.
    target.banner = null;
    target.ticketsLayout = null;
    target.ticketsName = null;
    target.ticketsRecyclerView = null;
    target.noveltyLayout = null;
    target.noveltyName = null;
    target.noveltyRecyclerView = null;
    target.hotelLayout = null;
    target.hotelName = null;
    target.hotelRecyclerView = null;
    target.travelLayout = null;
    target.travelName = null;
    target.travelRecyclerView = null;
    target.shopsLayout = null;
    target.shopsName = null;
    target.shopsRecyclerView = null;
    target.activityLayout = null;
    target.activityName = null;
    target.activityRecyclerView = null;
    target.ticketsMore = null;
    target.noveltyMore = null;
    target.hotelMore = null;
    target.travelMore = null;
    target.shopsMore = null;
    target.activityMore = null;

    // The anonymous listeners capture the fragment, so they are removed from each view before the
    // view references are dropped.
    view2131298217.setOnClickListener(null);
    view2131298217 = null;
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131298284.setOnClickListener(null);
    view2131298284 = null;
    view2131298007.setOnClickListener(null);
    view2131298007 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
  }
}
