/*
 * Drives the phone-card binding screen. The SMS button is enabled only when the phone field holds
 * exactly 8 characters. The camera permission is checked before a one-dimensional barcode scan
 * fills the serial field. Sending a code and binding both require an 8-character phone and a
 * 19-character serial, and the phone gets an 853 prefix unless it already starts with it. Every
 * request's Subscription goes into the shared RxManager, which detachView clears before nulling
 * every field, so the presenter cannot be reused after detaching.
 */
package com.talvedor.findmacau.netcard.presenter;

import android.Manifest;
import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.CardDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.data.remote.service.PhoneCardService;
import com.talvedor.findmacau.main.activity.CustomScanActivity;
import com.talvedor.findmacau.netcard.contract.BindNetCardContract;
import com.talvedor.findmacau.utils.CountTimer;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.fmcore.helper.RxManager;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.vondear.rxtools.view.RxToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscription;

/**
 * 绑定电话卡
 */

public class BindNetCardPresenter implements BindNetCardContract.Presenter {
    /**
     * Set by attchView; the network callbacks call it without a null check, so attchView must run
     * before any request.
     */
    private BindNetCardContract.View mView;

    /**
     * Used for permissions, resources, toasts and finishing the screen; detachView nulls it, and
     * the countdown callbacks test for that.
     */
    private Activity mActivity;
    private RxManager mRxManager;
    private AuthService mAuthService;
    private PhoneCardService mPhoneCardService;
    private AppData mAppData;

    /**
     * Only the activity and RxManager are passed in; the two services and AppData are created here
     * for this presenter alone.
     */
    public BindNetCardPresenter(Activity activity, RxManager rxManager) {
        mActivity = activity;
        mRxManager = rxManager;
        mAuthService = new AuthService();
        mPhoneCardService = new PhoneCardService();
        mAppData = new AppData();
    }

    @Override
    public void attchView(BindNetCardContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // The RxManager is cleared before its reference is dropped; reversing the order would
        // leave the pending subscriptions registered and throw on the null reference.
        mActivity = null;
        mRxManager.clear();
        mRxManager = null;
        mAuthService = null;
        mPhoneCardService = null;
        mAppData = null;
        mView = null;
    }

    @Override
    public void initTextChangedListener(EditText phone, TextView sendSmsCode) {
        // Only onTextChanged acts. A length of exactly 8 enables the button in the primary colour;
        // any other length, for example 7 while typing, disables it with the hint colour.
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 8) {
                    sendSmsCode.setEnabled(false);
                    sendSmsCode.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_hint));
                } else {
                    sendSmsCode.setEnabled(true);
                    sendSmsCode.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void scanBarCode() {
        // Asks for CAMERA on each call. If granted, it starts CustomScanActivity limited to 1D
        // barcode formats with an isICCID extra. If denied, it shows a permission dialog instead.
        // The scan comes back through the activity result into dealActivityResult.
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                IntentIntegrator integrator = new IntentIntegrator(mActivity);
                integrator.setCaptureActivity(CustomScanActivity.class);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
                integrator.addExtra("isICCID", true);
                integrator.initiateScan();
            } else {
                DialogUtil.permissionDialog(mActivity, mActivity.getString(R.string.permission_access_camera));
            }
        });
    }

    @Override
    public void queryCardNumber(String sn) {
        if (StringUtils.isEmpty(sn)) { //允许卡号为空，不予以回调
            return;
        }
        Subscription subscription = mPhoneCardService.query_card_number(sn).subscribe(new ResponseSubscriber<Object>(mActivity) {
            @Override
            protected void resonpseOnNext(Object data) {
                // The response is untyped, so it is serialised back to JSON and read as an object.
                // A reply without phone_number calls no view method, while an error reports an
                // empty number.
                String jsonData = new Gson().toJson(data);
                JsonObject asJsonObject = new JsonParser().parse(jsonData).getAsJsonObject();
                if (!asJsonObject.has("phone_number")) {
                    return;
                }
                String cardNumber = asJsonObject.get("phone_number").getAsString(); //电话卡号码
                mView.queryNumberSuccess(cardNumber);
            }

            @Override
            protected void resonpseOnError(int errorCode, String errorMsg) {
                mView.queryNumberSuccess("");
            }
        });
        mRxManager.add(subscription);
    }

    @Override
    public void sendSmsCode(EditText phone, EditText sn) {
        String phoneStr = phone.getText().toString();
        String snStr = sn.getText().toString();
        // The phone is checked first and the method stops at the first failure, so a bad serial is
        // flagged only once the phone is valid.
        if (StringUtils.isEmpty(phoneStr) || phoneStr.length() != 8) {
            FMUiUtils.setEditError(phone, mActivity.getResources().getString(R.string.net_card_tips));
            return;
        }
        if (StringUtils.isEmpty(snStr) || snStr.length() != 19) {
            FMUiUtils.setEditError(sn, mActivity.getResources().getString(R.string.serial_number_tips));
            return;
        }
        // The phone is always 8 characters here, so the length guard holds. For example, 66123456
        // becomes 85366123456, while 85312345 already starts with 853 and is sent unchanged.
        if (phoneStr.length() >= 3 && !StringUtils.equals("853", phoneStr.substring(0, 3))) {
            phoneStr = "853" + phoneStr;
        }

        Subscription subscription = mAuthService.sendSmsCode(phoneStr, 1)
                .subscribe(new ResponseSubscriber<Object>(mActivity) {
                    @Override
                    protected void resonpseOnNext(Object result) {
                        mView.sendSmsCodeSuccess();
                    }

                    @Override
                    protected void resonpseOnError(int errorCode, String errorMsg) {
                        // An error code of -1 is ignored silently. Code 1105 clears the stored
                        // user, warns that login is needed and closes the screen. Any other code
                        // shows the server's message.
                        if (errorCode == -1) {
                            return;
                        } else if (errorCode == 1105) {
                            mAppData.clearUser(mActivity);
                            RxToast.warning(mActivity.getString(R.string.login_first));
                            mActivity.finish();
                            return;
                        }
                        ToastUtils.showShort(errorMsg);
                    }
                });
        mRxManager.add(subscription);
    }

    @Override
    public void countDown(TextView smsCode) {
        // The timer is not stored, so its ticks can outlive the screen. The mActivity checks turn
        // them into no-ops once detachView has run.
        CountTimer countTimer = new CountTimer();
        countTimer.countDown(60, new CountTimer.CountDownCallBack() {
            @Override
            public void countingDown(int number) {
                if (mActivity == null) {
                    return;
                }
                // The button stays unclickable while counting and shows the remaining count in the
                // again_get_sms_code text; finishing restores it.
                smsCode.setClickable(false);
                smsCode.setText(mActivity.getString(R.string.again_get_sms_code, number + ""));
            }

            @Override
            public void countDownFinish() {
                if (mActivity == null) {
                    return;
                }
                smsCode.setClickable(true);
                smsCode.setText(mActivity.getString(R.string.again_get));
            }
        });
    }

    @Override
    public void bindCard(EditText phone, EditText sn, EditText code) {
        String phoneStr = phone.getText().toString();
        String snStr = sn.getText().toString();
        // Unlike phone and serial, the SMS code is not checked locally, so an empty code is sent
        // to the server.
        String codeStr = code.getText().toString();
        if (StringUtils.isEmpty(phoneStr) || phoneStr.length() != 8) {
            FMUiUtils.setEditError(phone, mActivity.getResources().getString(R.string.net_card_tips));
            return;
        }
        if (StringUtils.isEmpty(snStr) || snStr.length() != 19) {
            FMUiUtils.setEditError(sn, mActivity.getString(R.string.serial_number_tips));
            return;
        }
        if (phoneStr.length() >= 3 && !StringUtils.equals("853", phoneStr.substring(0, 3))) {
            phoneStr = "853" + phoneStr;
        }

        Subscription subscription = mPhoneCardService.card_bind(phoneStr, snStr, codeStr)
                .subscribe(new ResponseSubscriber<CardDto>(mActivity, mActivity.getString(R.string.activating)) {
                    @Override
                    protected void resonpseOnNext(CardDto result) {
                        ToastUtils.showShort(mActivity.getString(R.string.netcard_bind_success));
                        //更新缓存
                        UserDto userDto = mAppData.getLoginUser(mActivity);
                        if (result != null) { //重新保存电话卡号，保证各页面显示一致
                            UserDto.CardBean cardBean = new UserDto.CardBean();
                            if (!StringUtils.isTrimEmpty(result.getPhone_number())) {
                                cardBean.setPhone_number(result.getPhone_number());
                            }
                            if (!StringUtils.isTrimEmpty(result.getBind_card())) {
                                cardBean.setBind_card(result.getBind_card());
                            }
                            if (!StringUtils.isTrimEmpty(result.getExpire_time())) {
                                cardBean.setExpire_time(result.getExpire_time());
                            }
                            // Integer.valueOf always returns a non-null box, so the status is
                            // copied in every case, including 0.
                            if (Integer.valueOf(result.getStatus()) != null) {
                                cardBean.setStatus(result.getStatus());
                            }
                            userDto.setCard(cardBean);
                            mAppData.saveOrUpdateUser(userDto, mActivity);
                            //RxBus 通知刷新卡信息
                            RxBus.getDefault().post(true, "EVENT_REFRESH_CARDINFO");
                        }
                        // Result 200 and finishing happen even when the body is null. Only the
                        // cache update and the refresh event depend on a non-null result.
                        mActivity.setResult(200);
                        mActivity.finish();
                    }

                    @Override
                    protected void resonpseOnError(int errorCode, String errorMsg) {
                        if (errorCode == -1) {
                            return;
                        } else if (errorCode == 1105) {
                            mAppData.clearUser(mActivity);
                            RxToast.warning(mActivity.getString(R.string.login_first));
                            mActivity.finish();
                            return;
                        }
                        ToastUtils.showShort(errorMsg);
                    }
                });
        mRxManager.add(subscription);
    }

    @Override
    public void judgeLoginStatus() {
        // Success is ignored; this call only detects an expired login. Error 1105 clears the user
        // and closes the screen, and every other error is dropped.
        Subscription subscription = mAuthService.getUserInfo()
                .subscribe(new ResponseSubscriber<UserDto>() {
                    @Override
                    protected void resonpseOnNext(UserDto userDto) {
                    }

                    @Override
                    protected void resonpseOnError(int errorCode, String errorMsg) {
                        if (errorCode == 1105) {
                            mAppData.clearUser(mActivity);
                            RxToast.warning(mActivity.getString(R.string.login_first));
                            mActivity.finish();
                        }
                    }
                });
        mRxManager.add(subscription);
    }

    @Override
    public void dealActivityResult(IntentResult scanResult, EditText snEdit) {
        // A cancelled scan gives null contents and nothing happens. Otherwise the contents must be
        // exactly 19 characters, and matches() on [0-9]* requires every one to be a digit. A
        // 19-character code containing a letter still shows barcode_tips.
        String result = scanResult.getContents();
        if (result != null) {
            if (result.length() != 19) {
                ToastUtils.showShort(mActivity.getString(R.string.barcode_tips));
                return;
            }

            // 验证19位数字
            Pattern p = Pattern.compile("[0-9]*");
            Matcher m = p.matcher(result);
            if (m.matches()) {
                snEdit.setText(result);
                mView.scanSuccess(result);
            } else {
                ToastUtils.showShort(mActivity.getString(R.string.barcode_tips));
            }
        }
    }
}
