// Stand-in for com.qiyukf.basesdk.net.socket.channel.ChannelInitializer (not served by any registry): adds the handlers to a pipeline before it connects.
package com.qiyukf.basesdk.net.socket.channel;

public interface ChannelInitializer {

    void addControllers(ChannelPipeline pipeline) throws Exception;
}
