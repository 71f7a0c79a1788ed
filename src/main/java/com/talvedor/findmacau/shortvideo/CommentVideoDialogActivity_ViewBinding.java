/*
 * Links the activity's fields to views found by id in the given root and sends taps on the comment
 * box, the send button and the "empty" area to the activity's onClick. unbind clears those fields
 * and removes the three click listeners; a second call throws because target is already null.
 */
package com.talvedor.findmacau.shortvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

public class CommentVideoDialogActivity_ViewBinding implements Unbinder {
  private CommentVideoDialogActivity target;

  /**
   * The three views with click listeners are kept so unbind can detach their listeners.
   */
  private View view2131296663;

  private View view2131297976;

  private View view2131296921;

  @UiThread
  public CommentVideoDialogActivity_ViewBinding(CommentVideoDialogActivity target) {
    // With only the activity given, views are looked up in its whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentVideoDialogActivity_ViewBinding(final CommentVideoDialogActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name if the id is missing or the view has
    // the wrong type.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.comment_edit, "field 'commentEdit' and method 'onClick'");
    target.commentEdit = Utils.castView(view, R.id.comment_edit, "field 'commentEdit'", EditText.class);
    view2131296663 = view;
    // The debouncing listener filters rapid repeat clicks before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    view2131297976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentEditLayout = Utils.findRequiredView(source, R.id.comment_edit_layout, "field 'commentEditLayout'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    // The "empty" view has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.empty, "method 'onClick'");
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentVideoDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.commentNum = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.commentEdit = null;
    target.send = null;
    target.commentEditLayout = null;
    target.tv_no_data = null;

    // Detaching the listeners drops their references to the activity held by the views.
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131297976.setOnClickListener(null);
    view2131297976 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
  }
}
