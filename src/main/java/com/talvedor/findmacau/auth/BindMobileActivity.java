/*
 * Lets a signed-in user attach a mobile number to the account. The number field's length gates the
 * send-code label. sendSmsCode asks the server for a code and starts a 60-step countdown driven by
 * handler and runnable. bindPhone submits the number, hashed password and code. On success the
 * stored login user gets the new number and an RxBus event tells listeners to refresh. The
 * activity is registered on RxBus in init and unregistered in onDestroy, so the two calls must
 * stay paired.
 */
package com.talvedor.findmacau.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.BindPhoneDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.main.AppData;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.net.ResponseSubscriber;

import javax.inject.Inject;

public class BindMobileActivity extends BaseActivity {

    @Inject
    AuthService authService;
    @Inject
    AppData appData;

    @BindView(R.id.bind_account_mobile_edit)
    EditText bind_account_mobile_edit;
    @BindView(R.id.bind_account_password_edit)
    EditText bind_account_password_edit;
    @BindView(R.id.bind_account_sendsmscode_tv)
    TextView bind_account_sendsmscode_tv;
    @BindView(R.id.bind_account_sms_code_et)
    EditText bind_account_sms_code_et;

    /**
     * Seconds left before the send-code label is clickable again; set to 60 only after a
     * successful send and counted down by runnable.
     */
    private int countDown;
    /**
     * Created on the thread that builds the activity, so the runnable posted to it runs there and
     * may touch views.
     */
    private Handler handler = new Handler();

    /**
     * Starts this screen from the given activity with an explicit intent and no extras.
     */
    public static void launchActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, BindMobileActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run before anything reads authService or appData, since both stay null until
        // injected here.
        getActivityComponent().inject(this);
        RxBus.getDefault().register(this);
        initTextChangedListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }

    /**
     * One click handler for three views, routed by view id; ids not listed fall through and are
     * ignored.
     */
    @OnClick({R.id.bind_account_back, R.id.bind_account_confirm, R.id.bind_account_sendsmscode_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_account_back:
                onBackPressed();
                break;
            case R.id.bind_account_confirm:
                bindPhone();
                break;
            case R.id.bind_account_sendsmscode_tv:
                sendSmsCode();
                break;
        }
    }

    private void initTextChangedListener() {
        bind_account_mobile_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked here, so any 11 characters enable the label and
                // sendSmsCode validates the content again. Example: typing the 11th digit enables
                // it, and deleting one disables it.
                if (s.length() != 11) {
                    bind_account_sendsmscode_tv.setEnabled(false);
                    bind_account_sendsmscode_tv.setTextColor(getResources().getColor(R.color.text_color_hint));
                } else {
                    bind_account_sendsmscode_tv.setEnabled(true);
                    bind_account_sendsmscode_tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void sendSmsCode() {
        String mobile = bind_account_mobile_edit.getText().toString();
        String password = bind_account_password_edit.getText().toString();
        // The number must pass both the app's phone check and the library's exact mobile check.
        // The password is checked too, so a bad password blocks sending a code.
        if (!FMStringUtls.isPhone(mobile) || !RegexUtils.isMobileExact(mobile)) {
            FMUiUtils.setEditError(bind_account_mobile_edit, getResources().getString(R.string.login_mobile_input_error));
            return;
        } else if (!FMStringUtls.isPassword(password)) {
            FMUiUtils.setEditError(bind_account_password_edit, getResources().getString(R.string.login_password_input_error));
            return;
        }
        // Type 4 is passed to the service unchanged, and the subscription is handed to mRxManager
        // along with the request.
        mRxManager.add(authService.sendSmsCode(mobile, 4).subscribe(new ResponseSubscriber<Object>(this) {
            @Override
            protected void resonpseOnNext(Object object) {
                FMEventUtils.onEvent(BindMobileActivity.this, "auth_send_sms_code");
                ToastUtils.showShort("验证码发送成功，请留意短信通知");
                countDown = 60;
                handler.postDelayed(runnable, 1000);
                // setClickable is separate from the setEnabled toggled by the text watcher.
                // Editing the number during the countdown changes the color, but the label still
                // refuses clicks until the countdown ends.
                bind_account_sendsmscode_tv.setClickable(false);
            }

            @Override
            protected void resonpseOnError(int code, String message) {
                // Errors with code -1 show no toast; every other code shows the server message.
                if (code != -1) {
                    ToastUtils.showShort(message);
                }
            }
        }));
    }

    /**
     * Checks run in order and stop at the first failure, marking only that field: empty number,
     * invalid number, empty password, password length outside 6 to 18, then empty code. Example: a
     * 5-character password fails on length even when the code is also empty.
     */
    private void bindPhone() {
        String phone = bind_account_mobile_edit.getText().toString();
        String password = bind_account_password_edit.getText().toString();
        String sms_code = bind_account_sms_code_et.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            FMUiUtils.setEditError(bind_account_mobile_edit, getResources().getString(R.string.login_mobile_input_tip));
            return;
        } else if (!FMStringUtls.isPhone(phone)) {
            FMUiUtils.setEditError(bind_account_mobile_edit, getResources().getString(R.string.login_mobile_input_error));
            return;
        } else if (StringUtils.isEmpty(password)) {
            FMUiUtils.setEditError(bind_account_password_edit, getResources().getString(R.string.login_password_input_tip));
            return;
        } else if (password.length() < 6 || password.length() > 18) {
            FMUiUtils.setEditError(bind_account_password_edit, getResources().getString(R.string.login_password_input_error));
            return;
        } else if (StringUtils.isEmpty(sms_code)) {
            FMUiUtils.setEditError(bind_account_sms_code_et, getResources().getString(R.string.regist_input_sms_code));
            return;
        }

        // The password is sent as its MD5 hash from FMStringUtls, not as typed.
        mRxManager.add(authService.bindphone(phone, FMStringUtls.getMD5(password), sms_code).subscribe(new ResponseSubscriber<BindPhoneDto>() {
            @Override
            protected void resonpseOnNext(BindPhoneDto bindPhoneDto) {
                FMEventUtils.onEvent(BindMobileActivity.this, "auth_bind_phone");
                // The bound number is written into the stored login user, so the rest of the app
                // sees it without fetching the user again.
                UserDto userDto = appData.getLoginUser();
                userDto.setPhone_number(phone);
                appData.saveOrUpdateUser(userDto);
                // Posts true under the EVENT_REFRESH_BINDACCOUNT tag before finishing, so a
                // listening screen can refresh as this one closes.
                RxBus.getDefault().post(true, "EVENT_REFRESH_BINDACCOUNT");
                finish();
            }

            @Override
            protected void resonpseOnError(int code, String message) {
                if (code != -1) {
                    ToastUtils.showShort(message);
                }
            }
        }));
    }

    // Ticks the resend countdown once per second until it can be clicked again
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick decrements first and then shows the new value. Starting from 60, the
            // labels read 59 down to 0, one per second, and the tick after that restores the
            // label: about 61 seconds in all.
            if (countDown > 0) {
                countDown--;
                bind_account_sendsmscode_tv.setText(BindMobileActivity.this.getString(R.string.again_get_sms_code, countDown));
                handler.postDelayed(this, 1000);
            } else {
                bind_account_sendsmscode_tv.setText(BindMobileActivity.this.getString(R.string.again_get));
                bind_account_sendsmscode_tv.setClickable(true);
                // Nothing is reposted in this branch, which ends the loop; removeCallbacks also
                // drops any copy of runnable still queued.
                handler.removeCallbacks(runnable);
            }
        }
    };
}
