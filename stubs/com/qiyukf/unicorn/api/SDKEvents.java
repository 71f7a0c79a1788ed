// Stand-in for com.qiyukf.unicorn.api.SDKEvents (not served by any registry): the host's handlers of SDK events.
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.event.EventProcessFactory;

public class SDKEvents {

    /** null when the host handles no event */
    public EventProcessFactory eventProcessFactory;
}
