package com.talvedor.findmacau.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.main.AppData;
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
        getActivityComponent().inject(this);
        resetpwd_mobile_tv.setText(appData.getLoginUser().getPhone_number());
    }

    @OnClick({R.id.resetpwd_mobile_back, R.id.resetpwd_mobile_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.resetpwd_mobile_back:
                onBackPressed();
                break;
            case R.id.resetpwd_mobile_confirm:
                resetPassword();
                break;
        }
    }


    private void resetPassword() {
        String phone = resetpwd_mobile_tv.getText().toString();
        String oldpwd = resetpwd_oldpwd_edit.getText().toString();
        String newpwd = resetpwd_newpwd_edit.getText().toString();
        if (StringUtils.isEmpty(oldpwd) || !FMStringUtls.isPassword(oldpwd)) {
            FMUiUtils.setEditError(resetpwd_oldpwd_edit,
                    getResources().getString(R.string.login_old_password_input_error));
        } else if (StringUtils.isEmpty(newpwd) || !FMStringUtls.isPassword(newpwd)) {
            FMUiUtils.setEditError(resetpwd_newpwd_edit,
                    getResources().getString(R.string.login_new_password_input_error));
        } else {
            mRxManager.add(authService.resetPassword(phone, FMStringUtls.getMD5(oldpwd), FMStringUtls.getMD5(newpwd))
                    .subscribe(new ResponseSubscriber<UserDto>(this) {
                        @Override
                        protected void resonpseOnNext(UserDto userDto) {
                            FMEventUtils.onEvent(ResetPwdActivity.this, "auth_reset_password_password");
                            ToastUtils.showShort("密码修改成功，请重新登录");
                            appData.saveOrUpdateUser(userDto);
                            appData.clearAppData();
                            LoginActivity.launchActivity(ResetPwdActivity.this);
                            finish();
                        }

                        @Override
                        protected void resonpseOnError(int code, String message) {
                            ToastUtils.showShort(message);
                        }
                    }));

        }
    }

}
