/*
 * Binds the hotel detail screen's views to fields of HotelDetailActivity with ButterKnife, and
 * routes clicks on seven views into the activity's single onViewClicked method. The constructor
 * looks up each view by id under a root view, casts it, stores it on the activity, and attaches a
 * debouncing listener where a click handler is bound. unbind reverses all of this exactly once: it
 * clears every activity field and detaches every listener it attached.
 */
package com.talvedor.findmacau.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ms.banner.Banner;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.CustomScrollView;
import com.talvedor.findmacau.widget.barrage.BarrageAnimationLayout;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Holds the activity and the clickable views so the same instances can be released later; it has
 * no other state.
 */
public class HotelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the only marker that the bindings are already cleared.
   */
  private HotelDetailActivity target;

  /**
   * Each …View field keeps the raw view that got a listener so unbind can detach it, even where
   * the activity has no field for it.
   */
  private View backIvView;

  private View shareIvView;

  private View customerServiceIvView;

  private View addressTvView;

  private View changeCurrencyTvView;

  private View labelsLlView;

  private View checkDateClView;

  @UiThread
  public HotelDetailActivity_ViewBinding(HotelDetailActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set;
    // otherwise each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelDetailActivity_ViewBinding(final HotelDetailActivity target, View source) {
    this.target = target;

    // Reused scratch reference for the views that need both a field and a listener.
    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", RelativeLayout.class);
    // Found as a plain View first, so one lookup serves both the typed field and the stored
    // listener reference.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener filters rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven click sources call this one method with the clicked view, so the activity has
        // to tell them apart by that view, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onViewClicked'");
    target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_service_iv, "field 'customerServiceIv' and method 'onViewClicked'");
    target.customerServiceIv = Utils.castView(view, R.id.customer_service_iv, "field 'customerServiceIv'", ImageView.class);
    customerServiceIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.unReadTv = Utils.findRequiredViewAsType(source, R.id.un_read_tv, "field 'unReadTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", CustomScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.barrage = Utils.findRequiredViewAsType(source, R.id.barrage, "field 'barrage'", BarrageAnimationLayout.class);
    target.indicatorTv = Utils.findRequiredViewAsType(source, R.id.indicator_tv, "field 'indicatorTv'", TextView.class);
    target.starRatingBar = Utils.findRequiredViewAsType(source, R.id.star_rating_bar, "field 'starRatingBar'", MaterialRatingBar.class);
    target.soldCountTv = Utils.findRequiredViewAsType(source, R.id.sold_count_tv, "field 'soldCountTv'", TextView.class);
    target.cnNameTv = Utils.findRequiredViewAsType(source, R.id.cn_name_tv, "field 'cnNameTv'", TextView.class);
    target.enNameTv = Utils.findRequiredViewAsType(source, R.id.en_name_tv, "field 'enNameTv'", TextView.class);
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.introduce_tv, "field 'introduceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'onViewClicked'");
    target.addressTv = Utils.castView(view, R.id.address_tv, "field 'addressTv'", TextView.class);
    addressTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names the field rather than the id, so if cut_currency_tv is missing or of
    // the wrong class, the error reports changeCurrencyTv.
    view = Utils.findRequiredView(source, R.id.cut_currency_tv, "field 'changeCurrencyTv' and method 'onViewClicked'");
    target.changeCurrencyTv = Utils.castView(view, R.id.cut_currency_tv, "field 'changeCurrencyTv'", TextView.class);
    changeCurrencyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.labels_ll, "field 'labelsLl' and method 'onViewClicked'");
    target.labelsLl = Utils.castView(view, R.id.labels_ll, "field 'labelsLl'", LinearLayout.class);
    labelsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'flexboxLayout'", FlexboxLayout.class);
    target.checkInDateTv = Utils.findRequiredViewAsType(source, R.id.check_in_date_tv, "field 'checkInDateTv'", TextView.class);
    target.nightsTv = Utils.findRequiredViewAsType(source, R.id.nights_tv, "field 'nightsTv'", TextView.class);
    target.checkOutDateTv = Utils.findRequiredViewAsType(source, R.id.check_out_date_tv, "field 'checkOutDateTv'", TextView.class);
    target.hotelRoomRlv = Utils.findRequiredViewAsType(source, R.id.hotel_room_rlv, "field 'hotelRoomRlv'", RecyclerView.class);
    target.reviewRlv = Utils.findRequiredViewAsType(source, R.id.review_rlv, "field 'reviewRlv'", RecyclerView.class);
    target.hotelPolicyLl = Utils.findRequiredViewAsType(source, R.id.hotel_policy_ll, "field 'hotelPolicyLl'", LinearLayout.class);
    target.hotelPolicyGroup = Utils.findRequiredViewAsType(source, R.id.hotel_policy_group, "field 'hotelPolicyGroup'", Group.class);
    target.hotelFacilitiesLl = Utils.findRequiredViewAsType(source, R.id.hotel_facilities_ll, "field 'hotelFacilitiesLl'", LinearLayout.class);
    // Bound with no cast, so any view class with this id is accepted.
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    // Only a listener is bound here, with no activity field, so this view is reachable afterwards
    // only through checkDateClView.
    view = Utils.findRequiredView(source, R.id.check_date_cl, "method 'onViewClicked'");
    checkDateClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelDetailActivity target = this.target;
    // The field is copied to a local first, so it can be cleared before the rest of the release
    // runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, any repeat call fails instead of running the
    // release again.
    this.target = null;

    // Nulling the fields drops the activity's references to the old view tree.
    target.root = null;
    target.headerLayout = null;
    target.backIv = null;
    target.shareIv = null;
    target.titleTv = null;
    target.customerServiceIv = null;
    target.unReadTv = null;
    target.scrollView = null;
    target.banner = null;
    target.barrage = null;
    target.indicatorTv = null;
    target.starRatingBar = null;
    target.soldCountTv = null;
    target.cnNameTv = null;
    target.enNameTv = null;
    target.introduceTv = null;
    target.addressTv = null;
    target.changeCurrencyTv = null;
    target.labelsLl = null;
    target.flexboxLayout = null;
    target.checkInDateTv = null;
    target.nightsTv = null;
    target.checkOutDateTv = null;
    target.hotelRoomRlv = null;
    target.reviewRlv = null;
    target.hotelPolicyLl = null;
    target.hotelPolicyGroup = null;
    target.hotelFacilitiesLl = null;
    target.status = null;

    // Each anonymous listener captures the activity, so removing it stops the views from keeping
    // the activity reachable.
    backIvView.setOnClickListener(null);
    backIvView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    customerServiceIvView.setOnClickListener(null);
    customerServiceIvView = null;
    addressTvView.setOnClickListener(null);
    addressTvView = null;
    changeCurrencyTvView.setOnClickListener(null);
    changeCurrencyTvView = null;
    labelsLlView.setOnClickListener(null);
    labelsLlView = null;
    checkDateClView.setOnClickListener(null);
    checkDateClView = null;
  }
}
