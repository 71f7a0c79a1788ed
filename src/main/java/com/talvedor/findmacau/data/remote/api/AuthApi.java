/*
 * Retrofit interface for account operations. Writes are POST requests, most taking a map of
 * URL-encoded form fields so callers decide which keys to send. Reads are GET requests with query
 * maps or named query parameters. Each call returns an Observable that sends nothing until
 * subscribed, and most wrap a UserDto or a list DTO in CoreResponse.
 */
package com.talvedor.findmacau.data.remote.api;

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
import com.talvedor.fmcore.net.CoreResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Account: registration, login, codes, binding, profile, orders, addresses and the user's own lists. Changes are POST form fields, reads are GET.
 */
public interface AuthApi {
    /**
     * Every map entry becomes a form field; Retrofit rejects null keys or values in the map.
     */
    @FormUrlEncoded
    @POST("auth/phone_regist")
    Observable<CoreResponse<UserDto>> phoneRegist(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("auth/email_regist")
    Observable<CoreResponse<UserDto>> emailRegist(@FieldMap Map<String, String> params);

    /**
     * Object values go out in their toString form, so numbers and strings can be mixed in one map.
     */
    @FormUrlEncoded
    @POST("auth/send_sms_code")
    Observable<CoreResponse<Object>> sendSmsCode(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("auth/send_email_code")
    Observable<CoreResponse<Object>> sendEmailCode(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("auth/phone_login")
    Observable<CoreResponse<UserDto>> phoneLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("auth/email_login")
    Observable<CoreResponse<UserDto>> emailLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("auth/reset_password")
    Observable<CoreResponse<UserDto>> resetPassword(@FieldMap Map<String, String> params);

    /**
     * A CoreResponse of Object signals success or failure only; callers do not read a body from
     * it.
     */
    @FormUrlEncoded
    @POST("auth/verify_sms_code")
    Observable<CoreResponse<Object>> verifySmsCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("auth/cancel_account")
    Observable<CoreResponse<Object>> cancelAccount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("auth/return_account")
    Observable<CoreResponse<Object>> returnAccount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("auth/reset_password_sms_code")
    Observable<CoreResponse<Object>> resetPasswordSmsCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("auth/reset_password_email_code")
    Observable<CoreResponse<Object>> resetPasswordEmailCode(@FieldMap Map<String, String> params);

    /**
     * No form fields or parameters; the request goes out as a POST with an empty body.
     */
    @POST("auth/logout")
    Observable<CoreResponse<Object>> logout();

    @FormUrlEncoded
    @POST("auth/bindphone")
    Observable<CoreResponse<BindPhoneDto>> bindphone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("auth/social_login")
    Observable<CoreResponse<UserDto>> socialLogin(@FieldMap Map<String, String> params);

    /**
     * No parameters, so the user is identified only by what the shared HTTP client adds to each
     * request.
     */
    @GET("auth/user_info")
    Observable<CoreResponse<UserDto>> getUserInfo();

    @FormUrlEncoded
    @POST("auth/update_userinfo")
    Observable<CoreResponse<UserDto>> updateUserinfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("auth/bind_third_platform")
    Observable<CoreResponse<UserDto>> bindThirdPlatform(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("auth/unbind_third_platform")
    Observable<CoreResponse<UserDto>> unbindThirdPlatform(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("auth/bind_email")
    Observable<CoreResponse<UserDto>> bindEmail(@FieldMap Map<String, String> params);

    /**
     * Takes no fields, unlike bindEmail, and returns the updated UserDto.
     */
    @POST("auth/unbind_email")
    Observable<CoreResponse<UserDto>> unbindEmail();

    @GET("auth/my_msg")
    Observable<CoreResponse<MyMsgDto>> myMsg(@QueryMap Map<String, String> params);

    @GET("auth/invitation_info")
    Observable<CoreResponse<InvitationDto>> getInvitationInfo();

    /**
     * Integer map values are written into the query as decimal strings.
     */
    @GET("auth/message_list")
    Observable<CoreResponse<MessagesDto>> message_list(@QueryMap Map<String, Integer> params);

    @GET("auth/my_review")
    Observable<CoreResponse<MyReviewDto>> myReview(@QueryMap Map<String, String> params);

    @GET("auth/my_collect")
    Observable<CoreResponse<MyCollectDto>> myCollect(@QueryMap Map<String, String> params);

    /**
     * page and per_page are primitives, so both are always sent, even when zero.
     */
    @GET("auth/my_integral")
    Observable<CoreResponse<IntegralDto>> myIntegral(@Query("page") int page, @Query("per_page") int per_page);

    /**
     * No body or parameters are sent with this request.
     */
    @POST("auth/update_location")
    Observable<CoreResponse<Object>> updateLocation();

    @GET("auth/my_order")
    Observable<CoreResponse<MyOrderDto>> myOrder(@QueryMap Map<String, String> params);

    /**
     * Integer map values become query parameters, e.g. an order id of 15 is sent as a value of 15.
     */
    @GET("auth/my_order_detail")
    Observable<CoreResponse<MyOrderDetailDto>> myOrderDetail(@QueryMap Map<String, Integer> params);

    /**
     * No parameters; the whole address list comes back in one response.
     */
    @GET("auth/address")
    Observable<CoreResponse<AddressListDto>> getAddress();

    @FormUrlEncoded
    @POST("auth/update_address")
    Observable<CoreResponse<AddressDto>> updateAddress(@FieldMap(encoded = true) Map<String, String> params);
}
