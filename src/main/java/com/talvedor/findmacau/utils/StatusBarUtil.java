/*
 * Adjusts the activity window's status bar: a solid colour that can be darkened, full transparency
 * with content drawn beneath, the system's translucent bar, and dark icons for light backgrounds.
 * It also reports the bar's height for padding. Colour and transparency changes need Lollipop and
 * dark icons need Marshmallow; below those levels those methods return without effect. Every
 * change is applied through window flags or the decor view's system UI flags.
 */
package com.talvedor.findmacau.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：颜色、透明、沉浸与状态栏文字颜色
 */
public class StatusBarUtil {

    /**
     * Paints the status bar in the colour, darkened by statusBarAlpha (0 leaves the colour as it
     * is, 255 makes it black).
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // Translucent mode overrides the status bar colour, so it is cleared. Drawing system bar
        // backgrounds must be on for setStatusBarColor to show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
    }

    /**
     * A fully transparent status bar with the content laid out beneath it.
     */
    public static void setTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // Existing visibility flags are kept by OR-ing. LAYOUT_FULLSCREEN lets content start at
        // the top of the screen, and LAYOUT_STABLE keeps the insets steady when bars show or hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * The window draws under a transparent status bar; the views themselves keep their layout.
     */
    public static void setTransparentForWindow(Activity activity) {
        setTransparent(activity);
    }

    /**
     * The translucent (dimmed) status bar of the system over the content.
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // setColor and setTransparent clear this flag again; nothing else in this class removes
        // it.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Dark status bar text and icons for a light status bar. Type 3 is the stock Android (6.0+)
     * way; the other types name vendor systems, which are handled the same way here.
     */
    public static void setStatusBarFontIconDark(Activity activity, int type) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // The flag is added to the existing ones, and nothing in this class removes it again.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * The status bar height in pixels.
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's status_bar_height dimension by name; the result is 0 when the
        // resource is absent.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    private static int calculateStatusColor(int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        // Each channel is scaled by 1 - alpha/255 and rounded, and the result is always opaque.
        // For example, 0xFF3366 with alpha 51 gives a factor of 0.8: red 255 becomes 204, green 51
        // becomes 41 and blue 102 becomes 82, giving 0xFFCC2952.
        float a = 1 - alpha / 255f;
        int red = (int) (((color >> 16) & 0xff) * a + 0.5);
        int green = (int) (((color >> 8) & 0xff) * a + 0.5);
        int blue = (int) ((color & 0xff) * a + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
