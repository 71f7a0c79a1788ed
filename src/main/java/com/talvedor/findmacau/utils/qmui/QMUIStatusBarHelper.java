/*
 * Two static status-bar helpers: one switches an activity's window to a light status bar, the
 * other reads and caches the system status bar height.
 */
package com.talvedor.findmacau.utils.qmui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏亮色模式（深色文字图标）与状态栏高度
 */
public class QMUIStatusBarHelper {

    /**
     * -1 marks "not yet read". A cached 0, from a missing resource, is a valid result and is not
     * read again.
     */
    private static int sStatusbarHeight = -1;

    /**
     * A light status bar: dark text and icons on the status bar's (light) colour. Returns false
     * where the system cannot do it (before Android 6.0).
     */
    public static boolean setStatusBarLightMode(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        Window window = activity.getWindow();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only takes effect when the window draws the bar
        // background itself, which needs the translucent flag off and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // OR-ing keeps the visibility flags already set on the decor view.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    /**
     * The status bar height in pixels, read once.
     */
    public static int getStatusbarHeight(Context context) {
        if (sStatusbarHeight < 0) {
            // Looks up the framework dimen by name; getIdentifier returns 0 when it is absent,
            // which leads to a cached height of 0.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            sStatusbarHeight = resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
        }
        return sStatusbarHeight;
    }
}
