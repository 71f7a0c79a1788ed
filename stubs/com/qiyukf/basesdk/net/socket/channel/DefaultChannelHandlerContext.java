// Stand-in for com.qiyukf.basesdk.net.socket.channel.DefaultChannelHandlerContext (not served by any registry): the link that carries one added handler.
package com.qiyukf.basesdk.net.socket.channel;

import com.qiyukf.basesdk.net.socket.handler.ChannelHandler;

class DefaultChannelHandlerContext extends ChannelHandlerContext {

    private final ChannelHandler handler;

    DefaultChannelHandlerContext(ChannelPipeline pipeline, String name, ChannelHandler handler) {
        super(pipeline, name);
        this.handler = handler;
    }

    @Override
    public ChannelHandler handler() {
        return handler;
    }
}
