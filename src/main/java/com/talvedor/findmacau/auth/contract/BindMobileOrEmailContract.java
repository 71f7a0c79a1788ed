/*
 * Declares the two halves of the mobile-or-email binding screen. The presenter is handed the
 * screen's widgets directly: it wires up the input fields and clear buttons, runs the code
 * countdown and the area-code dialog, sends SMS or email codes, and submits the binding. The view
 * is called back with text changes, the picked area-code position, and success for each kind of
 * code sent.
 */
package com.talvedor.findmacau.auth.contract;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;

public interface BindMobileOrEmailContract {

    interface View extends BaseView<Presenter> {

        /**
         * 监听文本变化
         * @param s
         * @param start
         * @param before
         * @param count
         */
        void onTextChanged(CharSequence s, int start, int before, int count);

        /**
         * 选择了区号
         * @param pos
         */
        void prefixChecked(int pos);

        /**
         * 发送短信验证码成功
         */
        void sendSmsCodeSuccess();

        /**
         * 发送电子邮件验证码成功
         */
        void sendEmailCodeSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 初始化文本框监听器
         * @param editText
         */
        void initTextChangedListener(EditText editText);


        /**
         * Wires the mobile, email and password fields to their clear buttons.
         */
        void initEdit(EditText mobileEdt, EditText emailEdt,
                             EditText passwordEdt, ImageView delAccountImg,
                             ImageView delPwdImg);
        void countDown(TextView codeTv);
        void showPrefixDialog();

        /**
         * Phone calls take the area-code label as well as the number field, while the email calls
         * take only the email and password fields.
         */
        void sendSmsCode(EditText phoneEdt, EditText pwdEdt, TextView tv_prefix_number);
        void sendEmailCode(EditText passWord, EditText email);

        /**
         * Binding a phone needs the area-code label in addition to the code field, matching what
         * sendSmsCode was given.
         */
        void bindphone(EditText phoneEdt, EditText pwdEdt, EditText codeEdt, TextView tv_prefix_number);
        void bindEmail(EditText emailEdt, EditText pwdEdt, EditText codeEdt);

        void judgeLoginStatus();
    }

}
