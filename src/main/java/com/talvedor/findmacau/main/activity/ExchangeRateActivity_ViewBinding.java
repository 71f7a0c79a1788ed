/*
 * Binds the activity's annotated fields and handlers to its views with Butter Knife. The
 * constructor finds each required view and stores it in the matching field. It attaches one
 * TextWatcher that forwards all three callbacks to the activity and sets click listeners that
 * forward to onClick. The private view fields keep each view that got a listener so unbind can
 * detach it; unbind clears everything and may run only once per binding.
 */
package com.talvedor.findmacau.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class ExchangeRateActivity_ViewBinding implements Unbinder {
  private ExchangeRateActivity target;

  private View view2131298444;

  private TextWatcher view2131298444TextWatcher;

  private View view2131296424;

  private View view2131296945;

  private View view2131296946;

  private View view2131296594;

  private View view2131296786;

  @UiThread
  public ExchangeRateActivity_ViewBinding(ExchangeRateActivity target) {
    // With no root given, the window's decor view is searched, so a view anywhere in the
    // activity's layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeRateActivity_ViewBinding(final ExchangeRateActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, fails at once with an exception whose message names
    // the field, instead of leaving the field null.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.exchange_iv1 = Utils.findRequiredViewAsType(source, R.id.exchange_iv1, "field 'exchange_iv1'", ImageView.class);
    target.exchange_iv2 = Utils.findRequiredViewAsType(source, R.id.exchange_iv2, "field 'exchange_iv2'", ImageView.class);
    target.rateRlv = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'rateRlv'", RecyclerView.class);
    target.currencyTv1 = Utils.findRequiredViewAsType(source, R.id.currency1, "field 'currencyTv1'", TextView.class);
    target.nameTv1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'nameTv1'", TextView.class);
    target.currencyTv2 = Utils.findRequiredViewAsType(source, R.id.currency2, "field 'currencyTv2'", TextView.class);
    target.nameTv2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'nameTv2'", TextView.class);
    target.exchangeLayout = Utils.findRequiredViewAsType(source, R.id.exchange_layout, "field 'exchangeLayout'", FrameLayout.class);
    // One lookup serves the field and all three text callbacks, so the description lists them all
    // for the error message.
    view = Utils.findRequiredView(source, R.id.value1, "field 'valueEt1', method 'beforeTextChanged', method 'onTextChanged', and method 'afterTextChanged'");
    target.valueEt1 = Utils.castView(view, R.id.value1, "field 'valueEt1'", EditText.class);
    view2131298444 = view;
    // All three callbacks forward, so the activity's empty before and on handlers are still
    // called. Edits made inside afterTextChanged reach this watcher again.
    view2131298444TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        target.beforeTextChanged(s, start, count, after);
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131298444TextWatcher);
    target.valueEt2 = Utils.findRequiredViewAsType(source, R.id.value2, "field 'valueEt2'", TextView.class);
    target.updateTimeTv = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'updateTimeTv'", TextView.class);
    target.rateAddressRlv = Utils.findRequiredViewAsType(source, R.id.rate_address_list, "field 'rateAddressRlv'", RecyclerView.class);
    // This view is looked up by a raw numeric id; like the views below, it forwards clicks to the
    // activity's onClick.
    view = Utils.findRequiredView(source, 2131296424, "method 'onClick'");
    view2131296424 = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable
    // post has run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchage_item1, "method 'onClick'");
    view2131296945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchage_item2, "method 'onClick'");
    view2131296946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change, "method 'onClick'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_source, "method 'onClick'");
    view2131296786 = view;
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
    ExchangeRateActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds its views after unbinding.
    target.titleTv = null;
    target.exchange_iv1 = null;
    target.exchange_iv2 = null;
    target.rateRlv = null;
    target.currencyTv1 = null;
    target.nameTv1 = null;
    target.currencyTv2 = null;
    target.nameTv2 = null;
    target.exchangeLayout = null;
    target.valueEt1 = null;
    target.valueEt2 = null;
    target.updateTimeTv = null;
    target.rateAddressRlv = null;

    ((TextView) view2131298444).removeTextChangedListener(view2131298444TextWatcher);
    view2131298444TextWatcher = null;
    view2131298444 = null;

    // Click listeners are cleared so the views no longer reference this binding or the activity.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
    view2131296946.setOnClickListener(null);
    view2131296946 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
  }
}
