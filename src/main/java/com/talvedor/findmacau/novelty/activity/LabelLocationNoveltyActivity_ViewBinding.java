/*
 * Connects LabelLocationNoveltyActivity's annotated view fields to views found by id, and sends
 * clicks on the back icon and the FAB to its onViewClicked through debouncing listeners. The
 * constructor fills the fields, and unbind clears them and removes both click listeners.
 */
package com.talvedor.findmacau.novelty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

public class LabelLocationNoveltyActivity_ViewBinding implements Unbinder {
  private LabelLocationNoveltyActivity target;

  /**
   * These fields keep the two clickable views so that unbind can remove their listeners.
   */
  private View view2131296425;

  private View view2131297544;

  @UiThread
  public LabelLocationNoveltyActivity_ViewBinding(LabelLocationNoveltyActivity target) {
    // The window's decor view is used as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelLocationNoveltyActivity_ViewBinding(final LabelLocationNoveltyActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup throw, with a message that names the field.
    target.toolBar = Utils.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131296425 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before passing
    // the click on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noveltyRlv = Utils.findRequiredViewAsType(source, R.id.novelty_rlv, "field 'noveltyRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.novelty_fab, "field 'noveltyFabBtn' and method 'onViewClicked'");
    target.noveltyFabBtn = Utils.castView(view, R.id.novelty_fab, "field 'noveltyFabBtn'", FloatingActionButton.class);
    view2131297544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelLocationNoveltyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.refreshLayout = null;
    target.noveltyRlv = null;
    target.noveltyFabBtn = null;

    // The listeners are removed so the views no longer reference the activity.
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131297544.setOnClickListener(null);
    view2131297544 = null;
  }
}
