/*
 * Finds the views of a PoiAroundSearchActivity by id and stores them in its fields: the map, its
 * title, a location button, a bottom card with photo, names, rating, sold counts, address,
 * distance, a mask and a sold-out mark, and a route panel with title, flow, time, distance and a
 * details button. Four views send clicks to the activity's onViewClicked(View), which must tell
 * them apart by the view it receives. The one-argument constructor searches the window's decor
 * view. unbind nulls every field, removes the four listeners, and throws if called again.
 */
package com.talvedor.findmacau.map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.talvedor.findmacau.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class PoiAroundSearchActivity_ViewBinding implements Unbinder {
  private PoiAroundSearchActivity target;

  /**
   * location and commodity_info are also activity fields, but unbind removes their listeners
   * through these copies.
   */
  private View locationClickView;

  private View commodityInfoClickView;

  /**
   * map_back and navi_tv have no activity field. These references are the only way unbind can
   * reach them.
   */
  private View mapBackView;

  private View naviView;

  @UiThread
  public PoiAroundSearchActivity_ViewBinding(PoiAroundSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoiAroundSearchActivity_ViewBinding(final PoiAroundSearchActivity target, View source) {
    this.target = target;

    View view;
    target.tvMapTitle = Utils.findRequiredViewAsType(source, R.id.map_title, "field 'tvMapTitle'", TextView.class);
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapview'", MapView.class);
    // castView throws if the view found under location is not an ImageView, naming the field in
    // the message.
    view = Utils.findRequiredView(source, R.id.location, "field 'locationView' and method 'onViewClicked'");
    target.locationView = Utils.castView(view, R.id.location, "field 'locationView'", ImageView.class);
    locationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomInfo = Utils.findRequiredViewAsType(source, R.id.bottom_info, "field 'bottomInfo'", ConstraintLayout.class);
    // The whole commodity_info card is one click target, not its child views.
    view = Utils.findRequiredView(source, R.id.commodity_info, "field 'commodityInfo' and method 'onViewClicked'");
    target.commodityInfo = Utils.castView(view, R.id.commodity_info, "field 'commodityInfo'", ConstraintLayout.class);
    commodityInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photoIv'", ImageView.class);
    target.cnNameTv = Utils.findRequiredViewAsType(source, R.id.cn_name_tv, "field 'cnNameTv'", TextView.class);
    target.enNameTv = Utils.findRequiredViewAsType(source, R.id.en_name_tv, "field 'enNameTv'", TextView.class);
    // starSoldRoot and mask are kept as plain Views, so no type check is made.
    target.starSoldRoot = Utils.findRequiredView(source, R.id.star_sold_root, "field 'starSoldRoot'");
    target.starRatingBar = Utils.findRequiredViewAsType(source, R.id.star_rating_bar, "field 'starRatingBar'", MaterialRatingBar.class);
    target.soldCountTv = Utils.findRequiredViewAsType(source, R.id.sold_count_tv, "field 'soldCountTv'", TextView.class);
    // A constraint Group sets the visibility of the views it references, so the sold count and its
    // label can be shown or hidden together.
    target.soldCountGroup = Utils.findRequiredViewAsType(source, R.id.sold_count_group, "field 'soldCountGroup'", Group.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.soldOutIv = Utils.findRequiredViewAsType(source, R.id.sold_out_iv, "field 'soldOutIv'", ImageView.class);
    target.routeInfo = Utils.findRequiredViewAsType(source, R.id.route_info, "field 'routeInfo'", LinearLayout.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.llDetailFlow = Utils.findRequiredViewAsType(source, R.id.ll_detail_flow, "field 'llDetailFlow'", LinearLayout.class);
    target.tvDetailFlow = Utils.findRequiredViewAsType(source, R.id.tv_detail_flow, "field 'tvDetailFlow'", TextView.class);
    target.tvDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tvDetailTime'", TextView.class);
    target.tvDetailDistance = Utils.findRequiredViewAsType(source, R.id.tv_detail_distance, "field 'tvDetailDistance'", TextView.class);
    // btn_details_see is bound as a field only and gets no click listener from this binding.
    target.btnDetail = Utils.findRequiredViewAsType(source, R.id.btn_details_see, "field 'btnDetail'", Button.class);
    view = Utils.findRequiredView(source, R.id.map_back, "method 'onViewClicked'");
    mapBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // navi_tv is looked up only for its click binding.
    view = Utils.findRequiredView(source, R.id.navi_tv, "method 'onViewClicked'");
    naviView = view;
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
    PoiAroundSearchActivity target = this.target;
    // The first unbind nulls target, so a repeat call throws here instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the activity holds no views once unbound.
    target.tvMapTitle = null;
    target.mapview = null;
    target.locationView = null;
    target.bottomInfo = null;
    target.commodityInfo = null;
    target.photoIv = null;
    target.cnNameTv = null;
    target.enNameTv = null;
    target.starSoldRoot = null;
    target.starRatingBar = null;
    target.soldCountTv = null;
    target.soldCountGroup = null;
    target.addressTv = null;
    target.distanceTv = null;
    target.mask = null;
    target.soldOutIv = null;
    target.routeInfo = null;
    target.tvDetailTitle = null;
    target.llDetailFlow = null;
    target.tvDetailFlow = null;
    target.tvDetailTime = null;
    target.tvDetailDistance = null;
    target.btnDetail = null;

    // The listeners are removed through the stored views, because two of the four have no field on
    // the activity.
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    commodityInfoClickView.setOnClickListener(null);
    commodityInfoClickView = null;
    mapBackView.setOnClickListener(null);
    mapBackView = null;
    naviView.setOnClickListener(null);
    naviView = null;
  }
}
