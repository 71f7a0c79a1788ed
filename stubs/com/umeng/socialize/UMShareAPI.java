// Stand-in for com.umeng.socialize.UMShareAPI (not served by any registry): platform sign-in, which no platform app answers here: every request ends in onCancel unless a test set the outcome.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {

    /**
     * The served common SDK (UMConfigure.init) looks this field up by name to tell an SDK of the
     * generation it supports from an older one, and shows every user a toast when it is missing.
     */
    private static boolean isZyb = true;

    private static UMShareAPI instance;

    /** outcome set by a test for the next request; null means cancelled */
    private static Map<String, String> nextAuthResult;

    private static Throwable nextError;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * For tests only: the next getPlatformInfo or deleteOauth answers onComplete with this data.
     */
    public static synchronized void setNextAuthResult(Map<String, String> data) {
        nextAuthResult = data;
        nextError = null;
    }

    /**
     * For tests only: the next sign-in request or share answers onError with this error.
     */
    public static synchronized void setNextError(Throwable error) {
        nextError = error;
        nextAuthResult = null;
    }

    /**
     * Never signed in: no platform app answers here.
     */
    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    /**
     * Signs in and fetches the user's profile: onStart at once, then (on the main thread)
     * onCancel, or the outcome a test set.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answerAuth(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    /**
     * Drops the platform's sign-in: onStart at once, then (on the main thread) onCancel, or the
     * outcome a test set.
     */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answerAuth(platform, UMAuthListener.ACTION_DELETE, listener);
    }

    /**
     * No platform screen is ever started, so there is no result to take.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answerAuth(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Map<String, String> result;
        final Throwable error;
        synchronized (UMShareAPI.class) {
            result = nextAuthResult;
            error = nextError;
            nextAuthResult = null;
            nextError = null;
        }
        // onStart runs on the caller's thread and the answer is posted at once; the SDK answers
        // only after the platform app returns, and no app is opened here.
        listener.onStart(platform);
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(platform, action, error);
                } else if (result != null) {
                    listener.onComplete(platform, action, result);
                } else {
                    listener.onCancel(platform, action);
                }
            }
        });
    }

    /**
     * The error a test set for the next share, taken once; null when none.
     */
    static synchronized Throwable takeNextShareError() {
        Throwable error = nextError;
        nextError = null;
        return error;
    }

    static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
