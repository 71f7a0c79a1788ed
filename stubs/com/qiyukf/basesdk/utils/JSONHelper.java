// Stand-in for com.qiyukf.basesdk.utils.JSONHelper (not served by any registry): null-safe org.json reads.
package com.qiyukf.basesdk.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONHelper {

    /**
     * Parses the text as a JSON object; null when it is empty or not a JSON object.
     */
    public static JSONObject parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The object under key in the JSON text; null when the text or the key is missing or invalid.
     */
    public static JSONObject getJSONObject(String json, String key) {
        JSONObject object = parse(json);
        return object == null ? null : object.optJSONObject(key);
    }

    /**
     * The string under key; null when the object or the key is missing.
     */
    public static String getString(JSONObject object, String key) {
        if (object == null || !object.has(key) || object.isNull(key)) {
            return null;
        }
        return object.optString(key);
    }

    public static int getInt(JSONObject object, String key) {
        return object == null ? 0 : object.optInt(key);
    }
}
