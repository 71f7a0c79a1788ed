/*
 * Binds `InvitationActivity`'s views by id and routes its clicks. The constructor looks up each
 * required view and casts it to the field's type, then attaches a `DebouncingOnClickListener` to
 * the rule text, invite button and back button; all three forward to `onViewClicked`. The three
 * clickable views are also kept here so `unbind` can detach their listeners after clearing the
 * activity's view fields.
 */
package com.talvedor.findmacau.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  /**
   * Holds the back button view (`iv_back`) for listener removal in `unbind`.
   */
  private View view2131296424;

  /**
   * Holds the rule text view (`activity_rule_tv`) for listener removal in `unbind`.
   */
  private View view2131296353;

  /**
   * Holds the invite button view (`invite_btn`) for listener removal in `unbind`.
   */
  private View view2131297201;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type. The quoted text
    // names the field in that error.
    target.invitationCodeTv = Utils.findRequiredViewAsType(source, R.id.invitation_code_tv, "field 'invitationCodeTv'", TextView.class);
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bgIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_rule_tv, "field 'activityRuleTv' and method 'onViewClicked'");
    target.activityRuleTv = Utils.castView(view, R.id.activity_rule_tv, "field 'activityRuleTv'", TextView.class);
    view2131296353 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not open the web
    // view or start the share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_btn, "field 'inviteBtn' and method 'onViewClicked'");
    target.inviteBtn = Utils.castView(view, R.id.invite_btn, "field 'inviteBtn'", Button.class);
    view2131297201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tipBg = Utils.findRequiredView(source, R.id.tip_bg, "field 'tipBg'");
    target.infoBg = Utils.findRequiredView(source, R.id.info_bg, "field 'infoBg'");
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.cumulativeRewardsTip = Utils.findRequiredViewAsType(source, R.id.cumulative_rewards_tip, "field 'cumulativeRewardsTip'", TextView.class);
    target.cumulativeRewardsTv = Utils.findRequiredViewAsType(source, R.id.cumulative_rewards_tv, "field 'cumulativeRewardsTv'", TextView.class);
    target.successfullyInvitedTip = Utils.findRequiredViewAsType(source, R.id.successfully_invited_tip, "field 'successfullyInvitedTip'", TextView.class);
    target.successfullyInvitedTv = Utils.findRequiredViewAsType(source, R.id.successfully_invited_tv, "field 'successfullyInvitedTv'", TextView.class);
    target.tipTv2 = Utils.findRequiredViewAsType(source, R.id.tip_tv2, "field 'tipTv2'", TextView.class);
    target.tipTv4 = Utils.findRequiredViewAsType(source, R.id.tip_tv4, "field 'tipTv4'", TextView.class);
    // The back button has a click binding but no field, so only its view reference and listener
    // are stored.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296424 = view;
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
    InvitationActivity target = this.target;
    // Clearing `target` first makes a second `unbind` call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitationCodeTv = null;
    target.bgIv = null;
    target.activityRuleTv = null;
    target.inviteBtn = null;
    target.tipBg = null;
    target.infoBg = null;
    target.headIv = null;
    target.nameTv = null;
    target.cumulativeRewardsTip = null;
    target.cumulativeRewardsTv = null;
    target.successfullyInvitedTip = null;
    target.successfullyInvitedTv = null;
    target.tipTv2 = null;
    target.tipTv4 = null;

    // Detaching the listeners stops the views from keeping references to the activity through
    // their click handlers.
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
