// Stand-in for skin.support.utils (not served by any registry): where downloaded skin packages are kept.
package skin.support.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class SkinFileUtils {

    private SkinFileUtils() {
    }

    /**
     * The skins folder in the app's cache (external when mounted); it may not exist yet.
     */
    public static String getSkinDir(Context context) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        // The folder is not created here, whereas the library's getSkinDir creates it when it is
        // missing.
        return new File(cacheDir, "skins").getAbsolutePath();
    }
}
