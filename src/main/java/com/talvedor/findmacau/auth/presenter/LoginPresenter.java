/*
 * Drives a login screen that offers three ways to sign in: phone with password, phone with an SMS
 * code, and email with password. initAccount restores the last way used and fills its fields, and
 * initEdit wires up the text watchers. Each login method checks its input, sends a request through
 * AuthService and adds the subscription to RxManager. Every success callback then goes into
 * setLoginData, which stores the user and writes the login way to AppConfig so the next
 * initAccount call can restore it. attchView must be called before the prefix dialog can report a
 * choice, and detachView ends the presenter's usable life.
 */
package com.talvedor.findmacau.auth.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mivoto.targetjumpintercept.action.SingleCall;
import com.qiyukf.unicorn.api.Unicorn;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.auth.activity.ReturnAccountActivity;
import com.talvedor.findmacau.auth.contract.LoginContract;
import com.talvedor.findmacau.auth.fragment.SocialLoginFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.main.activity.MainActivity;
import com.talvedor.findmacau.utils.CountTimer;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.QYUtils;
import com.talvedor.findmacau.utils.push.FMPushUtils;
import com.talvedor.fmcore.CoreUtil;
import com.talvedor.fmcore.helper.AppManager;
import com.talvedor.fmcore.helper.RxManager;
import com.umeng.analytics.MobclickAgent;
import com.vondear.rxtools.view.RxToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * Serves one login screen. The two flags from the constructor decide where the user goes after a
 * successful login.
 */
public class LoginPresenter implements LoginContract.Presenter {

    /**
     * When true, a successful login finishes this activity with result 200 instead of clearing the
     * activity stack and opening MainActivity. It is also passed to a newly created social login
     * fragment.
     */
    private boolean mIsBackBefore = false;
    /**
     * Read only when mIsBackBefore is true. It makes setLoginData replay the pending SingleCall
     * after the user has been saved.
     */
    private boolean mIsIntercept = false;
    private Activity mActivity;
    private LoginContract.View mView;
    private RxManager mRxManager;
    private AuthService mAuthService;
    private AppData mAppData;
    private AppConfig mAppConfig;

    /**
     * Creates its own AuthService, AppData and AppConfig. mView stays null until attchView is
     * called.
     */
    public LoginPresenter(Activity activity, RxManager rxManager, boolean isBackBefore, boolean isIntercept) {
        this.mActivity = activity;
        this.mRxManager = rxManager;
        mAuthService = new AuthService();
        mAppData = new AppData();
        mAppConfig = new AppConfig();

        this.mIsBackBefore = isBackBefore;
        this.mIsIntercept = isIntercept;
    }

    @Override
    public void attchView(LoginContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Clears the RxManager before dropping the reference, because after this nothing else
        // holds the subscriptions the login methods added. Afterwards every method here would
        // dereference null fields; only countDown's timer callbacks check for a null activity.
        mActivity = null;
        mRxManager.clear();
        mRxManager = null;
        mAuthService = null;
        mView = null;
        mAppData = null;
        mAppConfig = null;
    }


    @Override
    public void showSocialLoginFragment(boolean isShow, View v_socialMask) {
        // Looks up any fragment already in the frame, so showing can reuse it and hiding can pop
        // it. The cast requires the host activity to be a LoginActivity.
        SocialLoginFragment fragment = (SocialLoginFragment) ((LoginActivity) mActivity)
                .getSupportFragmentManager().findFragmentById(R.id.social_login_frame);
        if (isShow) {
            v_socialMask.setVisibility(View.VISIBLE);
            SocialLoginFragment mSocialLoginFragment = null;
            if (null == fragment) {
                // A new fragment receives the same two flags, so a social login ends the same way
                // as the login methods here.
                mSocialLoginFragment = SocialLoginFragment.newInstance(true, mIsBackBefore, mIsIntercept);
            } else {
                mSocialLoginFragment = fragment;
            }
            ((LoginActivity) mActivity).loadRootFragment(R.id.social_login_frame, mSocialLoginFragment, true,false);
        } else {
            v_socialMask.setVisibility(View.GONE);
            // If no fragment is present, hiding only hides the mask.
            if (null != fragment) {
                fragment.pop();
            }
        }
    }

    @Override
    public void initEdit(EditText phoneEdit,TextView prefixTv,TextView smsCodeTv,EditText accountEdit, EditText passwordEdit,ImageView cleanAcount,
                         ImageView cleanPassWord) {
        accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon on the first non-empty text and hides it once the field is
                // emptied. The GONE check skips redundant visibility calls while the user keeps
                // typing.
                if (!TextUtils.isEmpty(s) && cleanAcount.getVisibility() == View.GONE) {
                    cleanAcount.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(s)) {
                    cleanAcount.setVisibility(View.GONE);
                }
            }
        });

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables the SMS code button only when the length fits the current prefix label:
                // +86 needs exactly 11 characters, +886 needs 9, +852 needs 8, and +853 needs 7 or
                // 8. Any other label, such as the email text set by initAccount, requires the
                // input to be an email address. For example, "+853" with "6612345" (length 7)
                // enables the button, while "661234" (length 6) disables it and greys it out. The
                // label is read on each keystroke, so changing the prefix has no effect until the
                // next edit.
                switch (prefixTv.getText().toString()){
                    case "+86":
                        if(s.length() == 11){
                            smsCodeTv.setEnabled(true);
                            smsCodeTv.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                        }else {
                            smsCodeTv.setEnabled(false);
                            smsCodeTv.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_hint));
                        }
                        break;
                    case "+886":
                        if(s.length() == 9){
                            smsCodeTv.setEnabled(true);
                            smsCodeTv.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                        }else {
                            smsCodeTv.setEnabled(false);
                            smsCodeTv.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_hint));
                        }
                        break;
                    case "+852":
                        if(s.length() == 8){
                            smsCodeTv.setEnabled(true);
                            smsCodeTv.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                        }else {
                            smsCodeTv.setEnabled(false);
                            smsCodeTv.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_hint));
                        }
                        break;
                    case "+853":
                        if(7 <= s.length()
                                && s.length() <= 8){
                            smsCodeTv.setEnabled(true);
                            smsCodeTv.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                        }else {
                            smsCodeTv.setEnabled(false);
                            smsCodeTv.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_hint));
                        }
                        break;
                    default:
                        if(RegexUtils.isEmail(s)){
                            smsCodeTv.setEnabled(true);
                            smsCodeTv.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                        }else {
                            smsCodeTv.setEnabled(false);
                            smsCodeTv.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_hint));
                        }
                        break;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone field toggles the same cleanAcount icon as the account field.
                if (!TextUtils.isEmpty(s) && cleanAcount.getVisibility() == View.GONE) {
                    cleanAcount.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(s)) {
                    cleanAcount.setVisibility(View.GONE);
                }
            }
        });

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same show-and-hide rule as above, applied to the password clear icon.
                if (!TextUtils.isEmpty(s) && cleanPassWord.getVisibility() == View.GONE) {
                    cleanPassWord.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(s)) {
                    cleanPassWord.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * @param emailEdit
     * @param phoneEdit
     * @param prefixView
     * @return int
     * 返回类型 0 手机密码, 1 短信验证码, 2 邮箱
     */
    @Override
    public int initAccount(EditText emailEdit, EditText phoneEdit, TextView prefixView) {

        // These three strings must match the values setLoginData writes. Any other stored value
        // leaves all views untouched and returns 0.
        String mBymobile = "bymobile";
        String mBysmscode = "bysmscode";
        String mByemail = "byemail";
        String userLoginWay = mAppConfig.getUserLoginWay();
        int loginType = 0;

        if(StringUtils.isEmpty(userLoginWay)){
            // With no saved login way, the views keep their layout defaults and the screen starts
            // as phone with password.
            return loginType;
        }

        if (StringUtils.equals(mBymobile, userLoginWay)) {
            loginType = 0;
            String prefix = mAppConfig.getUserPhoneLoginPrefix();
            String mobile_number = mAppConfig.getUserPhoneLoginNumber();
            // The prefix is stored as bare digits taken from the prefix label, so "+" is added
            // back here. A blank prefix falls back to +86.
            if (!StringUtils.isTrimEmpty(prefix)) {
                prefixView.setText("+" + prefix);
            } else {
                prefixView.setText("+86");
            }

            if (!StringUtils.isTrimEmpty(mobile_number)) {
                phoneEdit.setText(mobile_number);
                // Moves the cursor to the end of the prefilled number so typing continues after
                // it.
                phoneEdit.setSelection(phoneEdit.getText().length());
            }
            emailEdit.setVisibility(View.GONE);
            phoneEdit.setVisibility(View.VISIBLE);
        } else if (StringUtils.equals(mBysmscode, userLoginWay)) {
            loginType = 1;
            String prefix = mAppConfig.getUserPhoneLoginPrefix();
            String mobile_number = mAppConfig.getUserPhoneLoginNumber();
            if (!StringUtils.isTrimEmpty(prefix)) {
                prefixView.setText("+" + prefix);
            } else {
                prefixView.setText("+86");
            }

            if (!StringUtils.isTrimEmpty(mobile_number)) {
                phoneEdit.setText(mobile_number);
                phoneEdit.setSelection(phoneEdit.getText().length());
            }
            emailEdit.setVisibility(View.GONE);
            phoneEdit.setVisibility(View.VISIBLE);

        } else if (StringUtils.equals(mByemail, userLoginWay)) {
            loginType = 2;
            // Shows the email label in place of a calling code. With this label, the phone watcher
            // falls to its default email check.
            prefixView.setText(mActivity.getString(R.string.email));
            String email_number = mAppConfig.getUserEmailLoginNumber();
            if (!StringUtils.isTrimEmpty(email_number)) {
                emailEdit.setText(email_number);
                emailEdit.setSelection(emailEdit.getText().length());
            }
            emailEdit.setVisibility(View.VISIBLE);
            phoneEdit.setVisibility(View.GONE);

        }
        return loginType;
    }

    @Override
    public void initApiEnviromentSetting() {
        Switch formal_enviroment_sw = mActivity.findViewById(R.id.formal_enviroment_sw);
        // Always hides the environment switch on this screen.
        formal_enviroment_sw.setVisibility(View.GONE);
    }

    /**
     * Points the global Retrofit domain and the stored base user API at one of two hosts and
     * relabels the switch. Checked selects the formal environment; unchecked selects the test one.
     */
    private void onFormalEnvironmentChanged(CompoundButton formal_enviroment_sw, boolean isChecked) {

        if (isChecked) {
            RetrofitUrlManager.getInstance().setGlobalDomain("https://api.app.example/fm/");
            mAppConfig.setBaseUserApi("https://api.app.example/fm/");
            formal_enviroment_sw.setText(mActivity.getString(R.string.formal_environment));
        } else {
            RetrofitUrlManager.getInstance().setGlobalDomain("https://api.app.example/uat/fm/");
            mAppConfig.setBaseUserApi("https://api.app.example/uat/fm/");
            formal_enviroment_sw.setText(mActivity.getString(R.string.test_environment));
        }

    }

    @Override
    public void showPrefixDialog(boolean onlyCallingCode) {

        // The order of this list fixes the index passed back: 0 China, 1 Hong Kong, 2 Taiwan, 3
        // Macau, and 4 email, which is added only when onlyCallingCode is false.
        List<String> mPrefixList = new ArrayList<>();
        mPrefixList.add(mActivity.getString(R.string.china));
        mPrefixList.add(mActivity.getString(R.string.hongkong));
        mPrefixList.add(mActivity.getString(R.string.taiwan));
        mPrefixList.add(mActivity.getString(R.string.macau_tip));
        if (!onlyCallingCode) {
            mPrefixList.add(mActivity.getString(R.string.email));
        }

        DialogUtil.showPrefixDialog(mActivity, mPrefixList, index -> {
            // The dialog can report a choice after detachView has nulled mView, so the callback is
            // skipped in that case.
            if (null != mView) {
                mView.prefixChecked(index, onlyCallingCode);
            }
        });
    }


    /**
     * 手机账号登录
     *
     * @param phoneEdit
     * @param passwordEdit
     */
    @Override
    public void phoneLogin(EditText phoneEdit, EditText passwordEdit, TextView prefixView) {
        String mobile = phoneEdit.getText().toString();
        // Both hold the raw input. mobile may later get the calling code prepended for the
        // request, while saveMobile keeps what the user typed so initAccount can show it again.
        String saveMobile = phoneEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String prefixNumber = FMStringUtls.getNumberFromString(prefixView.getText().toString());

        if (StringUtils.isEmpty(mobile)) {
            FMUiUtils.setEditError(phoneEdit, mActivity.getResources().getString(R.string.login_mobile_input_tip));
            return;
        }

        // There is no default branch, so any prefix other than these four codes skips the format
        // checks.
        switch (prefixNumber){
            case "86":
                if(!FMStringUtls.isPhone(mobile)
                        || !RegexUtils.isMobileExact(mobile)){
                    FMUiUtils.setEditError(phoneEdit, mActivity.getResources().getString(R.string.login_mobile_input_error));
                    return;
                }
                break;
            case "853":
                if(!FMStringUtls.isMacauPhone(mobile)){
                    FMUiUtils.setEditError(phoneEdit, mActivity.getResources().getString(R.string.login_mobile_input_error));
                    return;
                }
                break;
            case "852":
                if(!FMStringUtls.isHongKongPhone(mobile)){
                    FMUiUtils.setEditError(phoneEdit, mActivity.getResources().getString(R.string.login_mobile_input_error));
                    return;
                }
                break;
            case "886":
                if(!FMStringUtls.isTaiwanPhone(mobile)){
                    FMUiUtils.setEditError(phoneEdit, mActivity.getResources().getString(R.string.login_mobile_input_error));
                    return;
                }
                break;
        }

        // 非大陆号码补上区号
        if(!StringUtils.equals("86", prefixNumber)
                && mobile.length() >= 3 && !StringUtils.equals(prefixNumber,mobile.substring(0, 3))){
            mobile = prefixNumber + mobile;
        }

        // The password is checked only after the phone number, so a phone error is the one shown
        // first.
        if (!FMStringUtls.isPassword(password)) {
            FMUiUtils.setEditError(passwordEdit, mActivity.getResources().getString(R.string.login_password_input_error));
            return;
        }

        // The password is hashed with encryptMD5_32Bit before sending. The third argument is null
        // here, while smsCodeLogin calls the same method with a null password and a code.
        mRxManager.add(mAuthService
                .phoneLogin(mobile, FMStringUtls.encryptMD5_32Bit(password), null)
                .subscribe(new ResponseSubscriber<UserDto>(mActivity, mActivity.getString(R.string.logining)) {

                    @Override
                    protected void resonpseOnNext(UserDto userDto) {
                        // Login type 1 records phone with password, together with the digit prefix
                        // and the number as typed.
                        setLoginData(1, userDto, prefixNumber, saveMobile);
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        RxToast.warning(msg);
                    }
                }));


    }


    /**
     * loginType 1 means phone with password, 2 means SMS code, and any other value means email.
     * The analytics type maps 1 to 0, 2 to 6 and everything else to 1, so an email login (3)
     * reports type 1.
     */
    private void setLoginData(int loginType, UserDto userDto, String prefix, String mobile_number) {
        int type = 1;
        if (loginType == 1) {
            type = 0;
        } else if (loginType == 2) {
            type = 6;
        }
        FMEventUtils.getInstance(mActivity).onUMLoginEvent("kLoginEventKeyPlatform", type);
        FMPushUtils.getInstance(mActivity).setPustTag(userDto, null, 2);
        // The previously stored user is read before any clearUser call, so the alias update can
        // move from the old user to the new one.
        UserDto oldUserDto = mAppData.getLoginUser(mActivity);
        FMPushUtils.getInstance(mActivity).setUMAlias(1, oldUserDto, userDto);
        new QYUtils().setUserInfo(userDto);
        // Each branch clears the stored user, writes the login way string that initAccount reads,
        // and saves the new user. The email branch overwrites the saved email only when the
        // response carries a non-blank one.
        if (loginType == 1) {
            mAppData.clearUser(mActivity);
            mAppConfig.setUserLoginWay("bymobile");
            mAppConfig.setUserPhoneLoginPrefix(prefix);
            mAppConfig.setUserPhoneLoginNumber(mobile_number);
            MobclickAgent.onProfileSignIn("mobile", userDto.getUserCode());
            mAppData.saveOrUpdateUser(userDto, mActivity);
        } else if (loginType == 2) {
            mAppData.clearUser(mActivity);
            mAppConfig.setUserLoginWay("bysmscode");
            mAppConfig.setUserPhoneLoginPrefix(prefix);
            mAppConfig.setUserPhoneLoginNumber(mobile_number);
            MobclickAgent.onProfileSignIn("smscode", userDto.getUserCode());
            mAppData.saveOrUpdateUser(userDto, mActivity);
        } else {
            mAppData.clearUser(mActivity);
            MobclickAgent.onProfileSignIn("email", userDto.getUserCode());
            mAppConfig.setUserLoginWay("byemail");
            if(!StringUtils.isTrimEmpty(userDto.getEmail())){
                mAppConfig.setUserEmailLoginNumber(userDto.getEmail());
            }

            mAppData.saveOrUpdateUser(userDto, mActivity);
        }


        //是否注销账号
        if(userDto.getIsCancellation() != null && userDto.getIsCancellation() == 1){
                String authToken = CoreUtil.getAuthToken();

                FMPushUtils.getInstance(mActivity).setUMAlias(0, null, mAppData.getLoginUser(mActivity));
                FMEventUtils.getInstance(mActivity).onUMEvent("auth_logout");
                CoreUtil.setAuthToken("");
                Unicorn.logout();
                mAppData.clearUser(mActivity);
                MobclickAgent.onProfileSignOff();

                Intent intent = new Intent(mActivity, ReturnAccountActivity.class);
                intent.putExtra("userDto", (Serializable) userDto);
                intent.putExtra("loginType", loginType);
                intent.putExtra("prefixNumber", prefix);
                intent.putExtra("saveMobile", mobile_number);
                intent.putExtra("tempToken", authToken);
                mActivity.startActivity(intent);
                mActivity.finish();
                return;
        }

        if (mIsBackBefore) {
            /*保存用户后，继续执行被拦截的调用*/
            if (mIsIntercept)
                SingleCall.getInstance().doCall();

            // Result 200 is the only result this presenter sets before finishing.
            mActivity.setResult(200);
            mActivity.finish();
        } else {
            // Closes every activity tracked by AppManager before starting MainActivity, so the new
            // main screen does not sit on top of the login screen.
            AppManager.getInstance().finishAllActivity();
            MainActivity mainActivity = new MainActivity();
            mainActivity.launchActivity(mActivity);
        }

    }

    /**
     * 短信验证码登录
     *
     * @param phoneEdit
     * @param smscodeEdit
     */
    @Override
    public void smsCodeLogin(EditText phoneEdit, TextView prefixView, EditText smscodeEdit) {
        String mobile = phoneEdit.getText().toString();
        String saveMobile = phoneEdit.getText().toString();
        String smsCode = smscodeEdit.getText().toString();
        String prefixNumber = FMStringUtls.getNumberFromString(prefixView.getText().toString());
        // Applies the same empty check, per-prefix format check and code prefixing as phoneLogin.
        if (StringUtils.isEmpty(mobile)) {
            FMUiUtils.setEditError(phoneEdit, mActivity.getResources().getString(R.string.login_mobile_input_tip));
            return;
        }


        switch (prefixNumber){
            case "86":
                if(!FMStringUtls.isPhone(mobile)
                        || !RegexUtils.isMobileExact(mobile)){
                    FMUiUtils.setEditError(phoneEdit, mActivity.getResources().getString(R.string.login_mobile_input_error));
                    return;
                }
                break;
            case "853":
                if(!FMStringUtls.isMacauPhone(mobile)){
                    FMUiUtils.setEditError(phoneEdit, mActivity.getResources().getString(R.string.login_mobile_input_error));
                    return;
                }
                break;
            case "852":
                if(!FMStringUtls.isHongKongPhone(mobile)){
                    FMUiUtils.setEditError(phoneEdit, mActivity.getResources().getString(R.string.login_mobile_input_error));
                    return;
                }
                break;
            case "886":
                if(!FMStringUtls.isTaiwanPhone(mobile)){
                    FMUiUtils.setEditError(phoneEdit, mActivity.getResources().getString(R.string.login_mobile_input_error));
                    return;
                }
                break;
        }

        if(!StringUtils.equals("86", prefixNumber)
                && mobile.length() >= 3 && !StringUtils.equals(prefixNumber,mobile.substring(0, 3))){
            mobile = prefixNumber + mobile;
        }

        // The code is checked only for being non-empty, after the phone number has been validated.
        if (TextUtils.isEmpty(smsCode)) {
            FMUiUtils.setEditError(smscodeEdit, mActivity.getResources().getString(R.string.input_sms_code));
            return;
        }

        mRxManager.add(mAuthService
                .phoneLogin(mobile, null, smsCode)
                .subscribe(new ResponseSubscriber<UserDto>(mActivity, mActivity.getString(R.string.logining)) {

                    @Override
                    protected void resonpseOnNext(UserDto userDto) {
                        // Login type 2 records the SMS code way, with the same digit prefix and
                        // typed number that phoneLogin saves.
                        setLoginData(2, userDto, prefixNumber, saveMobile);
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        RxToast.warning(msg);
                    }
                }));
    }


    /**
     * 邮箱登录
     *
     * @param emailEdit
     * @param passwordEdit
     */
    @Override
    public void emailLogin(EditText emailEdit, EditText passwordEdit) {
        String email = emailEdit.getText().toString();
        String password = passwordEdit.getText().toString();

        // A blank or whitespace-only email gets the input prompt, and a malformed one gets the
        // format error.
        if (StringUtils.isTrimEmpty(email)) {
            FMUiUtils.setEditError(emailEdit, mActivity.getResources().getString(R.string.login_email_input_tip));
            return;
        }
        if (!RegexUtils.isEmail(email)) {
            FMUiUtils.setEditError(emailEdit, mActivity.getResources().getString(R.string.login_email_input_error));
            return;
        }

        if (!FMStringUtls.isPassword(password)) {
            FMUiUtils.setEditError(passwordEdit, mActivity.getResources().getString(R.string.login_password_input_error));
            return;
        }

        mRxManager.add(mAuthService
                .emailLogin(email, FMStringUtls.encryptMD5_32Bit(password))
                .subscribe(new ResponseSubscriber<UserDto>(mActivity, mActivity.getString(R.string.logining)) {
                    @Override
                    protected void resonpseOnNext(UserDto userDto) {
                        // Login type 3 sends no prefix or number, because the email branch of
                        // setLoginData takes the address from the response.
                        setLoginData(3, userDto, null, null);
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        RxToast.warning(msg);
                    }
                }));
    }


    /**
     * 获取短信验证码
     *
     * @param phoneEdit
     */
    @Override
    public void sendSmsCode(EditText phoneEdit, TextView prefixView, TextView sendSmsCodeTv) {
        String mobile = phoneEdit.getText().toString();
        String prefixNumber = FMStringUtls.getNumberFromString(prefixView.getText().toString());
        // Applies the same validation and code prefixing as the login methods, so the code is
        // requested for the same number the login will send.
        if (StringUtils.isEmpty(mobile)) {
            FMUiUtils.setEditError(phoneEdit, mActivity.getResources().getString(R.string.login_mobile_input_tip));
            return;
        }

        switch (prefixNumber){
            case "86":
                if(!FMStringUtls.isPhone(mobile)
                        || !RegexUtils.isMobileExact(mobile)){
                    FMUiUtils.setEditError(phoneEdit, mActivity.getResources().getString(R.string.login_mobile_input_error));
                    return;
                }
                break;
            case "853":
                if(!FMStringUtls.isMacauPhone(mobile)){
                    FMUiUtils.setEditError(phoneEdit, mActivity.getResources().getString(R.string.login_mobile_input_error));
                    return;
                }
                break;
            case "852":
                if(!FMStringUtls.isHongKongPhone(mobile)){
                    FMUiUtils.setEditError(phoneEdit, mActivity.getResources().getString(R.string.login_mobile_input_error));
                    return;
                }
                break;
            case "886":
                if(!FMStringUtls.isTaiwanPhone(mobile)){
                    FMUiUtils.setEditError(phoneEdit, mActivity.getResources().getString(R.string.login_mobile_input_error));
                    return;
                }
                break;
        }

        if(!StringUtils.equals("86", prefixNumber)
                && mobile.length() >= 3 && !StringUtils.equals(prefixNumber,mobile.substring(0, 3))){
            mobile = prefixNumber + mobile;
        }

        mRxManager.add(mAuthService
                .sendSmsCode(mobile, 2)
                .subscribe(new ResponseSubscriber<Object>(mActivity) {
                    @Override
                    protected void resonpseOnNext(Object o) {
                        // Mainland numbers are matched exactly, and the others by contains. Hong
                        // Kong and Taiwan each send their own analytics event, and Macau sends
                        // none.
                        if(prefixNumber.equals("86")){
                            FMEventUtils.getInstance(mActivity).onUMEvent("auth_send_sms_code");
                        }else if(prefixNumber.contains("886")){
                            FMEventUtils.getInstance(mActivity).onUMEvent("auth_send_sms_code_tw");
                        }else if(prefixNumber.contains("852")){
                            FMEventUtils.getInstance(mActivity).onUMEvent("auth_send_sms_code_hg");
                        }else if(prefixNumber.contains("853")){
                            // 澳门号码不上报事件
                        }
                        RxToast.normal(mActivity.getResources().getString(R.string.send_smsCode_success));
                        // The countdown starts only after the server has accepted the request; on
                        // error, only the message is shown.
                        countDown(sendSmsCodeTv);
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        RxToast.warning(msg);
                    }
                }));

    }


    /**
     * Runs a 60-second countdown with CountTimer. Each tick makes the button unclickable and shows
     * the remaining seconds, and the finish callback makes it clickable again with the retry text.
     * Both callbacks return early once detachView has nulled the activity, so a countdown still
     * running on a closed screen no longer updates the button.
     */
    public void countDown(TextView send_sms_code_tv) {
        CountTimer countTimer = new CountTimer();
        countTimer.countDown(60, new CountTimer.CountDownCallBack() {
            @Override
            public void countingDown(int second) {
                if (mActivity == null) return;
                send_sms_code_tv.setClickable(false);
                send_sms_code_tv.setText(mActivity.getString(R.string.again_get_sms_code, second + ""));
            }

            @Override
            public void countDownFinish() {
                if (mActivity == null) return;
                send_sms_code_tv.setClickable(true);
                send_sms_code_tv.setText(mActivity.getString(R.string.again_get));
            }
        });
    }


}
