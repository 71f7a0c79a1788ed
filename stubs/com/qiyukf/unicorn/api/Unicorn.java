// Stand-in for com.qiyukf.unicorn.api.Unicorn (not served by any registry): the customer-service entry points, answering as a service that cannot be reached.
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.unicorn.UnicornImpl;
import com.qiyukf.unicorn.cache.UnicornPreferences;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Unicorn {

    private static final List<UnreadCountChangeListener> unreadListeners = new CopyOnWriteArrayList<>();

    /**
     * Keeps the options and image loader; returns true once they are kept.
     */
    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        // appKey is ignored in this stub, unlike the real Unicorn.init, which uses it to identify
        // the app.
        UnicornImpl.init(context, options, imageLoader);
        return true;
    }

    /**
     * The user info cannot reach the service: the callback's onFailed gets
     * UnicornImpl.CODE_OFFLINE on the main thread.
     */
    public static void setUserInfo(YSFUserInfo userInfo, final RequestCallback<Void> callback) {
        if (callback == null) {
            return;
        }
        UnicornImpl.postToMain(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(UnicornImpl.CODE_OFFLINE);
            }
        });
    }

    /**
     * No visitor is ever signed in to the unreachable service, so there is no session to end.
     */
    public static void logout() {
    }

    /**
     * Clears the SDK's locally kept values.
     */
    public static void clearCache() {
        UnicornPreferences.clear();
    }

    /**
     * Opens the plain chat screen, which only says that the service is offline.
     */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        // source is ignored in this stub, unlike the real Unicorn, which passes it on to the chat
        // session.
        ServiceMessageActivity.start(context, title);
    }

    /**
     * add true registers the listener, false removes it. No message arrives while offline, so the
     * count never changes and the listeners are not called.
     */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (listener == null) {
            return;
        }
        if (add) {
            if (!unreadListeners.contains(listener)) {
                unreadListeners.add(listener);
            }
        } else {
            unreadListeners.remove(listener);
        }
    }

    /**
     * Always 0: no message arrives from the unreachable service.
     */
    public static int getUnreadCount() {
        return 0;
    }
}
