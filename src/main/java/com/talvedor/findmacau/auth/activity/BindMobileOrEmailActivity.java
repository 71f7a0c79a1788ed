/*
 * Lets a user bind a phone number or an email address to their account, with the mode picked by
 * the "type" extra (0 phone, 1 email). The activity holds the widgets and the mode flag
 * isUseEmail. The presenter does the sending, binding, countdown and prefix dialog, and calls back
 * into prefixChecked, onTextChanged and the two success methods. The prefix label doubles as
 * state: its text selects the validation rule for typed input, and the label is handed to the
 * presenter for SMS and phone binding. The password row is hidden when the logged-in user already
 * has a phone or email.
 */
package com.talvedor.findmacau.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.contract.BindMobileOrEmailContract;
import com.talvedor.findmacau.auth.presenter.BindMobileOrEmailPresenter;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.fmcore.helper.rxbus.RxBus;

import javax.inject.Inject;

/**
 * 绑定手机或邮箱
 */

public class BindMobileOrEmailActivity extends BaseActivity implements BindMobileOrEmailContract.View {

    @Inject
    AppData appData;
    private BindMobileOrEmailContract.Presenter mPresenter;

    @BindView(R.id.bind_account_mobile_edit)
    EditText mobileEt;
    @BindView(R.id.bind_account_password_edit)
    EditText pwdEt;
    @BindView(R.id.bind_account_title)
    TextView titleTv;
    @BindView(R.id.bind_account_prefix_tv)
    TextView prefixTv;
    @BindView(R.id.bind_account_sendsmscode_tv)
    TextView smsCodeTv;
    @BindView(R.id.bind_account_sms_code_et)
    EditText smsCodeEt;

    @BindView(R.id.clean_account)
    ImageView cleanAccountIv;
    @BindView(R.id.clean_password)
    ImageView cleanPwdIv;
    @BindView(R.id.bind_account_password_ll)
    LinearLayout pwdLl;
    @BindView(R.id.bind_account_email_edit)
    EditText emailEt;
    private UserDto loginUser;
    private boolean isUseEmail = false;
    @BindView(R.id.iv_show_pwd)
    ImageView showPwdIv;
    /**
     * Set from the launch extra in getData and left at -1 only when there is no intent, in which
     * case prefix taps are still allowed.
     */
    private int type = -1;//0：绑定手机,1:绑定邮箱


    /**
     * @param context 界面
     */
    public static void launchActivity(Activity context, int type) {
        // The mode travels under the key "type", which getData reads back with a default of 0.
        Intent intent = new Intent();
        intent.setClass(context, BindMobileOrEmailActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Same extras as launchActivity; finish always sets RESULT_OK, so callers cannot tell a
     * successful bind from backing out.
     */
    public static void launchActivityForResult(Activity context, int requestCode, int type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setClass(context, BindMobileOrEmailActivity.class);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // Injection comes first because getData reads appData. The RxBus registration here is
        // undone in onDestroy.
        getActivityComponent().inject(this);
        RxBus.getDefault().register(this);
        mPresenter = new BindMobileOrEmailPresenter(this);
        mPresenter.attchView(this);
        mPresenter.initEdit(mobileEt,emailEt,pwdEt,cleanAccountIv,cleanPwdIv);
        // getData sets the mode and the prefix label before the text listeners are attached, since
        // onTextChanged picks its rule from that label.
        getData();
        mPresenter.initTextChangedListener(emailEt);
        mPresenter.initTextChangedListener(mobileEt);
        mPresenter.judgeLoginStatus();
    }

    private void getData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing extra reads as 0, so the screen falls back to phone binding with +86. A value
        // other than 0 or 1 changes neither the field visibility nor the prefix.
        type = intent.getIntExtra("type", 0);
        if(type==0) {
            isUseEmail = false;
            prefixTv.setText("+86");
            titleTv.setText(getString(R.string.phone_bind));
            emailEt.setVisibility(View.GONE);
            mobileEt.setVisibility(View.VISIBLE);
        }else if(type==1){
            isUseEmail = true;
            titleTv.setText(getString(R.string.email_bind));
            prefixTv.setText(getString(R.string.email));
            // Email mode removes the prefix label's drawables and shows the email string, which no
            // phone case in onTextChanged matches, so input is checked against the email pattern.
            prefixTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            emailEt.setVisibility(View.VISIBLE);
            mobileEt.setVisibility(View.GONE);
        }
        // With no logged-in user the method returns here and the password row stays visible.
        loginUser = appData.getLoginUser(this);
        if (null == loginUser) return;
        String strEmail = loginUser.getEmail();
        // The password row is hidden when the user has a non-blank phone number or email. A phone
        // of two spaces with an empty email counts as both blank, so the row stays.
        if (StringUtils.isTrimEmpty(loginUser.getPhone_number()) && StringUtils.isTrimEmpty(strEmail))
            return;
        pwdLl.setVisibility(View.GONE);
    }

    /**
     * Called after a code is sent. Both success paths start the same countdown on the send button.
     */
    @Override
    public void sendSmsCodeSuccess() {
        mPresenter.countDown(smsCodeTv);
    }

    @Override
    public void sendEmailCodeSuccess() {
        mPresenter.countDown(smsCodeTv);
    }

    /**
     * Receives the index picked in the prefix dialog: 0 gives +86 and needs 11 characters, 1 gives
     * +852 and 8, 2 gives +886 and 9, and 3 gives +853 and 7 or 8. Each case leaves email mode and
     * re-checks the text already typed, so switching from +86 to +852 with 8 digits entered
     * enables the send button at once. Any other index changes nothing.
     */
    @Override
    public void prefixChecked(int position) {
        switch (position) {
            case 0:
                isUseEmail = false;
                titleTv.setText(getString(R.string.phone_bind));
                prefixTv.setText("+86");
                emailEt.setVisibility(View.GONE);
                mobileEt.setVisibility(View.VISIBLE);
                if (mobileEt.getText().length() != 11) {
                    smsCodeTv.setEnabled(false);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.text_color_hint));
                } else {
                    smsCodeTv.setEnabled(true);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

                }
                break;
            case 1:
                isUseEmail = false;
                titleTv.setText(getString(R.string.phone_bind));
                prefixTv.setText("+852");
                emailEt.setVisibility(View.GONE);
                mobileEt.setVisibility(View.VISIBLE);
                if (mobileEt.getText().length() != 8) {
                    smsCodeTv.setEnabled(false);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.text_color_hint));

                } else {
                    smsCodeTv.setEnabled(true);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

                }
                break;
            case 2:
                isUseEmail = false;
                titleTv.setText(getString(R.string.phone_bind));
                prefixTv.setText("+886");
                emailEt.setVisibility(View.GONE);
                mobileEt.setVisibility(View.VISIBLE);
                if (mobileEt.getText().length() != 9) {
                    smsCodeTv.setEnabled(false);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.text_color_hint));

                } else {
                    smsCodeTv.setEnabled(true);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

                }
                break;
            case 3:
                isUseEmail = false;
                titleTv.setText(getString(R.string.phone_bind));
                prefixTv.setText("+853");
                emailEt.setVisibility(View.GONE);
                mobileEt.setVisibility(View.VISIBLE);
                if (mobileEt.getText().length() < 7 || mobileEt.getText().length() > 8) {
                    smsCodeTv.setEnabled(false);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.text_color_hint));
                } else {
                    smsCodeTv.setEnabled(true);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

                }
                break;


        }
    }

    /**
     * The rule is chosen by the prefix label text, not by which field changed. +86 checks only
     * that the length is 11, while the other phone prefixes defer to FMStringUtls. Any other label
     * text, such as the email label, uses the email pattern. The send button is enabled and
     * coloured primary only when the rule passes; otherwise it is disabled and greyed with the
     * hint colour.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String prefix = prefixTv.getText().toString();
        switch (prefix) {
            case "+86":
                if (s.length() != 11) {
                    smsCodeTv.setEnabled(false);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.text_color_hint));
                } else {
                    smsCodeTv.setEnabled(true);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                }
                break;
            case "+852":
                if (!FMStringUtls.isHongKongPhone(s.toString())) {
                    smsCodeTv.setEnabled(false);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.text_color_hint));
                } else {
                    smsCodeTv.setEnabled(true);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                }
                break;
            case "+886":
                if (!FMStringUtls.isTaiwanPhone(s.toString())) {
                    smsCodeTv.setEnabled(false);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.text_color_hint));
                } else {
                    smsCodeTv.setEnabled(true);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                }
                break;
            case "+853":
                if (!FMStringUtls.isMacauPhone(s.toString())) {
                    smsCodeTv.setEnabled(false);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.text_color_hint));
                } else {
                    smsCodeTv.setEnabled(true);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                }
                break;
            default:
                if (RegexUtils.isEmail(s)) {
                    smsCodeTv.setEnabled(true);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                } else {
                    smsCodeTv.setEnabled(false);
                    smsCodeTv.setTextColor(ContextCompat.getColor(this, R.color.text_color_hint));
                }
                break;
        }
    }


    @OnClick({R.id.bind_account_sendsmscode_tv, R.id.bind_account_confirm, R.id.bind_account_back, R.id.bind_account_prefix_tv, R.id.clean_account, R.id.clean_password, R.id.iv_show_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // isUseEmail chooses between an email code and an SMS code. The SMS path also passes
            // the prefix label along with the number and password fields.
            case R.id.bind_account_sendsmscode_tv:
                if (isUseEmail)
                    mPresenter.sendEmailCode(pwdEt, emailEt);
                else {
                    mPresenter.sendSmsCode(mobileEt, pwdEt, prefixTv);

                }
                break;
            // Confirm follows the same mode split, and both paths also pass the password field and
            // the entered code.
            case R.id.bind_account_confirm:
                if (isUseEmail)
                    mPresenter.bindEmail(emailEt, pwdEt, smsCodeEt);
                else
                    mPresenter.bindphone(mobileEt, pwdEt, smsCodeEt, prefixTv);
                break;
            case R.id.bind_account_back:
                onBackPressed();
                break;
            case R.id.bind_account_prefix_tv:
                // Prefix taps are ignored in email mode, because any prefixChecked case would
                // switch the screen back to phone binding.
                if (type == 1) return;
                mPresenter.showPrefixDialog();
                break;
            case R.id.clean_account:
                // Clears whichever of the two account fields is showing. If neither is visible,
                // nothing is cleared.
                if (mobileEt.getVisibility() == View.VISIBLE)
                    mobileEt.setText("");
                else {
                    if (emailEt.getVisibility() == View.VISIBLE) {
                        emailEt.setText("");
                    }
                }
                break;
            case R.id.clean_password:
                pwdEt.setText("");
                break;
            case R.id.iv_show_pwd:
                // Any input type other than exactly the visible-password variation is treated as
                // hidden and switched to visible. The hide branch restores the text class together
                // with the password variation.
                if (pwdEt.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    pwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    showPwdIv.setImageResource(R.drawable.pass_visuable);
                } else {
                    pwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    showPwdIv.setImageResource(R.drawable.pass_gone);
                }
                // Changing the input type can move the cursor, so it is put back at the end of any
                // entered password.
                String pwd = pwdEt.getText().toString();
                if (!TextUtils.isEmpty(pwd))
                    pwdEt.setSelection(pwd.length());
                break;
        }
    }


    @Override
    public void finish() {
        // The result is set here, before super.finish, and it is always RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onDestroy() {
        // Unregisters from RxBus and detaches the presenter before the base class is destroyed.
        // mPresenter is null afterwards, so no presenter call may follow.
        RxBus.getDefault().unregister(this);
        mPresenter.detachView();
        mPresenter = null;
        super.onDestroy();
    }

}
