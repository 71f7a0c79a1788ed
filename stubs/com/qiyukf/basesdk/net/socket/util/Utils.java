// Stand-in for com.qiyukf.basesdk.net.socket.util.Utils (not served by any registry): event-loop helpers of the socket channel.
package com.qiyukf.basesdk.net.socket.util;

import com.qiyukf.basesdk.net.socket.channel.Channel;
import com.qiyukf.basesdk.net.socket.channel.ChannelException;
import com.qiyukf.basesdk.net.socket.handler.NioEventLoop;

public class Utils {

    /**
     * Runs the task at once when already on the loop thread, otherwise queues it on the loop.
     */
    public static void executeIn(NioEventLoop eventLoop, Runnable task) {
        if (eventLoop.inEventLoop()) {
            task.run();
        } else {
            eventLoop.execute(task);
        }
    }

    public static Throwable cannotWriteException(Channel channel) {
        return new ChannelException("channel is not active, cannot write: " + channel);
    }
}
