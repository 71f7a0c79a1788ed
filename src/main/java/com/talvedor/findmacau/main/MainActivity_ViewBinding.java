/*
 * Binds MainActivity's view fields and click handlers through ButterKnife. The constructor finds
 * each id under the source view, checks its type, and assigns it to a field on the target. Six
 * views also get a debouncing listener that forwards to target.onViewClicked. Those six views are
 * kept in this object's fields so that unbind can remove their listeners even after the target's
 * fields are cleared. unbind may run only once, and binding needs the layout to be inflated
 * already, because every lookup is required.
 */
package com.talvedor.findmacau.main;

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
import com.talvedor.findmacau.widget.ColorArcProgressBar;
import com.talvedor.findmacau.widget.CustomRecyclerView;
import com.talvedor.findmacau.widget.CustomSwipeRefreshLayout;
import com.talvedor.findmacau.widget.scrolllayout.ScrollLayout;
import com.youth.banner.Banner;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View mainTitleLeftMenuView;

  private View mainTitleRightQrcodeView;

  private View noNetLayoutView;

  private View mainMapLayoutView;

  private View mainMobileFlowTextviewView;

  private View weatherRlView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so every id below must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error thrown when the id is absent. castView then
    // throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.main_title_left_menu, "field 'main_title_left_menu' and method 'onViewClicked'");
    target.main_title_left_menu = Utils.castView(view, R.id.main_title_left_menu, "field 'main_title_left_menu'", ImageView.class);
    // The raw View is kept for unbind, which clears the listener after the target's field has been
    // nulled.
    mainTitleLeftMenuView = view;
    // A second click that arrives before the listener re-enables after the first is dropped, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this one handler, so onViewClicked has to tell them apart
        // by the clicked view, for example by p0.getId().
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views that
    // have a field but no click handler.
    target.main_title_home_center_title = Utils.findRequiredViewAsType(source, R.id.main_title_home_center_title, "field 'main_title_home_center_title'", TextView.class);
    target.main_title_home_center_logo = Utils.findRequiredViewAsType(source, R.id.main_title_home_center_logo, "field 'main_title_home_center_logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_title_right_qrcode, "field 'main_title_right_qrcode' and method 'onViewClicked'");
    target.main_title_right_qrcode = Utils.castView(view, R.id.main_title_right_qrcode, "field 'main_title_right_qrcode'", ImageView.class);
    mainTitleRightQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.main_root = Utils.findRequiredViewAsType(source, R.id.main_root, "field 'main_root'", RelativeLayout.class);
    target.main_weather_typhoon_text = Utils.findRequiredViewAsType(source, R.id.main_weather_typhoon_text, "field 'main_weather_typhoon_text'", TextView.class);
    target.main_weather_temperature_text = Utils.findRequiredViewAsType(source, R.id.main_weather_temperature_text, "field 'main_weather_temperature_text'", TextView.class);
    target.main_weather_wind_text = Utils.findRequiredViewAsType(source, R.id.main_weather_wind_text, "field 'main_weather_wind_text'", TextView.class);
    target.main_weather_humidity_text = Utils.findRequiredViewAsType(source, R.id.main_weather_humidity_text, "field 'main_weather_humidity_text'", TextView.class);
    target.main_swipeLayout = Utils.findRequiredViewAsType(source, R.id.main_swipeLayout, "field 'main_swipeLayout'", CustomSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.no_net_layout, "field 'no_net_layout' and method 'onViewClicked'");
    target.no_net_layout = Utils.castView(view, R.id.no_net_layout, "field 'no_net_layout'", RelativeLayout.class);
    noNetLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.no_net_iv = Utils.findRequiredViewAsType(source, R.id.no_net_iv, "field 'no_net_iv'", ImageView.class);
    target.no_net_status_tv = Utils.findRequiredViewAsType(source, R.id.no_net_status_tv, "field 'no_net_status_tv'", TextView.class);
    target.no_net_content_tv = Utils.findRequiredViewAsType(source, R.id.no_net_content_tv, "field 'no_net_content_tv'", TextView.class);
    target.main_ad_banner = Utils.findRequiredViewAsType(source, R.id.main_ad_banner, "field 'main_ad_banner'", Banner.class);
    target.main_nobannerdata_iv = Utils.findRequiredViewAsType(source, R.id.main_nobannerdata_iv, "field 'main_nobannerdata_iv'", ImageView.class);
    target.flow_logo = Utils.findRequiredViewAsType(source, R.id.flow_logo, "field 'flow_logo'", ImageView.class);
    target.main_scroll_layout = Utils.findRequiredViewAsType(source, R.id.main_scroll_layout, "field 'main_scroll_layout'", ScrollLayout.class);
    target.main_ad_recyclerview = Utils.findRequiredViewAsType(source, R.id.main_ad_recyclerview, "field 'main_ad_recyclerview'", CustomRecyclerView.class);
    // The field name differs from its layout id, main_mobile_flow_colorArcProgressBar. Renaming
    // either side means keeping this pair in step.
    target.colorArcProgressBar = Utils.findRequiredViewAsType(source, R.id.main_mobile_flow_colorArcProgressBar, "field 'colorArcProgressBar'", ColorArcProgressBar.class);
    // This view has a click handler but no target field. The reference in mainMapLayoutView exists
    // only so that unbind can reach it.
    view = Utils.findRequiredView(source, R.id.main_map_layout, "method 'onViewClicked'");
    mainMapLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_mobile_flow_textview, "method 'onViewClicked'");
    mainMobileFlowTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last click binding; each of the six clickable ids needs a matching cleanup pair in unbind.
    view = Utils.findRequiredView(source, R.id.weather_rl, "method 'onViewClicked'");
    weatherRlView = view;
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
    // this.target is copied to a local and then nulled before any cleanup, so a second call finds
    // null and throws IllegalStateException.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in MainActivity that reads these fields gets null, so such code must
    // not run after unbinding.
    target.main_title_left_menu = null;
    target.main_title_home_center_title = null;
    target.main_title_home_center_logo = null;
    target.main_title_right_qrcode = null;
    target.main_root = null;
    target.main_weather_typhoon_text = null;
    target.main_weather_temperature_text = null;
    target.main_weather_wind_text = null;
    target.main_weather_humidity_text = null;
    target.main_swipeLayout = null;
    target.no_net_layout = null;
    target.no_net_iv = null;
    target.no_net_status_tv = null;
    target.no_net_content_tv = null;
    target.main_ad_banner = null;
    target.main_nobannerdata_iv = null;
    target.flow_logo = null;
    target.main_scroll_layout = null;
    target.main_ad_recyclerview = null;
    target.colorArcProgressBar = null;

    // Each listener holds a reference to the activity. Removing it breaks the link from the view
    // back to the activity.
    mainTitleLeftMenuView.setOnClickListener(null);
    mainTitleLeftMenuView = null;
    mainTitleRightQrcodeView.setOnClickListener(null);
    mainTitleRightQrcodeView = null;
    noNetLayoutView.setOnClickListener(null);
    noNetLayoutView = null;
    mainMapLayoutView.setOnClickListener(null);
    mainMapLayoutView = null;
    mainMobileFlowTextviewView.setOnClickListener(null);
    mainMobileFlowTextviewView = null;
    weatherRlView.setOnClickListener(null);
    weatherRlView = null;
  }
}
