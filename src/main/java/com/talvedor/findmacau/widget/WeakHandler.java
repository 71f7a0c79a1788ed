/*
 * Posts tasks to the main thread wrapped in WeakRunnable, which keeps a strong reference to the
 * task until it runs, clears it then, and runs the task through its weak reference.
 */
package com.talvedor.findmacau.widget;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its posted tasks only weakly through the wrapper it returns,
 * so a delayed task cannot keep a screen alive on its own; the task itself is kept by this
 * handler until it runs.
 */
public class WeakHandler {

    /**
     * Bound to the main looper, so tasks run on the main thread whatever thread posts them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public WeakHandler() {
    }

    /**
     * Runs the task on the main thread after delayMillis.
     */
    public final boolean postDelayed(Runnable runnable, long delayMillis) {
        return mHandler.postDelayed(new WeakRunnable(runnable), delayMillis);
    }

    private static final class WeakRunnable implements Runnable {
        private Runnable mStrong;
        private final WeakReference<Runnable> mWeak;

        WeakRunnable(Runnable runnable) {
            mStrong = runnable;
            mWeak = new WeakReference<>(runnable);
        }

        @Override
        public void run() {
            Runnable runnable = mWeak.get();
            // The strong reference is dropped on the first run; after that only the weak reference
            // keeps the task reachable.
            mStrong = null;
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
