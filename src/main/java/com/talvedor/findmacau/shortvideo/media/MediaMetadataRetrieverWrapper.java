/*
 * Decodes still frames from one local video file away from the calling thread. A caller sets the
 * data source, then asks for a single frame or an evenly spaced run of frames. Each request
 * becomes a task posted to one lazily created RetrieverProcessThread, so frames are decoded one at
 * a time in request order. The retriever and the released flag are shared between callers and that
 * thread under this object's lock, and release() ends both.
 */
package com.talvedor.findmacau.shortvideo.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Takes frames out of a local video on a background thread. Only the platform
 * MediaMetadataRetriever is at hand, so forceFallBack(true) and the default both use it.
 */
public class MediaMetadataRetrieverWrapper {

    /**
     * Created with the wrapper. Decoding and freeing it both happen while holding this object's
     * lock, so the two never overlap.
     */
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private RetrieverProcessThread processThread;
    private boolean forceFallBack;
    private boolean released;

    /**
     * Asks for the platform retriever; it is the only one available here.
     */
    public void forceFallBack(boolean forceFallBack) {
        this.forceFallBack = forceFallBack;
    }

    /**
     * Opens the video; a bad path leaves the retriever without data, so no frame is delivered.
     */
    public void setDataSource(String path) {
        try {
            retriever.setDataSource(path);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the frame nearest to timeUs (microseconds) and hands it to callBack.
     */
    public void getFrameAtTime(long timeUs, RetrieverProcessThread.BitmapCallBack callBack) {
        getThread().post(() -> deliver(timeUs, callBack));
    }

    /**
     * Decodes count frames, intervalMs milliseconds apart from the start, each handed to callBack
     * in order.
     */
    public void getFramesInterval(long intervalMs, int count, RetrieverProcessThread.BitmapCallBack callBack) {
        RetrieverProcessThread thread = getThread();
        for (int i = 0; i < count; i++) {
            // The product is computed as a long because intervalMs is a long. For example,
            // intervalMs 500 and i = 3 give 3 * 500 * 1000 = 1,500,000 microseconds.
            final long timeUs = i * intervalMs * 1000L;
            thread.post(() -> deliver(timeUs, callBack));
        }
    }

    /**
     * Stops the background thread and frees the retriever; pending frames are dropped.
     */
    public synchronized void release() {
        released = true;
        if (processThread != null) {
            processThread.quit();
            processThread = null;
        }
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so two first requests cannot create two threads. After release the field is
     * null again, so a later request starts a fresh thread, and its tasks stop at the released
     * check.
     */
    private synchronized RetrieverProcessThread getThread() {
        if (processThread == null) {
            processThread = new RetrieverProcessThread();
        }
        return processThread;
    }

    private void deliver(long timeUs, RetrieverProcessThread.BitmapCallBack callBack) {
        Bitmap bitmap;
        // The decode holds the same lock as release, so the retriever is never freed in the middle
        // of a decode. A failed decode counts as no frame. The callback runs after the lock is let
        // go, so a slow callback does not block release.
        synchronized (this) {
            if (released) {
                return;
            }
            try {
                bitmap = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } catch (RuntimeException e) {
                bitmap = null;
            }
        }
        if (bitmap != null && callBack != null) {
            callBack.onComplete(bitmap);
        }
    }
}
