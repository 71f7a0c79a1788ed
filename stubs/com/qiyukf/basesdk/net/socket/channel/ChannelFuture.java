// Stand-in for com.qiyukf.basesdk.net.socket.channel.ChannelFuture (not served by any registry): the outcome of one channel operation, completed once.
package com.qiyukf.basesdk.net.socket.channel;

public class ChannelFuture {

    private final Channel channel;

    private boolean done;

    private Object result;

    private Throwable cause;

    public ChannelFuture(Channel channel) {
        this.channel = channel;
    }

    public Channel channel() {
        return channel;
    }

    /**
     * The first completion wins; later calls are ignored.
     */
    public synchronized void setSuccess(Object result) {
        if (done) {
            return;
        }
        this.result = result;
        done = true;
        notifyAll();
    }

    public synchronized void setFailure(Throwable cause) {
        if (done) {
            return;
        }
        this.cause = cause;
        done = true;
        notifyAll();
    }

    public synchronized boolean isDone() {
        return done;
    }

    public synchronized boolean isSuccess() {
        return done && cause == null;
    }

    public synchronized Throwable cause() {
        return cause;
    }
}
