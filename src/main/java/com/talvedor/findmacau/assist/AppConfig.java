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
    private SPUtils spUtils;

    @Inject
    public AppConfig() {
        spUtils = SPUtils.getInstance("app_config");
    }

    public String getUserLoginWay() {
        return spUtils.getString("user_loginway");
    }

    public void setUserLoginWay(String deviceToken) {
        spUtils.put("user_loginway", deviceToken);
    }

    public String getUserPhoneLoginPrefix() {
        return spUtils.getString("phone_login_prefix");
    }

    public void setUserPhoneLoginPrefix(String userLoginWay) {
        spUtils.put("phone_login_prefix", userLoginWay);
    }

    public String getUserPhoneLoginNumber() {
        return spUtils.getString("phone_login_number");
    }

    public void setUserPhoneLoginNumber(String noTips) {
        spUtils.put("phone_login_number", noTips);
    }

    public String getUserEmailLoginNumber() {
        return spUtils.getString("email_login_number");
    }

    public void setUserEmailLoginNumber(String noTips) {
        spUtils.put("email_login_number", noTips);
    }

    public String getAdvertGroup() {
        return spUtils.getString("advert_group", "0");
    }

    public void setAdvertGroup(String number) {
        spUtils.put("advert_group", number);
    }

    public String getBaseUserApi() {
        return spUtils.getString("base_user_api", RxService.BASE_API_URL_USER);
    }

    public void setBaseUserApi(String number) {
        spUtils.put("base_user_api", number);
    }

    public String getCurrencyType() {
        String currencyType = "";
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
        return spUtils.getString("currency_type", currencyType);
    }

    public void setCurrencyType(String currencyType) {
        spUtils.put("currency_type", currencyType);
    }

}
