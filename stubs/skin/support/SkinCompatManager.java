// Stand-in for skin.support (not served by any registry): loads a skin package (.skin APK) from the skins folder and re-skins the open screens.
package skin.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import skin.support.content.res.SkinCompatResources;
import skin.support.utils.SkinFileUtils;
import skin.support.widget.SkinCompatSupportable;

public final class SkinCompatManager {

    private static final String TAG = "SkinCompatManager";
    private static final String PREFS = "skin_compat";
    private static final String KEY_SKIN_NAME = "skin_name";
    private static volatile SkinCompatManager instance;

    private final Context appContext;
    private final Map<Activity, Boolean> activities = Collections.synchronizedMap(new WeakHashMap<>());

    private SkinCompatManager(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SkinCompatResources.getInstance().setup(appContext, null, null);
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new ActivityTracker());
        }
    }

    /**
     * Sets up skinning for the app; call once from Application.onCreate.
     */
    public static SkinCompatManager init(Context context) {
        if (instance == null) {
            synchronized (SkinCompatManager.class) {
                if (instance == null) {
                    instance = new SkinCompatManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The manager made by init, or null before init.
     */
    public static SkinCompatManager getInstance() {
        return instance;
    }

    /**
     * Loads the skin that was in use last time, if any.
     */
    public void loadSkin() {
        String name = prefs().getString(KEY_SKIN_NAME, "");
        if (!TextUtils.isEmpty(name)) {
            loadSkin(name);
        }
    }

    /**
     * Loads the named skin package from the skins folder, remembers it for the next start and
     * re-skins the open screens. A missing or unreadable package leaves the current look.
     */
    public void loadSkin(String skinName) {
        // The package is read at once, on the calling thread and only from the skins folder; the
        // library's loadSkin(name) loads in the background and by default takes the package from
        // the app's assets.
        File file = new File(SkinFileUtils.getSkinDir(appContext), skinName);
        if (!file.isFile()) {
            Log.w(TAG, "Skin package not found: " + file);
            return;
        }
        String path = file.getAbsolutePath();
        PackageManager packageManager = appContext.getPackageManager();
        PackageInfo info = packageManager.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            Log.w(TAG, "Not a skin package: " + file);
            return;
        }
        info.applicationInfo.sourceDir = path;
        info.applicationInfo.publicSourceDir = path;
        Resources skinResources;
        try {
            skinResources = packageManager.getResourcesForApplication(info.applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Cannot read skin package: " + file, e);
            return;
        }
        SkinCompatResources.getInstance().setup(appContext, skinResources, info.packageName);
        prefs().edit().putString(KEY_SKIN_NAME, skinName).apply();
        applySkinToActivities();
    }

    /**
     * Whether a skin package of this name is in the skins folder.
     */
    public boolean isSkinExists(String skinName) {
        return !TextUtils.isEmpty(skinName) && new File(SkinFileUtils.getSkinDir(appContext), skinName).isFile();
    }

    /**
     * Drops the skin: the app's own resources are used again, now and after a restart.
     */
    public void restoreDefaultTheme() {
        SkinCompatResources.getInstance().setup(appContext, null, null);
        prefs().edit().remove(KEY_SKIN_NAME).apply();
        applySkinToActivities();
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void applySkinToActivities() {
        ArrayList<Activity> open;
        synchronized (activities) {
            open = new ArrayList<>(activities.keySet());
        }
        for (Activity activity : open) {
            if (activity.getWindow() != null) {
                applySkin(activity.getWindow().getDecorView());
            }
        }
    }

    private static void applySkin(View view) {
        if (view instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i));
            }
        }
    }

    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.put(activity, Boolean.TRUE);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    }
}
