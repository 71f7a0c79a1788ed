/*
 * Runs the login screen, which has two tabs, account login and SMS code login, and passes each
 * user action to a LoginPresenter built in init from flags in the launching intent. The int
 * login_way is the state shared by the tab listener, prefixChecked, init and the submit click. It
 * chooses which presenter call a submit makes: phone and password, SMS code, or email and
 * password. The tab listener and prefixChecked also show or hide the password, SMS, mobile and
 * email fields to match that mode. The presenter is detached and dropped in onDestroy.
 */
package com.talvedor.findmacau.auth.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.auth.contract.LoginContract;
import com.talvedor.findmacau.auth.presenter.LoginPresenter;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.utils.FMEventUtils;

/**
 * 登录
 **/
public class LoginActivity extends BaseActivity implements LoginContract.View {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.login_prefix_tv)
    TextView prefixTv;
    @BindView(R.id.login_mobile_edittext)
    EditText mobileEt;
    @BindView(R.id.login_email_edittext)
    EditText emailEt;
    @BindView(R.id.clean_account)
    ImageView cleanAccount;
    @BindView(R.id.login_mobile_ll)
    LinearLayout loginMobileLl;
    @BindView(R.id.login_password_ll)
    LinearLayout loginPasswordLl;
    @BindView(R.id.login_password_edittext)
    EditText passwordEt;
    @BindView(R.id.clean_password)
    ImageView cleanPassword;
    @BindView(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    @BindView(R.id.forgot_pw_tv)
    TextView forgotPwTv;
    @BindView(R.id.login_smscode_ll)
    LinearLayout loginSmscodeLl;
    @BindView(R.id.login_smscode_et)
    EditText loginSmscodeEt;
    @BindView(R.id.send_smscode_tv)
    TextView sendSmsCodeTv;
    @BindView(R.id.social_login_head)
    LinearLayout socialLoginHead;
    @BindView(R.id.login_regist_btn)
    Button loginRegistBtn;

    /**
     * Set in init and nulled in onDestroy; the click handlers call it without a null check, so
     * they only work between those two points.
     */
    private LoginContract.Presenter mPresenter;

    /**
     * Both flags come from intent extras read in init, default to false when absent, and in this
     * class are only handed to the LoginPresenter constructor.
     */
    private boolean mIsBackBefore = false;//是否返回上一级页面
    private boolean mIsIntercept = false;//是否拦截跳转

    private CallbackManager callbackManager;
    /**
     * Written by init, the tab listener and prefixChecked, and read only by the submit branch; a
     * value outside 0 to 2 makes submit do nothing.
     */
    private int login_way = 0;//登录方式：0-手机登录，1-短信验证码登录，2-邮箱登录
    /**
     * Passed to showPrefixDialog so the dialog knows whether the SMS tab is active; only the tab
     * listener changes it.
     */
    private boolean is_sms_login = false;//是否短信验证码登录

    /**
     * From an Activity context the screen starts for result with request code 100, so that caller
     * can receive a result; from any other context it starts plainly and no result comes back.
     * isIntercept is not put in the intent, so init reads it as false.
     */
    public void launchActivity(Context context, boolean isBackBefore) {
        Intent intent = new Intent();
        intent.putExtra("isBackBefore", isBackBefore);
        intent.setClass(context, LoginActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 100);
        } else {
            context.startActivity(intent);
        }
    }

    /***
     * @param context
     * @param isBackBefore 是否返回上一级页面
     * @param isIntercept  是否拦截跳转
     */
    public void launchActivity(Context context, boolean isBackBefore, boolean isIntercept) {
        Intent intent = new Intent();
        intent.putExtra("isBackBefore", isBackBefore);
        intent.putExtra("isIntercept", isIntercept);
        intent.setClass(context, LoginActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 100);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Order matters here: the presenter must exist before initEdit and the tab listener use it,
     * and the listener must be registered before the initAccount result may select tab 1.
     * Selecting that tab runs the listener, which switches the layout to SMS mode. For example, if
     * initAccount returns 1, getTabAt(1).select() fires onTabSelected, which hides the password
     * row, shows the SMS row, sets is_sms_login and keeps login_way at 1.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

        mIsBackBefore = getIntent().getBooleanExtra("isBackBefore", false);
        mIsIntercept = getIntent().getBooleanExtra("isIntercept", false);

        getActivityComponent().inject(this);
        setSwipeBackEnable(false);
        mPresenter = new LoginPresenter(this, mRxManager, mIsBackBefore, mIsIntercept);
        mPresenter.attchView(this);
        mPresenter.initEdit(mobileEt, prefixTv, sendSmsCodeTv, emailEt, passwordEt, cleanAccount, cleanPassword);
        mPresenter.showSocialLoginFragment(true, socialLoginHead);
        mPresenter.initApiEnviromentSetting();
        initTabLayout();
        // The initAccount return value replaces login_way; only 1 causes a tab switch, and any
        // other value leaves the account tab as it is.
        login_way = mPresenter.initAccount(emailEt, mobileEt, prefixTv);
        if (login_way == 1) {
            tablayout.getTabAt(1).select();
        }
    }


    /**
     * 初始化TabLayout
     */
    private void initTabLayout() {
        // The listener tells the tabs apart by comparing their title text, so these two string
        // resources must differ and must match the strings compared in onTabSelected.
        tablayout.addTab(tablayout.newTab().setText(R.string.account_login));
        tablayout.addTab(tablayout.newTab().setText(R.string.sms_code_login));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CharSequence tabTitle = tab.getText();
                if (TextUtils.equals(getString(R.string.account_login), tabTitle)) {
                    mPresenter.showSocialLoginFragment(true, socialLoginHead);
                    loginPasswordLl.setVisibility(View.VISIBLE);
                    loginSmscodeLl.setVisibility(View.GONE);
                    forgotPwTv.setVisibility(View.VISIBLE);
                    forgotPwTv.setEnabled(true);
                    login_way = 0;
                    //短信验证码登录标识修改为否
                    is_sms_login = false;
                } else if (TextUtils.equals(getString(R.string.sms_code_login), tabTitle)) {
                    mPresenter.showSocialLoginFragment(false, socialLoginHead);
                    loginPasswordLl.setVisibility(View.GONE);
                    loginSmscodeLl.setVisibility(View.VISIBLE);
                    forgotPwTv.setVisibility(View.INVISIBLE);
                    forgotPwTv.setEnabled(false);
                    // Email mode has no SMS form, so entering the SMS tab from email mode resets
                    // the prefix to the first phone option and shows the mobile field again;
                    // prefixChecked sets login_way to 1 itself, and the next line sets it again.
                    if (login_way == 2) {
                        prefixChecked(0, true);
                    }
                    login_way = 1;
                    //短信验证码登录标识状态修改为是
                    is_sms_login = true;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }



    /**
     * Part of the view contract. checked picks login_way 1 and unchecked picks 0 before the switch
     * runs. Positions 0 to 3 set a phone prefix and show the mobile field, and position 4
     * overrides login_way to 2 and shows the email field. Any other position leaves the fields
     * unchanged but still updates login_way. Example: prefixChecked(1, false) shows +852 with the
     * mobile field and leaves login_way at 0.
     */
    @Override
    public void prefixChecked(int position, boolean checked) {
        if (checked) {
            login_way = 1;
        } else
            login_way = 0;
        switch (position) {
            case 0:
                prefixTv.setText("+86");
                emailEt.setVisibility(View.GONE);
                mobileEt.setVisibility(View.VISIBLE);
                break;
            case 1:
                prefixTv.setText("+852");
                emailEt.setVisibility(View.GONE);
                mobileEt.setVisibility(View.VISIBLE);
                break;
            case 2:
                prefixTv.setText("+886");
                emailEt.setVisibility(View.GONE);
                mobileEt.setVisibility(View.VISIBLE);
                break;
            case 3:
                prefixTv.setText("+853");
                emailEt.setVisibility(View.GONE);
                mobileEt.setVisibility(View.VISIBLE);
                break;
            case 4:
                login_way = 2;
                prefixTv.setText(getString(R.string.email));
                emailEt.setVisibility(View.VISIBLE);
                mobileEt.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that arrives before init built the presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    /**
     * One handler serves every bound clickable view and branches on the view id.
     */
    @OnClick({R.id.clean_account, R.id.clean_password, R.id.login_prefix_tv,
            R.id.login_submit_button, R.id.login_regist_btn, R.id.forgot_pw_tv,
            R.id.iv_show_pwd, R.id.send_smscode_tv
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_submit_button:
                // Submit follows login_way rather than the selected tab, so prefixChecked can
                // switch between phone and email login while the account tab stays selected.
                switch (login_way) {
                    case 0:
                        //手机登录
                        mPresenter.phoneLogin(mobileEt, passwordEt,prefixTv);
                        break;
                    case 1:
                        //短信验证码登录
                        mPresenter.smsCodeLogin(mobileEt, prefixTv,loginSmscodeEt);
                        break;
                    case 2:
                        //邮箱登录
                        mPresenter.emailLogin(emailEt, passwordEt);
                        break;
                }
                break;
            case R.id.clean_account:
                // Clears whichever account field is visible; mobile takes priority if both are
                // visible, and nothing happens if neither is.
                if (mobileEt.getVisibility() == View.VISIBLE) {
                    mobileEt.setText("");
                } else if (emailEt.getVisibility() == View.VISIBLE) {
                    emailEt.setText("");
                }
                break;
            case R.id.login_prefix_tv:
                mPresenter.showPrefixDialog(is_sms_login);
                break;
            case R.id.send_smscode_tv:
                mPresenter.sendSmsCode(mobileEt,prefixTv,sendSmsCodeTv);
                break;
            case R.id.clean_password:
                passwordEt.setText("");
                break;
            case R.id.login_regist_btn:
                RegisterActivity registerActivity = new RegisterActivity();
                registerActivity.launchActivity(this);
                break;
            case R.id.forgot_pw_tv:
                // Records the event key through FMEventUtils before opening the forgot-password
                // screen.
                FMEventUtils.getInstance(this).onUMEvent("kLoginEventKeyForgetPwd");
                ForgotPwdActivity.launchActivity(this);
                break;
            case R.id.iv_show_pwd:
                // Any input type other than the visible-password variation counts as hidden, so
                // the first tap always reveals the text; hiding restores the text class combined
                // with the password variation.
                if (passwordEt.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivShowPwd.setImageResource(R.drawable.pass_visuable);
                } else {
                    passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivShowPwd.setImageResource(R.drawable.pass_gone);
                }
                // 切换后将EditText光标置于末尾
                String password = passwordEt.getText().toString();
                // Skipped for empty text, where there is no end position beyond 0 to move to.
                if (!TextUtils.isEmpty(password)) {
                    passwordEt.setSelection(password.length());
                }
                break;
        }
    }
}
