// Stand-in for com.qiyukf.basesdk.net.socket.channel.ChannelException (not served by any registry): failure of a channel operation.
package com.qiyukf.basesdk.net.socket.channel;

public class ChannelException extends RuntimeException {

    public ChannelException(String message) {
        super(message);
    }
}
