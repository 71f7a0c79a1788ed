/*
 * Sends the user to this app's page in the system settings so a permission can be granted by hand.
 * When that page cannot be started, it falls back to the general settings screen, and it does
 * nothing if neither exists.
 */
package com.talvedor.findmacau.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 跳转到本应用的权限设置页面
 */
public class PermissionPageUtils {

    private final Context mContext;

    public PermissionPageUtils(Context context) {
        this.mContext = context;
    }

    /**
     * Opens the system page of this app, where its permissions are switched; the general settings
     * when that page cannot be opened.
     */
    public void jumpPermissionPage() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI picks this app's details page. FLAG_ACTIVITY_NEW_TASK lets the start
        // work even when the context is not an activity.
        intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent settings = new Intent(Settings.ACTION_SETTINGS);
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                mContext.startActivity(settings);
            } catch (ActivityNotFoundException ignored) {
                // no settings app
            }
        }
    }
}
