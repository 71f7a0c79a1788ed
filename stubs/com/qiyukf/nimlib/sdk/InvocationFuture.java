// Stand-in for com.qiyukf.nimlib.sdk.InvocationFuture (not served by any registry): the pending answer of a request; the callback set on it is called on the main thread.
package com.qiyukf.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public class InvocationFuture<T> {

    private final int failedCode;

    /**
     * A request that failed with the given code (no request reaches a server in this stand-in).
     */
    public InvocationFuture(int failedCode) {
        this.failedCode = failedCode;
    }

    /**
     * The callback's onFailed is posted to the main thread.
     */
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(failedCode);
            }
        });
    }
}
