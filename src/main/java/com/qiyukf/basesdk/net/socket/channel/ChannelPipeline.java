/*
 * Keeps a doubly linked list of handler contexts between a fixed head and tail, and routes socket
 * events through it on the channel's event loop. Inbound events such as reads, read completion and
 * inactivity go from the head to the first inbound context after it, and exceptions are handed to
 * the head itself. Outbound operations such as connect, write and close go from the tail to the
 * nearest outbound handler before it. Connecting runs as an event-loop task that initialises the
 * channel, lets the initializer add handlers, and then either finishes at once or parks the future
 * in connectFuture until finishConnect or the timeout task settles it.
 */
package com.qiyukf.basesdk.net.socket.channel;

import android.os.SystemClock;
import android.util.SparseArray;

import com.qiyukf.basesdk.net.socket.handler.ChannelHandler;
import com.qiyukf.basesdk.net.socket.handler.InboundHandler;
import com.qiyukf.basesdk.net.socket.handler.NioEventLoop;
import com.qiyukf.basesdk.net.socket.handler.OutboundHandler;
import com.qiyukf.basesdk.net.socket.util.Utils;

import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;

public class ChannelPipeline {

    private Channel channel;

    private NioEventLoop eventLoop;

    /**
     * Non-null only while a non-blocking connect is pending; while set, a further connect call
     * fails at once.
     */
    private ChannelFuture connectFuture;

    /**
     * Deadline task for the pending connect; it is cancelled and cleared by finishConnect and
     * fireChannelInactive.
     */
    private DelayTask connectTimeoutTask;

    private HeadContext head;

    private TailContext tail;

    public ChannelPipeline(Channel channel, NioEventLoop eventLoop) {
        this.channel = channel;
        this.eventLoop = eventLoop;
        // Head and tail link straight to each other, so inserting between them never needs a null
        // check on a neighbour.
        head = new HeadContext(this);
        tail = new TailContext(this);
        head.next = tail;
        tail.prev = head;
    }

    public Channel channel() {
        return channel;
    }

    /**
     * Inserts right after head, so the handler added last this way is reached first from the head:
     * addFirst A then addFirst B gives head, B, A, tail.
     */
    public void addFirst(String name, ChannelHandler handler) {
        DefaultChannelHandlerContext ctx = new DefaultChannelHandlerContext(this, name, handler);
        handler.attachContext(ctx);
        // The new context's links are set before its neighbours point at it, so the list is
        // consistent when the last assignment is made.
        ctx.next = head.next;
        ctx.prev = head;
        head.next.prev = ctx;
        head.next = ctx;
    }

    /**
     * Inserts right before tail, so the handler added last this way is the first outbound handler
     * reached from the tail.
     */
    public void addLast(String name, ChannelHandler handler) {
        DefaultChannelHandlerContext ctx = new DefaultChannelHandlerContext(this, name, handler);
        handler.attachContext(ctx);
        ctx.next = tail;
        ctx.prev = tail.prev;
        tail.prev.next = ctx;
        tail.prev = ctx;
    }

    /**
     * Returns the future at once; its outcome is set later by the event-loop task, by
     * finishConnect or by the timeout.
     */
    public ChannelFuture connect(final String host, final int port, final SparseArray<Object> options, final ChannelInitializer initializer, final long connectionTimeout) {
        final ChannelFuture channelFuture = new ChannelFuture(channel);
        eventLoop.execute(new Runnable() {
            @Override
            public void run() {
                // Only one connect may be pending per pipeline.
                if (connectFuture != null) {
                    channelFuture.setFailure(new ChannelException("Already in connection progress"));
                    return;
                }

                try {
                    initChannel(options, initializer);
                } catch (Throwable e) {
                    channel.close();
                    channelFuture.setFailure(e);
                    return;
                }

                // This InetSocketAddress constructor tries to resolve the host name, so the lookup
                // happens on the event loop thread.
                InetSocketAddress socketAddress = new InetSocketAddress(host, port);
                doConnect(socketAddress, channelFuture, connectionTimeout);
            }
        });

        return channelFuture;
    }

    private void initChannel(SparseArray<Object> options, ChannelInitializer initializer) throws Exception {
        channel.init(options);
        initializer.addControllers(this);
    }

    /**
     * Completes a pending non-blocking connect; success or failure goes to the stored future, and
     * the finally block always clears the timeout task and connectFuture so a later connect is
     * allowed.
     */
    public void finishConnect() {
        try {
            channel.socket().finishConnect();
            // If the timeout has already fired, connectFuture is null and this call does nothing.
            fulfillConnectFuture(null);
            if (channel.socket().isActive()) {
                beginRead();
            }
        } catch (Throwable e) {
            fulfillConnectFuture(e);
        } finally {
            if (connectTimeoutTask != null) {
                connectTimeoutTask.cancel();
                connectTimeoutTask = null;
            }
            connectFuture = null;
        }
    }

    /**
     * A true result from the outbound handler means the socket connected at once, so reading
     * starts and the future succeeds; false means the connect is pending and the future waits in
     * connectFuture under a timeout.
     */
    private void doConnect(SocketAddress socketAddress, ChannelFuture channelFuture, long connectionTimeout) {
        ChannelHandlerContext ctx = this.tail.nextOutboundContext();
        if (ctx != null) {
            try {
                OutboundHandler outboundHandler = (OutboundHandler) ctx.handler();
                boolean success = outboundHandler.connect(socketAddress);
                if (success) {
                    beginRead();
                    channelFuture.setSuccess(null);
                } else {
                    this.connectFuture = channelFuture;
                    addConnectTimeoutTask(connectionTimeout);
                }
            } catch (Exception e) {
                // On an exception the future fails directly and connectFuture stays unset.
                channelFuture.setFailure(e);
            }
        }
    }

    /**
     * Clears the field before completing the future, so only the first of finishConnect and the
     * timeout decides the outcome and the second call does nothing.
     */
    private void fulfillConnectFuture(Throwable cause) {
        ChannelFuture future = this.connectFuture;
        this.connectFuture = null;
        if (future != null) {
            if (cause != null) {
                future.setFailure(cause);
            } else {
                future.setSuccess(null);
            }
        }
    }

    private void addConnectTimeoutTask(long connectionTimeout) {
        if (connectTimeoutTask != null) {
            connectTimeoutTask.cancel();
        }
        // The deadline is absolute in elapsedRealtime milliseconds: at 50000 with a 10000 timeout,
        // executeTime is 60000.
        connectTimeoutTask = new DelayTask(SystemClock.elapsedRealtime() + connectionTimeout) {
            @Override
            public void run() {
                // finishConnect may cancel the task after it was posted; the flag stops a stale
                // timeout from failing the future.
                if (!isCancelled()) {
                    fulfillConnectFuture(new ConnectException("connect timeout"));
                }
            }
        };
        eventLoop.postDelayed(connectTimeoutTask);
    }

    /**
     * Runs the nearest outbound handler's close directly when already on the event loop, otherwise
     * schedules it there.
     */
    public void close() {
        if (this.eventLoop.inEventLoop()) {
            this.tail.nextOutboundHandler().close(new ChannelFuture(channel));
        } else {
            Utils.executeIn(this.eventLoop, new Runnable() {
                @Override
                public void run() {
                    tail.nextOutboundHandler().close(new ChannelFuture(channel));
                }
            });
        }
    }

    /**
     * Only the first inbound handler after head is called; passing the buffer further is up to
     * that handler.
     */
    void fireChannelRead(ByteBuffer buf) {
        ChannelHandlerContext ctx = this.head.nextInboundContext();
        if (ctx != null) {
            InboundHandler handler = (InboundHandler) ctx.handler();
            handler.channelRead(buf);
        }
    }

    void fireChannelReadComplete() {
        ChannelHandlerContext ctx = this.head.nextInboundContext();
        if (ctx != null) {
            InboundHandler handler = (InboundHandler) ctx.handler();
            handler.channelReadComplete();
        }
    }

    public void fireChannelException(Throwable cause) {
        this.head.exceptionCaught(cause);
    }

    void fireChannelInactive() {
        ChannelHandlerContext ctx = this.head.nextInboundContext();
        if (ctx != null) {
            InboundHandler handler = (InboundHandler) ctx.handler();
            handler.channelInactive();
        }
        // Once the channel goes inactive, any pending connect timeout is dropped.
        if (connectTimeoutTask != null) {
            connectTimeoutTask.cancel();
            connectTimeoutTask = null;
        }
    }

    /**
     * The write is queued on the event loop starting from the tail, and the future is returned
     * before it runs.
     */
    public ChannelFuture writeAndFlush(Object msg) {
        ChannelFuture future = new ChannelFuture(channel);
        WriteTask task = new WriteTask(this.tail, msg, future);
        Utils.executeIn(this.eventLoop, task);
        return future;
    }

    public NioEventLoop eventLoop() {
        return eventLoop;
    }

    /**
     * Adds OP_READ to the key's interest set without clearing other bits: interestOps of
     * OP_CONNECT (8) becomes 9. An invalid key is left alone.
     */
    private void beginRead() {
        try {
            SelectionKey selectionKey = this.channel.selectionKey();
            if (!selectionKey.isValid()) {
                return;
            }
            final int interestOps = selectionKey.interestOps();
            if ((interestOps & SelectionKey.OP_READ) == 0) {
                selectionKey.interestOps(interestOps | SelectionKey.OP_READ);
            }

        } catch (final Exception e) {
            // The exception reaches the head in a later event-loop task, while the channel close
            // is started right away.
            this.eventLoop.execute(new Runnable() {
                @Override
                public void run() {
                    head.exceptionCaught(e);
                }
            });
            this.channel.close();
        }
    }

    /**
     * Carries one write to the event loop; run clears its fields in finally so the message and
     * future are not held after the write.
     */
    private class WriteTask implements Runnable {

        private ChannelHandlerContext ctx;

        private Object msg;

        private ChannelFuture future;

        public WriteTask(ChannelHandlerContext ctx, Object msg, ChannelFuture future) {
            this.ctx = ctx;
            this.msg = msg;
            this.future = future;
        }

        @Override
        public final void run() {
            try {
                write(this.ctx, this.msg, this.future);
            } finally {
                ctx = null;
                msg = null;
                future = null;
            }
        }

        protected void write(ChannelHandlerContext ctx, Object msg, ChannelFuture future) {
            // Writes on an inactive socket fail the future without reaching any handler.
            if (!channel.socket().isActive()) {
                future.setFailure(Utils.cannotWriteException(channel));
            } else {
                OutboundHandler handler = ctx.nextOutboundHandler();
                if (handler != null) {
                    handler.writeAndFlush(msg, future);
                }
            }
        }

    }

}
