/*
 * Declares the two halves of registration by phone or email. The presenter receives the screen's
 * widgets to set up clearing, the agreement text, the code countdown and the area-code dialog,
 * then sends codes and registers. The view is told only which area-code index was chosen.
 */
package com.talvedor.findmacau.auth.contract;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;

public interface RegistContract {

    interface View extends BaseView<Presenter> {

        /**
         * 选中区号
         * @param index
         */
        void showPrefixDialogSelected(int index);

    }

    interface Presenter extends BasePresenter<View> {
        void initEdit(EditText etRegisterMobile, EditText etRegisterEmail, EditText mPwdEdt, ImageView
                mDelEmailImg, ImageView mDelPwdImg);

        void initAgreementTv(TextView agreementTv);

        void countDown(TextView mCodeTv);

        void showPrefixDialog();

        void sendSmsCode(EditText mPhoneEdt, EditText mPwdEdt, TextView mPrefixTv, TextView mCodeTv);

        void sendEmailCode(EditText mEmailEdt, EditText mPwdEdt, TextView mCodeTv);

        /**
         * Unlike emailRegist, phone registration also takes the area-code label.
         */
        void phoneRegist(EditText mPhoneEdt, EditText etRegisterPassword, EditText etRegisterSmsCode, TextView
                mPrefixTv);

        void emailRegist(EditText mEmailEdt, EditText etRegisterPassword, EditText etRegisterEmailCode);
    }

}
