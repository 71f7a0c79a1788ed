/*
 * Single-method callback that delivers a parsed PayResult to its implementer.
 */
package com.pelsaro.pay.sdk.interfaces;

import com.pelsaro.pay.sdk.base.PayResult;

/**
 * 收银台页面把支付状态交回弹窗
 */
public interface PayStateInterfaces {

	void getPayState(PayResult payResult);
}
