// Stand-in for com.tencent.tauth.Tencent (not served by any registry): QQ sign-in entry; only the privacy-consent switch is used.
package com.tencent.tauth;

public class Tencent {

    private static boolean permissionGranted;

    /**
     * Records whether the user agreed to the privacy policy.
     */
    public static void setIsPermissionGranted(boolean granted) {
        // Only stored; the SDK gates on it.
        permissionGranted = granted;
    }
}
