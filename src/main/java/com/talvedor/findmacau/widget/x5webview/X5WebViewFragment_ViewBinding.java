/*
 * Butter Knife binding that, on construction, looks up each view of X5WebViewFragment's layout by
 * id, casts it to the field's type and assigns it to the fragment. It also attaches a listener to
 * five clickable views that forwards every click to the fragment's single onClick(View). unbind
 * reverses this: it clears the fragment's view fields, removes those listeners and drops its own
 * references, so a binding can be unbound only once. The constructor runs on the UI thread against
 * the inflated root view, and a missing or wrong-typed view fails immediately with the quoted
 * field name in the error.
 */
package com.talvedor.findmacau.widget.x5webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.x5webview.utils.X5WebView;

public class X5WebViewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already cleared.
   */
  private X5WebViewFragment target;

  /**
   * Each clickable view is kept only so that unbind can remove its listener.
   */
  private View titleLeftButtonView;

  private View titleFinishButtonView;

  private View titleShareButtonView;

  private View rechargeFrequentlyRlView;

  private View noNetLayoutView;

  @UiThread
  public X5WebViewFragment_ViewBinding(final X5WebViewFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing or the view is of another type; the quoted
    // text names the field in that message.
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    View view;
    // Two steps: findRequiredView gets the raw View so a listener can be attached, then castView
    // types it for the field.
    view = Utils.findRequiredView(source, R.id.title_left_button, "field 'mLeftBtn' and method 'onClick'");
    target.mLeftBtn = Utils.castView(view, R.id.title_left_button, "field 'mLeftBtn'", ImageView.class);
    titleLeftButtonView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the main
    // thread. Its flag is static, so a rapid tap on any of these views blocks the others too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so the fragment can tell the buttons apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_finish_button, "field 'mFinishBtn' and method 'onClick'");
    target.mFinishBtn = Utils.castView(view, R.id.title_finish_button, "field 'mFinishBtn'", ImageView.class);
    titleFinishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_share_button, "field 'mShareBtn' and method 'onClick'");
    target.mShareBtn = Utils.castView(view, R.id.title_share_button, "field 'mShareBtn'", ImageView.class);
    titleShareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextView'", TextView.class);
    // The cast fails if the layout uses any view that is not an X5WebView here.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'mWebView'", X5WebView.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'pullRefreshLayout'", SwipeRefreshLayout.class);
    target.mPageLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mPageLoadingProgressBar'", ProgressBar.class);
    target.advert_count_down_rl = Utils.findRequiredViewAsType(source, R.id.advert_count_down_rl, "field 'advert_count_down_rl'", RelativeLayout.class);
    // Same lookup, cast and listener pattern as the title buttons, this time for a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.recharge_frequently_rl, "field 'recharge_frequently_rl' and method 'onClick'");
    target.recharge_frequently_rl = Utils.castView(view, R.id.recharge_frequently_rl, "field 'recharge_frequently_rl'", RelativeLayout.class);
    rechargeFrequentlyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.notification_tv = Utils.findRequiredViewAsType(source, R.id.notification_tv, "field 'notification_tv'", TextView.class);
    target.advert_flow_iv = Utils.findRequiredViewAsType(source, R.id.advert_flow_iv, "field 'advert_flow_iv'", ImageView.class);
    target.advert_count_down_tv = Utils.findRequiredViewAsType(source, R.id.advert_count_down_tv, "field 'advert_count_down_tv'", TextView.class);
    // The no-network layout is clickable too and goes to the same onClick.
    view = Utils.findRequiredView(source, R.id.no_net_layout, "field 'no_net_layout' and method 'onClick'");
    target.no_net_layout = Utils.castView(view, R.id.no_net_layout, "field 'no_net_layout'", RelativeLayout.class);
    noNetLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.no_net_iv = Utils.findRequiredViewAsType(source, R.id.no_net_iv, "field 'no_net_iv'", ImageView.class);
    target.no_net_status_tv = Utils.findRequiredViewAsType(source, R.id.no_net_status_tv, "field 'no_net_status_tv'", TextView.class);
    target.no_net_content_tv = Utils.findRequiredViewAsType(source, R.id.no_net_content_tv, "field 'no_net_content_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    X5WebViewFragment target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that any later unbind hits the check above.
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a destroyed hierarchy.
    target.mTitleLayout = null;
    target.mLeftBtn = null;
    target.mFinishBtn = null;
    target.mShareBtn = null;
    target.mTitleTextView = null;
    target.mWebView = null;
    target.pullRefreshLayout = null;
    target.mPageLoadingProgressBar = null;
    target.advert_count_down_rl = null;
    target.recharge_frequently_rl = null;
    target.notification_tv = null;
    target.advert_flow_iv = null;
    target.advert_count_down_tv = null;
    target.no_net_layout = null;
    target.no_net_iv = null;
    target.no_net_status_tv = null;
    target.no_net_content_tv = null;

    // Removing each listener drops the views' reference, through the anonymous class, back to the
    // fragment.
    titleLeftButtonView.setOnClickListener(null);
    titleLeftButtonView = null;
    titleFinishButtonView.setOnClickListener(null);
    titleFinishButtonView = null;
    titleShareButtonView.setOnClickListener(null);
    titleShareButtonView = null;
    rechargeFrequentlyRlView.setOnClickListener(null);
    rechargeFrequentlyRlView = null;
    noNetLayoutView.setOnClickListener(null);
    noNetLayoutView = null;
  }
}
