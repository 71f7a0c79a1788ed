/*
 * Tells callers whether an activity is still in a state where images may be loaded into its views.
 */
package com.talvedor.findmacau.shortvideo.utils;

import android.app.Activity;
import android.os.Build;

/**
 * Lifecycle checks before touching an activity's views or image loader.
 */
public class AndroidLifecycleUtils {

    /**
     * False once the activity is finishing or destroyed, when Glide must not load into it.
     */
    public static boolean canLoadImage(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }
        // isDestroyed() exists only from API 17, so on older versions any activity that is not
        // finishing counts as usable.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
    }
}
