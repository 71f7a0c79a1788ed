// Stand-in for com.vondear.rxtools (not served by any registry): keeps the application context for the tool classes.
package com.vondear.rxtools;

import android.annotation.SuppressLint;
import android.content.Context;

public final class RxTool {

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    private RxTool() {
    }

    /**
     * Stores the application context; RxToast needs it to show toasts.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The context given to init, or null before init ran.
     */
    public static Context getContext() {
        // The library throws here before init; this stub returns null.
        return sContext;
    }
}
