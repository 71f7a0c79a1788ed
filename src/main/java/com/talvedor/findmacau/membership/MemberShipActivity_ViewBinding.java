/*
 * Binds the membership screen's tab bar and view pager onto the activity's fields after the base
 * title bindings run, and clears them again in unbind.
 */
package com.talvedor.findmacau.membership;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseTitleActivity_ViewBinding;

public class MemberShipActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MemberShipActivity target;

  @UiThread
  public MemberShipActivity_ViewBinding(MemberShipActivity target) {
    // With no view given, views are looked up from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberShipActivity_ViewBinding(MemberShipActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required lookups by id, typed to their widget class; the quoted field name is
    // used in the error text.
    target.membership_tabs = Utils.findRequiredViewAsType(source, R.id.membership_tabs, "field 'membership_tabs'", TabLayout.class);
    target.membership_vp = Utils.findRequiredViewAsType(source, R.id.membership_vp, "field 'membership_vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MemberShipActivity target = this.target;
    // A second unbind call fails here, since the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.membership_tabs = null;
    target.membership_vp = null;

    // Subclass fields are cleared before the base class releases its own bindings.
    super.unbind();
  }
}
