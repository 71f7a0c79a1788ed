// Stand-in for com.qiyukf.basesdk.utils.system.ScreenUtils (not served by any registry): screen metrics from the system resources.
package com.qiyukf.basesdk.utils.system;

import android.content.res.Resources;

public class ScreenUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
