// Stand-in for com.qiyukf.unicorn.uicustom.UIConfigManager (not served by any registry): the chat look configured on the service side, which cannot be fetched while it is offline.
package com.qiyukf.unicorn.uicustom;

import android.view.View;

public class UIConfigManager {

    private static final UIConfigManager INSTANCE = new UIConfigManager();

    public static UIConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * False: no service-side look was received.
     */
    public boolean isOpenUICustom() {
        return false;
    }

    /**
     * Would tint the view with the service-side style color; with none received the view keeps
     * its layout look.
     */
    public void processStyleColor(View view) {
    }
}
