// Stand-in for com.vondear.rxtools.interfaces (not served by any registry): callback for a request's outcome.
package com.vondear.rxtools.interfaces;

public interface OnRequestListener {

    void onSuccess(String s);

    void onError(String s);
}
