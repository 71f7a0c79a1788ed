// Stand-in for com.vondear.rxtools.view (not served by any registry): shows the text as a plain android.widget.Toast.
package com.vondear.rxtools.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.vondear.rxtools.RxTool;

public final class RxToast {

    private static final String TAG = "RxToast";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast sCurrent;

    private RxToast() {
    }

    public static void normal(String message) {
        show(message);
    }

    public static void success(String message) {
        show(message);
    }

    public static void warning(String message) {
        show(message);
    }

    public static void error(String message) {
        show(message);
    }

    public static void showToast(String message) {
        show(message);
    }

    /**
     * Shows a short toast on the main thread, replacing the one still on screen. Empty text shows
     * nothing; before RxTool.init there is no context, so the text is only logged.
     */
    private static void show(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        final Context context = RxTool.getContext();
        if (context == null) {
            Log.w(TAG, "RxTool.init has not run; toast not shown: " + message);
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(context, message);
        } else {
            MAIN.post(() -> showNow(context, message));
        }
    }

    private static void showNow(Context context, String message) {
        if (sCurrent != null) {
            sCurrent.cancel();
        }
        sCurrent = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        sCurrent.show();
    }
}
