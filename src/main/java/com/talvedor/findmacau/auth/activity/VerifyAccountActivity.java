/*
 * Re-verifies the logged-in user's phone number by SMS before moving on to the next verification
 * screen. init shows the number masked; the send button requests a code and starts a 60-step
 * resend countdown only after the request succeeds. The confirm button checks the entered code
 * and, on success, opens VerifyAccountAgainActivity and closes this one. Both network calls are
 * added to mRxManager and wrap their work in showLoading and dissmissLoading.
 */
package com.talvedor.findmacau.auth.activity;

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
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.utils.CountTimer;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.vondear.rxtools.view.RxToast;

public class VerifyAccountActivity extends BaseActivity {

    /**
     * Created in init rather than injected; both network calls go through it.
     */
    private AuthService mAuthService;

    /**
     * The logged-in user's phone number, read once in init and used for both sending and verifying
     * the code.
     */
    private String mobile;

    @BindView(R.id.phone_number)
    TextView phoneNumber;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.send_smscode)
    TextView sendSmscode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_account;
    }

    @OnClick({R.id.back, R.id.send_smscode, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.send_smscode:
                sendCode();
                break;
            case R.id.sure:
                sure();
                break;
        }
    }

    @Override
    protected void init(Bundle savedState) {
        mAuthService = new AuthService();
        mobile = new AppData().getLoginUser(this).getPhone_number();

        String phone = "";
        // Numbers starting with "1" keep the first three digits and everything from index 7, so
        // 12345678901 shows as 123****8901; any other number keeps only its last four digits, so
        // 85260001234 shows as ****1234.
        if (mobile.substring(0, 1).equals("1")) {
            phone = mobile.substring(0,3) + "****" + mobile.substring(7);
        } else {
            phone = "****" + mobile.substring(mobile.length() - 4);
        }
        phoneNumber.setText(getResources().getString(R.string.phone_sent_sms_code) + ": " + phone);
    }

    private void sendCode() {
        // Every path that calls showLoading also calls dissmissLoading, in both the success and
        // the error callback.
        showLoading();
        mRxManager.add(mAuthService.sendSmsCode(mobile, 6)
                .subscribe(new ResponseSubscriber<Object>(this) {
                    @Override
                    protected void resonpseOnNext(Object s) {
                        dissmissLoading();
                        ToastUtils.showShort(getResources().getString(R.string.send_smsCode_success));
                        // The countdown starts only on success, so after a failed send the button
                        // stays clickable for an immediate retry.
                        countDown(sendSmscode);
                    }

                    @Override
                    protected void resonpseOnError(int errorCode, String msg) {
                        dissmissLoading();
                        RxToast.warning(msg);
                    }
                }));
    }

    /**
     * Counts down 60 steps; each step disables the view and shows the remaining count, and the
     * finish step re-enables it with the plain retry text.
     */
    public void countDown(final TextView textView) {
        new CountTimer().countDown(60, new CountTimer.CountDownCallBack() {
            @Override
            public void countingDown(int currentStep) {
                textView.setClickable(false);
                textView.setText(getString(R.string.again_get_sms_code, currentStep + ""));
            }

            @Override
            public void countDownFinish() {
                textView.setClickable(true);
                textView.setText(getString(R.string.again_get));
            }
        });
    }

    private void sure() {
        // The code is trimmed first, so input of only spaces counts as empty, marks the field with
        // an error and sends nothing.
        String code = editCode.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            FMUiUtils.setEditError(editCode, getResources().getString(R.string.regist_input_sms_code));
            return;
        }

        showLoading();
        mRxManager.add(mAuthService.verifySmsCode(mobile, code).subscribe(new ResponseSubscriber<Object>(this){
            @Override
            protected void resonpseOnNext(Object object) {
                dissmissLoading();
                Intent intent = new Intent(VerifyAccountActivity.this, VerifyAccountAgainActivity.class);
                startActivity(intent);
                // Finishing after starting the next screen keeps back navigation from returning to
                // this one.
                finish();
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                dissmissLoading();
                // An error code of -1 shows no toast here; any other code shows the server
                // message.
                if (code != -1) {
                    ToastUtils.showShort(msg);
                }
            }
        }));
    }
}
