// Stand-in for com.qiyukf.unicorn.api.event.EventProcessFactory (not served by any registry): gives the host's handler for an event type.
package com.qiyukf.unicorn.api.event;

public interface EventProcessFactory {

    /**
     * The handler for the event type (5 asks for permissions), or null when the host leaves it to
     * the SDK.
     */
    UnicornEventBase<?> eventOf(int eventType);
}
