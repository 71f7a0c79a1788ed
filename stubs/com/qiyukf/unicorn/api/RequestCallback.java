// Stand-in for com.qiyukf.unicorn.api.RequestCallback (not served by any registry): outcome of a customer-service request.
package com.qiyukf.unicorn.api;

public interface RequestCallback<T> {

    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
