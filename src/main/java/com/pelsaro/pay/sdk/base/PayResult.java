/*
 * Splits a semicolon-separated result string into three fields, each read from a key={value} part.
 * The setters and the no-argument constructor let callers build one directly, and toString writes
 * it back in the same form.
 */
package com.pelsaro.pay.sdk.base;

import android.text.TextUtils;

/**
 * 支付结果：resultStatus（9000 成功、6001 取消、6002 网络异常、6004 结果未知、6005 失败）、result 与 memo
 */
public class PayResult {

	private String resultStatus;
	private String result;
	private String memo;

	public PayResult() {
	}

	/**
	 * Reads a result string of the form resultStatus={9000};memo={...};result={...}.
	 */
	public PayResult(String rawResult) {
		// Empty or null input leaves all three fields null.
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		String[] resultParams = rawResult.split(";");
		for (String resultParam : resultParams) {
			// "resultStatus={" does not start with "result={", so the two keys never overwrite
			// each other.
			if (resultParam.startsWith("resultStatus={")) {
				resultStatus = gatValue(resultParam, "resultStatus");
			}
			if (resultParam.startsWith("result={")) {
				result = gatValue(resultParam, "result");
			}
			if (resultParam.startsWith("memo={")) {
				memo = gatValue(resultParam, "memo");
			}
		}
	}

	private String gatValue(String content, String key) {
		String prefix = key + "={";
		// For "memo={abc}" the prefix is 6 long and the last brace is at 9, which gives "abc".
		// With no closing brace, "memo={abc" gives the rest after the prefix, also "abc".
		int end = content.lastIndexOf("}");
		if (end < prefix.length()) {
			return content.substring(prefix.length());
		}
		return content.substring(prefix.length(), end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public void setResultStatus(String resultStatus) {
		this.resultStatus = resultStatus;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMemo() {
		return memo;
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
	}
}
