// Stand-in for com.qiyukf.basesdk.utils.system.ToastUtil (not served by any registry): short toasts with the context given at SDK init.
package com.qiyukf.basesdk.utils.system;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Context context;

    /**
     * Called by Unicorn.init with the application context.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        ToastUtil.context = app != null ? app : context;
    }

    /**
     * Shows nothing before the SDK is initialised.
     */
    public static void showToast(int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
