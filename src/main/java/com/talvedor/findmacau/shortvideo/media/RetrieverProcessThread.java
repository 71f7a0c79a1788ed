/*
 * Runs a single looper thread with one handler, and tasks posted through post() run on it one
 * after another in posting order.
 */
package com.talvedor.findmacau.shortvideo.media;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Background thread that takes frames out of a video one request at a time, so the UI thread
 * never waits on the decoder. Results come back on this thread through BitmapCallBack.
 */
public class RetrieverProcessThread extends HandlerThread {

    /**
     * Receives one decoded frame; called on the retriever thread, never with a null bitmap.
     */
    public interface BitmapCallBack {
        void onComplete(Bitmap bitmap);
    }

    private Handler handler;

    RetrieverProcessThread() {
        super("RetrieverProcessThread");
        // The thread must be started before getLooper(), which waits until the looper exists, so
        // the handler is ready when the constructor returns.
        start();
        handler = new Handler(getLooper());
    }

    void post(Runnable task) {
        handler.post(task);
    }
}
