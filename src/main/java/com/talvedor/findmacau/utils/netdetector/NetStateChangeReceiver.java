/*
 * A single static receiver listens for connectivity broadcasts and relays changes to a shared list
 * of observers. registerReceiver attaches the one instance to a context, and each broadcast reads
 * the current network type from NetworkUtils. notifyObservers compares that type with the last one
 * seen. Only when it differs does it call onNetDisconnected for no network, or onNetConnected with
 * the type otherwise. Observers are added and removed under a lock on the list.
 */
package com.talvedor.findmacau.utils.netdetector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.blankj.utilcode.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态变化的广播接收者：应用启动时注册一次，变化时通知已注册的观察者（断开或连上及网络类型）
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();

    private final List<NetStateChangeObserver> mObservers = new ArrayList<>();

    /**
     * Starts null, so the first broadcast always notifies, whatever the type.
     */
    private NetworkUtils.NetworkType mType = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            notifyObservers(NetworkUtils.getNetworkType());
        }
    }

    /**
     * Registers the one receiver for connectivity changes.
     */
    public static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(INSTANCE, filter);
    }

    public static void unregisterReceiver(Context context) {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // repeated or unmatched calls are absorbed here.
            context.unregisterReceiver(INSTANCE);
        } catch (IllegalArgumentException e) {
            // it was not registered
        }
    }

    /**
     * Adds an observer of the network state; adding it twice has no effect.
     */
    public static void registerObserver(NetStateChangeObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (INSTANCE.mObservers) {
            if (!INSTANCE.mObservers.contains(observer)) {
                INSTANCE.mObservers.add(observer);
            }
        }
    }

    public static void unregisterObserver(NetStateChangeObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (INSTANCE.mObservers) {
            INSTANCE.mObservers.remove(observer);
        }
    }

    /**
     * Tells the observers only when the state really changed: lost, or connected with another
     * network type.
     */
    private void notifyObservers(NetworkUtils.NetworkType type) {
        // Enum values compare by identity. For example, wifi followed by a mobile network calls
        // onNetConnected with the mobile type, and a second broadcast of that same type is
        // dropped.
        if (type == mType) {
            return;
        }
        mType = type;
        List<NetStateChangeObserver> observers;
        synchronized (mObservers) {
            // Observers are called on a copy taken under the lock, so one can unregister itself
            // during its callback without disturbing the loop.
            observers = new ArrayList<>(mObservers);
        }
        for (NetStateChangeObserver observer : observers) {
            if (type == NetworkUtils.NetworkType.NETWORK_NO) {
                observer.onNetDisconnected();
            } else {
                observer.onNetConnected(type);
            }
        }
    }
}
