/*
 * Connects SelectCoverActivity's view fields and click handler to views in its layout. The
 * constructor looks up the required recycler view and cover image. It also attaches a debouncing
 * click listener to each of the three clickable views, and each listener forwards to
 * target.onClick, which switches on the view id. unbind reverses all of this and may be called
 * only once.
 */
package com.talvedor.findmacau.shortvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class SelectCoverActivity_ViewBinding implements Unbinder {
  private SelectCoverActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener later.
   */
  private View view2131297969;
  private View view2131297517;
  private View view2131297078;

  @UiThread
  public SelectCoverActivity_ViewBinding(SelectCoverActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCoverActivity_ViewBinding(final SelectCoverActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, and the quoted text names the field in that
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.select_photo_layout, "method 'onClick'");
    view2131297969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    view2131297517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_left, "method 'onClick'");
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCoverActivity target = this.target;
    // A second call throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.coverImage = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    view2131297969.setOnClickListener(null);
    view2131297969 = null;
    view2131297517.setOnClickListener(null);
    view2131297517 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
  }
}
