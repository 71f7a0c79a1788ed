/*
 * Once a bound service connects, this launches the cashier screen through an implicit intent
 * carrying the pay info and an SDK flag. It then hands the service binder and the handler given to
 * setHandler to a new ServiceResultThread.
 */
package com.pelsaro.pay.sdk.server;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

public class BineConnection implements ServiceConnection {

    public static boolean isBound;

    private Handler mHandler;
    private Context mActivity;
    private String payInfo;

    public BineConnection(Activity activity,String payInfo) {
        mActivity = activity;
        this.payInfo = payInfo;

    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Intent mintent = new Intent();
        mintent.putExtra("isSDK", true);
        mintent.setAction("android.openapi.macaupay.cashier");
        mintent.putExtra("payInfo", payInfo);
        mActivity.startActivity(mintent);
        // setHandler must be called before the connection arrives, otherwise the thread receives a
        // null handler.
        new ServiceResultThread(service,mHandler).start();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        isBound = false;
    }

    public void setHandler(Handler mHandler){
        this.mHandler = mHandler;
    }
}
