/*
 * Static helpers over the package manager and service binding, keyed by package name, plus fixed
 * message strings. bindService targets the action and package named in ConstantBase.
 */
package com.pelsaro.pay.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pelsaro.pay.sdk.base.ConstantBase;

/**
 * SDK 工具：支付 App 的安装与版本、绑定收银服务，以及结果提示文字
 */
public class Str2Hex {

	public static final String payCancelMsg = "用戶取消支付";
	public static final String successMessage = "支付成功";
	public static final String failureMessage = "支付失敗";

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			// Only the not-found exception is caught. Flags 0 asks for no extra package data.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * The version code of the installed package, -1 when it is not installed.
	 */
	@SuppressWarnings("deprecation")
	public static int getVersion(Context context, String packageName) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			return info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return -1;
		}
	}

	/**
	 * Binds the payment app's cashier service; false when it cannot be bound.
	 */
	public static boolean bindService(Activity activity, ServiceConnection connection) {
		Intent intent = new Intent(ConstantBase.startService);
		// Setting the package makes the intent explicit, which bindService requires for services
		// since Android 5.0.
		intent.setPackage(ConstantBase.MPayPackageName);
		try {
			// True means the bind was started. The connection is told later, when the service
			// connects, and the caller holds the binding until it unbinds.
			return activity.bindService(intent, connection, Context.BIND_AUTO_CREATE);
		} catch (SecurityException e) {
			return false;
		}
	}
}
