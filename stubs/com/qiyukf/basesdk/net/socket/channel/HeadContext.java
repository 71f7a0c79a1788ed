// Stand-in for com.qiyukf.basesdk.net.socket.channel.HeadContext (not served by any registry): head sentinel of the pipeline; exceptions enter here.
package com.qiyukf.basesdk.net.socket.channel;

import com.qiyukf.basesdk.log.NimLog;
import com.qiyukf.basesdk.net.socket.handler.ChannelHandler;
import com.qiyukf.basesdk.net.socket.handler.InboundHandler;

class HeadContext extends ChannelHandlerContext {

    HeadContext(ChannelPipeline pipeline) {
        super(pipeline, "head");
    }

    @Override
    public ChannelHandler handler() {
        return null;
    }

    /**
     * Hands the exception to the inbound handler nearest head; with none it is only logged.
     */
    void exceptionCaught(Throwable cause) {
        InboundHandler handler = nextInboundHandler();
        if (handler != null) {
            handler.exceptionCaught(cause);
        } else {
            NimLog.e("ChannelPipeline", "unhandled channel exception", cause);
        }
    }
}
