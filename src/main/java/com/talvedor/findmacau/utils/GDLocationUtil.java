/*
 * Wraps the AMap location SDK for one-shot fixes. Each call builds its own client, sets it up for
 * a single high-accuracy fix with an address, and tears it down in the first callback. The
 * listener must not be null, since it is called without a check.
 */
package com.talvedor.findmacau.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位：单次获取当前位置
 */
public class GDLocationUtil {

    private final Context mContext;

    public GDLocationUtil(Context context) {
        // Held as the application context because a client can outlive the calling screen until
        // its fix arrives.
        this.mContext = context.getApplicationContext();
    }

    /**
     * Locates the device once (high accuracy, with address) and reports the location to the
     * listener; a failed fix is reported as null. The client is released afterwards.
     */
    public void getCurrentLocation(final AMapLocationListener listener) {
        final AMapLocationClient client;
        try {
            client = new AMapLocationClient(mContext);
        } catch (Exception e) {
            // When the client cannot be built, the listener gets null at once, on the calling
            // thread.
            listener.onLocationChanged(null);
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        option.setNeedAddress(true);
        // Network timeout in milliseconds, i.e. 20 seconds.
        option.setHttpTimeOut(20000);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The client is stopped and destroyed before the caller is told, so each client
                // serves exactly one fix and is never reused.
                client.stopLocation();
                client.onDestroy();
                // Any error code other than success, not only a null location, becomes null, so
                // callers need only a null check.
                boolean located = aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS;
                listener.onLocationChanged(located ? aMapLocation : null);
            }
        });
        client.startLocation();
    }
}
