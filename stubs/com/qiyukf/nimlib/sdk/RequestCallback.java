// Stand-in for com.qiyukf.nimlib.sdk.RequestCallback (not served by any registry): outcome of an asynchronous SDK request.
package com.qiyukf.nimlib.sdk;

public interface RequestCallback<T> {

    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
