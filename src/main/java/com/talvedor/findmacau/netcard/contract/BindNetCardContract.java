/*
 * Declares the view and presenter pair for binding a phone card. The presenter receives the
 * screen's EditText and TextView widgets directly. It reports back through the view's three
 * success callbacks: SMS sent, serial scanned and number found.
 */
package com.talvedor.findmacau.netcard.contract;

import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentResult;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;

public interface BindNetCardContract {
    interface View extends BaseView<Presenter> {
        void sendSmsCodeSuccess();

        void scanSuccess(String sn);

        void queryNumberSuccess(String number);
    }

    interface Presenter extends BasePresenter<View> {
        void initTextChangedListener(EditText editText, TextView smsCode);

        void scanBarCode();

        void queryCardNumber(String sn);

        void sendSmsCode(EditText phone, EditText sn);

        void countDown(TextView smsCode);

        void bindCard(EditText phone, EditText sn, EditText code);

        void judgeLoginStatus();

        /**
         * Receives the scan result from the activity's result handling and writes an accepted
         * serial into the given field.
         */
        void dealActivityResult(IntentResult result, EditText sn);
    }
}
