// Stand-in for com.qiyukf.basesdk.log.NimLog (not served by any registry): SDK logging to android.util.Log.
package com.qiyukf.basesdk.log;

import android.util.Log;

public class NimLog {

    private static final String TAG = "NimLog";

    public static void ui(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
