/*
 * Exposes settings values as static constants, parsed from FMEncrypt's JSON once, when the class
 * is first loaded.
 */
package com.talvedor.findmacau.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keys needed as constants, read once from the plain settings file behind
 * FMEncrypt.getEncryptProperty() (placeholder values, no real keys).
 */
public class FMKeyManager {

    /**
     * The WeChat app id of the settings file; "" when the file has none.
     */
    public static final String APPID_WEIXIN = readProperty("APPID_WEIXIN");

    /**
     * A malformed file gives "" just as a missing key does. Since the constant is fixed at class
     * load, reading it before a context exists leaves it "" for good.
     */
    private static String readProperty(String name) {
        try {
            return new JSONObject(FMEncrypt.getEncryptProperty()).optString(name, "");
        } catch (JSONException e) {
            return "";
        }
    }
}
