/*
 * Runs the screen that binds a network card to a mobile number. The user types or scans an ICCID,
 * and the number tied to it is looked up and written into the mobile field. The user then requests
 * an SMS code and submits the three fields. The activity only holds views and hands each step to a
 * BindNetCardPresenter built in init, which reports back through sendSmsCodeSuccess, scanSuccess
 * and queryNumberSuccess. An ICCID passed in the launch intent starts a lookup at once, and
 * onDestroy detaches and drops the presenter.
 */
package com.talvedor.findmacau.netcard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.data.remote.service.PhoneCardService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.netcard.contract.BindNetCardContract;
import com.talvedor.findmacau.netcard.presenter.BindNetCardPresenter;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.umeng.socialize.UMShareAPI;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class BindNetCardActivity extends BaseActivity implements BindNetCardContract.View {
    @BindView(R.id.bind_netcard_mobile_edit)
    EditText mobileEt;
    @BindView(R.id.bind_netcard_iccid_edit)
    EditText iccidEt;
    @BindView(R.id.bind_netcard_scanqr_iv)
    ImageView scanqrIv;
    @BindView(R.id.bind_netcard_sendsmscode_tv)
    TextView sendSmsCodeTv;
    @BindView(R.id.bind_netcard_sms_code)
    EditText smsCodeEt;
    @Inject
    AuthService authService;
    @Inject
    PhoneCardService phoneCardService;
    @Inject
    AppData appData;
    /**
     * Exists only between init and onDestroy; every click, text change and result handler goes
     * through it.
     */
    private BindNetCardContract.Presenter mPresenter;

    /**
     * Opens the screen for a result with an empty ICCID field; the caller gets the outcome under
     * its requestCode.
     */
    public static void launchActivity(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, BindNetCardActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Stores the ICCID under the "iccid" extra, which getData reads back to prefill the field and
     * query the number.
     */
    public static void launchActivity(Activity activity, String iccid, int requestCode) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("iccid", iccid);
        intent.putExtras(bundle);
        intent.setClass(activity, BindNetCardActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Five clickable views share one handler, told apart by view id; the presenter gets the
     * EditText views, not their text, and reads them itself.
     */
    @OnClick({R.id.bind_netcard_back, R.id.bind_netcard_confirm, R.id.aactiviate_netcard_explain_tv, R.id.bind_netcard_scanqr_iv, R.id.bind_netcard_sendsmscode_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_netcard_back:
                onBackPressed();
                break;
            case R.id.bind_netcard_confirm:
                mPresenter.bindCard(mobileEt, iccidEt, smsCodeEt);
                break;
            case R.id.aactiviate_netcard_explain_tv:
                X5WebViewActivity.launchActivity(this, getString(R.string.bind_tutorial_url), null);
                break;
            case R.id.bind_netcard_scanqr_iv:
                mPresenter.scanBarCode();
                break;
            case R.id.bind_netcard_sendsmscode_tv:
                mPresenter.sendSmsCode(mobileEt, iccidEt);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_netcard;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatisticPagePathId(FMEventUtils.EventID.ActivateNetCardPagePathId);
        getActivityComponent().inject(this);
        RxBus.getDefault().register(this);
        // The presenter must be created and attached before initEdit and getData, because both can
        // call queryCardNumber at once.
        mPresenter = new BindNetCardPresenter(this, mRxManager);
        mPresenter.attchView(this);
        initEdit();
        getData();
        mPresenter.initTextChangedListener(mobileEt, sendSmsCodeTv);
        mPresenter.judgeLoginStatus();
    }

    private void initEdit() {
        iccidEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Look up the number once a full 19-digit ICCID has been entered
                if (s.length() == 19) {
                    // The pattern is only compiled when the entry reaches exactly 19 characters.
                    // matches() needs the whole entry to be digits, so a 19-character entry
                    // holding any letter or space starts no lookup, and neither does a
                    // 20-character one.
                    Pattern pattern = Pattern.compile("[0-9]*");
                    Matcher isNum = pattern.matcher(s);
                    if (isNum.matches()) {
                        mPresenter.queryCardNumber(s.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns quietly when there are no extras or the "iccid" value is null, empty or only
     * whitespace. Setting the text also runs the ICCID watcher, which issues its own lookup when
     * the value is 19 digits.
     */
    private void getData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        String iccid = bundle.getString("iccid");
        if (StringUtils.isTrimEmpty(iccid)) {
            return;
        }
        iccidEt.setText(iccid);
        mPresenter.queryCardNumber(iccid);
    }

    /**
     * The share SDK sees every result first. IntentIntegrator.parseActivityResult returns non-null
     * only for its scan request, and that result goes to the presenter together with the ICCID
     * field; any other result goes to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (intentResult != null) {
            mPresenter.dealActivityResult(intentResult, iccidEt);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The presenter calls this after the SMS code request succeeds; the send-code view is then
     * handed back to the presenter for its countdown.
     */
    @Override
    public void sendSmsCodeSuccess() {
        ToastUtils.showShort(getString(R.string.send_smsCode_success));
        mPresenter.countDown(sendSmsCodeTv);

    }

    @Override
    public void scanSuccess(String iccid) {
        // Only queries the number for a scanned ICCID; this method does not write into the ICCID
        // field.
        mPresenter.queryCardNumber(iccid);
    }

    /**
     * A null or empty result clears the mobile field, and up to 8 characters are used as they are.
     * For longer results the first three characters are dropped, so an 11-character result leaves
     * its last 8.
     */
    @Override
    public void queryNumberSuccess(String number) {
        if (!StringUtils.isEmpty(number)) {
            if (number.length() > 8) {
                // Longer numbers carry a three-character prefix that is dropped
                String phone = number.substring(3);
                mobileEt.setText(phone);
            } else {
                mobileEt.setText(number);
            }
        } else {
            mobileEt.setText("");
        }
    }

    @Override
    public void onDestroy() {
        // Undoes init in reverse: it leaves RxBus, then detaches and drops the presenter before
        // the base class tears down.
        RxBus.getDefault().unregister(this);
        mPresenter.detachView();
        mPresenter = null;
        super.onDestroy();
    }
}
