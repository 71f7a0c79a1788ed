/*
 * Makes one blocking binder call with an empty request. It posts the single string it reads back,
 * or a fixed unknown-outcome JSON, to the handler as the message object.
 */
package com.pelsaro.pay.sdk.server;

import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Waits on the bound cashier service of the payment app for the payment's outcome and hands it,
 * as a PayResult-shaped JSON string, to the handler. The call blocks until the app answers, so it
 * runs on its own thread. A failed call or an empty answer is handed on as result status 6004
 * (outcome unknown).
 */
public class ServiceResultThread extends Thread {

    private final IBinder service;
    private final Handler handler;

    public ServiceResultThread(IBinder service, Handler handler) {
        this.service = service;
        this.handler = handler;
    }

    @Override
    public void run() {
        String result = null;
        // Both parcels are recycled in finally on every path, including a thrown exception.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // A null service or a false return from transact leaves result null, which ends in the
            // fallback.
            if (service != null && service.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0)) {
                // readException rethrows an exception sent back by the remote side, and the catch
                // below turns it into the fallback.
                reply.readException();
                result = reply.readString();
            }
        } catch (RemoteException | RuntimeException e) {
            result = null;
        } finally {
            data.recycle();
            reply.recycle();
        }
        if (TextUtils.isEmpty(result)) {
            result = unknownResult();
        }
        if (handler != null) {
            Message message = Message.obtain();
            // Only obj is set, so what is 0. The receiver gets JSON text, not the key={value} form
            // that the PayResult constructor reads.
            message.obj = result;
            handler.sendMessage(message);
        }
    }

    private static String unknownResult() {
        JSONObject json = new JSONObject();
        try {
            json.put("resultStatus", "6004");
            json.put("result", "支付结果未知");
        } catch (JSONException ignored) {
            // constant keys and values
        }
        return json.toString();
    }
}
