// Stand-in for com.qiyukf.unicorn.util.SDKhelper (not served by any registry): Android version checks.
package com.qiyukf.unicorn.util;

import android.os.Build;

public class SDKhelper {

    /** true from Android 10 (API 29) on */
    public static boolean isHighAndroidQ() {
        return Build.VERSION.SDK_INT >= 29;
    }
}
