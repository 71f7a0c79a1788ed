// Stand-in for com.umeng.message.PushAgent (not served by any registry): push setup; the push service cannot be reached, so registration fails; enable and disable turn the delivery of messages to the handler set here on and off, and succeed.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushSettingCallback;
import com.umeng.message.entity.UMessage;

public class PushAgent {

    /**
     * The served common SDK (UMConfigure.init) looks this field up by name to tell an SDK of the
     * generation it supports from an older one, and shows every user a toast when it is missing.
     */
    private static boolean isZyb = true;

    /** failure code reported when the push service cannot be reached */
    public static final String CODE_OFFLINE = "-1";

    static final String MESSAGE_OFFLINE = "push service unreachable";

    private static PushAgent instance;

    private UmengMessageHandler messageHandler;

    private UmengNotificationClickHandler notificationClickHandler;

    private boolean packageListenerEnable = true;

    private boolean pushCheck = true;

    private int notificationPlaySound;

    private boolean enabled = true;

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

    /**
     * These settings are only stored and nothing in this stub reads them, while the SDK applies
     * them to incoming notifications.
     */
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
     * Turns delivery on: onSuccess() on the main thread.
     */
    public void enable(UPushSettingCallback callback) {
        // Succeeds without contacting the service, though register never succeeds; the SDK reports
        // the server's answer, which may be onFailure.
        enabled = true;
        succeed(callback);
    }

    /**
     * Turns delivery off: onSuccess() on the main thread.
     */
    public void disable(UPushSettingCallback callback) {
        enabled = false;
        succeed(callback);
    }

    /**
     * A message arriving from the push service: handed to the message handler while push is on,
     * dropped while it is off.
     */
    public void deliver(Context context, UMessage msg) {
        if (enabled && messageHandler != null) {
            messageHandler.handleMessage(context, msg);
        }
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    private static void succeed(final UPushSettingCallback callback) {
        if (callback == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    private static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
