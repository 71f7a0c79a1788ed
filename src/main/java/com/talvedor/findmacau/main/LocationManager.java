/*
 * Obtains the device's location: getMyLocation asks for fine and coarse location permission at run
 * time and, once it is granted, calls getLocation, which prefers the GPS provider, falls back to
 * network, and returns the last known fix. When no last fix exists, getLocation registers a
 * listener whose first update stores the position in the location field and then unregisters
 * itself. The location, myLocation and pendingListener fields carry state across calls, so a
 * reused instance can return a fix obtained by an earlier call.
 */
package com.talvedor.findmacau.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.blankj.utilcode.util.LogUtils;
import com.talvedor.findmacau.utils.DialogUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

/**
 * Description:获取手机经纬度
 */

public class LocationManager {


    /**
     * Written both by direct reads and by the listener on its first fix, so it keeps the most
     * recent location across calls.
     */
    Location location = null;
    /**
     * This field is written only by the permission callback in getMyLocation and is read as that
     * method's return value.
     */
    Location myLocation = null;
    private String locationProvider;
    /**
     * This holds the listener still waiting for a first fix, so a later call can unregister it
     * before registering another.
     */
    private LocationListener pendingListener;

    private Location getLocation(Context context) {
        Location result = null;
        //获取地理位置管理器
        android.location.LocationManager locationManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //获取Location
        List<String> providers = locationManager.getProviders(true);
        // Only enabled providers are listed, and GPS wins when both are on; with GPS and network
        // both enabled, GPS is chosen.
        if (providers.contains(android.location.LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = android.location.LocationManager.GPS_PROVIDER;
        } else if (providers.contains(android.location.LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = android.location.LocationManager.NETWORK_PROVIDER;

        } else {
            // With no enabled provider, this returns null without touching the location field.
            return null;
        }

        //获取Location
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // This is reached only when fine or coarse permission is held; otherwise the result
            // stays null.
            Location lastKnownLocation = locationManager.getLastKnownLocation(locationProvider);
            if (lastKnownLocation != null) {
                location = lastKnownLocation;
                result = location;
            } else {
                //监视地理位置变化
                LocationListener locationListener = new LocationListener() {
                    // Provider的状态改变
                    public void onStatusChanged(String provider, int status, Bundle arg2) {


                    }
                    //Provider被enable时触发此函数，比如GPS被打开
                    public void onProviderEnabled(String provider) {
                    }

                    //Provider被disable时触发此函数，比如GPS被关闭
                    public void onProviderDisabled(String provider) {
                    }

                    // 设备的位置信息
                    public void onLocationChanged(Location location1) {
                        LocationManager.this.location = location1;
                        // Unregistering after the first fix makes this a one-shot request.
                        locationManager.removeUpdates(this);
                        LogUtils.i("现在位置；" + location1.getLatitude() + "\t" + location1.getLongitude());
                    }

                };
                // Updates arrive at most every 3000 ms or 1 m of movement; the first one overwrites the
                // location field and ends the updates. Until one arrives, the field holds whatever an earlier call
                // stored, possibly null.
                if (pendingListener != null) {
                    // A listener from an earlier call may still be waiting, and removing it keeps
                    // at most one registered.
                    locationManager.removeUpdates(pendingListener);
                }
                pendingListener = locationListener;
                locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);
                // 尚未收到更新时返回之前记录的位置
                result = location;
            }

        }
        return result;
    }


    public Location getMyLocation(Context context) {
        // The cast requires an Activity context, which RxPermissions is built on.
        RxPermissions rxPermissions = new RxPermissions((Activity) context);
        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        myLocation = getLocation(context);
                    } else {
                        DialogUtil.permissionDialog(context, "此功能需要打开定位权限");
                    }
                });

        // Returns myLocation as it stands at this moment; the permission callback assigns it when
        // the result arrives, and a denial shows a dialog and leaves it unchanged.
        return myLocation;

    }

}
