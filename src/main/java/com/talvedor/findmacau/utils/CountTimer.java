/*
 * Runs a once-a-second countdown through a Handler on the main looper and reports each remaining
 * second, and then the end, to a callback on the main thread.
 */
package com.talvedor.findmacau.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 倒计时（如短信验证码的重发等待），回调在主线程
 */
public class CountTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Counts down from seconds: countingDown gets seconds, seconds - 1, ... 1, one a second (the
     * first at once), then countDownFinish is called.
     */
    public void countDown(final int seconds, final CountDownCallBack callBack) {
        // Removing every pending callback first means a new countDown replaces one still running
        // on this instance rather than running beside it.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            // Held in the Runnable, which re-posts itself, so each countdown keeps its own
            // counter. With seconds at 0 or less, the first run calls countDownFinish at once.
            private int remaining = seconds;

            @Override
            public void run() {
                if (remaining > 0) {
                    callBack.countingDown(remaining);
                    remaining--;
                    // For example, seconds 3 gives 3 now, 2 after 1 s, 1 after 2 s and the finish
                    // after 3 s.
                    handler.postDelayed(this, 1000);
                } else {
                    callBack.countDownFinish();
                }
            }
        });
    }

    public interface CountDownCallBack {

        /**
         * The seconds left.
         */
        void countingDown(int second);

        void countDownFinish();
    }
}
