// Stand-in for com.qiyukf.nimlib.sdk.NIMClient (not served by any registry): hands out the SDK services; here only the message observer service, which no event ever reaches while offline.
package com.qiyukf.nimlib.sdk;

import com.qiyukf.nimlib.sdk.msg.MsgServiceObserve;
import com.qiyukf.nimlib.sdk.msg.model.CustomNotification;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NIMClient {

    private static final MsgServiceObserve MSG_SERVICE_OBSERVE = new MsgServiceObserve() {

        private final List<Observer<CustomNotification>> observers = new CopyOnWriteArrayList<>();

        @Override
        public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
            if (register) {
                if (!observers.contains(observer)) {
                    observers.add(observer);
                }
            } else {
                observers.remove(observer);
            }
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == MsgServiceObserve.class) {
            return (T) MSG_SERVICE_OBSERVE;
        }
        // Any other service class throws here, whereas the SDK's NIMClient.getService also hands
        // out its other service interfaces.
        throw new IllegalArgumentException("no such service: " + clazz.getName());
    }
}
