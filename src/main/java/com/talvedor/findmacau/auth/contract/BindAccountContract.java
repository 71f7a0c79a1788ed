package com.talvedor.findmacau.auth.contract;

import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;

/**
 * Contract between the account-binding screen and its presenter. The view only redraws from stored
 * user data, and the presenter does the binding work.
 */
public interface BindAccountContract {

    /**
     * Implemented by BindAccountFragment.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 刷新用户信息
         */
        void refreshUserInfo();

    }

    /**
     * The fragment casts this presenter to BindAccountPresenter and hands it to the UMUtils
     * authorize calls, so implementations are expected to be that class.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 修改账号操作提示框
         * @param title
         * @param content
         * @param tag
         */
        void accountOperationDialog(String title, String content, int tag);

        /**
         * 绑定第三方平台
         * @param uid
         * @param password
         * @param nickName
         * @param auth_type
         * @param avatar
         * @param channel
         * @param access_token
         * @param openId
         */
        void bindThirdPlatform(String uid, String password, String nickName,
                               String auth_type, String avatar, String channel,
                               String access_token, String openId);

        /**
         * 解绑第三方平台
         * @param auth_type
         */
        void unbindThirdPlatform(String auth_type);

        /**
         * UI 判断能否解绑
         * @return
         */
        boolean isCanUnbind();

    }
}
