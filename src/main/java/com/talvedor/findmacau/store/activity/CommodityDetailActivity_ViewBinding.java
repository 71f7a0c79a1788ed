/*
 * Connects a CommodityDetailActivity to the views of its layout through Butter Knife. The
 * two-argument constructor looks up each view by its R.id under a root view and stores it in the
 * matching activity field. For thirteen of those views it also attaches a debouncing click
 * listener that forwards to target.onViewClicked, and it keeps each of these views in a field of
 * its own so unbind can reach it. unbind must run once, after binding: it nulls every activity
 * field it set, then removes and drops the listeners, and a second call throws.
 */
package com.talvedor.findmacau.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ms.banner.Banner;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.h5.utils.NestedX5WebView;
import com.talvedor.findmacau.widget.CustomScrollView;

/**
 * Implementing Unbinder lets the caller release every binding through one unbind call. Each
 * instance serves exactly one bind.
 */
public class CommodityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind relies on the null value to detect a repeated
   * call.
   */
  private CommodityDetailActivity target;

  /**
   * Each view field keeps one clicked view so unbind can set its listener to null. The constructor
   * fills it in the same block as the matching activity field; for example, view2131296424 holds
   * back_iv.
   */
  private View view2131296424;

  private View view2131298004;

  private View view2131296595;

  private View view2131297267;

  private View view2131296372;

  private View view2131297915;

  private View view2131298042;

  private View view2131297988;

  private View view2131297777;

  private View view2131297768;

  private View view2131297775;

  private View view2131296780;

  private View view2131297776;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set and must
   * contain every required id when this runs.
   */
  @UiThread
  public CommodityDetailActivity_ViewBinding(CommodityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityDetailActivity_ViewBinding(final CommodityDetailActivity target, View source) {
    this.target = target;

    // Reused for each clicked view: the view is found once, cast into the activity field, saved in
    // its view field, then given a listener.
    View view;
    // divide, cutLine, block3 and status are looked up with no cast, so their fields are typed as
    // View.
    target.divide = Utils.findRequiredView(source, R.id.divide, "field 'divide'");
    // The description names both the field and the handler, so a lookup failure message says what
    // needed this id.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131296424 = view;
    // Butter Knife's DebouncingOnClickListener ignores clicks until the main thread has re-enabled
    // them after the last one. Two taps in quick succession therefore reach onViewClicked once.
    // Each listener passes the tapped view, so the single handler receives the view that was
    // tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. It is used for views that
    // get no listener and so need no view field here.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onViewClicked'");
    target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
    view2131298004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tagIv = Utils.findRequiredViewAsType(source, R.id.tag_iv, "field 'tagIv'", ImageView.class);
    target.commodityTitleTv = Utils.findRequiredViewAsType(source, R.id.commodity_title_tv, "field 'commodityTitleTv'", TextView.class);
    target.commoditySubtitleTv = Utils.findRequiredViewAsType(source, R.id.commodity_subtitle_tv, "field 'commoditySubtitleTv'", TextView.class);
    target.presentPriceTv = Utils.findRequiredViewAsType(source, R.id.present_price_tv, "field 'presentPriceTv'", TextView.class);
    target.marketPriceTv = Utils.findRequiredViewAsType(source, R.id.market_price_tv, "field 'marketPriceTv'", TextView.class);
    // The currency switch, labels row, address, both buttons, address setting and related-shop and
    // related-goods views below follow the same pattern as back_iv. All of them route to the one
    // onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.change_currency_tv, "field 'changeCurrencyTv' and method 'onViewClicked'");
    target.changeCurrencyTv = Utils.castView(view, R.id.change_currency_tv, "field 'changeCurrencyTv'", TextView.class);
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.soldCountTv = Utils.findRequiredViewAsType(source, R.id.sold_count_tv, "field 'soldCountTv'", TextView.class);
    target.cutLine = Utils.findRequiredView(source, R.id.cut_line, "field 'cutLine'");
    view = Utils.findRequiredView(source, R.id.labels_ll, "field 'labelsLl' and method 'onViewClicked'");
    target.labelsLl = Utils.castView(view, R.id.labels_ll, "field 'labelsLl'", LinearLayout.class);
    view2131297267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // labelsFlexboxLayout and infoLl are bound by type only. The clickable container is labelsLl,
    // bound just above.
    target.labelsFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'labelsFlexboxLayout'", FlexboxLayout.class);
    target.infoLl = Utils.findRequiredViewAsType(source, R.id.info_ll, "field 'infoLl'", LinearLayout.class);
    target.block3 = Utils.findRequiredView(source, R.id.block3, "field 'block3'");
    view = Utils.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'onViewClicked'");
    target.addressTv = Utils.castView(view, R.id.address_tv, "field 'addressTv'", TextView.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reviewRlv = Utils.findRequiredViewAsType(source, R.id.review_rlv, "field 'reviewRlv'", RecyclerView.class);
    // The webview id must hold a NestedX5WebView. Any other view class at this id makes the cast
    // fail here and ends binding.
    target.x5WebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'x5WebView'", NestedX5WebView.class);
    view = Utils.findRequiredView(source, R.id.scheduled_btn, "field 'scheduledBtn' and method 'onViewClicked'");
    target.scheduledBtn = Utils.castView(view, R.id.scheduled_btn, "field 'scheduledBtn'", Button.class);
    view2131297915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // unReadTv and the status view are bound by type only and get no listener.
    target.unReadTv = Utils.findRequiredViewAsType(source, R.id.un_read_tv, "field 'unReadTv'", TextView.class);
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    view = Utils.findRequiredView(source, R.id.soon_panic_buying, "field 'soonPanicBuying' and method 'onViewClicked'");
    target.soonPanicBuying = Utils.castView(view, R.id.soon_panic_buying, "field 'soonPanicBuying'", Button.class);
    view2131298042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each countdown part, from seckillDay to seckillSecond, is a separate TextView field. This
    // class only binds them and sets no text.
    target.seckillLayout = Utils.findRequiredViewAsType(source, R.id.seckill_layout, "field 'seckillLayout'", RelativeLayout.class);
    target.seckillTime = Utils.findRequiredViewAsType(source, R.id.seckill_time, "field 'seckillTime'", TextView.class);
    target.seckillDay = Utils.findRequiredViewAsType(source, R.id.seckill_day, "field 'seckillDay'", TextView.class);
    target.seckillHour = Utils.findRequiredViewAsType(source, R.id.seckill_hour, "field 'seckillHour'", TextView.class);
    target.seckillMinute = Utils.findRequiredViewAsType(source, R.id.seckill_minute, "field 'seckillMinute'", TextView.class);
    target.seckillSecond = Utils.findRequiredViewAsType(source, R.id.seckill_second, "field 'seckillSecond'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", RelativeLayout.class);
    // setting_address is clickable even though its neighbour addressLayout is bound without a
    // listener.
    view = Utils.findRequiredView(source, R.id.setting_address, "field 'settingAddress' and method 'onViewClicked'");
    target.settingAddress = Utils.castView(view, R.id.setting_address, "field 'settingAddress'", TextView.class);
    view2131297988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.related_shop_num, "field 'relatedShopNum' and method 'onViewClicked'");
    target.relatedShopNum = Utils.castView(view, R.id.related_shop_num, "field 'relatedShopNum'", TextView.class);
    view2131297777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relatedShopImg = Utils.findRequiredViewAsType(source, R.id.related_shop_img, "field 'relatedShopImg'", ImageView.class);
    target.relatedShopTitle = Utils.findRequiredViewAsType(source, R.id.related_shop_title, "field 'relatedShopTitle'", TextView.class);
    target.relatedShopAddress = Utils.findRequiredViewAsType(source, R.id.related_shop_address, "field 'relatedShopAddress'", TextView.class);
    target.relatedShopTime = Utils.findRequiredViewAsType(source, R.id.related_shop_time, "field 'relatedShopTime'", TextView.class);
    target.relatedGoodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.related_goods_recycler_view, "field 'relatedGoodsRecyclerView'", RecyclerView.class);
    // The more-goods row is a clickable LinearLayout. The image and text inside it, bound next,
    // have no listeners of their own.
    view = Utils.findRequiredView(source, R.id.related_goods_more, "field 'relatedGoodsMore' and method 'onViewClicked'");
    target.relatedGoodsMore = Utils.castView(view, R.id.related_goods_more, "field 'relatedGoodsMore'", LinearLayout.class);
    view2131297768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relatedGoodsMoreImg = Utils.findRequiredViewAsType(source, R.id.related_goods_more_img, "field 'relatedGoodsMoreImg'", ImageView.class);
    target.relatedGoodsMoreText = Utils.findRequiredViewAsType(source, R.id.related_goods_more_text, "field 'relatedGoodsMoreText'", TextView.class);
    target.relatedLayout = Utils.findRequiredViewAsType(source, R.id.related_layout, "field 'relatedLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.related_shop_layout, "field 'relatedShopLayout' and method 'onViewClicked'");
    target.relatedShopLayout = Utils.castView(view, R.id.related_shop_layout, "field 'relatedShopLayout'", RelativeLayout.class);
    view2131297775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relatedGoodsLayout = Utils.findRequiredViewAsType(source, R.id.related_goods_layout, "field 'relatedGoodsLayout'", LinearLayout.class);
    // scrollView must be the app's CustomScrollView type, or the cast throws.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", CustomScrollView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", RelativeLayout.class);
    // customer_service_tv and related_shop_navi get a listener but no activity field. The view
    // field kept here is their only reference, and unbind needs it.
    view = Utils.findRequiredView(source, R.id.customer_service_tv, "method 'onViewClicked'");
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.related_shop_navi, "method 'onViewClicked'");
    view2131297776 = view;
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
    CommodityDetailActivity target = this.target;
    // A second call throws. target is cleared before any field work, so even an unbind that stops
    // partway cannot be run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each activity field the constructor set, in the same order, so the activity no longer
    // refers to these views. Handler-only views have no field to clear.
    target.divide = null;
    target.backIv = null;
    target.titleTv = null;
    target.shareIv = null;
    target.banner = null;
    target.tagIv = null;
    target.commodityTitleTv = null;
    target.commoditySubtitleTv = null;
    target.presentPriceTv = null;
    target.marketPriceTv = null;
    target.changeCurrencyTv = null;
    target.soldCountTv = null;
    target.cutLine = null;
    target.labelsLl = null;
    target.labelsFlexboxLayout = null;
    target.infoLl = null;
    target.block3 = null;
    target.addressTv = null;
    target.reviewRlv = null;
    target.x5WebView = null;
    target.scheduledBtn = null;
    target.unReadTv = null;
    target.status = null;
    target.soonPanicBuying = null;
    target.seckillLayout = null;
    target.seckillTime = null;
    target.seckillDay = null;
    target.seckillHour = null;
    target.seckillMinute = null;
    target.seckillSecond = null;
    target.progressLayout = null;
    target.progressBar = null;
    target.progressText = null;
    target.addressLayout = null;
    target.settingAddress = null;
    target.relatedShopNum = null;
    target.relatedShopImg = null;
    target.relatedShopTitle = null;
    target.relatedShopAddress = null;
    target.relatedShopTime = null;
    target.relatedGoodsRecyclerView = null;
    target.relatedGoodsMore = null;
    target.relatedGoodsMoreImg = null;
    target.relatedGoodsMoreText = null;
    target.relatedLayout = null;
    target.relatedShopLayout = null;
    target.relatedGoodsLayout = null;
    target.scrollView = null;
    target.headerLayout = null;

    // Each listener captures target, so clearing listeners and then dropping the views breaks
    // every path from these views back to the activity.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131298004.setOnClickListener(null);
    view2131298004 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131297267.setOnClickListener(null);
    view2131297267 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131297915.setOnClickListener(null);
    view2131297915 = null;
    view2131298042.setOnClickListener(null);
    view2131298042 = null;
    view2131297988.setOnClickListener(null);
    view2131297988 = null;
    view2131297777.setOnClickListener(null);
    view2131297777 = null;
    view2131297768.setOnClickListener(null);
    view2131297768 = null;
    view2131297775.setOnClickListener(null);
    view2131297775 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
    // This block must match the constructor: adding a clicked view means adding its field, its
    // listener setup and its clearing here.
    view2131297776.setOnClickListener(null);
    view2131297776 = null;
  }
}
