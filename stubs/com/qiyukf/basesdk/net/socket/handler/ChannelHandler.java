// Stand-in for com.qiyukf.basesdk.net.socket.handler.ChannelHandler (not served by any registry): base of the pipeline handlers; knows its own link.
package com.qiyukf.basesdk.net.socket.handler;

import com.qiyukf.basesdk.net.socket.channel.ChannelHandlerContext;

public abstract class ChannelHandler {

    private ChannelHandlerContext context;

    /**
     * Called by the pipeline when the handler is added.
     */
    public void attachContext(ChannelHandlerContext context) {
        this.context = context;
    }

    public ChannelHandlerContext context() {
        return context;
    }
}
