// Stand-in for com.qiyukf.basesdk.net.socket.handler.NioEventLoop (not served by any registry): one thread with a selector that runs queued and delayed tasks and serves ready channels.
package com.qiyukf.basesdk.net.socket.handler;

import android.os.SystemClock;

import com.qiyukf.basesdk.log.NimLog;
import com.qiyukf.basesdk.net.socket.channel.Channel;
import com.qiyukf.basesdk.net.socket.channel.ChannelException;
import com.qiyukf.basesdk.net.socket.channel.DelayTask;

import java.io.IOException;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class NioEventLoop {

    private final Selector selector;

    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    private final PriorityQueue<DelayTask> delayTasks = new PriorityQueue<>();

    private final Thread thread;

    private volatile boolean running = true;

    public NioEventLoop(String name) {
        try {
            selector = Selector.open();
        } catch (IOException e) {
            throw new ChannelException("cannot open selector: " + e.getMessage());
        }
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                loop();
            }
        }, name);
        thread.setDaemon(true);
        thread.start();
    }

    public Selector selector() {
        return selector;
    }

    public int selectNow() throws IOException {
        return selector.selectNow();
    }

    public boolean inEventLoop() {
        return Thread.currentThread() == thread;
    }

    public void execute(Runnable task) {
        tasks.add(task);
        if (!inEventLoop()) {
            selector.wakeup();
        }
    }

    /**
     * Runs the task once SystemClock.elapsedRealtime() reaches its execute time; a cancelled task
     * still runs and must check its own flag.
     */
    public void postDelayed(DelayTask task) {
        synchronized (delayTasks) {
            delayTasks.add(task);
        }
        if (!inEventLoop()) {
            selector.wakeup();
        }
    }

    /**
     * Stops the loop thread and closes the selector.
     */
    public void shutdown() {
        running = false;
        selector.wakeup();
    }

    private void loop() {
        while (running) {
            try {
                long delay = nextDelay();
                if (!tasks.isEmpty() || delay == 0) {
                    selector.selectNow();
                } else if (delay < 0) {
                    selector.select();
                } else {
                    selector.select(delay);
                }
                processSelectedKeys();
                runDelayTasks();
                runTasks();
            } catch (Throwable e) {
                NimLog.e("NioEventLoop", "event loop error", e);
            }
        }
        try {
            selector.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * -1 when no delayed task waits, otherwise the milliseconds until the earliest one (0 if due).
     */
    private long nextDelay() {
        synchronized (delayTasks) {
            DelayTask first = delayTasks.peek();
            if (first == null) {
                return -1;
            }
            return Math.max(0, first.getExecuteTime() - SystemClock.elapsedRealtime());
        }
    }

    private void processSelectedKeys() {
        Iterator<SelectionKey> it = selector.selectedKeys().iterator();
        while (it.hasNext()) {
            SelectionKey key = it.next();
            it.remove();
            Object attachment = key.attachment();
            if (!(attachment instanceof Channel)) {
                continue;
            }
            Channel channel = (Channel) attachment;
            try {
                if (!key.isValid()) {
                    continue;
                }
                int readyOps = key.readyOps();
                if ((readyOps & SelectionKey.OP_CONNECT) != 0) {
                    key.interestOps(key.interestOps() & ~SelectionKey.OP_CONNECT);
                    channel.pipeline().finishConnect();
                }
                if (key.isValid() && (readyOps & SelectionKey.OP_READ) != 0) {
                    channel.read();
                }
            } catch (CancelledKeyException e) {
                // the channel was closed meanwhile
            }
        }
    }

    private void runDelayTasks() {
        long now = SystemClock.elapsedRealtime();
        while (true) {
            DelayTask task;
            synchronized (delayTasks) {
                DelayTask first = delayTasks.peek();
                if (first == null || first.getExecuteTime() > now) {
                    return;
                }
                task = delayTasks.poll();
            }
            task.run();
        }
    }

    private void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }
}
