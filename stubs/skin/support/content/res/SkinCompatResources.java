// Stand-in for skin.support.content.res (not served by any registry): looks a resource up in the loaded skin package by name, else in the app.
package skin.support.content.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public final class SkinCompatResources {

    private static final SkinCompatResources INSTANCE = new SkinCompatResources();

    private Context appContext;
    private Resources skinResources;
    private String skinPackageName;

    private SkinCompatResources() {
    }

    public static SkinCompatResources getInstance() {
        return INSTANCE;
    }

    /**
     * Set by SkinCompatManager: the app's context and the resources of the loaded skin package,
     * or null resources for the app's own look.
     */
    public void setup(Context appContext, Resources skinResources, String skinPackageName) {
        this.appContext = appContext;
        this.skinResources = skinResources;
        this.skinPackageName = skinPackageName;
    }

    /**
     * The colour of the app resource id, taken from the skin when it has one of the same name.
     */
    public int getColor(int resId) {
        int skinId = skinId(resId);
        if (skinId != 0) {
            return skinResources.getColor(skinId);
        }
        return ContextCompat.getColor(appContext, resId);
    }

    /**
     * The drawable of the app resource id, taken from the skin when it has one of the same name.
     */
    public Drawable getDrawable(int resId) {
        int skinId = skinId(resId);
        if (skinId != 0) {
            return skinResources.getDrawable(skinId);
        }
        return ContextCompat.getDrawable(appContext, resId);
    }

    /**
     * The app context given by SkinCompatManager.init.
     */
    public Context getAppContext() {
        return appContext;
    }

    private int skinId(int resId) {
        if (skinResources == null || appContext == null) {
            return 0;
        }
        try {
            Resources appResources = appContext.getResources();
            String name = appResources.getResourceEntryName(resId);
            String type = appResources.getResourceTypeName(resId);
            // Only a separately loaded skin package is searched, whereas the library can also find
            // a built-in skin under a suffixed name among the app's own resources.
            return skinResources.getIdentifier(name, type, skinPackageName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }
}
