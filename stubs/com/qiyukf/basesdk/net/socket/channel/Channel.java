// Stand-in for com.qiyukf.basesdk.net.socket.channel.Channel (not served by any registry): the socket channel contract the pipeline works against.
package com.qiyukf.basesdk.net.socket.channel;

import android.util.SparseArray;

import com.qiyukf.basesdk.net.socket.handler.NioEventLoop;
import com.qiyukf.basesdk.net.socket.nio.JavaSocket;

import java.nio.channels.SelectionKey;

public interface Channel {

    ChannelPipeline pipeline();

    JavaSocket socket();

    NioEventLoop eventLoop();

    boolean isOpen();

    SelectionKey selectionKey();

    /**
     * Called by the event loop when the selection key is readable.
     */
    void read();

    void init(SparseArray<Object> options) throws Exception;

    void close();

    /**
     * Really closes the socket; reached through the outbound handlers when close runs.
     */
    void doClose(ChannelFuture future);

    ChannelFuture writeAndFlush(Object msg);
}
