/*
 * Stores the app's persisted user preferences in the "app_config" preferences file: login method,
 * phone prefix and number, login email, advert group, user API base URL and currency. Each getter
 * reads a fixed key, and some supply a default when the key was never written. getCurrencyType
 * picks its default from the current app language and the device's local language.
 */
package com.talvedor.findmacau.assist;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.UserUtils;
import com.talvedor.fmcore.net.RxService;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * AppConfig
 */

@Singleton
public class AppConfig {
    /**
     * Handle to the "app_config" file; AppContext writes "device_token" into the same file, so key
     * names here must not collide with it.
     */
    private SPUtils spUtils;

    @Inject
    public AppConfig() {
        // Bound once per instance, so every accessor below reads and writes the same named file.
        spUtils = SPUtils.getInstance("app_config");
    }

    public String getUserLoginWay() {
        return spUtils.getString("user_loginway");
    }

    public void setUserLoginWay(String loginWay) {
        spUtils.put("user_loginway", loginWay);
    }

    public String getUserPhoneLoginPrefix() {
        return spUtils.getString("phone_login_prefix");
    }

    public void setUserPhoneLoginPrefix(String prefix) {
        spUtils.put("phone_login_prefix", prefix);
    }

    public String getUserPhoneLoginNumber() {
        return spUtils.getString("phone_login_number");
    }

    public void setUserPhoneLoginNumber(String number) {
        spUtils.put("phone_login_number", number);
    }

    public String getUserEmailLoginNumber() {
        return spUtils.getString("email_login_number");
    }

    public void setUserEmailLoginNumber(String email) {
        spUtils.put("email_login_number", email);
    }

    public String getAdvertGroup() {
        // Falls back to "0" only when the key has never been stored.
        return spUtils.getString("advert_group", "0");
    }

    public void setAdvertGroup(String number) {
        spUtils.put("advert_group", number);
    }

    public String getBaseUserApi() {
        // Falls back to RxService.BASE_API_URL_USER until another base URL is saved.
        return spUtils.getString("base_user_api", RxService.BASE_API_URL_USER);
    }

    public void setBaseUserApi(String baseUserApi) {
        spUtils.put("base_user_api", baseUserApi);
    }

    public String getCurrencyType() {
        String currencyType = "";
        // The default is worked out only when the stored value is missing or blank, e.g. nothing
        // stored and language "cn" gives "CNY", while a non-"cn" language on a simplified-Chinese
        // device also gives "CNY" and anything else gives "MOP".
        if (StringUtils.isTrimEmpty(spUtils.getString("currency_type", ""))) {
            switch (UserUtils.getCurrentLanguage(null)) {
                case "cn":
                    currencyType = "CNY";
                    break;
                default:
                    if (FMAppInfoUtils.localLanguageIsSimplified(null)) {
                        currencyType = "CNY";
                    } else {
                        currencyType = "MOP";
                    }
                    break;
            }
        }
        // The computed value is only the fallback: once the key exists, the stored string wins.
        return spUtils.getString("currency_type", currencyType);
    }

    public void setCurrencyType(String currencyType) {
        spUtils.put("currency_type", currencyType);
    }

}
