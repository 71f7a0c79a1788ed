/*
 * Shows contact addresses and a phone number, and turns taps on them into actions. An email row
 * opens a mail-app chooser prefilled with that address, a subject and a body. The phone row places
 * a call once CALL_PHONE is granted, and the back control closes the screen. The text shown in
 * each bound TextView is the value used, so changing the layout text changes where mail and calls
 * go. All clicks arrive through onViewClicked, which the view binding wires to every listed view.
 */
package com.talvedor.findmacau.auth.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

public class AdvertContactActivity extends BaseActivity {


    /**
     * Starts this screen with an explicit intent that carries no extras.
     */
    public void launchActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, AdvertContactActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.adv_query_email_tv)
    TextView adv_query_email_tv;
    @BindView(R.id.popularize_email_tv)
    TextView popularize_email_tv;
    @BindView(R.id.contact_tel_tv)
    TextView contact_tel_tv;
    @BindView(R.id.feedback_email_tv)
    TextView feedback_email_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advert_contact;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Tags the page for statistics with the contact-us path id before injecting dependencies.
        setStatisticPagePathId(FMEventUtils.EventID.ContactUsPagePathId);
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.adv_query_email_tv, R.id.contact_tel_tv, R.id.feedback_email_tv, R.id.fl_common_back, R.id.popularize_email_tv})
    public void onViewClicked(View view) {
        // Each address case sends its view's current text, so the three email rows share
        // send_email and differ only in the address read.
        switch (view.getId()) {
            case R.id.adv_query_email_tv:
                send_email(adv_query_email_tv.getText().toString());
                break;
            case R.id.contact_tel_tv:
                check_tel_permisson();
                break;
            case R.id.feedback_email_tv:
                send_email(feedback_email_tv.getText().toString());
                break;
            case R.id.fl_common_back:
                finish();
                break;
            case R.id.popularize_email_tv:
                send_email(popularize_email_tv.getText().toString());
                break;
        }
    }

    private void send_email(String mailAddress) {
        Intent intent = new Intent(Intent.ACTION_SEND);//选择发送//
        intent.setType("message/rfc822"); /* 设置邮件格式*/
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailAddress}); //接收方的邮件地址
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.user_suggest)); // 邮件主题
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.email_contents)); // 邮件内容
        startActivity(Intent.createChooser(intent, getString(R.string.choose_email_tips)));//选择邮件发送的软件
    }


    /**
     * If CALL_PHONE is already held, the call starts at once. Otherwise a tip dialog is shown
     * while the system request runs, and it is dismissed whatever the answer, followed by either
     * the call or a short toast.
     */
    private void check_tel_permisson() {
        RxPermissions rxPermissions = new RxPermissions(this);
        if (rxPermissions.isGranted(Manifest.permission.CALL_PHONE)) {
            call();
        } else {
            // The activity is captured as a Context so the toast inside the subscription lambda
            // can read its string resource.
            final Context context = this;
            final AlertDialog mAlertDialog = DialogUtil.permissionTipDialog(this, getString(R.string.permissions_tips6));
            rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                mAlertDialog.dismiss();
                if (granted) {
                    call();
                } else {
                    ToastUtils.showShort(context.getString(R.string.permission_access_tel));
                }
            });

        }
    }

    /**
     * Builds a tel: URI from the displayed number, so a text of 12345 gives tel:12345. It rechecks
     * the permission right before starting and returns without a call if it is not granted.
     */
    private void call() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contact_tel_tv.getText().toString()));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }
}
