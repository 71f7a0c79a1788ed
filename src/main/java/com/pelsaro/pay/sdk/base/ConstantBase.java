/*
 * Holds the SDK's shared static settings: a version string, cashier package names per environment,
 * order endpoints, IPC action names, WeChat Pay credentials, and the key names used to build
 * WeChat pay requests and relay their results. Fields that are not final can be reassigned at
 * runtime. A field built by string concatenation is evaluated once, when the class initialises,
 * and keeps the values its sources had then. WXCallbackActivity reads the app id, the
 * authentication key, the response action and the result extra keys from here.
 */
package com.pelsaro.pay.sdk.base;

public class ConstantBase {

	/** 版本号 **/
	public static final String packageversionName = "4.0.4";
	
	/** 包名 **/
	public static String MPayPackageName = "com.macaupass.rechargeEasy";
	/**
	 * The prd name equals MPayPackageName, and the sit and uat names add an environment suffix to
	 * it.
	 */
	public static String mpay_sit_packetname = "com.macaupass.rechargeEasy.sit";
	public static String mpay_uat_packetname = "com.macaupass.rechargeEasy.uat";
	public static String mpay_prd_packetname = "com.macaupass.rechargeEasy";
	
	
	/**
	 * Environment codes, paired by name with the sit, uat and prd package names above; production
	 * is 0.
	 */
	public static final int ConnectUrl_SIT = 1;
	public static final int ConnectUrl_UAT = 2;
	public static final int ConnectUrl_PRD = 0; 
	
	/**
	 * Each environment here has an MPay endpoint and an Alipay endpoint on the same host,
	 * differing only in the last path segment.
	 */
	public static String create_mpay_order_url_sit = "http://203.0.113.20:40001/macaupay_sdk3/MerchantmerchantPayApp";
	public static String create_alipay_order_url_sit = "http://203.0.113.20:40001/macaupay_sdk3/MerchantNoAccPay";
	
	public static String create_mpay_order_url_uat = "http://203.0.113.10/macaupay_sdk3/MerchantmerchantPayApp";
	public static String create_alipay_order_url_uat = "http://203.0.113.10/macaupay_sdk3/MerchantNoAccPay";
	
	/** 生成微信订单接口 **/ 
	public static String create_wechatpay_order_url = "https://openapi-sit.example/mpay_demo/comn.json";
	
	
	/** START==IPC服务 ==========================================================  **/
	/** IPC启动 Action **/
	public static final String startAction = "android.openapi.macaupay.cashier";
	/** IPC启动服务 Action **/
	public static final String startService = "android.openapi.macaupay.cashier.service";
	/** IPC启动 service 类路径 **/
	public static final String startServiceName = MPayPackageName
			+ ".cashier.service.CashierPayService";
	/** END======================================================================  **/
	
	
	/** START==微信支付相关参数 =================================================================  **/
	
	/** WeChat APPID  商户开通微信APPID **/
	public static String WeChatAppId = "";
	
	/** 微信支付验证关键字 **/
	public static String WeChatSignKey = "";
	
	/**
	 * The next two fields append WeChatAppId during class initialisation. Assigning WeChatAppId
	 * later does not update them, so they must be reassigned too. Otherwise WXCallbackActivity
	 * compares against, and broadcasts under, the old values.
	 */
	public static String WeChatMch_ID = "";
	/** 微信支付请求的验证字段 **/
	public static String WeChatPayAuthenticationKey = "MPayAuthenticationField_"+WeChatAppId;
	
	/** 微信支付反馈广播 **/
	public static String Action_WechatPayResp = "Action_MPaySdk_PayResp_"+WeChatAppId;
	
	
	/** 微信支付请求 字段 **/
	public static final String WeChatPay_ReqKey_Appid = "appid";
	/**
	 * These and appid above are field names for the WeChat Pay app request. PackageValue below is
	 * the literal value of the package field, not a key.
	 */
	public static final String WeChatPay_ReqKey_Partnerid = "partnerid";
	public static final String WeChatPay_ReqKey_Timestamp = "timestamp";
	public static final String WeChatPay_ReqKey_Noncestr = "noncestr";
	public static final String WeChatPay_ReqKey_Prepayid = "prepayid";
	public static final String WeChatPay_ReqKey_Sign = "sign";
	/** 微信支付package字段 **/
	public static final String WeChatPay_ReqKey_PackageValue = "Sign=WXPay";
	
	/** 微信支付结果回调 **/
	public static final String WechatPayResp_TYPE = "payResp_Result_Type";
	/**
	 * WXCallbackActivity's broadcast carries the response errCode under WechatPayResp_code and
	 * errStr under WechatPayResp_errstr.
	 */
	public static final String WechatPayResp_code = "payResp_Result_Code";
	public static final String WechatPayResp_errstr = "payResp_Result_errStr";
	
	/** END==微信支付相关参数 =================================================================  **/
}
