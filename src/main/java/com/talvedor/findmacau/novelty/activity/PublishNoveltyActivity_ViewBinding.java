/*
 * Connects an inflated PublishNoveltyActivity layout to the activity. The constructor looks up the
 * text field, the picture list and the location text and stores them in the activity's fields. It
 * then attaches debounced click listeners to five views, and all of them call the activity's
 * single onViewClicked, which has to tell them apart by the view it receives. unbind undoes both
 * steps exactly once: it nulls the activity's fields, detaches every listener and drops the stored
 * views.
 */
package com.talvedor.findmacau.novelty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

/**
 * Binds PublishNoveltyActivity's text field, picture grid and location text, and routes the back,
 * publish, label, reference and location clicks to onViewClicked.
 */
public class PublishNoveltyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its being null is what makes a second unbind throw.
   */
  private PublishNoveltyActivity target;

  /**
   * These five view references exist only so unbind can remove their listeners. The back, publish,
   * label and reference views have no field in the activity, so these are the only handles on
   * them.
   */
  private View locationTvView;

  private View backIvView;

  private View publishTvView;

  private View labelTvView;

  private View referenceTvView;

  @UiThread
  public PublishNoveltyActivity_ViewBinding(PublishNoveltyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    // Otherwise every required lookup fails and construction throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishNoveltyActivity_ViewBinding(final PublishNoveltyActivity target, View source) {
    this.target = target;

    View view;
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    target.picRlv = Utils.findRequiredViewAsType(source, R.id.pic_rlv, "field 'picRlv'", RecyclerView.class);
    // The location view is both a field and clickable, so it is found once as a plain View and
    // then cast. The same reference serves the field, the stored copy and the listener.
    view = Utils.findRequiredView(source, R.id.location_tv, "field 'locationTv' and method 'onViewClicked'");
    target.locationTv = Utils.castView(view, R.id.location_tv, "field 'locationTv'", TextView.class);
    locationTvView = view;
    // A debounced listener drops a second rapid tap, so one quick double tap on publish does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_tv, "method 'onViewClicked'");
    publishTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_tv, "method 'onViewClicked'");
    labelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reference_tv, "method 'onViewClicked'");
    referenceTvView = view;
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
    PublishNoveltyActivity target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEt = null;
    target.picRlv = null;
    target.locationTv = null;

    // Removing each listener releases the anonymous listener objects, which hold the activity
    // through the captured target.
    locationTvView.setOnClickListener(null);
    locationTvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    publishTvView.setOnClickListener(null);
    publishTvView = null;
    labelTvView.setOnClickListener(null);
    labelTvView = null;
    referenceTvView.setOnClickListener(null);
    referenceTvView = null;
  }
}
