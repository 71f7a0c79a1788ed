/*
 * Binds the views of a WriteCommodityCommentActivity layout into the activity's fields and sends
 * clicks on four views to its onViewClicked method. The two-argument constructor does every lookup
 * and listener setup, and the one-argument form uses the activity window's decor view as the root.
 * Each clickable view is also kept in a field of this binding so that unbind can detach its
 * listener. unbind clears the activity fields and those listeners, and it may run only once per
 * binding.
 */
package com.talvedor.findmacau.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class WriteCommodityCommentActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared, so a
   * second unbind throws.
   */
  private WriteCommodityCommentActivity target;

  /**
   * Kept only so unbind can remove the anonymity view's click listener; the three view fields
   * below do the same for the back, publish and commodity-info views.
   */
  private View view2131296391;

  private View view2131296425;

  private View view2131297713;

  private View view2131296671;

  @UiThread
  public WriteCommodityCommentActivity_ViewBinding(WriteCommodityCommentActivity target) {
    // The decor view is the root of every lookup, so the activity's layout must already be set, or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteCommodityCommentActivity_ViewBinding(final WriteCommodityCommentActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup finds the id under source and casts it to the given class; a missing id or a
    // wrong type throws, and the quoted text names the field in that error.
    target.commodityPhotoIv = Utils.findRequiredViewAsType(source, R.id.commodity_photo_iv, "field 'commodityPhotoIv'", ImageView.class);
    target.commodityTitleTv = Utils.findRequiredViewAsType(source, R.id.commodity_title_tv, "field 'commodityTitleTv'", TextView.class);
    target.optionsDescTv = Utils.findRequiredViewAsType(source, R.id.options_desc_tv, "field 'optionsDescTv'", TextView.class);
    target.satisfactionRb = Utils.findRequiredViewAsType(source, R.id.satisfaction_rb, "field 'satisfactionRb'", MaterialRatingBar.class);
    target.satisfactionTv = Utils.findRequiredViewAsType(source, R.id.satisfaction_tv, "field 'satisfactionTv'", TextView.class);
    target.hotelRbGroup = Utils.findRequiredViewAsType(source, R.id.hotel_rb_group, "field 'hotelRbGroup'", Group.class);
    target.sanitationRb = Utils.findRequiredViewAsType(source, R.id.sanitation_rb, "field 'sanitationRb'", MaterialRatingBar.class);
    target.sanitationTv = Utils.findRequiredViewAsType(source, R.id.sanitation_tv, "field 'sanitationTv'", TextView.class);
    target.environmentRb = Utils.findRequiredViewAsType(source, R.id.environment_rb, "field 'environmentRb'", MaterialRatingBar.class);
    target.environmentTv = Utils.findRequiredViewAsType(source, R.id.environment_tv, "field 'environmentTv'", TextView.class);
    target.serviceRb = Utils.findRequiredViewAsType(source, R.id.service_rb, "field 'serviceRb'", MaterialRatingBar.class);
    target.serviceTv = Utils.findRequiredViewAsType(source, R.id.service_tv, "field 'serviceTv'", TextView.class);
    target.facilityRb = Utils.findRequiredViewAsType(source, R.id.facility_rb, "field 'facilityRb'", MaterialRatingBar.class);
    target.facilityTv = Utils.findRequiredViewAsType(source, R.id.facility_tv, "field 'facilityTv'", TextView.class);
    target.commentEt = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'commentEt'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The anonymity view is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.anonymity_tv, "field 'anonymityTv' and method 'onViewClicked'");
    target.anonymityTv = Utils.castView(view, R.id.anonymity_tv, "field 'anonymityTv'", TextView.class);
    view2131296391 = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks on any debounced
    // view until the main thread re-enables them, so a fast double tap on publish reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share onViewClicked, which gets the clicked view and can tell them apart
        // by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_tv, "method 'onViewClicked'");
    view2131297713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_info_root, "method 'onViewClicked'");
    view2131296671 = view;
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
    // The target is read and then cleared before any other work, so a repeated call fails at once
    // with IllegalStateException.
    WriteCommodityCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the activity holds no views after unbind.
    target.commodityPhotoIv = null;
    target.commodityTitleTv = null;
    target.optionsDescTv = null;
    target.satisfactionRb = null;
    target.satisfactionTv = null;
    target.hotelRbGroup = null;
    target.sanitationRb = null;
    target.sanitationTv = null;
    target.environmentRb = null;
    target.environmentTv = null;
    target.serviceRb = null;
    target.serviceTv = null;
    target.facilityRb = null;
    target.facilityTv = null;
    target.commentEt = null;
    target.recyclerview = null;
    target.anonymityTv = null;

    // Each anonymous listener refers to the activity, so removing the listeners and dropping these
    // view fields ends those references.
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131297713.setOnClickListener(null);
    view2131297713 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
  }
}
