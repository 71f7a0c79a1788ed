// Stand-in for com.qiyukf.basesdk.net.socket.nio.JavaSocket (not served by any registry): the non-blocking java.nio socket under one channel.
package com.qiyukf.basesdk.net.socket.nio;

import android.util.SparseArray;

import com.qiyukf.basesdk.net.socket.channel.Channel;
import com.qiyukf.basesdk.net.socket.channel.ChannelException;
import com.qiyukf.basesdk.net.socket.channel.ChannelFuture;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

public class JavaSocket {

    private final Channel channel;

    private SocketChannel socketChannel;

    private volatile boolean inFlush;

    public JavaSocket(Channel channel) {
        this.channel = channel;
    }

    /**
     * Opens the socket in non-blocking mode. This stand-in defines no option keys, so the options
     * are not read.
     */
    public void init(SparseArray<Object> options) throws IOException {
        socketChannel = SocketChannel.open();
        socketChannel.configureBlocking(false);
    }

    public SelectionKey register(Selector selector, Object attachment) throws ClosedChannelException {
        return socketChannel.register(selector, 0, attachment);
    }

    /**
     * Returns true when connected at once; otherwise asks the selector for the connect event.
     */
    public boolean connect(SocketAddress address) throws IOException {
        boolean connected = socketChannel.connect(address);
        if (!connected) {
            SelectionKey key = channel.selectionKey();
            key.interestOps(key.interestOps() | SelectionKey.OP_CONNECT);
        }
        return connected;
    }

    public void finishConnect() throws IOException {
        if (!socketChannel.finishConnect()) {
            throw new ConnectException("connection not finished");
        }
    }

    public boolean isOpen() {
        return socketChannel != null && socketChannel.isOpen();
    }

    public boolean isActive() {
        return isOpen() && socketChannel.isConnected();
    }

    public int read(ByteBuffer buf) throws IOException {
        return socketChannel.read(buf);
    }

    /**
     * Writes a ByteBuffer or byte[] fully, then completes the future.
     */
    public void write(Object msg, ChannelFuture future) {
        ByteBuffer buf;
        if (msg instanceof ByteBuffer) {
            buf = (ByteBuffer) msg;
        } else if (msg instanceof byte[]) {
            buf = ByteBuffer.wrap((byte[]) msg);
        } else {
            future.setFailure(new ChannelException("unsupported message type: " + msg));
            return;
        }
        inFlush = true;
        try {
            while (buf.hasRemaining()) {
                if (socketChannel.write(buf) == 0) {
                    Thread.sleep(1);
                }
            }
            future.setSuccess(null);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            future.setFailure(e);
        } catch (Throwable e) {
            future.setFailure(e);
        } finally {
            inFlush = false;
        }
    }

    public boolean inFlush() {
        return inFlush;
    }

    public void close() throws IOException {
        if (socketChannel != null) {
            socketChannel.close();
        }
    }
}
