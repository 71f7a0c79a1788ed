// Stand-in for com.meituan.android.walle (not served by any registry): the channel written into an APK's signing block.
package com.meituan.android.walle;

public class ChannelInfo {

    private final String channel;

    public ChannelInfo(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
