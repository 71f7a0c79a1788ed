// Stand-in for com.qiyukf.basesdk.net.socket.handler.OutboundHandler (not served by any registry): handler of operations going to the socket; by default passes them on towards head, and the last one reaches the socket.
package com.qiyukf.basesdk.net.socket.handler;

import com.qiyukf.basesdk.net.socket.channel.ChannelFuture;

import java.io.IOException;
import java.net.SocketAddress;

public abstract class OutboundHandler extends ChannelHandler {

    private OutboundHandler next() {
        return context().nextOutboundHandler();
    }

    /**
     * Returns true when the socket connected at once; false when the connect is pending and will
     * be finished by the event loop.
     */
    public boolean connect(SocketAddress address) throws IOException {
        OutboundHandler next = next();
        if (next != null) {
            return next.connect(address);
        }
        return context().channel().socket().connect(address);
    }

    public void close(ChannelFuture future) {
        OutboundHandler next = next();
        if (next != null) {
            next.close(future);
        } else {
            context().channel().doClose(future);
        }
    }

    public void writeAndFlush(Object msg, ChannelFuture future) {
        OutboundHandler next = next();
        if (next != null) {
            next.writeAndFlush(msg, future);
        } else {
            context().channel().socket().write(msg, future);
        }
    }
}
