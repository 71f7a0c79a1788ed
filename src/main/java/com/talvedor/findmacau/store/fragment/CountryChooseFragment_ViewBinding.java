/*
 * Connects CountryChooseFragment's annotated fields to the index bar, search input and country
 * list in its layout, and routes the clear and cancel views to its onViewClicked. Each lookup is
 * by id and fails at once if the view is missing or of the wrong type. Clicks go through
 * DebouncingOnClickListener, which ignores rapid repeats. unbind reverses every step.
 */
package com.talvedor.findmacau.store.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.IndexBar;

public class CountryChooseFragment_ViewBinding implements Unbinder {
  private CountryChooseFragment target;

  /**
   * The clear and cancel views are kept only so unbind can remove their listeners; neither has a
   * field in the fragment.
   */
  private View view2131296636;

  private View view2131296568;

  @UiThread
  public CountryChooseFragment_ViewBinding(final CountryChooseFragment target, View source) {
    this.target = target;

    View view;
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexbar, "field 'indexBar'", IndexBar.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'inputEt'", AutoCompleteTextView.class);
    target.countryRlv = Utils.findRequiredViewAsType(source, R.id.country_rlv, "field 'countryRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clear_iv, "method 'onViewClicked'");
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    CountryChooseFragment target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields and the stored listeners lets the fragment be released
    // after its views are gone.
    target.indexBar = null;
    target.inputEt = null;
    target.countryRlv = null;

    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
  }
}
