package com.talvedor.findmacau.auth.contract;

import android.widget.EditText;

import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.UserDto;

import java.util.Date;

/**
 * Contract for the profile editing screen: avatar, nickname, sex, birthday, city, bound accounts
 * and logout.
 */
public interface UpdateInfoContract {
    interface View extends BaseView<Presenter> {

        /**
         * 获取用户信息成功
         * @param user
         */
        void getUserInfoSuccess(UserDto user);

        /**
         * 获取用户信息失败
         * @param code
         * @param message
         */
        void getUserInfoFail(int code, String message);

        /**
         * 选择性别成功
         * @param sexIndex
         * @param sexString
         */
        void chooseSexSuccess(int sexIndex, String sexString);

        /**
         * 选择生日成功
         * @param date
         * @param dateString
         */
        void chooseBirthDaySuccess(Date date, String dateString);

        /**
         * 选择城市成功
         * @param provinceIndex
         * @param cityIndex
         * @param content
         */
        void chooseCitySuccess(int provinceIndex, int cityIndex, String content);

        /**
         * 上传头像成功
         * @param result
         */
        void uploadAvatarSuccess(String result);

        /**
         * 用户信息修改成功
         */
        void updateUserInfo();
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 获取用户信息
         */
        void getUserInfo();

        /**
         * 限制字符长度
         * @param editText
         * @param charMaxLength
         *
         */
        void restrictionCharSize(final EditText editText, int charMaxLength);

        /**
         * 选择头像
         */
        void chooseAvatar();

        /**
         * 初始化绑定对话框
         */
        void initBindAccountFragment();

        /**
         * 选择性别
         */
        void chooseSex(int position);

        /**
         * 选择生日
         */
        void chooseBirthDay(Date date);

        /**
         * 弹出城市选择器
         */
        void chooseCity(int provinceIndex, int cityIndex);

        /**
         * 上传头像
         */
        void uploadAvatar(String path);

        /**
         * 退出登录
         */
        void loginOut();

        /**
         * 修改密码
         */
        void goResetPassword(UserDto user);

        /**
         * 设置城市数据
         */
        void setCityData();

        /**
         * 设置过渡动画
         */
        void setTransitionAnim();

        /**
         * 退出登录提示框
         */
        void loginOutDialog();

        /**
         * Asks whether to save the profile edits before leaving.
         */
        void saveDialog();


        /**
         * Takes display strings, not indices: the nickname, the gender label as shown, the real
         * name and the passport number.
         */
        void updateUserinfo(String nickname, String sexString, String realName,
                            String passNum);

        /**
         * 解绑第三方平台
         */
        void deleteThirdAuth();

    }

}
