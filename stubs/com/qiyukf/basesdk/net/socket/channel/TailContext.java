// Stand-in for com.qiyukf.basesdk.net.socket.channel.TailContext (not served by any registry): tail sentinel of the pipeline; outbound work starts here.
package com.qiyukf.basesdk.net.socket.channel;

import com.qiyukf.basesdk.net.socket.handler.ChannelHandler;

class TailContext extends ChannelHandlerContext {

    TailContext(ChannelPipeline pipeline) {
        super(pipeline, "tail");
    }

    @Override
    public ChannelHandler handler() {
        return null;
    }
}
