/*
 * Writes debug lines under one fixed tag and prints a null message as "null".
 */
package com.pelsaro.pay.sdk.util;

import android.util.Log;

/**
 * SDK 日志
 */
public class Logger {

	private static final String TAG = "MPaySdk";

	public static void d(String msg) {
		Log.d(TAG, msg == null ? "null" : msg);
	}
}
