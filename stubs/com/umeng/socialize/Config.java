// Stand-in for com.umeng.socialize.Config (not served by any registry): global share settings.
package com.umeng.socialize;

public class Config {

    /** whether a missing platform app sends the user to the app store */
    public static boolean isJumptoAppStore;
}
