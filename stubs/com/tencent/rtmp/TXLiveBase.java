// Stand-in for com.tencent.rtmp.TXLiveBase (not served by any registry): the player SDK's licence and network-time entry; no licence or time server is reached.
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {

    private static final TXLiveBase INSTANCE = new TXLiveBase();

    private static TXLiveBaseListener listener;

    private String licenceUrl;

    private String licenceKey;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the licence; it is never checked against a server.
     */
    public void setLicence(Context context, String url, String key) {
        this.licenceUrl = url;
        this.licenceKey = key;
    }

    /**
     * Stored but never called here, unlike the SDK, which reports the network time through it.
     */
    public static void setListener(TXLiveBaseListener baseListener) {
        listener = baseListener;
    }

    /**
     * The request cannot be started without a time server: returns -1 and no onUpdateNetworkTime
     * follows.
     */
    public static int updateNetworkTime() {
        return -1;
    }
}
