// Stand-in for com.tencent.rtmp.ITXVodPlayListener (not served by any registry): receiver of a player's events.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
