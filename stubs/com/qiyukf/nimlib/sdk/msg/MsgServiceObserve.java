// Stand-in for com.qiyukf.nimlib.sdk.msg.MsgServiceObserve (not served by any registry): registration of message observers.
package com.qiyukf.nimlib.sdk.msg;

import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.model.CustomNotification;

public interface MsgServiceObserve {

    /**
     * register true adds the observer, false removes it.
     */
    void observeCustomNotification(Observer<CustomNotification> observer, boolean register);
}
