// Stand-in for com.umeng.message.IUmengRegisterCallback (not served by any registry): outcome of push registration.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
