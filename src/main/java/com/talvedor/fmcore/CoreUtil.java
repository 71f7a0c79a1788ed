/*
 * Holds the application context in a static field after init and reads or writes small string
 * values through SPUtils in two preference files: request tokens in "http_request" and the device
 * id in "device_info".
 */
package com.talvedor.fmcore;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.UUID;

/**
 * Static access to the application context and to the request credentials kept in the
 * "http_request" preferences, for code that has no Context of its own.
 */
public class CoreUtil {

    private static Context sContext;

    /**
     * Called once from the Application; keeps the application context only.
     */
    public static void init(Context context) {
        // The application context outlives any activity, so holding it statically does not keep
        // screens alive.
        sContext = context.getApplicationContext();
    }

    /**
     * 获取应用Context
     */
    public static Context getContext() {
        // Null until init has run.
        return sContext;
    }

    /**
     * Returns "" when no token was stored.
     */
    public static String getAuthToken() {
        return SPUtils.getInstance("http_request").getString("http_request_auth_token", "");
    }

    public static void setAuthToken(String token) {
        SPUtils.getInstance("http_request").put("http_request_auth_token", token);
    }

    /**
     * A token held aside while an account waits to be restored; it becomes the auth token only
     * when the user confirms.
     */
    public static String getTempAuthToken() {
        return SPUtils.getInstance("http_request").getString("http_request_temp_auth_token", "");
    }

    public static void setTempAuthToken(String token) {
        SPUtils.getInstance("http_request").put("http_request_temp_auth_token", token);
    }

    /**
     * A random device id, made once and then reused.
     */
    public static String getSid() {
        SPUtils spUtils = SPUtils.getInstance("device_info");
        // The id persists across launches; once the preferences are cleared, a new one is made.
        String sid = spUtils.getString("device_info_sid");
        if (StringUtils.isEmpty(sid)) {
            sid = UUID.randomUUID().toString();
            spUtils.put("device_info_sid", sid);
        }
        return sid;
    }
}
