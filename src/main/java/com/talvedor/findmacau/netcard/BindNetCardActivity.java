/*
 * Lets the user bind a data card by entering an 8-character mobile number, a 19-character ICCID
 * (typed or scanned from a barcode) and an SMS code. A watcher on the mobile field enables the
 * send-code button only at length 8. sendSmsCode and bindCard each recheck both fields, add the
 * 853 prefix when it is missing, and call the injected services. A successful SMS request starts a
 * 60-second countdown run by handler and runnable, which share countDown. A successful bind sets
 * RESULT_OK and finishes the screen.
 */
package com.talvedor.findmacau.netcard;

import android.Manifest;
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

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.CardDto;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.data.remote.service.PhoneCardService;
import com.talvedor.findmacau.main.activity.CustomScanActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.widget.x5webview.X5WebViewActivity;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.net.ResponseSubscriber;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.UMShareAPI;

import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * 绑定上网卡
 */
public class BindNetCardActivity extends BaseActivity {
    @BindView(R.id.bind_netcard_mobile_edit)
    EditText bind_netcard_mobile_edit;
    @BindView(R.id.bind_netcard_iccid_edit)
    EditText bind_netcard_iccid_edit;
    @BindView(R.id.bind_netcard_sms_code)
    EditText bind_netcard_sms_code;
    @BindView(R.id.bind_netcard_sendsmscode_tv)
    TextView bind_netcard_sendsmscode_tv;

    @Inject
    AuthService authService;
    @Inject
    PhoneCardService phoneCardService;

    /**
     * Built with the activity on the main thread, so it posts to the main looper and runnable can
     * update views directly.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left before the send-code button takes clicks again. It is set to 60 when a code is
     * sent and decremented once per tick by runnable.
     */
    private int countDown;

    /**
     * Plain start with no result expected; callers that need to know whether a card was bound use
     * the requestCode overload.
     */
    public static void launchActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, BindNetCardActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Starts the screen for a result; RESULT_OK is returned when a card is bound.
     */
    public static void launchActivity(Activity activity,int requestCode){
        Intent intent = new Intent();
        intent.setClass(activity,BindNetCardActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_netcard;
    }
    @Override
    protected void init(Bundle savedInstanceState) {
        // Injection must come first, because the click handlers read authService and
        // phoneCardService, which stay null until this call. The RxBus registration is undone in
        // onDestroy.
        getActivityComponent().inject(this);
        RxBus.getDefault().register(this);
        initTextChangedListener();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The result has already been delivered by finish at this point; RESULT_OK is set before
        // finish when a card is bound, so the caller can tell success from cancel.
        setResult(RESULT_OK);
        RxBus.getDefault().unregister(this);
    }

    @OnClick({R.id.bind_netcard_back, R.id.bind_netcard_confirm, R.id.bind_netcard_scanqr_tv, R.id.bind_netcard_sendsmscode_tv,R.id.aactiviate_netcard_explain_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_netcard_back:
                onBackPressed();
                break;
            case R.id.bind_netcard_confirm:
                bindCard();
                break;
            case R.id.bind_netcard_scanqr_tv: //条码扫描
                checkPermission();
                break;
            case R.id.bind_netcard_sendsmscode_tv:
                sendSmsCode();
                break;
            case R.id.aactiviate_netcard_explain_tv://激活说明
                X5WebViewActivity.launchActivity(this,getString(R.string.activate_netcard_url), null);
                break;
        }
    }

    /**
     * 动态申请权限
     */
    private void checkPermission(){
        RxPermissions rxPermissions = new RxPermissions(this);
        // The camera permission is requested on every scan tap. On grant, the scanner starts with
        // IntentIntegrator.REQUEST_CODE so that onActivityResult can parse its result, and the
        // isICCID extra is passed to CustomScanActivity.
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted){
                        Intent intent  = new Intent(this, CustomScanActivity.class);
                        intent.putExtra("isICCID", true);
                        startActivityForResult(intent, IntentIntegrator.REQUEST_CODE);
                    }else {
                        DialogUtil.permissionDialog(BindNetCardActivity.this,getString(R.string.permission_access_camera));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to UMShareAPI first, whatever its request code.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
        // parseActivityResult returns null for request codes other than
        // IntentIntegrator.REQUEST_CODE, so those results fall through to super. A null
        // getContents means the scan produced no text, and it is ignored without a message.
        IntentResult requestCodeqr = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if(requestCodeqr != null){
            if(requestCodeqr.getContents() != null){
                // Only a 19-character, all-digit scan fills the ICCID field. matches() needs the
                // whole string to fit [0-9]*, so 18 digits plus one letter gets the same toast as
                // a wrong length.
                if(requestCodeqr.getContents().length() == 19){
                    Pattern pattern = Pattern.compile("[0-9]*");
                    boolean is_number = pattern.matcher(requestCodeqr.getContents()).matches();
                    if(is_number){
                        bind_netcard_iccid_edit.setText(requestCodeqr.getContents());
                    }else {
                        ToastUtils.showShort("请扫描有效的条码");
                    }
                }else{
                    ToastUtils.showShort("请扫描有效的条码");
                }
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 手机号输入监听
     */
    private void initTextChangedListener() {
        bind_netcard_mobile_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly 8 characters enables the button, whatever they are; 7 or 9 characters
                // disable it and grey it out. This toggles enabled, while the countdown toggles
                // clickable, so the two states are separate.
                if (s.length() != 8) {
                    bind_netcard_sendsmscode_tv.setEnabled(false);
                    bind_netcard_sendsmscode_tv.setTextColor(getResources().getColor(R.color.text_color_hint));
                } else {
                    bind_netcard_sendsmscode_tv.setEnabled(true);
                    bind_netcard_sendsmscode_tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 绑定上网卡
     */
    private void bindCard() {
        // The event is logged on every confirm tap, before any validation.
        FMEventUtils.onEvent(this, "card_bind");
        String mobile = bind_netcard_mobile_edit.getText().toString();
        String iccid = bind_netcard_iccid_edit.getText().toString();
        String sms_code = bind_netcard_sms_code.getText().toString();
        // Same checks as in sendSmsCode: the mobile number must be exactly 8 characters and the
        // ICCID exactly 19, and the first failure marks its field and stops. The SMS code is not
        // checked and is sent as typed, even when empty.
        if (StringUtils.isEmpty(mobile) || mobile.length() != 8) {
            FMUiUtils.setEditError(bind_netcard_mobile_edit, getResources().getString(R.string.net_card_tips));
            return;
        }
        if (StringUtils.isEmpty(iccid) || iccid.length() != 19) {
            FMUiUtils.setEditError(bind_netcard_iccid_edit, getString(R.string.serial_number_tips));
            return;
        }
        // Posted once both fields pass, before the bind request is sent and whatever it returns.
        RxBus.getDefault().post(true,"EVENT_REFRESH_CARDINFO");
        // A number already starting with 853 is left as it is. For example, 66123456 becomes
        // 85366123456, while 85312345 is sent unchanged as eight digits.
        if(!StringUtils.equals("853",mobile.substring(0,3))){
            mobile = "853"+mobile;
        }
        mRxManager.add(phoneCardService.card_bind(mobile, iccid, sms_code)
                .subscribe(new ResponseSubscriber<CardDto>(this) {
                    @Override
                    protected void resonpseOnNext(CardDto cardDto) {
                        ToastUtils.showShort("成功激活上网卡");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        // An error with code -1 shows no toast here; every other code shows the
                        // server's message.
                        if (code != -1) {
                            ToastUtils.showShort(message);
                        }
                    }
                }));
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        String mobile = bind_netcard_mobile_edit.getText().toString();
        String iccid = bind_netcard_iccid_edit.getText().toString();
        // An ICCID is required before a code can be requested, although only the mobile number is
        // sent.
        if (StringUtils.isEmpty(mobile) || mobile.length() != 8) {
            FMUiUtils.setEditError(bind_netcard_mobile_edit, getResources().getString(R.string.net_card_tips));
            return;
        }
        if (StringUtils.isEmpty(iccid) || iccid.length() != 19) {
            FMUiUtils.setEditError(bind_netcard_iccid_edit, getString(R.string.serial_number_tips));
            return;
        }
        if(!StringUtils.equals("853",mobile.substring(0,3))){
            mobile = "853"+mobile;
        }
        mRxManager.add(authService.sendSmsCode(mobile, 1)
                .subscribe(new ResponseSubscriber<Object>(this) {
                    @Override
                    protected void resonpseOnNext(Object object) {
                        /*自定义事件统计*/
                        FMEventUtils.onEvent(BindNetCardActivity.this, "auth_send_sms_code");
                        ToastUtils.showShort("验证码发送成功，请留意短信通知");
                        // The countdown starts only after the server accepts the request. The
                        // first tick runs one second later, and the button takes no clicks until
                        // runnable restores it.
                        countDown = 60;
                        handler.postDelayed(runnable,1000);
                        bind_netcard_sendsmscode_tv.setClickable(false);
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        if (code != -1) {
                            ToastUtils.showShort(message);
                        }
                    }
                }));
    }

    /**
     * Each run either shows one second less and reschedules itself, or, at zero, restores the
     * label and clickability. Starting from 60, the label reads 59 after one second and 0 after
     * sixty seconds, and the reset happens on the sixty-first second.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(countDown > 0){
                countDown--;
                bind_netcard_sendsmscode_tv.setText(getString(R.string.again_get_sms_code, countDown));
                handler.postDelayed(runnable, 1000);
            }else{
                bind_netcard_sendsmscode_tv.setText(getString(R.string.again_get));
                bind_netcard_sendsmscode_tv.setClickable(true);
                // Removes any other pending post of this runnable so the loop ends here.
                handler.removeCallbacks(runnable);
            }
        }
    };
}
