// Stand-in for com.umeng.message.PushAgent (not served by any registry): push setup; the push service cannot be reached, so registration and switching fail, while the handlers set here are kept for messages delivered to them.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushSettingCallback;

public class PushAgent {

    /** failure code reported when the push service cannot be reached */
    public static final String CODE_OFFLINE = "-1";

    static final String MESSAGE_OFFLINE = "push service unreachable";

    private static PushAgent instance;

    private UmengMessageHandler messageHandler;

    private UmengNotificationClickHandler notificationClickHandler;

    private boolean packageListenerEnable = true;

    private boolean pushCheck = true;

    private int notificationPlaySound;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * Would report the app start to the push service, which cannot be reached.
     */
    public void onAppStart() {
    }

    public void setPackageListenerEnable(boolean enable) {
        this.packageListenerEnable = enable;
    }

    public void setPushCheck(boolean check) {
        this.pushCheck = check;
    }

    public void setNotificationPlaySound(int mode) {
        this.notificationPlaySound = mode;
    }

    /**
     * Registration cannot reach the service: onFailure(CODE_OFFLINE, ...) on the main thread.
     */
    public void register(final IUmengRegisterCallback callback) {
        if (callback == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(CODE_OFFLINE, MESSAGE_OFFLINE);
            }
        });
    }

    /**
     * "" : the device never registered.
     */
    public String getRegistrationId() {
        return "";
    }

    /**
     * Turning push on cannot reach the service: onFailure(CODE_OFFLINE, ...) on the main thread.
     */
    public void enable(UPushSettingCallback callback) {
        failSetting(callback);
    }

    /**
     * Turning push off cannot reach the service: onFailure(CODE_OFFLINE, ...) on the main thread.
     */
    public void disable(UPushSettingCallback callback) {
        failSetting(callback);
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    private static void failSetting(final UPushSettingCallback callback) {
        if (callback == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(CODE_OFFLINE, MESSAGE_OFFLINE);
            }
        });
    }

    private static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
