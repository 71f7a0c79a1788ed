// Stand-in for com.qiyukf.basesdk.net.socket.channel.ChannelHandlerContext (not served by any registry): one link of the pipeline's doubly linked handler list.
package com.qiyukf.basesdk.net.socket.channel;

import com.qiyukf.basesdk.net.socket.handler.ChannelHandler;
import com.qiyukf.basesdk.net.socket.handler.InboundHandler;
import com.qiyukf.basesdk.net.socket.handler.OutboundHandler;

public abstract class ChannelHandlerContext {

    volatile ChannelHandlerContext next;

    volatile ChannelHandlerContext prev;

    private final ChannelPipeline pipeline;

    private final String name;

    ChannelHandlerContext(ChannelPipeline pipeline, String name) {
        this.pipeline = pipeline;
        this.name = name;
    }

    public ChannelPipeline pipeline() {
        return pipeline;
    }

    public Channel channel() {
        return pipeline.channel();
    }

    public String name() {
        return name;
    }

    /**
     * The handler of this link; null for the head and tail sentinels.
     */
    public abstract ChannelHandler handler();

    /**
     * The nearest link after this one (towards tail) whose handler is inbound, or null.
     */
    public ChannelHandlerContext nextInboundContext() {
        ChannelHandlerContext ctx = next;
        while (ctx != null) {
            if (ctx.handler() instanceof InboundHandler) {
                return ctx;
            }
            ctx = ctx.next;
        }
        return null;
    }

    /**
     * The nearest link before this one (towards head) whose handler is outbound, or null.
     */
    public ChannelHandlerContext nextOutboundContext() {
        ChannelHandlerContext ctx = prev;
        while (ctx != null) {
            if (ctx.handler() instanceof OutboundHandler) {
                return ctx;
            }
            ctx = ctx.prev;
        }
        return null;
    }

    public InboundHandler nextInboundHandler() {
        ChannelHandlerContext ctx = nextInboundContext();
        return ctx == null ? null : (InboundHandler) ctx.handler();
    }

    public OutboundHandler nextOutboundHandler() {
        ChannelHandlerContext ctx = nextOutboundContext();
        return ctx == null ? null : (OutboundHandler) ctx.handler();
    }
}
