/*
 * Butter Knife binding that finds LikeUsersFragment's refresh layout and like-users list in the
 * inflated view and nulls them on unbind. A second unbind throws, because the target reference is
 * cleared the first time.
 */
package com.talvedor.findmacau.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

public class LikeUsersFragment_ViewBinding implements Unbinder {
  private LikeUsersFragment target;

  @UiThread
  public LikeUsersFragment_ViewBinding(LikeUsersFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of the wrong type, and
    // names the field in its message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.likeUsersRlv = Utils.findRequiredViewAsType(source, R.id.like_users_rlv, "field 'likeUsersRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeUsersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.likeUsersRlv = null;
  }
}
