// Stand-in for com.qiyukf.unicorn.api.event.UnicornEventBase (not served by any registry): a host handler of one SDK event.
package com.qiyukf.unicorn.api.event;

import android.content.Context;

public interface UnicornEventBase<T> {

    /**
     * Handles the event and reports the outcome to the callback.
     */
    void onEvent(T event, Context context, EventCallback callback);
}
