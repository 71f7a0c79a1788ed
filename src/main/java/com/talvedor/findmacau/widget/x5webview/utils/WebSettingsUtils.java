/*
 * Applies one fixed configuration to a WebSettings object from the com.tencent.smtt SDK. It
 * enables file access, zoom, wide viewport with overview mode, DOM storage, JavaScript, images and
 * geolocation. It also points the app cache, database and geolocation storage at private app
 * directories. The context may be null; then the three storage paths stay unset while those
 * features are still switched on. The class keeps no state, so the method can be applied to any
 * number of settings objects.
 */
package com.talvedor.findmacau.widget.x5webview.utils;

import android.content.Context;
import android.os.Build;

import com.tencent.smtt.sdk.WebSettings;

public class WebSettingsUtils {
    public static void setWebSettings(Context context, WebSettings webSetting) {
        //设置支持File协议
        webSetting.setAllowFileAccess(true);
        //设置布局算法为NARROW_COLUMNS
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置支持缩放
        webSetting.setSupportZoom(true);
        //启用内置缩放控件
        webSetting.setBuiltInZoomControls(true);
        //使用宽视口
        webSetting.setUseWideViewPort(true);
        //不支持多窗口
        webSetting.setSupportMultipleWindows(false);
        //设置在加载网页时，需要自适应屏幕宽度
        webSetting.setLoadWithOverviewMode(true);
        //启用DOM存储
        webSetting.setDomStorageEnabled(true);
        //设置开启JS的权限
        webSetting.setJavaScriptEnabled(true);
        //设置加载图片的权限
        webSetting.setLoadsImagesAutomatically(true);
        //设置HTML5地理位置接口许可
        webSetting.setGeolocationEnabled(true);

        /**
         *  配置应用缓存
         */
        //设置缓存 路径
        if (context != null && context.getDir("appcache", Context.MODE_PRIVATE) != null) {
            // getDir is called twice; Context.getDir creates the directory if it does not yet
            // exist, so the path set here is normally usable.
            webSetting.setAppCachePath(context.getDir("appcache", Context.MODE_PRIVATE).getPath());
        }
        //设置缓存默认大小
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        //根据cache-control决定是否从缓存中获取数据
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置应用缓存启用
        webSetting.setAppCacheEnabled(true);

        /**
         *  配置数据库缓存
         */
        if (context != null && context.getDir("databases", Context.MODE_PRIVATE) != null) {
            webSetting.setDatabasePath(context.getDir("databases", Context.MODE_PRIVATE).getPath());
        }
        // Database storage is enabled even when no path was set because the context was null.
        webSetting.setDatabaseEnabled(true);

        /**
         *  设置浏览器地理位置数据库路径
         */
        if (context != null && context.getDir("geolocation", Context.MODE_PRIVATE) != null) {
            webSetting.setGeolocationDatabasePath(context.getDir("geolocation", Context.MODE_PRIVATE).getPath());
        }

        // The plugin state is only set when the device runs an SDK level above FROYO; older
        // devices keep the default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            //插件按需加载
            webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }
    }
}
