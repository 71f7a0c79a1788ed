// Stand-in for com.umeng.message.api.UPushSettingCallback (not served by any registry): outcome of turning push on or off.
package com.umeng.message.api;

public interface UPushSettingCallback {

    void onSuccess();

    void onFailure(String code, String message);
}
