/*
 * Joins a JavaSocket, its selection key and a ChannelPipeline into one channel driven by the event
 * loop. init prepares the socket and registers it with the loop's selector; read drains the socket
 * in 1024-byte buffers into the pipeline. close hands off to the pipeline, and doClose closes the
 * socket at most once, settles closeFuture and reports inactivity to the pipeline.
 */
package com.qiyukf.basesdk.net.socket.channel;

import android.util.SparseArray;

import com.qiyukf.basesdk.net.socket.handler.NioEventLoop;
import com.qiyukf.basesdk.net.socket.nio.JavaSocket;
import com.qiyukf.basesdk.net.socket.util.Utils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;

public class NioSocketChannel implements Channel {

    private ChannelPipeline pipeline;

    private JavaSocket socket;

    /**
     * Null until openSelector or setSelectionKey stores the key from registration.
     */
    private volatile SelectionKey selectionKey;

    /**
     * Once this future is done, doClose does nothing more.
     */
    private ChannelFuture closeFuture;

    public NioSocketChannel(NioEventLoop eventLoop) {
        this.pipeline = new ChannelPipeline(this, eventLoop);
        this.socket = new JavaSocket(this);
        this.closeFuture = new ChannelFuture(this);
    }

    @Override
    public ChannelPipeline pipeline() {
        return pipeline;
    }

    @Override
    public JavaSocket socket() {
        return socket;
    }

    @Override
    public NioEventLoop eventLoop() {
        return pipeline.eventLoop();
    }

    @Override
    public boolean isOpen() {
        return socket.isOpen();
    }

    @Override
    public SelectionKey selectionKey() {
        return selectionKey;
    }

    public void setSelectionKey(SelectionKey selectionKey) {
        this.selectionKey = selectionKey;
    }

    /**
     * Reads at most 16 full 1024-byte buffers per call. If the socket returns 1024, 1024 and then
     * 952 bytes, three buffers go to the pipeline and the short read ends the loop.
     */
    @Override
    public void read() {
        boolean needClose = false;
        int count = 0;
        try {
            int maxReadNum = 1024;
            while (true) {
                // A fresh buffer each time, since the previous one has been handed to the
                // pipeline.
                ByteBuffer buf = ByteBuffer.allocate(maxReadNum);
                int n = socket.read(buf);
                if (n <= 0) {
                    // A negative count means end of stream; the close waits until read completion
                    // has been reported.
                    if (n < 0) {
                        needClose = true;
                    }
                    break;
                }
                pipeline.fireChannelRead(buf);
                if (n < maxReadNum) {
                    break;
                }
                if (++count >= 16) {
                    break;
                }
            }
            pipeline.fireChannelReadComplete();

            // The isOpen check keeps a channel that is already closed from being closed twice.
            if (needClose && isOpen()) {
                close();
            }
        } catch (Throwable e) {
            handleReadException(e, needClose);
        }
    }

    @Override
    public void init(SparseArray<Object> options) throws Exception {
        socket().init(options);
        openSelector();
    }

    @Override
    public void close() {
        pipeline.close();
    }

    /**
     * While the socket is in a flush, closing is retried as a new event-loop task.
     */
    @Override
    public void doClose(ChannelFuture future) {
        if (socket().inFlush()) {
            eventLoop().execute(new Runnable() {
                @Override
                public void run() {
                    close();
                }
            });
        } else if (!closeFuture.isDone()) {
            // Captured before closing so inactivity is reported only when this close moves the
            // socket from active to inactive.
            final boolean wasActive = socket.isActive();
            try {
                socket().close();
                closeFuture.setSuccess(null);
            } catch (Throwable e) {
                closeFuture.setFailure(e);
                // The finally block still runs after this return, so inactivity and key
                // cancellation happen on failure too.
                return;
            } finally {
                if (wasActive && !socket().isActive()) {
                    Utils.executeIn(eventLoop(), new Runnable() {
                        @Override
                        public void run() {
                            pipeline.fireChannelInactive();
                        }
                    });
                }
                // Cancelling the key stops the selector from reporting events for this channel.
                if (selectionKey != null) {
                    selectionKey.cancel();
                }
            }
        }
    }

    @Override
    public ChannelFuture writeAndFlush(Object msg) {
        return pipeline.writeAndFlush(msg);
    }

    private void openSelector() throws IOException {
        boolean selectNowCalled = false;
        while (true) {
            try {
                // The key returned by registration is kept for beginRead and doClose.
                this.selectionKey = socket().register(eventLoop().selector(), this);
                return;
            } catch (final CancelledKeyException e) {
                // A cancelled key may still be registered until the next select; flush it once and retry.
                if (selectNowCalled) {
                    throw e;
                }
                eventLoop().selectNow();
                selectNowCalled = true;
            }
        }
    }

    /**
     * Reports read completion before the exception, then closes on end of stream or any
     * IOException.
     */
    private void handleReadException(Throwable cause, boolean needClose) {
        pipeline.fireChannelReadComplete();
        pipeline.fireChannelException(cause);
        if (isOpen() && (needClose || cause instanceof IOException)) {
            close();
        }
    }

}
