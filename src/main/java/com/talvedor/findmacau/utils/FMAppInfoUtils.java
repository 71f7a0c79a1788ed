/*
 * Answers questions about the app and the device and opens other apps: which Chinese script the UI
 * uses, whether a package is installed, Taobao and store links, permissions, which screens lie
 * behind a pushed one, and the APK channel. Every method is static and keeps no state. The two
 * language checks read the app's language setting through UserUtils and fall back to the device
 * locale, which isTraditional classifies. openTaobao first asks isAppInstalled, then tries the
 * Taobao app, and otherwise hands the link to X5WebViewActivity.
 */
package com.talvedor.findmacau.utils;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.MainActivity;
import com.talvedor.fmcore.helper.AppManager;
import com.vondear.rxtools.view.RxToast;

import java.util.List;
import java.util.Locale;

/**
 * 应用信息相关：当前语言、其他应用是否安装、渠道、权限、前后台
 */
public class FMAppInfoUtils {

    private static final String TAOBAO_PACKAGE = "com.taobao.taobao";

    /**
     * Whether the app shows Traditional Chinese: the language chosen in the app ("taiwan" yes,
     * "cn" and "en" no), or with "follow_system" the device's locale (zh-TW, zh-HK, zh-MO or the
     * Hant script).
     */
    public static boolean localLanguageIsTraditional() {
        // Any stored value other than the three named ones, not only follow_system, falls through
        // to the device locale; e.g. an en-US device there gives false.
        switch (UserUtils.getCurrentLanguage(null)) {
            case "taiwan":
                return true;
            case "cn":
            case "en":
                return false;
            default:
                return isTraditional(UserUtils.getSystemLocale());
        }
    }

    /**
     * Whether the app shows Simplified Chinese: the language chosen in the app ("cn" yes,
     * "taiwan" and "en" no), or with "follow_system" the device's locale (Chinese that is not
     * Traditional). The context may be null.
     */
    public static boolean localLanguageIsSimplified(Context context) {
        // Unlike localLanguageIsTraditional, this passes the caller's context on to UserUtils.
        switch (UserUtils.getCurrentLanguage(context)) {
            case "cn":
                return true;
            case "taiwan":
            case "en":
                return false;
            default:
                Locale locale = UserUtils.getSystemLocale();
                // A non-Chinese device locale gives false here too, so with follow_system on an
                // English device the UI counts as neither Simplified nor Traditional.
                return "zh".equals(locale.getLanguage()) && !isTraditional(locale);
        }
    }

    /**
     * The script tag wins over the country: zh-Hans-HK gives false and zh-Hant-CN gives true. Only
     * when there is no script do TW, HK and MO decide, so plain zh-CN or zh gives false.
     */
    private static boolean isTraditional(Locale locale) {
        if (!"zh".equals(locale.getLanguage())) {
            return false;
        }
        if ("Hant".equalsIgnoreCase(locale.getScript())) {
            return true;
        }
        if ("Hans".equalsIgnoreCase(locale.getScript())) {
            return false;
        }
        String country = locale.getCountry();
        return "TW".equals(country) || "HK".equals(country) || "MO".equals(country);
    }

    /**
     * Whether the package is installed. With showTip a missing app is reported with a toast.
     */
    public static boolean isAppInstalled(Context context, String packageName, boolean showTip) {
        boolean installed = false;
        if (context != null && !TextUtils.isEmpty(packageName)) {
            try {
                // Flags 0 ask for no extra package data; only whether NameNotFoundException is
                // thrown matters.
                context.getPackageManager().getPackageInfo(packageName, 0);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
        }
        // The tip also shows for an empty packageName, because installed stays false then; a
        // context is needed for both the string and the toast.
        if (!installed && showTip && context != null) {
            RxToast.warning(context.getString(R.string.not_find_app));
        }
        return installed;
    }

    /**
     * Opens a Taobao link in the Taobao app when it is installed, otherwise in the in-app web
     * view.
     */
    public static void openTaobao(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (isAppInstalled(context, TAOBAO_PACKAGE, false)) {
            String address = url.replaceFirst("^(?i)https?://", "");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("taobao://" + address));
            intent.setPackage(TAOBAO_PACKAGE);
            // NEW_TASK lets a context that is not an Activity, such as the application, start the
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                // falls through to the web view
            }
        }
        X5WebViewActivity.launchActivity(context, url);
    }

    /**
     * Opens the app's page in the store app; without a store app a tip is shown.
     */
    public static void jumpToMarket(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            RxToast.warning(context.getString(R.string.not_find_app));
        }
    }

    /**
     * True when every one of the permissions is granted.
     */
    public static boolean checkPermission(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        // With no permissions passed, the loop is skipped and true is returned.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * What lies behind the calling screen (one that a push opened): 0 when the app has no other
     * screen at all (it was started by the push, so it must go through the splash), 1 when it has
     * other screens but not the main one, 2 when the main screen is alive.
     */
    public static int isBackground(Context context) {
        // A live MainActivity, as tracked by AppManager, answers 2 without asking the system about
        // tasks.
        if (!AppManager.getInstance().isDestroy(MainActivity.class)) {
            return 2;
        }
        int screens = 0;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Tasks are read only from Android M on; on older systems screens stays 0, so the result
        // is 0.
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<ActivityManager.AppTask> tasks = manager.getAppTasks();
            if (tasks != null) {
                for (ActivityManager.AppTask task : tasks) {
                    try {
                        // Adds up the activities of every task of this app. E.g. the pushed screen
                        // alone gives 1 and so 0; the pushed screen over two others gives 3 and so
                        // 1.
                        screens += task.getTaskInfo().numActivities;
                    } catch (IllegalArgumentException e) {
                        // the task has gone meanwhile
                    }
                }
            }
        }
        // the calling screen itself does not count
        return screens > 1 ? 1 : 0;
    }

    /**
     * The channel written into the APK, "test" when it carries none.
     */
    public static String getAppChannel(Context context) {
        // Without a context no lookup is made. An APK with no Walle channel, or with an empty one,
        // also ends as test.
        ChannelInfo channelInfo = context == null ? null : WalleChannelReader.getChannelInfo(context);
        return channelInfo != null && !TextUtils.isEmpty(channelInfo.getChannel()) ? channelInfo.getChannel() : "test";
    }
}
