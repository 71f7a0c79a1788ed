// Stand-in for com.qiyukf.basesdk.net.socket.handler.InboundHandler (not served by any registry): handler of data and events coming from the socket; by default passes them on towards tail.
package com.qiyukf.basesdk.net.socket.handler;

import com.qiyukf.basesdk.log.NimLog;

import java.nio.ByteBuffer;

public abstract class InboundHandler extends ChannelHandler {

    private InboundHandler next() {
        return context() == null ? null : context().nextInboundHandler();
    }

    public void channelRead(ByteBuffer buf) {
        InboundHandler next = next();
        if (next != null) {
            next.channelRead(buf);
        }
    }

    public void channelReadComplete() {
        InboundHandler next = next();
        if (next != null) {
            next.channelReadComplete();
        }
    }

    public void channelInactive() {
        InboundHandler next = next();
        if (next != null) {
            next.channelInactive();
        }
    }

    public void exceptionCaught(Throwable cause) {
        InboundHandler next = next();
        if (next != null) {
            next.exceptionCaught(cause);
        } else {
            NimLog.e("InboundHandler", "unhandled channel exception", cause);
        }
    }
}
