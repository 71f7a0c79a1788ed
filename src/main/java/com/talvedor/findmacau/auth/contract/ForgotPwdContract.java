package com.talvedor.findmacau.auth.contract;

import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;

/**
 * Contract for resetting a forgotten password by SMS code or by email code.
 */
public interface ForgotPwdContract {
    public interface Presenter extends BasePresenter<View> {
        /**
         * Returns the watcher so the view can attach it to whichever fields should toggle the code
         * button, checked against the area code in the prefix label.
         */
        TextWatcher initTextChangedListener(TextView prefixTv, TextView codeTv);

        void initEdit(EditText phoneEt, EditText emailEt, EditText mPwdEdt, ImageView
                mDelEmailImg, ImageView mDelPwdImg);

        void countDown(TextView mCodeTv);

        void showPrefixDialog();

        /**
         * The prefix label is passed because the SMS code request needs the selected area code as
         * well as the number.
         */
        void sendSmsCode(EditText mPhoneEdt, EditText mPwdEdt, TextView mPrefixTv, TextView
                mCodeTv);

        void sendEmailCode(EditText mEmailEdt, EditText mPwdEdt, TextView mCodeTv);

        /**
         * Reset by phone. The area code comes from the prefix label, not the phone field.
         */
        void smsResetPassword(EditText mPhoneEdt, EditText passwordEt, TextView mPrefixTv,
                              EditText smsCodeEt);

        void emailResetPassword(EditText mEmailEdt, EditText passwordEt, EditText smsCodeEt);
    }

    public interface View extends BaseView<Presenter> {
        /**
         * Called with the area-code index chosen in the prefix dialog.
         */
        void prefixDialogSelected(int position);
    }
}
