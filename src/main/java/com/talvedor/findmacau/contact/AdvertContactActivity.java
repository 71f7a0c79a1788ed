/*
 * Shows the advertising contact screen: three email addresses and one phone number, each read from
 * its own TextView when tapped. Tapping an email opens an app chooser with the address, a fixed
 * subject and a fixed body already filled in. Tapping the phone number asks for CALL_PHONE at
 * runtime and dials only after it is granted. ButterKnife binds the views and the click handler,
 * and BaseTitleActivity supplies the layout id, the init hook and the title bar.
 */
package com.talvedor.findmacau.contact;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseTitleActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

public class AdvertContactActivity extends BaseTitleActivity {

    @BindView(R.id.feedback_email_tv)
    TextView feedback_email_tv;
    @BindView(R.id.adv_query_email_tv)
    TextView adv_query_email_tv;
    @BindView(R.id.popularize_email_tv)
    TextView popularize_email_tv;
    @BindView(R.id.contact_tel_tv)
    TextView contact_tel_tv;

    /**
     * Starts this screen from any activity with an explicit intent that carries no extras.
     */
    public static void launchActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AdvertContactActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advert_contact;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initTitleBar() {
        mTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        mTitleBar.setLeftImageResource(R.drawable.back);
        // The back arrow only finishes this activity, which returns the user to the screen that
        // started it.
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setTitleColor(Color.WHITE);
        mTitleBar.setTitle(getString(R.string.ad_contact));
    }

    /**
     * One handler serves all four bound views. The target address or number is the text the tapped
     * view shows at that moment, so changing the layout text changes where mail or calls go.
     */
    @OnClick({R.id.adv_query_email_tv, R.id.popularize_email_tv, R.id.contact_tel_tv,R.id.feedback_email_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.adv_query_email_tv:
                send_email(adv_query_email_tv.getText().toString());
                break;
            case R.id.popularize_email_tv:
                send_email(popularize_email_tv.getText().toString());
                break;
            case R.id.contact_tel_tv:
                check_tel_permisson();
                break;
            case R.id.feedback_email_tv:
                send_email(feedback_email_tv.getText().toString());
                break;
            default:
                break;
        }
    }

    private void send_email(String email_address) {
        Intent i = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email messages.
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{email_address});
        i.putExtra(Intent.EXTRA_SUBJECT, "您的建议");
        i.putExtra(Intent.EXTRA_TEXT, "我们很希望能得到您的建议！");
        startActivity(Intent.createChooser(i, "选择电子邮件程序"));
    }

    private void check_tel_permisson() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // For a single permission, the request emits one boolean once the user answers, or at once
        // if the permission is already granted or denied. A refusal only shows a toast.
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(granted -> {
                    if (granted) {
                        call();
                    } else {
                        ToastUtils.showShort("拨打电话需要开启通话权限");
                    }
                });
    }

    private void call() {
        Intent call_intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contact_tel_tv.getText().toString()));
        // ACTION_CALL places the call directly and needs CALL_PHONE, so the permission is checked
        // again here. If it is not granted, nothing happens.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

            startActivity(call_intent);
        }
    }
}
