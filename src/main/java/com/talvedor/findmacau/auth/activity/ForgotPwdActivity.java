/*
 * Lets a user reset the password either with a mobile number plus a country prefix or with an
 * email address, while a ForgotPwdContract.Presenter handles field wiring, code sending and the
 * reset request. init creates and attaches the presenter, lets it wire the edit fields and clear
 * buttons, then installs one shared text watcher on both account inputs. Clicks arrive in
 * onViewClicked, which branches on isUseEmail to choose between the email call and the SMS call.
 * The presenter's prefix dialog reports back through prefixDialogSelected, the only place that
 * changes isUseEmail and switches which account input is visible. onDestroy detaches the presenter
 * before the base class tears down.
 */
package com.talvedor.findmacau.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.auth.contract.ForgotPwdContract;
import com.talvedor.findmacau.auth.presenter.ForgotPwdPresenter;
import com.talvedor.findmacau.base.BaseActivity;

public class ForgotPwdActivity extends BaseActivity implements ForgotPwdContract.View {

    @BindView(R.id.resetpwd_prefix_tv)
    TextView prefixTv;
    @BindView(R.id.resetpwd_mobile_edittext)
    EditText mobileEt;
    @BindView(R.id.resetpwd_email_edittext)
    EditText emailEt;
    @BindView(R.id.clean_account)
    ImageView cleanAccount;
    @BindView(R.id.resetpwd_password_edittext)
    EditText passwordEt;
    @BindView(R.id.clean_password)
    ImageView cleanPassword;
    @BindView(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    @BindView(R.id.resetpwd_smscode_edittext)
    EditText smsCodeEt;
    @BindView(R.id.resetpwd_smscode_text)
    TextView smsCodeTv;

    /**
     * Chooses between the email flow and the SMS flow for both the send-code and submit buttons.
     * It starts false, so the mobile input is the default, and only prefixDialogSelected changes
     * it.
     */
    private boolean isUseEmail = false;

    /**
     * Created in init and set to null in onDestroy; every handler here assumes init has already
     * run.
     */
    private ForgotPwdContract.Presenter mPresenter;

    /**
     * Starts the screen with an explicit component intent and no extras, so the caller passes no
     * input.
     */
    public static void launchActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ForgotPwdActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Injection runs first. The presenter is then built with this view and the shared
        // mRxManager, and it is attached before any of the presenter calls below.
        this.getActivityComponent().inject(this);
        mPresenter = new ForgotPwdPresenter(this,mRxManager);
        mPresenter.attchView(this);

        mPresenter.initEdit(mobileEt, emailEt, passwordEt, cleanAccount, cleanPassword);
        setSwipeBackEnable(false);
        initTextChangedListener();
    }

    private void initTextChangedListener() {
        // A single watcher instance is added to both inputs, so the presenter sees edits in
        // whichever one is visible and can update the prefix and send-code views from either.
        TextWatcher textWatcher = mPresenter.initTextChangedListener(prefixTv, smsCodeTv);
        mobileEt.addTextChangedListener(textWatcher);
        emailEt.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.resetpwd_prefix_tv, R.id.resetpwd_smscode_text, R.id.resetpwd_submit_button,
            R.id.clean_account, R.id.clean_password, R.id.iv_show_pwd})
    public void onViewClicked(View view) {
        // Send-code and submit both read isUseEmail at click time, so they follow the most recent
        // prefix selection. The mobile calls also pass prefixTv so the presenter can read the
        // chosen country prefix.
        switch (view.getId()) {
            case R.id.resetpwd_prefix_tv:
                mPresenter.showPrefixDialog();
                break;
            case R.id.resetpwd_smscode_text:
                if (isUseEmail) {
                    mPresenter.sendEmailCode(emailEt, passwordEt, smsCodeTv);
                } else {
                    mPresenter.sendSmsCode(mobileEt, passwordEt, prefixTv, smsCodeTv);
                }
                break;
            case R.id.resetpwd_submit_button:
                if (isUseEmail) {
                    mPresenter.emailResetPassword(emailEt, passwordEt, smsCodeEt);
                } else {
                    mPresenter.smsResetPassword(mobileEt, passwordEt, prefixTv, smsCodeEt);
                }
                break;
            case R.id.clean_account:
                // Only the visible account input is cleared; if neither input is visible, nothing
                // changes.
                if (mobileEt.getVisibility() == View.VISIBLE) {
                    mobileEt.setText("");
                } else if (emailEt.getVisibility() == View.VISIBLE) {
                    emailEt.setText("");
                }
                break;
            case R.id.clean_password:
                passwordEt.setText("");
                break;
            case R.id.iv_show_pwd:
                // Toggles between a visible and a masked password and swaps the eye icon to match.
                if (passwordEt.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivShowPwd.setImageResource(R.drawable.pass_visuable);
                } else {
                    passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivShowPwd.setImageResource(R.drawable.pass_gone);
                }
                // After the input type changes, the cursor is moved to the end of any existing
                // text; this step is skipped when the field is empty.
                String pwdStr = passwordEt.getText().toString();
                if (!TextUtils.isEmpty(pwdStr)) {
                    passwordEt.setSelection(pwdStr.length());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void prefixDialogSelected(int position) {
        switch (position) {
            case 0:
                isUseEmail = false;
                prefixTv.setText("+86");
                emailEt.setVisibility(View.GONE);
                mobileEt.setVisibility(View.VISIBLE);
                // For +86 the button is enabled only at exactly 11 characters. For example, a
                // 10-character entry leaves it disabled and shown in the hint colour.
                if (mobileEt.getText().length() == 11) {
                    smsCodeTv.setEnabled(true);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                } else {
                    smsCodeTv.setEnabled(false);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.text_color_hint));
                }
                break;
            case 1:
                isUseEmail = false;
                prefixTv.setText("+852");
                emailEt.setVisibility(View.GONE);
                mobileEt.setVisibility(View.VISIBLE);
                if (mobileEt.getText().length() == 8) {
                    smsCodeTv.setEnabled(true);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                } else {
                    smsCodeTv.setEnabled(false);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.text_color_hint));
                }
                break;
            case 2:
                isUseEmail = false;
                prefixTv.setText("+886");
                emailEt.setVisibility(View.GONE);
                mobileEt.setVisibility(View.VISIBLE);
                if (mobileEt.getText().length() == 9) {
                    smsCodeTv.setEnabled(true);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                } else {
                    smsCodeTv.setEnabled(false);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.text_color_hint));
                }
                break;
            case 3:
                isUseEmail = false;
                prefixTv.setText("+853");
                emailEt.setVisibility(View.GONE);
                mobileEt.setVisibility(View.VISIBLE);
                // +853 accepts a range: 7 or 8 characters enable sending, while 6 or 9 characters
                // do not.
                if (mobileEt.getText().length() >= 7 && mobileEt.getText().length() <= 8) {
                    smsCodeTv.setEnabled(true);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                } else {
                    smsCodeTv.setEnabled(false);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.text_color_hint));
                }
                break;
            case 4:
                isUseEmail = true;
                prefixTv.setText(getString(R.string.email));
                emailEt.setVisibility(View.VISIBLE);
                mobileEt.setVisibility(View.GONE);
                // Email mode enables sending only when RegexUtils accepts the current text as an
                // email address; otherwise the button stays disabled in the hint colour.
                if (RegexUtils.isEmail(emailEt.getText().toString())) {
                    smsCodeTv.setEnabled(true);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                } else {
                    smsCodeTv.setEnabled(false);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.text_color_hint));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_pwd;
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and dropped before super.onDestroy, so it no longer refers to
        // this view once teardown begins.
        mPresenter.detachView();
        mPresenter = null;
        super.onDestroy();

    }


}
