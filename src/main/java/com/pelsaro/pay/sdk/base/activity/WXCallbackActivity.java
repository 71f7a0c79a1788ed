/*
 * Receives WeChat Pay responses through the WeChat open SDK and relays matching ones to the SDK as
 * an in-app broadcast. onCreate registers the app id and handles the launch intent, and
 * onNewIntent handles intents delivered later. onResp keeps only pay responses whose extData
 * matches, then sendRespToSdk broadcasts their errCode and errStr.
 */
package com.pelsaro.pay.sdk.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelsaro.pay.sdk.base.ConstantBase;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    protected IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, null);
        // WeChatAppId is read at this moment, so it must be set before the activity starts.
        wxApi.registerApp(ConstantBase.WeChatAppId);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the most recent delivery.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResp payResp = (PayResp) resp;
            // Pay responses whose extData differs from WeChatPayAuthenticationKey are dropped;
            // other response types were already skipped above.
            if (ConstantBase.WeChatPayAuthenticationKey.equals(payResp.extData)) {
                sendRespToSdk(this, payResp);
            }
        }
    }

    private void sendRespToSdk(Context context, PayResp resp) {
        Intent intent = new Intent();
        intent.setAction(ConstantBase.Action_WechatPayResp);
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra(ConstantBase.WechatPayResp_code, resp.errCode);
        intent.putExtra(ConstantBase.WechatPayResp_errstr, resp.errStr);
        context.sendBroadcast(intent);
    }

}
