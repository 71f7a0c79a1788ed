/*
 * Binds the detail screen's views into fields of its activity, routes back-image clicks to the
 * activity's onViewClicked, and unbind later clears all of it. The two-argument constructor does
 * every lookup against a given root view; the one-argument form uses the activity window's decor
 * view as that root. Every lookup is required. A layout that lacks any listed id, or holds one as
 * a different view class, makes construction throw rather than leave a field null. unbind works
 * once per binding instance.
 */
package com.talvedor.findmacau.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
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
import com.talvedor.findmacau.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class LocalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks for null so that a second call is
   * rejected.
   */
  private LocalDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener, since the activity has no field for the
   * back image.
   */
  private View backIvView;

  @UiThread
  public LocalDetailActivity_ViewBinding(LocalDetailActivity target) {
    // The whole window's decor view is the search root, so this must run after the activity's
    // content view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalDetailActivity_ViewBinding(final LocalDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view is not the given
    // class; the quoted text only names the field in that error message.
    target.pageTitleTv = Utils.findRequiredViewAsType(source, R.id.page_title_tv, "field 'pageTitleTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // photosRoot is looked up without a class check, so it is bound as a plain View.
    target.photosRoot = Utils.findRequiredView(source, R.id.photos_root, "field 'photosRoot'");
    target.onePhotoIv = Utils.findRequiredViewAsType(source, R.id.one_photo_iv, "field 'onePhotoIv'", ImageView.class);
    target.twoPhotoOneIv = Utils.findRequiredViewAsType(source, R.id.two_photo_one_iv, "field 'twoPhotoOneIv'", ImageView.class);
    target.twoPhotoTwoIv = Utils.findRequiredViewAsType(source, R.id.two_photo_two_iv, "field 'twoPhotoTwoIv'", ImageView.class);
    target.threePhotoOneIv = Utils.findRequiredViewAsType(source, R.id.three_photo_one_iv, "field 'threePhotoOneIv'", ImageView.class);
    target.threePhotoTwoIv = Utils.findRequiredViewAsType(source, R.id.three_photo_two_iv, "field 'threePhotoTwoIv'", ImageView.class);
    target.threePhotoThreeIv = Utils.findRequiredViewAsType(source, R.id.three_photo_three_iv, "field 'threePhotoThreeIv'", ImageView.class);
    target.photosCountTv = Utils.findRequiredViewAsType(source, R.id.photos_count_tv, "field 'photosCountTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.labelFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.label_flexbox_layout, "field 'labelFlexboxLayout'", FlexboxLayout.class);
    target.discountScrollview = Utils.findRequiredViewAsType(source, R.id.discount_scrollview, "field 'discountScrollview'", DiscreteScrollView.class);
    target.hours = Utils.findRequiredViewAsType(source, R.id.hours, "field 'hours'", TextView.class);
    target.hoursLayout = Utils.findRequiredViewAsType(source, R.id.hours_layout, "field 'hoursLayout'", LinearLayout.class);
    target.personConsumption = Utils.findRequiredViewAsType(source, R.id.person_consumption, "field 'personConsumption'", TextView.class);
    target.personConsumptionLayout = Utils.findRequiredViewAsType(source, R.id.person_consumption_layout, "field 'personConsumptionLayout'", LinearLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", RelativeLayout.class);
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'payLayout'", LinearLayout.class);
    target.payFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.pay_flexbox_layout, "field 'payFlexboxLayout'", FlexboxLayout.class);
    target.addressBack = Utils.findRequiredViewAsType(source, R.id.address_back, "field 'addressBack'", ImageView.class);
    target.userRecommendFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.user_recommend_flexbox_layout, "field 'userRecommendFlexboxLayout'", FlexboxLayout.class);
    target.userRecommendLayout = Utils.findRequiredViewAsType(source, R.id.user_recommend_layout, "field 'userRecommendLayout'", LinearLayout.class);
    target.strategyScrollview = Utils.findRequiredViewAsType(source, R.id.strategy_scrollview, "field 'strategyScrollview'", DiscreteScrollView.class);
    target.strategyLayout = Utils.findRequiredViewAsType(source, R.id.strategy_layout, "field 'strategyLayout'", LinearLayout.class);
    target.discountLayout = Utils.findRequiredViewAsType(source, R.id.discount_layout, "field 'discountLayout'", LinearLayout.class);
    target.nearbyTabLayout = Utils.findRequiredViewAsType(source, R.id.nearby_tab_layout, "field 'nearbyTabLayout'", TabLayout.class);
    target.nearbyRecyclerView = Utils.findRequiredViewAsType(source, R.id.nearby_recycler_view, "field 'nearbyRecyclerView'", RecyclerView.class);
    target.nearbyLayout = Utils.findRequiredViewAsType(source, R.id.nearby_layout, "field 'nearbyLayout'", LinearLayout.class);
    // The description names the target method rather than a field, because this view is only used
    // to attach the click handler.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // debounced, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The activity receives the tapped view and can branch on its id.
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalDetailActivity target = this.target;
    // Copying the field to a local and then nulling it makes a second unbind throw here instead of
    // running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references into the view tree.
    target.pageTitleTv = null;
    target.titleTv = null;
    target.photosRoot = null;
    target.onePhotoIv = null;
    target.twoPhotoOneIv = null;
    target.twoPhotoTwoIv = null;
    target.threePhotoOneIv = null;
    target.threePhotoTwoIv = null;
    target.threePhotoThreeIv = null;
    target.photosCountTv = null;
    target.descTv = null;
    target.labelFlexboxLayout = null;
    target.discountScrollview = null;
    target.hours = null;
    target.hoursLayout = null;
    target.personConsumption = null;
    target.personConsumptionLayout = null;
    target.phone = null;
    target.phoneLayout = null;
    target.address = null;
    target.addressLayout = null;
    target.payLayout = null;
    target.payFlexboxLayout = null;
    target.addressBack = null;
    target.userRecommendFlexboxLayout = null;
    target.userRecommendLayout = null;
    target.strategyScrollview = null;
    target.strategyLayout = null;
    target.discountLayout = null;
    target.nearbyTabLayout = null;
    target.nearbyRecyclerView = null;
    target.nearbyLayout = null;

    // The listener's anonymous class captures target, so it is removed from the view before the
    // view reference is dropped.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
