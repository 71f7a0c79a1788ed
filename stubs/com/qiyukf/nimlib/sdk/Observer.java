// Stand-in for com.qiyukf.nimlib.sdk.Observer (not served by any registry): receiver of SDK events.
package com.qiyukf.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {

    void onEvent(T event);
}
