/*
 * Supplies stateless Rx 1 transformers and an observable for requests to use with compose.
 * rxSchedulerHelper moves subscription and unsubscription onto the io scheduler and delivery onto
 * the Android main thread. handleResult turns each CoreResponse envelope into either its data or a
 * CoreApiException error. countdown emits a falling counter of seconds. Each call returns a new
 * transformer, so nothing is shared between callers.
 */
package com.talvedor.fmcore.helper;

import com.talvedor.fmcore.net.CoreApiException;
import com.talvedor.fmcore.net.CoreResponse;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Transformers shared by every request: threading, unwrapping of the server envelope, and a
 * countdown.
 */
public class RxHelper {

    /**
     * Work on the io scheduler, results on the main thread.
     */
    public static <T> Observable.Transformer<T, T> rxSchedulerHelper() {
        // unsubscribeOn(io) runs upstream teardown, such as cancelling a running call, on an io
        // thread even when the subscriber unsubscribes from the main thread.
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the data of a success envelope; an error envelope becomes a CoreApiException with
     * the envelope's status and msg, which the ResponseSubscribers pass on to resonpseOnError.
     */
    public static <T> Observable.Transformer<CoreResponse<T>, T> handleResult() {
        // flatMap lets each envelope become either a one-item observable or an error observable,
        // so the downstream sees data or onError and never an envelope.
        return observable -> observable.flatMap(response -> {
            if (response == null) {
                // A null envelope gets code -1 and an empty display message, with no cause
                // attached.
                return Observable.error(new CoreApiException(null, -1, ""));
            }
            if (response.isSuccess()) {
                return Observable.just(response.getData());
            }
            CoreResponse.Header header = response.getHeader();
            // isSuccess is false without a header, so a missing header reaches this line and falls
            // back to -1. For example, status 401 with msg "expired" becomes a CoreApiException
            // with code 401 and display message "expired".
            int code = header == null ? -1 : header.getStatus();
            String msg = header == null || header.getMsg() == null ? "" : header.getMsg();
            return Observable.error(new CoreApiException(null, code, msg));
        });
    }

    /**
     * Counts down once a second from time to 0, then completes: emits time, time - 1, ..., 0.
     */
    public static Observable<Integer> countdown(int time) {
        // Negative input is clamped to 0, giving one emission of 0 and then completion. For time
        // 3, interval ticks 0,1,2,3 at 0s,1s,2s,3s, map turns them into 3,2,1,0, and take(4)
        // completes after the 0. Interval ticks on the computation scheduler, so main-thread
        // delivery still needs observeOn.
        final int countTime = time < 0 ? 0 : time;
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(increaseTime -> countTime - increaseTime.intValue())
                .take(countTime + 1);
    }
}
