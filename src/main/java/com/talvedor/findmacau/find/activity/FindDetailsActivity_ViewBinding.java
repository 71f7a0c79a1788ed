/*
 * Connects the find details activity to its layout: it looks up each view by id, stores it in the
 * activity's fields, and routes the five clickable views to the activity's single onViewClicked
 * handler. The constructor must run after the layout is set, because a required id that is absent
 * throws at lookup. unbind reverses the work by clearing the activity's view fields and every
 * click listener, so the views no longer reference the activity through their listeners. It may be
 * called only once.
 */
package com.talvedor.findmacau.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ms.banner.Banner;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;

public class FindDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  private FindDetailsActivity target;

  /**
   * The five clickable views are kept here, apart from the activity's fields, so unbind can remove
   * their listeners; finddetails_back has no field in the activity at all.
   */
  private View view_finddetails_back;

  private View view_finddetails_address_tv;

  private View view_finddetails_share_tv;

  private View view_finddetails_like_sb;

  private View view_finddetails_tel_tv;

  @UiThread
  public FindDetailsActivity_ViewBinding(FindDetailsActivity target) {
    // Uses the window's decor view as the search root, so any view in the whole window, not only
    // the content layout, can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindDetailsActivity_ViewBinding(final FindDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // of the given class; the quoted text names the field in that message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.findetails_scrollview, "field 'scrollView'", ScrollView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.finddetails_title, "field 'titleTv'", TextView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.finddetails_shopname_tv, "field 'shopNameTv'", TextView.class);
    target.openTimeTitleTv = Utils.findRequiredViewAsType(source, R.id.finddetails_opentime_title_tv, "field 'openTimeTitleTv'", TextView.class);
    target.openTimeContentTv = Utils.findRequiredViewAsType(source, R.id.finddetails_opentime_content_tv, "field 'openTimeContentTv'", TextView.class);
    target.descriptionEtv = Utils.findRequiredViewAsType(source, R.id.finddetails_description_tv2, "field 'descriptionEtv'", ExpandableTextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.finddetails_convenientBanner, "field 'banner'", Banner.class);
    target.hotelRb = Utils.findRequiredViewAsType(source, R.id.hotel_rb, "field 'hotelRb'", RatingBar.class);
    // Views that are both fields and click targets are looked up once, cast for the field, and
    // kept in a binding field for unbind.
    view = Utils.findRequiredView(source, R.id.finddetails_like_sb, "field 'likeSb' and method 'onViewClicked'");
    target.likeSb = Utils.castView(view, R.id.finddetails_like_sb, "field 'likeSb'", FMShineImageView.class);
    view_finddetails_like_sb = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has run its posted re-enable, so a quick double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so onViewClicked must tell the views apart by
        // their id.
        target.onViewClicked(p0);
      }
    });
    target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.finddetails_like_peoplenumber_tv, "field 'likeCountTv'", TextView.class);
    target.payWayTv = Utils.findRequiredViewAsType(source, R.id.finddetails_pay_way_tv, "field 'payWayTv'", TextView.class);
    target.payWayLl = Utils.findRequiredViewAsType(source, R.id.finddetails_pay_way_ll, "field 'payWayLl'", LinearLayout.class);
    target.pawWayFl = Utils.findRequiredViewAsType(source, R.id.finddetails_pay_way_fl, "field 'pawWayFl'", FlexboxLayout.class);
    target.noDataIv = Utils.findRequiredViewAsType(source, R.id.finddetails_nodata_iv, "field 'noDataIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.finddetails_share_tv, "field 'shareTv' and method 'onViewClicked'");
    target.shareTv = Utils.castView(view, R.id.finddetails_share_tv, "field 'shareTv'", TextView.class);
    view_finddetails_share_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.openTimeLl = Utils.findRequiredViewAsType(source, R.id.finddetails_opentime_ll, "field 'openTimeLl'", LinearLayout.class);
    target.shuttleBusLl = Utils.findRequiredViewAsType(source, R.id.fooddetails_shuttle_bus_ll, "field 'shuttleBusLl'", LinearLayout.class);
    target.busFlexLayout = Utils.findRequiredViewAsType(source, R.id.finddetails_bus_flexlayout, "field 'busFlexLayout'", FlexboxLayout.class);
    target.busTitleTv = Utils.findRequiredViewAsType(source, R.id.finddetails_bus_title_tv, "field 'busTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finddetails_address_tv, "field 'addressTv' and method 'onViewClicked'");
    target.addressTv = Utils.castView(view, R.id.finddetails_address_tv, "field 'addressTv'", TextView.class);
    view_finddetails_address_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressLl = Utils.findRequiredViewAsType(source, R.id.finddetails_address_ll, "field 'addressLl'", LinearLayout.class);
    target.warningLl = Utils.findRequiredViewAsType(source, R.id.finddetails_warning_ll, "field 'warningLl'", LinearLayout.class);
    target.telLl = Utils.findRequiredViewAsType(source, R.id.finddetails_tel_ll, "field 'telLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.finddetails_tel_tv, "field 'telTv' and method 'onViewClicked'");
    target.telTv = Utils.castView(view, R.id.finddetails_tel_tv, "field 'telTv'", TextView.class);
    view_finddetails_tel_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ticketLl = Utils.findRequiredViewAsType(source, R.id.finddetails_ticket_ll, "field 'ticketLl'", LinearLayout.class);
    target.ticketTv = Utils.findRequiredViewAsType(source, R.id.finddetails_ticket_tv, "field 'ticketTv'", TextView.class);
    // The back view is bound only for its click, so the activity gets no field for it and only
    // view_finddetails_back holds it.
    view = Utils.findRequiredView(source, R.id.finddetails_back, "method 'onViewClicked'");
    view_finddetails_back = view;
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
    FindDetailsActivity target = this.target;
    // A second unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this makes the binding let go of the activity and marks it as spent for the check
    // above.
    this.target = null;

    // Nulling the activity's view fields means code that runs after unbind sees null instead of a
    // detached view, so such code needs null checks.
    target.scrollView = null;
    target.titleTv = null;
    target.shopNameTv = null;
    target.openTimeTitleTv = null;
    target.openTimeContentTv = null;
    target.descriptionEtv = null;
    target.banner = null;
    target.hotelRb = null;
    target.likeSb = null;
    target.likeCountTv = null;
    target.payWayTv = null;
    target.payWayLl = null;
    target.pawWayFl = null;
    target.noDataIv = null;
    target.shareTv = null;
    target.openTimeLl = null;
    target.shuttleBusLl = null;
    target.busFlexLayout = null;
    target.busTitleTv = null;
    target.addressTv = null;
    target.addressLl = null;
    target.warningLl = null;
    target.telLl = null;
    target.telTv = null;
    target.ticketLl = null;
    target.ticketTv = null;

    // Listeners are removed because each one holds the activity; the stored views are then dropped
    // too.
    view_finddetails_back.setOnClickListener(null);
    view_finddetails_back = null;
    view_finddetails_address_tv.setOnClickListener(null);
    view_finddetails_address_tv = null;
    view_finddetails_share_tv.setOnClickListener(null);
    view_finddetails_share_tv = null;
    view_finddetails_like_sb.setOnClickListener(null);
    view_finddetails_like_sb = null;
    view_finddetails_tel_tv.setOnClickListener(null);
    view_finddetails_tel_tv = null;
  }
}
