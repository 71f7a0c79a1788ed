/*
 * Wires the views of the activity detail screen into ActiveDetailActivity's fields and routes taps
 * on four of them to its onViewClicked method, following ButterKnife's Unbinder contract. The
 * constructor looks up every view by id under a root view and keeps the four clickable views in
 * its own fields. unbind later clears the activity's fields and detaches those listeners. The
 * binding is single-use: build it on the UI thread once the layout is set, and call unbind at most
 * once.
 */
package com.talvedor.findmacau.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.h5.utils.NestedX5WebView;
import com.talvedor.findmacau.widget.DropZoomScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private ActiveDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener attached here; the same holds for the three
   * view fields below.
   */
  private View checkDateView;

  private View checkMapView;

  private View backIvView;

  private View shareIvView;

  @UiThread
  public ActiveDetailActivity_ViewBinding(ActiveDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout; call only after the layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveDetailActivity_ViewBinding(final ActiveDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the given
    // type, so a layout that drops or retypes one of these ids fails here at bind time rather than
    // with a later null.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activityTitle'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.useImg = Utils.findRequiredViewAsType(source, R.id.use_img, "field 'useImg'", CircleImageView.class);
    target.useName = Utils.findRequiredViewAsType(source, R.id.use_name, "field 'useName'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_date, "field 'checkDate' and method 'onViewClicked'");
    target.checkDate = Utils.castView(view, R.id.check_date, "field 'checkDate'", TextView.class);
    checkDateView = view;
    // All four clickable views share target.onViewClicked, which receives the tapped view and must
    // tell them apart itself; the debouncing listener drops repeat clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_map, "field 'checkMap' and method 'onViewClicked'");
    target.checkMap = Utils.castView(view, R.id.check_map, "field 'checkMap'", RelativeLayout.class);
    checkMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", NestedX5WebView.class);
    target.zoomScrollView = Utils.findRequiredViewAsType(source, R.id.zoom_scrollview, "field 'zoomScrollView'", DropZoomScrollView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onViewClicked'");
    target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    // status and divide are bound as plain View, so no type check is made for them.
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    target.divide = Utils.findRequiredView(source, R.id.divide, "field 'divide'");
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.activityStatus = Utils.findRequiredViewAsType(source, R.id.activity_status, "field 'activityStatus'", TextView.class);
    target.timeRl = Utils.findRequiredViewAsType(source, R.id.time_rl, "field 'timeRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveDetailActivity target = this.target;
    // Clearing target first makes unbind single-use: a second call finds null and throws instead
    // of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released even if the activity
    // object outlives its layout.
    target.photo = null;
    target.activityTitle = null;
    target.tag = null;
    target.useImg = null;
    target.useName = null;
    target.date = null;
    target.time = null;
    target.checkDate = null;
    target.checkMap = null;
    target.webView = null;
    target.zoomScrollView = null;
    target.backIv = null;
    target.titleTv = null;
    target.shareIv = null;
    target.toolbar = null;
    target.status = null;
    target.divide = null;
    target.address = null;
    target.activityStatus = null;
    target.timeRl = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    checkDateView.setOnClickListener(null);
    checkDateView = null;
    checkMapView.setOnClickListener(null);
    checkMapView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
  }
}
