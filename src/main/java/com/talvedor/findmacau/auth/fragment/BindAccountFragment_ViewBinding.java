/*
 * Links twelve TextViews in a fragment's layout to the matching fields of a BindAccountFragment,
 * and sends clicks on all of them to its single onViewClicked handler. The constructor finds each
 * view under the given source view, casts it to TextView, and stores it in the target field. It
 * also keeps the view in a private field here so that unbind can reach it later. unbind undoes
 * both links, clearing the target's fields, detaching every listener and dropping the stored
 * views. It must be called once per construction; a second call throws. Clicks go through Butter
 * Knife's DebouncingOnClickListener, which filters out rapid repeat clicks.
 */
package com.talvedor.findmacau.auth.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class BindAccountFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. unbind sets it to null, and that null marks the bindings as
   * cleared.
   */
  private BindAccountFragment target;

  /**
   * Each of these twelve fields holds one bound view so unbind can remove its click listener. They
   * pair with target fields by the order of the constructor steps, not by declaration order; for
   * example, view2131296465 holds the same view as bind_account_phone_bind_tv.
   */
  private View view2131296465;

  private View view2131296466;

  private View view2131296457;

  private View view2131296459;

  private View view2131296471;

  private View view2131296472;

  private View view2131296468;

  private View view2131296469;

  private View view2131296475;

  private View view2131296476;

  private View view2131296460;

  private View view2131296461;

  /**
   * Each of the twelve steps follows one pattern. findRequiredView throws with the quoted field
   * and method in its message if the id is absent under source, and castView throws if the view is
   * not a TextView. The view is then stored twice and given a listener. A failure part way leaves
   * the earlier fields already set.
   */
  @UiThread
  public BindAccountFragment_ViewBinding(final BindAccountFragment target, View source) {
    this.target = target;

    // One local is reused for every lookup, so each result is copied into its own field before the
    // next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.bind_account_phone_bind_tv, "field 'bind_account_phone_bind_tv' and method 'onViewClicked'");
    target.bind_account_phone_bind_tv = Utils.castView(view, R.id.bind_account_phone_bind_tv, "field 'bind_account_phone_bind_tv'", TextView.class);
    view2131296465 = view;
    // All twelve listeners call the same target.onViewClicked with the clicked view, so the
    // fragment must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_account_phone_tv, "field 'bind_account_phone_tv' and method 'onViewClicked'");
    target.bind_account_phone_tv = Utils.castView(view, R.id.bind_account_phone_tv, "field 'bind_account_phone_tv'", TextView.class);
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_account_email_bind_tv, "field 'bind_account_email_bind_tv' and method 'onViewClicked'");
    target.bind_account_email_bind_tv = Utils.castView(view, R.id.bind_account_email_bind_tv, "field 'bind_account_email_bind_tv'", TextView.class);
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_account_email_tv, "field 'bind_account_email_tv' and method 'onViewClicked'");
    target.bind_account_email_tv = Utils.castView(view, R.id.bind_account_email_tv, "field 'bind_account_email_tv'", TextView.class);
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The wechat pair sits in view2131296475 and view2131296476, after the sina and qq fields in
    // declaration order. Only the names tie a field to its view, so keep the name pairs intact
    // when editing.
    view = Utils.findRequiredView(source, R.id.bind_account_wechat_bind_tv, "field 'bind_account_wechat_bind_tv' and method 'onViewClicked'");
    target.bind_account_wechat_bind_tv = Utils.castView(view, R.id.bind_account_wechat_bind_tv, "field 'bind_account_wechat_bind_tv'", TextView.class);
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_account_wechat_tv, "field 'bind_account_wechat_tv' and method 'onViewClicked'");
    target.bind_account_wechat_tv = Utils.castView(view, R.id.bind_account_wechat_tv, "field 'bind_account_wechat_tv'", TextView.class);
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_account_sina_bind_tv, "field 'bind_account_sina_bind_tv' and method 'onViewClicked'");
    target.bind_account_sina_bind_tv = Utils.castView(view, R.id.bind_account_sina_bind_tv, "field 'bind_account_sina_bind_tv'", TextView.class);
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_account_sina_tv, "field 'bind_account_sina_tv' and method 'onViewClicked'");
    target.bind_account_sina_tv = Utils.castView(view, R.id.bind_account_sina_tv, "field 'bind_account_sina_tv'", TextView.class);
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_account_qq_bind_tv, "field 'bind_account_qq_bind_tv' and method 'onViewClicked'");
    target.bind_account_qq_bind_tv = Utils.castView(view, R.id.bind_account_qq_bind_tv, "field 'bind_account_qq_bind_tv'", TextView.class);
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_account_qq_tv, "field 'bind_account_qq_tv' and method 'onViewClicked'");
    target.bind_account_qq_tv = Utils.castView(view, R.id.bind_account_qq_tv, "field 'bind_account_qq_tv'", TextView.class);
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_account_facebook_bind_tv, "field 'bind_account_facebook_bind_tv' and method 'onViewClicked'");
    target.bind_account_facebook_bind_tv = Utils.castView(view, R.id.bind_account_facebook_bind_tv, "field 'bind_account_facebook_bind_tv'", TextView.class);
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_account_facebook_tv, "field 'bind_account_facebook_tv' and method 'onViewClicked'");
    target.bind_account_facebook_tv = Utils.castView(view, R.id.bind_account_facebook_tv, "field 'bind_account_facebook_tv'", TextView.class);
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Runs in a fixed order: first the target reference is taken and nulled, then the twelve target
   * fields are cleared, then each listener is removed and each stored view is dropped.
   */
  @CallSuper
  @Override
  public void unbind() {
    BindAccountFragment target = this.target;
    // A repeat call finds target already null and throws IllegalStateException, so unbind cannot
    // run twice on one binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields read as null, so fragment code that runs after unbind
    // must not touch them.
    target.bind_account_phone_bind_tv = null;
    target.bind_account_phone_tv = null;
    target.bind_account_email_bind_tv = null;
    target.bind_account_email_tv = null;
    target.bind_account_wechat_bind_tv = null;
    target.bind_account_wechat_tv = null;
    target.bind_account_sina_bind_tv = null;
    target.bind_account_sina_tv = null;
    target.bind_account_qq_bind_tv = null;
    target.bind_account_qq_tv = null;
    target.bind_account_facebook_bind_tv = null;
    target.bind_account_facebook_tv = null;

    // Removing the listener drops the anonymous listener that captured target, so the view stops
    // calling into the fragment. Nulling the field then leaves this binding holding no view.
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
  }
}
