/*
 * Holds eleven String values for app ids, keys and secrets of outside services, reached only
 * through plain getters and setters, and can be passed whole through Java serialization.
 */
package com.talvedor.findmacau.data.remote.dto;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure;
 * adding, removing or renaming a field changes it and makes streams written before the change fail
 * to deserialize.
 */
public class ConfigEncryptDto implements Serializable {
    /**
     * Every field starts null and stays null until its setter is called; no getter substitutes a
     * default.
     */
    private String APPID_WEIXIN;
    private String APPSECRET_WEIXIN;
    private String APPID_QQ;
    private String APPKEY_QQ;
    private String APPKEY_SINA;
    private String APPSECRET_SINA;
    private String FEEDBACK_APPKEY;
    private String FEEDBACK_APPSECRET;
    private String QIYU_APPKEY;
    private String UMENG_APPKEY;
    private String UMENG_APPSECRET;


    /**
     * Getters return the stored String as it is, with no decoding or checking, so a value comes
     * back in the same form it was set.
     */
    public String getAPPID_WEIXIN() {
        return APPID_WEIXIN;
    }

    public void setAPPID_WEIXIN(String APPID_WEIXIN) {
        this.APPID_WEIXIN = APPID_WEIXIN;
    }

    public String getAPPSECRET_WEIXIN() {
        return APPSECRET_WEIXIN;
    }

    public void setAPPSECRET_WEIXIN(String APPSECRET_WEIXIN) {
        this.APPSECRET_WEIXIN = APPSECRET_WEIXIN;
    }

    public String getAPPID_QQ() {
        return APPID_QQ;
    }

    public void setAPPID_QQ(String APPID_QQ) {
        this.APPID_QQ = APPID_QQ;
    }

    public String getAPPKEY_QQ() {
        return APPKEY_QQ;
    }

    public void setAPPKEY_QQ(String APPKEY_QQ) {
        this.APPKEY_QQ = APPKEY_QQ;
    }

    public String getAPPKEY_SINA() {
        return APPKEY_SINA;
    }

    public void setAPPKEY_SINA(String APPKEY_SINA) {
        this.APPKEY_SINA = APPKEY_SINA;
    }

    public String getAPPSECRET_SINA() {
        return APPSECRET_SINA;
    }

    public void setAPPSECRET_SINA(String APPSECRET_SINA) {
        this.APPSECRET_SINA = APPSECRET_SINA;
    }

    public String getFEEDBACK_APPKEY() {
        return FEEDBACK_APPKEY;
    }

    public void setFEEDBACK_APPKEY(String FEEDBACK_APPKEY) {
        this.FEEDBACK_APPKEY = FEEDBACK_APPKEY;
    }

    public String getFEEDBACK_APPSECRET() {
        return FEEDBACK_APPSECRET;
    }

    public void setFEEDBACK_APPSECRET(String FEEDBACK_APPSECRET) {
        this.FEEDBACK_APPSECRET = FEEDBACK_APPSECRET;
    }

    public String getQIYU_APPKEY() {
        return QIYU_APPKEY;
    }

    public void setQIYU_APPKEY(String QIYU_APPKEY) {
        this.QIYU_APPKEY = QIYU_APPKEY;
    }

    public String getUMENG_APPKEY() {
        return UMENG_APPKEY;
    }

    public void setUMENG_APPKEY(String UMENG_APPKEY) {
        this.UMENG_APPKEY = UMENG_APPKEY;
    }

    public String getUMENG_APPSECRET() {
        return UMENG_APPSECRET;
    }

    public void setUMENG_APPSECRET(String UMENG_APPSECRET) {
        this.UMENG_APPSECRET = UMENG_APPSECRET;
    }
}
