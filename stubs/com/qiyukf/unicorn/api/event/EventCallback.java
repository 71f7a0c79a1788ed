// Stand-in for com.qiyukf.unicorn.api.event.EventCallback (not served by any registry): outcome of a host event handler.
package com.qiyukf.unicorn.api.event;

public interface EventCallback {

    void onProcessEventSuccess(Object result);

    void onPorcessEventError();

    void onNotPorcessEvent();

    /** the host stopped the SDK's own handling */
    void onInterceptEvent();
}
