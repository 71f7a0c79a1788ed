// Stand-in for com.tencent.rtmp.TXLiveBaseListener (not served by any registry): receiver of the player SDK's global events.
package com.tencent.rtmp;

public interface TXLiveBaseListener {

    /** errCode 0 when the network time was fetched */
    void onUpdateNetworkTime(int errCode, String errMsg);
}
