// Stand-in for com.umeng.message.UTrack (not served by any registry): push statistics, which cannot be sent to the unreachable service.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static UTrack instance;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    /**
     * Would report the click to the push service, which cannot be reached; nothing is sent.
     */
    public void trackMsgClick(UMessage msg) {
    }
}
