/*
 * Changes the logged-in user's password. init shows the stored user's phone number and points the
 * reset fields at the two password edits, and the clear and eye icons wipe or unmask each edit.
 * Confirm validates the old password and then the new one, sends both through FMStringUtls.getMD5,
 * and on success saves the returned user, clears app data, opens LoginActivity and closes this
 * screen.
 */
package com.talvedor.findmacau.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.fmcore.net.ResponseSubscriber;

import javax.inject.Inject;

public class ResetPwdActivity extends BaseActivity {

    @Inject
    AuthService authService;
    @Inject
    AppData appData;

    @BindView(R.id.resetpwd_mobile_tv)
    TextView resetpwd_mobile_tv;
    @BindView(R.id.resetpwd_oldpwd_edit)
    EditText resetpwd_oldpwd_edit;
    @BindView(R.id.resetpwd_newpwd_edit)
    EditText resetpwd_newpwd_edit;
    // ResetPwdActivity_ViewBinding fills these (the two edits are the same views as the fields
    // above, which init points at them).
    EditText oldPwdEt;
    EditText newPwdEt;
    @BindView(R.id.clean_old_password)
    ImageView cleanOldPwdIv;
    @BindView(R.id.iv_show_old_pwd)
    ImageView showOldPwdIv;
    @BindView(R.id.clean_new_password)
    ImageView cleanNewPwdIv;
    @BindView(R.id.iv_show_new_pwd)
    ImageView showNewPwdIv;

    public static void launchActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ResetPwdActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Injection comes first because appData is read a few lines below.
        getActivityComponent().inject(this);
        resetpwd_oldpwd_edit = oldPwdEt;
        resetpwd_newpwd_edit = newPwdEt;
        resetpwd_mobile_tv = findViewById(R.id.resetpwd_mobile_tv);
        // If getLoginUser returns null this line throws, so the screen must only be opened while a
        // user is logged in.
        resetpwd_mobile_tv.setText(appData.getLoginUser(this).getPhone_number());
    }

    @OnClick({R.id.resetpwd_mobile_back, R.id.resetpwd_mobile_confirm, R.id.clean_old_password,
            R.id.iv_show_old_pwd, R.id.clean_new_password, R.id.iv_show_new_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.resetpwd_mobile_back:
                onBackPressed();
                break;
            case R.id.resetpwd_mobile_confirm:
                resetPassword();
                break;
            case R.id.clean_old_password:
                // Clearing keeps the current input type, so a password that is shown stays shown.
                oldPwdEt.setText("");
                break;
            case R.id.iv_show_old_pwd:
                switchPwdVisible(oldPwdEt, showOldPwdIv);
                break;
            case R.id.clean_new_password:
                newPwdEt.setText("");
                break;
            case R.id.iv_show_new_pwd:
                switchPwdVisible(newPwdEt, showNewPwdIv);
                break;
        }
    }

    /**
     * Toggles plain and masked text, as on the other password screens, and keeps the cursor at
     * the end.
     */
    private void switchPwdVisible(EditText pwdEt, ImageView showPwdIv) {
        // Only the exact visible-password value counts as shown. Any other type, including the
        // masked text-class-plus-variation set in the else branch, is treated as hidden, so a
        // field that starts masked is revealed on the first tap.
        if (pwdEt.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            pwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            showPwdIv.setImageResource(R.drawable.pass_visuable);
        } else {
            // The masked type pairs the text class with the password variation. The visible branch
            // sets the variation value alone, which is exactly what the check above compares
            // against.
            pwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            showPwdIv.setImageResource(R.drawable.pass_gone);
        }
        String pwd = pwdEt.getText().toString();
        if (!TextUtils.isEmpty(pwd))
            pwdEt.setSelection(pwd.length());
    }


    private void resetPassword() {
        String phone = resetpwd_mobile_tv.getText().toString();
        String oldpwd = resetpwd_oldpwd_edit.getText().toString();
        String newpwd = resetpwd_newpwd_edit.getText().toString();
        // The old password is checked before the new one, and the first failure gets the error and
        // stops the request. Each must be non-empty and pass FMStringUtls.isPassword.
        if (StringUtils.isEmpty(oldpwd) || !FMStringUtls.isPassword(oldpwd)) {
            FMUiUtils.setEditError(resetpwd_oldpwd_edit,
                    getResources().getString(R.string.login_old_password_input_error));
        } else if (StringUtils.isEmpty(newpwd) || !FMStringUtls.isPassword(newpwd)) {
            FMUiUtils.setEditError(resetpwd_newpwd_edit,
                    getResources().getString(R.string.login_new_password_input_error));
        } else {
            // Both passwords go through FMStringUtls.getMD5 before sending, so neither reaches the
            // request as typed.
            mRxManager.add(authService.resetPassword(FMStringUtls.getMD5(oldpwd), FMStringUtls.getMD5(newpwd))
                    .subscribe(new ResponseSubscriber<UserDto>(this) {
                        @Override
                        protected void resonpseOnNext(UserDto userDto) {
                            FMEventUtils.getInstance(ResetPwdActivity.this).onUMEvent("auth_reset_password_password");
                            ToastUtils.showShort("密码修改成功，请重新登录");
                            // The order is: save the returned user, clear app data, open
                            // LoginActivity with false as its second argument, then finish this
                            // screen. The toast above asks the user to log in again.
                            appData.saveOrUpdateUser(userDto, ResetPwdActivity.this);
                            appData.clearAppData(ResetPwdActivity.this);
                            new LoginActivity().launchActivity(ResetPwdActivity.this, false);
                            finish();
                        }

                        @Override
                        protected void resonpseOnError(int code, String message) {
                            // On failure the screen stays open with its inputs untouched and shows
                            // only the server's message.
                            ToastUtils.showShort(message);
                        }
                    }));

        }
    }

}
