package com.pelsaro.pay.sdk.interfaces;

import com.pelsaro.pay.sdk.base.PayResult;

/**
 * MPaySdk 的支付结果回调
 */
public interface MPaySdkInterfaces {

	/** 澳门通（MPay）支付结果 */
	void MPayInterfaces(PayResult payResult);

	/** 微信支付结果 */
	void WeChatPayInterfaces(PayResult payResult);

	/** 支付宝支付结果 */
	void AliPayInterfaces(PayResult payResult);
}
