/*
 * Exposes the account and personal-centre requests of AuthApi as RxJava Observables. These cover
 * registration and login by phone, email or third-party platform, verification codes, password
 * changes, binding and unbinding, and account cancellation and restore. They also cover the user's
 * messages, reviews, collections, points, orders and addresses. Each method turns its arguments
 * into request data: a fresh HashMap keyed by field name, the caller's own map, or positional
 * arguments. It then calls one AuthApi endpoint via RxService.createApiUser and composes
 * RxHelper.rxSchedulerHelper before RxHelper.handleResult. The class keeps no state, so calls are
 * independent and may come in any order.
 */
package com.talvedor.findmacau.data.remote.service;

import android.text.TextUtils;

import com.talvedor.findmacau.data.remote.api.AuthApi;
import com.talvedor.findmacau.data.remote.dto.AddressDto;
import com.talvedor.findmacau.data.remote.dto.AddressListDto;
import com.talvedor.findmacau.data.remote.dto.BindPhoneDto;
import com.talvedor.findmacau.data.remote.dto.IntegralDto;
import com.talvedor.findmacau.data.remote.dto.InvitationDto;
import com.talvedor.findmacau.data.remote.dto.MessagesDto;
import com.talvedor.findmacau.data.remote.dto.MyCollectDto;
import com.talvedor.findmacau.data.remote.dto.MyMsgDto;
import com.talvedor.findmacau.data.remote.dto.MyOrderDetailDto;
import com.talvedor.findmacau.data.remote.dto.MyOrderDto;
import com.talvedor.findmacau.data.remote.dto.MyReviewDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.net.RxService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class AuthService {

    /**
     * Nothing is injected; the empty constructor exists so Dagger can create the singleton.
     */
    @Inject
    public AuthService() {
    }

    /**
     * 手机注册
     * @param phone_number
     * @param phone_password
     * @param sms_code
     */
    public Observable<UserDto> phoneRegist(String phone_number, String phone_password, String sms_code) {
        // All three values are put unconditionally. A null or empty sms_code is therefore still
        // sent as an entry rather than left out, as phoneLogin does.
        Map<String, String> params = new HashMap<>();
        params.put("phone_number", phone_number);
        params.put("phone_password", phone_password);
        params.put("sms_code", sms_code);
        // Every method ends with the same chain: the proxy from RxService.createApiUser, the
        // endpoint call, then the scheduler transformer and the result transformer, in that order.
        return RxService.createApiUser(AuthApi.class)
                .phoneRegist(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 邮箱注册
     * @param email
     * @param phone_password
     * @param email_code
     */
    public Observable<UserDto> emailRegist(String email, String phone_password, String email_code) {
        // Mirrors phoneRegist with email and email_code in place of the phone fields; the password
        // key is still phone_password.
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("phone_password", phone_password);
        params.put("email_code", email_code);
        return RxService.createApiUser(AuthApi.class)
                .emailRegist(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 发送手机验证码
     * @param phone_number
     * @param type        验证码类型
     */
    public Observable<Object> sendSmsCode(String phone_number, int type) {
        Map params = new HashMap<String, String>();
        params.put("phone_number", phone_number);
        // type is sent as text: type + "" turns 1 into "1", so every value in the map is a String.
        params.put("type", type + "");
        return RxService.createApiUser(AuthApi.class)
                .sendSmsCode(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 发送邮箱验证码
     * @param email
     * @param type
     */
    public Observable<Object> sendEmailCode(String email, int type) {
        Map params = new HashMap<String, String>();
        params.put("email", email);
        // Same conversion as sendSmsCode; for example, type 2 becomes "2" under the key type,
        // beside the email.
        params.put("type", type + "");
        return RxService.createApiUser(AuthApi.class)
                .sendEmailCode(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 手机登录
     * @param phone_number
     * @param phone_password
     * @param sms_code
     */
    public Observable<UserDto> phoneLogin(String phone_number, String phone_password, String sms_code) {
        // phone_number is always sent, while password and sms_code are each added only when
        // non-empty, so one call serves both password and code login. For example, phone_password
        // null with sms_code "1234" sends only phone_number and sms_code.
        Map<String, String> params = new HashMap<>();
        params.put("phone_number", phone_number);
        if(!TextUtils.isEmpty(phone_password)){
            params.put("phone_password", phone_password);
        }
        if(!TextUtils.isEmpty(sms_code)){
            params.put("sms_code", sms_code);
        }

        return RxService.createApiUser(AuthApi.class)
                .phoneLogin(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 邮箱登录
     * @param email
     * @param phone_password
     */
    public Observable<UserDto> emailLogin(String email, String phone_password) {
        // Unlike phoneLogin there is no optional field here: both entries are always sent.
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("phone_password", phone_password);
        return RxService.createApiUser(AuthApi.class)
                .emailLogin(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 修改登录密码
     * @param old_password
     * @param phone_password
     */
    public Observable<UserDto> resetPassword(String old_password, String phone_password) {
        // The new password uses the key phone_password, the same key the registration and login
        // methods use for the password.
        Map<String, String> params = new HashMap<>();
        params.put("phone_password", phone_password);
        params.put("old_password", old_password);

        return RxService.createApiUser(AuthApi.class)
                .resetPassword(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 校验短信验证码
     * @param phone_number
     * @param sms_code
     */
    public Observable<Object> verifySmsCode(String phone_number, String sms_code) {
        // Sends only phone_number and sms_code, with no password, and returns an untyped Object.
        Map<String, String> params = new HashMap<>();
        params.put("phone_number", phone_number);
        params.put("sms_code", sms_code);
        return RxService.createApiUser(AuthApi.class)
                .verifySmsCode(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 注销账号
     */
    public Observable<Object> cancelAccount() {
        // An empty map is still passed because cancelAccount takes a map argument; no fields are
        // added.
        HashMap<String,String> params = new HashMap<>();

        return RxService.createApiUser(AuthApi.class)
                .cancelAccount(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 恢复账号
     */
    public Observable<Object> returnAccount() {
        // Same empty-map call as cancelAccount, against returnAccount.
        HashMap<String,String> params = new HashMap<>();

        return RxService.createApiUser(AuthApi.class)
                .returnAccount(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 忘记密码重置新密码
     * @param phone_number
     * @param phone_password
     * @param sms_code
     */
    public Observable<Object> resetPasswordSmsCode(String phone_number, String phone_password, String sms_code) {
        // Unlike resetPassword, no old password is sent: the phone number and SMS code go with the
        // new phone_password.
        Map<String, String> params = new HashMap<>();
        params.put("phone_number", phone_number);
        params.put("phone_password", phone_password);
        params.put("sms_code", sms_code);
        return RxService.createApiUser(AuthApi.class)
                .resetPasswordSmsCode(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 忘记密码通过邮箱修改密码
     * @param email
     * @param phone_password
     * @param email_code
     */
    public Observable<Object> resetPasswordEmailCode(String email, String phone_password, String email_code) {
        // Email counterpart of resetPasswordSmsCode; all three entries are always put.
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("phone_password", phone_password);
        params.put("email_code", email_code);
        return RxService.createApiUser(AuthApi.class)
                .resetPasswordEmailCode(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 退出登录
     */
    public Observable<Object> logout() {
        // No arguments; logout sends no fields of its own.
        return RxService.createApiUser(AuthApi.class)
                .logout()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 绑定手机号
     * @param params
     */
    public Observable<BindPhoneDto> bindphone(Map<String, String> params) {
        // The caller builds the map, so its key names must match what bindphone expects; this
        // method adds nothing.
        return RxService.createApiUser(AuthApi.class)
                .bindphone(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 第三方登录/注册
     * @param account
     * @param password
     * @param nick_name
     * @param login_way
     * @param avatar_url
     * @param app_channel
     * @param access_token
     * @param openid
     */
    public Observable<UserDto> socialLogin(String account,
                                           String password,
                                           String nick_name,
                                           String login_way,
                                           String avatar_url,
                                           String app_channel,
                                           String access_token,
                                           String openid) {
        // All eight fields are put even when null or empty. The password is sent under the key
        // password, not phone_password as in the phone and email methods.
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        params.put("nick_name", nick_name);
        params.put("login_way", login_way);
        params.put("avatar_url", avatar_url);
        params.put("app_channel", app_channel);
        params.put("access_token", access_token);
        params.put("openid", openid);
        return RxService.createApiUser(AuthApi.class)
                .socialLogin(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取用户信息
     */
    public Observable<UserDto> getUserInfo() {
        // Returns the profile as UserDto, the same type the login, register, bind and update
        // methods return.
        return RxService.createApiUser(AuthApi.class)
                .getUserInfo()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 更新用户信息
     * @param params
     */
    public Observable<UserDto> update_userinfo(Map<String,String> params) {
        // Sends exactly the caller's map; no keys are added or removed.
        return RxService.createApiUser(AuthApi.class)
                .updateUserinfo(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Like update_userinfo, the caller's map goes through unchanged, here to bindThirdPlatform.
     */
    public Observable<UserDto> bind_third_platform(Map<String,String> params) {
        return RxService.createApiUser(AuthApi.class)
                .bindThirdPlatform(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    public Observable<UserDto> unbind_third_platform(String platform) {
        // The platform name is sent under the key login_way, the key socialLogin also fills from
        // its login_way argument.
        Map<String, String> params = new HashMap<>();
        params.put("login_way", platform);
        return RxService.createApiUser(AuthApi.class)
                .unbindThirdPlatform(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * The caller's map is forwarded unchanged; unbindEmail below needs no map at all.
     */
    public Observable<UserDto> bindEmail( Map<String, String> params) {
        return RxService.createApiUser(AuthApi.class)
                .bindEmail(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Takes no map; the endpoint is called with no arguments.
     */
    public Observable<UserDto> unbindEmail( ) {

        return RxService.createApiUser(AuthApi.class)
                .unbindEmail()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 个人中心 我的消息
     * @param params
     */
    public Observable<MyMsgDto> myMessage(Map<String,String> params) {
        // Forwards the caller's map to the myMsg endpoint without additions.
        return RxService.createApiUser(AuthApi.class)
                .myMsg(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 个人中心 邀请信息
     */
    public Observable<InvitationDto> getInvitationInfo() {
        // No paging or filters; the endpoint takes no arguments.
        return RxService.createApiUser(AuthApi.class)
                .getInvitationInfo()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 个人中心 消息中心
     * @param page
     * @param per_page
     */
    public Observable<MessagesDto> messageList(int page, int per_page) {
        // Paging values are boxed Integers here. By contrast, myReview and myCollect below convert
        // them to Strings, and myIntegral passes them positionally.
        Map<String,Integer> params = new HashMap<>();
        params.put("page",page);
        params.put("per_page",per_page);
        return RxService.createApiUser(AuthApi.class)
                .message_list(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 个人中心 我的评论
     * @param page
     * @param per_page
     */
    public Observable<MyReviewDto> myReview(int page, int per_page) {
        // String.valueOf turns, for example, page 1 and per_page 10 into "1" and "10" before they
        // enter the String-typed map.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(per_page));

        return RxService.createApiUser(AuthApi.class)
                .myReview(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 个人中心 我的收藏
     * @param page
     * @param per_page
     */
    public Observable<MyCollectDto> myCollect(int page, int per_page) {
        // Same String conversion of the paging values as myReview.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(per_page));
        return RxService.createApiUser(AuthApi.class)
                .myCollect(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 个人中心 我的积分
     * @param page
     * @param per_page
     */
    public Observable<IntegralDto> myIntegral(int page, int per_page) {
        // page and per_page go straight to myIntegral as arguments rather than in a map.
        return RxService.createApiUser(AuthApi.class)
                .myIntegral(page,per_page)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 上报位置
     */
    public Observable<Object> updateLocation() {
        // No position is passed in; updateLocation is called with no arguments.
        return RxService.createApiUser(AuthApi.class)
                .updateLocation()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 我的订单
     * @param page
     * @param per_page
     * @param status
     */
    public Observable<MyOrderDto> myOrder(int page, int per_page,String status) {
        // status is stored as given with no empty check, so a null status is put as a null value.
        // The paging ints become Strings as in myReview.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(per_page));
        params.put("status", status);
        return RxService.createApiUser(AuthApi.class)
                .myOrder(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 我的订单详情
     * @param trade_id
     */
    public Observable<MyOrderDetailDto> myOrderDetail(int trade_id) {
        // trade_id is the only entry and keeps its Integer type.
        Map<String, Integer> params = new HashMap<>();
        params.put("trade_id", trade_id);
        return RxService.createApiUser(AuthApi.class)
                .myOrderDetail(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * Fetches the saved addresses with no paging arguments, unlike the order and review lists.
     */
    public Observable<AddressListDto> getAddress() {
        return RxService.createApiUser(AuthApi.class)
                .getAddress()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }

    /**
     * 用户增加或修改地址
     * @param name
     * @param phone_number
     * @param city_code
     * @param addr_detail
     * @param email
     * @param user_addr_id
     */
    public Observable<AddressDto> updateAddress(String name,String phone_number,String city_code,String addr_detail,String email,String user_addr_id) {
        // name, phone_number, city_code, addr_detail and email are always put; only user_addr_id
        // depends on its value.
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("phone_number", phone_number);
        params.put("city_code", city_code);
        params.put("addr_detail", addr_detail);
        params.put("email", email);
        // A null or empty user_addr_id leaves the key out, so the endpoint receives a request with
        // no address id. Any non-empty id, for example "15", is sent and names the address being
        // changed.
        if(!TextUtils.isEmpty(user_addr_id)){
            params.put("user_addr_id", user_addr_id);
        }

        return RxService.createApiUser(AuthApi.class)
                .updateAddress(params)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult());
    }



}
