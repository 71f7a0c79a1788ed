/*
 * Sets the player SDK licence from the two constants, then asks the SDK to update its network
 * time. ShortVideoActivity calls init before it builds any player config.
 */
package com.talvedor.findmacau.shortvideo;

import android.content.Context;

import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLiveBaseListener;

/**
 * 基础SDK工具类
 * <p>
 * 设置licence，并注册网络时间更新回调
 */
public class TXCSDKService {

    private final static String TAG = "TXCSDKService";
    // 这里替换成在腾讯云申请的 Licence Url 和 Key
    private static final String licenceUrl = "YOUR_LICENCE_URL"; // 获取到的 licence url
    private static final String licenseKey = "YOUR_LICENCE_KEY";// 获取到的 licence key
    private TXCSDKService() {

    }

    public static void init(Context context) {
        // 初始化 licence
        TXLiveBase.getInstance().setLicence(context, licenceUrl, licenseKey);
        // 注册网络事件回调
        TXLiveBase.setListener(new TXLiveBaseListener() {
            @Override
            public void onUpdateNetworkTime(int errCode, String errMsg) {
                // A nonzero errCode sends the update request again, so the SDK retries after each
                // failed callback.
                if (errCode != 0) {
                    TXLiveBase.updateNetworkTime();
                }
            }
        });
        TXLiveBase.updateNetworkTime();
    }

}
