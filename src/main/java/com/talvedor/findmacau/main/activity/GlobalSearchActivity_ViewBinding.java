/*
 * Looks up each annotated view in GlobalSearchActivity, stores it in the matching field, and sends
 * clicks on the clear and cancel views to onViewClicked. It keeps the clickable views so that
 * unbind can detach their listeners and null every bound field, and it allows only one unbind.
 */
package com.talvedor.findmacau.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ms.banner.Banner;
import com.talvedor.findmacau.R;

public class GlobalSearchActivity_ViewBinding implements Unbinder {
  private GlobalSearchActivity target;

  /**
   * Holds the clear button view so that unbind can remove its listener.
   */
  private View view2131296636;

  /**
   * Holds the cancel view, which is bound only for clicks and has no field of its own.
   */
  private View view2131296568;

  @UiThread
  public GlobalSearchActivity_ViewBinding(GlobalSearchActivity target) {
    // Searches for the views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlobalSearchActivity_ViewBinding(final GlobalSearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    // The same view is used both as the clearIv field and as a click target.
    view = Utils.findRequiredView(source, R.id.clear_iv, "field 'clearIv' and method 'onViewClicked'");
    target.clearIv = Utils.castView(view, R.id.clear_iv, "field 'clearIv'", ImageView.class);
    view2131296636 = view;
    // The debouncing listener drops clicks that come in too quickly after one another and passes
    // the rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'flexboxLayout'", FlexboxLayout.class);
    target.topSearchTipGroup = Utils.findRequiredViewAsType(source, R.id.top_search_tip_group, "field 'topSearchTipGroup'", Group.class);
    target.historyRlv = Utils.findRequiredViewAsType(source, R.id.history_rlv, "field 'historyRlv'", RecyclerView.class);
    target.keywordRlv = Utils.findRequiredViewAsType(source, R.id.keyword_rlv, "field 'keywordRlv'", RecyclerView.class);
    target.detailRlv = Utils.findRequiredViewAsType(source, R.id.detail_rlv, "field 'detailRlv'", RecyclerView.class);
    target.keyWordLayout = Utils.findRequiredViewAsType(source, R.id.key_word_layout, "field 'keyWordLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    view2131296568 = view;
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
    GlobalSearchActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.clearIv = null;
    target.iconIv = null;
    target.titleTv = null;
    target.banner = null;
    target.flexboxLayout = null;
    target.topSearchTipGroup = null;
    target.historyRlv = null;
    target.keywordRlv = null;
    target.detailRlv = null;
    target.keyWordLayout = null;

    // The listeners are removed before the view references are released.
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
  }
}
