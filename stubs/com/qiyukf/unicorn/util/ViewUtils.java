// Stand-in for com.qiyukf.unicorn.util.ViewUtils (not served by any registry): window helpers.
package com.qiyukf.unicorn.util;

import android.view.Window;
import android.view.WindowManager;

public class ViewUtils {

    /**
     * Sets the whole window's alpha, e.g. 0.3 to dim it behind a popup and 1 to restore it.
     */
    public static void setWindowAlpha(Window window, float alpha) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }
}
