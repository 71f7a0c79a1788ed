/*
 * Binds the activity's layout views to its fields and routes clicks on nine views to
 * onViewClicked, then undoes both in unbind. The constructor looks up each id under the source
 * view, which defaults to the window's decor view. A missing id fails at once with a message
 * naming the field or method, and a view of the wrong type fails on the cast. Clickable views are
 * kept in fields here so unbind can remove their listeners. unbind then clears the activity's view
 * references, and a second call is rejected.
 */
package com.talvedor.findmacau.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UpdateUserInfoActivity_ViewBinding implements Unbinder {
  private UpdateUserInfoActivity target;

  /**
   * Clickable views held only so unbind can detach their listeners; back, confirm, logout,
   * change-password and cancel-account have no field in the activity.
   */
  private View headViewCivView;
  private View sexTvView;
  private View birthdayTvView;
  private View cityTvView;
  private View backView;
  private View confirmView;
  private View loginOutBtnView;
  private View changePasswordTvView;
  private View cancelAccountView;

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(UpdateUserInfoActivity target) {
    // Uses the decor view as the search root, so every bound id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(final UpdateUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, using this description in the message; the view is then cast to
    // CircleImageView and also gets a click listener.
    view = Utils.findRequiredView(source, R.id.updateuserinfo_headview_civ, "field 'headViewCiv' and method 'onViewClicked'");
    target.headViewCiv = Utils.castView(view, R.id.updateuserinfo_headview_civ, "field 'headViewCiv'", CircleImageView.class);
    headViewCivView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three edit fields are only bound; they get no click listener and so have no entry in the
    // fields above.
    target.nickNameEt = Utils.findRequiredViewAsType(source, R.id.updateuserinfo_nickname_et, "field 'nickNameEt'", EditText.class);
    target.realNameEt = Utils.findRequiredViewAsType(source, R.id.updateuserinfo_name_et, "field 'realNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.updateuserinfo_sex_tv, "field 'sexTv' and method 'onViewClicked'");
    target.sexTv = Utils.castView(view, R.id.updateuserinfo_sex_tv, "field 'sexTv'", TextView.class);
    sexTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updateuserinfo_birthday_tv, "field 'birthdayTv' and method 'onViewClicked'");
    target.birthdayTv = Utils.castView(view, R.id.updateuserinfo_birthday_tv, "field 'birthdayTv'", TextView.class);
    birthdayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updateuserinfo_city_tv, "field 'cityTv' and method 'onViewClicked'");
    target.cityTv = Utils.castView(view, R.id.updateuserinfo_city_tv, "field 'cityTv'", TextView.class);
    cityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idEt = Utils.findRequiredViewAsType(source, R.id.updateuserinfo_id_et, "field 'idEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.updateuserinfo_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updateuserinfo_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updateuserinfo_loginout_btn, "method 'onViewClicked'");
    loginOutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updateuserinfo_change_password_tv, "method 'onViewClicked'");
    changePasswordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_account, "method 'onViewClicked'");
    cancelAccountView = view;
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
    UpdateUserInfoActivity target = this.target;
    // A null target means unbind already ran; calling it twice throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the destroyed layout.
    target.headViewCiv = null;
    target.nickNameEt = null;
    target.realNameEt = null;
    target.sexTv = null;
    target.birthdayTv = null;
    target.cityTv = null;
    target.idEt = null;

    // Removing each listener drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    headViewCivView.setOnClickListener(null);
    headViewCivView = null;
    sexTvView.setOnClickListener(null);
    sexTvView = null;
    birthdayTvView.setOnClickListener(null);
    birthdayTvView = null;
    cityTvView.setOnClickListener(null);
    cityTvView = null;
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    loginOutBtnView.setOnClickListener(null);
    loginOutBtnView = null;
    changePasswordTvView.setOnClickListener(null);
    changePasswordTvView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
  }
}
