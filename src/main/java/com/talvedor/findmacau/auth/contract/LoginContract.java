package com.talvedor.findmacau.auth.contract;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;

/**
 * Contract for the login screen, which supports email, phone and password, and SMS code login.
 */
public interface LoginContract {

    interface View extends BaseView<Presenter> {

        /**
         * 选择了区号
         * @param index
         * @param sms
         */        
        void prefixChecked(int index,boolean sms);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 输入框初始化
         * @param phoneEdit
         * @param prefixTextView
         * @param codeTextView
         * @param accountEdit
         * @param pwdEdit
         * @param delAccountImg
         * @param delPwdImg
         */        
        void initEdit(EditText phoneEdit, TextView prefixTextView, TextView codeTextView, EditText accountEdit,
                             EditText pwdEdit, ImageView delAccountImg, ImageView delPwdImg);
        
        /**
         * 初始化接口环境设置
         */        
        void initApiEnviromentSetting();

        /**
         * 弹出区号对话框
         * @param sms
         */        
        void showPrefixDialog(boolean sms);

        /**
         * 发送验证码
         * @param phoneEdit
         * @param prefixView
         * @param codeTextView
         */        
        void sendSmsCode(EditText phoneEdit, TextView prefixView, TextView codeTextView);

        /**
         * isShow shows the social panel and the view above it, or hides the view and pops the
         * panel.
         */
        void showSocialLoginFragment(boolean isShow, android.view.View view);

        /**
         * 邮箱登录
         * @param emailEdit
         * @param pwdEdit
         */        
        void emailLogin(EditText emailEdit, EditText pwdEdit);

        /**
         * 初始化账号
         * @param emailEdit
         * @param phoneEdit
         * @param prefixView
         */        
        int initAccount(EditText emailEdit, EditText phoneEdit, TextView prefixView);

        /**
         * 用户名密码登录
         * @param phoneEdit
         * @param passWordTextView
         * @param prefixView
         */        
        void phoneLogin(EditText phoneEdit, EditText passWordTextView, TextView prefixView);

        /**
         * 短信登录
         * @param accountEdit
         * @param prefixTextView
         * @param codeEdit
         */        
        void smsCodeLogin(EditText accountEdit, TextView prefixTextView, EditText codeEdit);
    }

}
