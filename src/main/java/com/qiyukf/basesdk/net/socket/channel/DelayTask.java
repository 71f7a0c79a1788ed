/*
 * Runnable with an absolute execution time that orders itself earliest first, plus a cancel flag
 * that run implementations must check themselves, as the connect timeout does.
 */
package com.qiyukf.basesdk.net.socket.channel;

public abstract class DelayTask implements Runnable, Comparable<DelayTask> {

    private long executeTime;

    private boolean cancelled;

    public DelayTask(long executeTime) {
        this.executeTime = executeTime;
    }

    public long getExecuteTime() {
        return executeTime;
    }

    public void cancel() {
        this.cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public int compareTo(DelayTask another) {
        if (this.executeTime == another.executeTime) {
            return 0;
        }
        return this.executeTime > another.executeTime ? 1 : -1;
    }

}
