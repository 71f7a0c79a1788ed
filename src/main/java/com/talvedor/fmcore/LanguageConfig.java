/*
 * Opens the preference file once in the constructor and answers each call from it, so a stored
 * change is seen on the next read.
 */
package com.talvedor.fmcore;

import com.blankj.utilcode.util.SPUtils;

/**
 * Reads the language the user chose for the app: "cn", "taiwan", "en" or "follow_system".
 * The value lives under "base_user_language" in the "app_config" preferences; nothing stored
 * means "follow_system".
 */
public class LanguageConfig {

    private SPUtils spUtils;

    public LanguageConfig() {
        spUtils = SPUtils.getInstance("app_config");
    }

    /**
     * Never null, so callers can switch on it.
     */
    public String getBaseUserLanguage() {
        return spUtils.getString("base_user_language", "follow_system");
    }
}
