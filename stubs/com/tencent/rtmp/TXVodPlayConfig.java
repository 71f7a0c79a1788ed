// Stand-in for com.tencent.rtmp.TXVodPlayConfig (not served by any registry): settings of one player.
package com.tencent.rtmp;

public class TXVodPlayConfig {

    private long preferredResolution;

    private int progressInterval;

    private boolean smoothSwitchBitrate;

    private float maxBufferSize;

    private int maxCacheItems;

    /** width x height in pixels, e.g. 1920 * 1080 */
    public void setPreferredResolution(long preferredResolution) {
        this.preferredResolution = preferredResolution;
    }

    public void setProgressInterval(int progressInterval) {
        this.progressInterval = progressInterval;
    }

    public void setSmoothSwitchBitrate(boolean smoothSwitchBitrate) {
        this.smoothSwitchBitrate = smoothSwitchBitrate;
    }

    public void setMaxBufferSize(float maxBufferSize) {
        this.maxBufferSize = maxBufferSize;
    }

    public void setMaxCacheItems(int maxCacheItems) {
        this.maxCacheItems = maxCacheItems;
    }
}
