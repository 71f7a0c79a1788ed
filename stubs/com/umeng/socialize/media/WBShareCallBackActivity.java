// Stand-in for com.umeng.socialize.media.WBShareCallBackActivity (not served by any registry): the screen the Weibo app returns a share to; no share is ever handed to Weibo here, so it just closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
