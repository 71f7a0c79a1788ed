/*
 * Starts navigation in an external map app or a browser for given coordinates. Each skip method
 * checks whether its app is installed and returns false without starting anything when it is not,
 * so a caller can try the next option or fall back to openWebMap. The Baidu paths first convert
 * coordinates with GPSUtils.gaoDeToBaidu.
 */
package com.talvedor.findmacau.map.assist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.GPSUtils;

/**
 * Description : 跳转第三方地图
 */
public class ThirdMapsManager {
    /**
     * 跳转高德APP
     */
    public static boolean skipAMapApp(Context context, double lng, double lat) {
        Intent intent = new Intent();
        // The third argument to the installed check is always false in this class.
        if (FMAppInfoUtils.isAppInstalled(context, "com.autonavi.minimap", false)) {
            // Latitude goes in dlat and longitude in dlon, appended as plain double text.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse( "androidamap://route?sourceApplication=2131820654" +
                    "&dlat=" + lat + "&dlon=" + lng + "&dev=0&t=1" ));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(intent);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 跳转腾讯地图App
     */
    public static boolean skipTecentMapApp(Context context, double lng, double lat) {
        Intent intent = new Intent();
        if (FMAppInfoUtils.isAppInstalled(context, "com.tencent.map", false)) {
            // The destination is written into tocoord as "lat,lng", while the start fields stay
            // empty.
            intent.setData(Uri.parse( "qqmap://map/routeplan?type=drive&from=&fromcoord=&to=&tocoord=" + lat + "," + lng
                    + "&referer=YOUR_TENCENT_MAP_KEY" ));
            context.startActivity(intent);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 跳转百度地图App
     */
    public static boolean skipBaiduMapApp(Context context, double lng, double lat) {
        // Takes longitude then latitude; the code below reads index 1 as latitude and index 0 as
        // longitude.
        double[] latLng = GPSUtils.gaoDeToBaidu(lng, lat);
        try {
            String url = "intent://map/direction?" +
                    "origin=name:"+  "我的位置" +   //起点
                    "&destination=latlng:" + latLng[1] + "," + latLng[0] + "|name:"+ "描述" +
                    "&mode=transit" +   //导航路线方式
                    "&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            Intent intent = new Intent();
            // parseUri with flag 0 reads the intent: URI, taking scheme and package from the part
            // after "#Intent"; a malformed string throws and lands in the catch.
            intent = Intent.parseUri(String.valueOf(url), 0);
            // The install check runs only after parsing, so a parse failure returns false even
            // when the app is installed.
            if (FMAppInfoUtils.isAppInstalled(context, "com.baidu.BaiduMap", false)) {
                context.startActivity(intent);
            } else {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 打开H5地图
     */
    public static void openWebMap(Context context, double startLat, double startLng, String startName, double endLat, double endLng,
                                  String endName, String city) {
        double[] fromCoord = GPSUtils.gaoDeToBaidu(startLng, startLat);
        double[] toCoord = GPSUtils.gaoDeToBaidu(endLng, endLat);
        // The positional specifiers put latitude before longitude for each end, e.g. toCoord {lng,
        // lat} becomes "latlng:lat,lng"; src is the app's name from resources.
        Uri mapUri = Uri.parse(String.format(
                "http://api.map.baidu.com/direction?origin=latlng:%1$s,%2$s|name:%3$s" +   //起点
                        "&destination=latlng:%4$s,%5$s|name:%6$s" +   //终点
                        "&mode=driving&region=%7$s" +
                        "&output=html&" +
                        "src=%8$s",
                        String.valueOf(fromCoord[1]), String.valueOf(fromCoord[0]), startName,
                        String.valueOf(toCoord[1]), String.valueOf(toCoord[0]), endName, city, context.getString(R.string.app_name)));
        Intent intent = new Intent(Intent.ACTION_VIEW, mapUri);
        // Unlike the skip methods, this one has no installed check and no return value.
        context.startActivity(intent);
    }
}
