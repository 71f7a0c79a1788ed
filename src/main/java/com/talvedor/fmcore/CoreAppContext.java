/*
 * Application subclass that keeps a static reference to itself and exposes it as a process-wide
 * entry point. Setup runs only outside the LeakCanary analyzer process. The authentication token,
 * user id and a generated device id are persisted in SharedPreferences through SPUtils, in the
 * "http_request" and "device_info" files.
 */
package com.talvedor.fmcore;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.squareup.leakcanary.LeakCanary;

import java.util.UUID;

public class CoreAppContext extends MultiDexApplication {

    private static CoreAppContext stCoreAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // The static reference is set before the analyzer-process check, so getInstance and
        // getAppContext work in every process once onCreate has run.
        stCoreAppContext = this;
        // LeakCanary runs its heap analysis in a separate process; skipping installation and
        // Utils.init there keeps that process lightweight.
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            //安装LeakCanary检测内存泄漏
            LeakCanary.install(this);

            //工具类初始化
            init();
        }
    }

    /**
     * 获取CoreAppContext实例
     */
    public synchronized static CoreAppContext getInstance() {
        return stCoreAppContext;
    }

    /**
     * 获取应用Context
     */
    public static Context getAppContext() {
        // Dereferences the static field, so calling this before onCreate has run throws a
        // NullPointerException.
        return stCoreAppContext.getApplicationContext();
    }

    /**
     * 初始化
     */
    private void init() {
        //Util类初始化
        Utils.init(this);
    }

    public String getAuthToken() {
        // Returns "tokenid_undefined" when no token has been stored yet.
        return SPUtils.getInstance("http_request").getString("http_request_auth_token", "tokenid_undefined");
    }

    public void setAuthToken(String token) {
        SPUtils.getInstance("http_request").put("http_request_auth_token", token);
    }

    public String getAuthUserId() {
        // Falls back to "1" when no user id has been stored.
        return SPUtils.getInstance("http_request").getString("http_request_auth_userid", "1");
    }

    public void setAuthUserId(String userid) {
        SPUtils.getInstance("http_request").put("http_request_auth_userid", userid);
    }


    public String getSid() {
        SPUtils spUtils = SPUtils.getInstance("device_info");
        String sid = spUtils.getString("device_info_sid");
        // StringUtils.isEmpty treats null and "" alike, so the first call generates a random UUID
        // and persists it. Later calls return that same value until the preferences are cleared.
        if (StringUtils.isEmpty(sid)) {
            sid = UUID.randomUUID().toString();
            spUtils.put("device_info_sid", sid);
        }
        return sid;
    }
}
