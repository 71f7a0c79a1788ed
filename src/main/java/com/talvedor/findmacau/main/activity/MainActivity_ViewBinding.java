/*
 * Connects MainActivity to its bottom tab bar. The bar layout, five tab icons and the labels of
 * tabs 0, 1, 3 and 4 are looked up by id and stored in the activity. Five tab containers get click
 * listeners that all call the activity's onClick. unbind clears the fields and the listeners, and
 * it may run only once.
 */
package com.talvedor.findmacau.main.activity;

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

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The tab container views have no fields in the activity; they are held here only so unbind can
   * detach their listeners.
   */
  private View tab0View;

  private View tab1View;

  private View tab2View;

  private View tab3View;

  private View tab4View;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view is not the given
    // type; the quoted description names the field in the message.
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.tab0Icon = Utils.findRequiredViewAsType(source, R.id.tab0_icon, "field 'tab0Icon'", ImageView.class);
    target.tab1Icon = Utils.findRequiredViewAsType(source, R.id.tab1_icon, "field 'tab1Icon'", ImageView.class);
    target.tab3Icon = Utils.findRequiredViewAsType(source, R.id.tab3_icon, "field 'tab3Icon'", ImageView.class);
    target.tab4Icon = Utils.findRequiredViewAsType(source, R.id.tab4_icon, "field 'tab4Icon'", ImageView.class);
    target.tab2Icon = Utils.findRequiredViewAsType(source, R.id.tab2_icon, "field 'tab2Icon'", ImageView.class);
    target.tab0Text = Utils.findRequiredViewAsType(source, R.id.tab0_text, "field 'tab0Text'", TextView.class);
    target.tab1Text = Utils.findRequiredViewAsType(source, R.id.tab1_text, "field 'tab1Text'", TextView.class);
    target.tab3Text = Utils.findRequiredViewAsType(source, R.id.tab3_text, "field 'tab3Text'", TextView.class);
    target.tab4Text = Utils.findRequiredViewAsType(source, R.id.tab4_text, "field 'tab4Text'", TextView.class);
    // The listener goes on the tab container itself, so onClick receives that container view as
    // its argument.
    view = Utils.findRequiredView(source, R.id.tab0, "method 'onClick'");
    tab0View = view;
    // Clicks pass through DebouncingOnClickListener, which ignores further debounced clicks until
    // the main thread runs the re-enable it posts after the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab1, "method 'onClick'");
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2, "method 'onClick'");
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab3, "method 'onClick'");
    tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab4, "method 'onClick'");
    tab4View = view;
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
    MainActivity target = this.target;
    // Nulling target first makes a repeated unbind fail here, before it touches views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomLayout = null;
    target.tab0Icon = null;
    target.tab1Icon = null;
    target.tab3Icon = null;
    target.tab4Icon = null;
    target.tab2Icon = null;
    target.tab0Text = null;
    target.tab1Text = null;
    target.tab3Text = null;
    target.tab4Text = null;

    // Each listener holds the activity through target, so removing the listeners drops those
    // references.
    tab0View.setOnClickListener(null);
    tab0View = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    tab3View.setOnClickListener(null);
    tab3View = null;
    tab4View.setOnClickListener(null);
    tab4View = null;
  }
}
