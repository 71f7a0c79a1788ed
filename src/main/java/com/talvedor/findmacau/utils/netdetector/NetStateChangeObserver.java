/*
 * Callback for losing network connectivity and for regaining it with a network type.
 */
package com.talvedor.findmacau.utils.netdetector;

import com.blankj.utilcode.util.NetworkUtils;

public interface NetStateChangeObserver {

    void onNetDisconnected();

    void onNetConnected(NetworkUtils.NetworkType networkType);
}
