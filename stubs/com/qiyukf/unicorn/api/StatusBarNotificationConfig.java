// Stand-in for com.qiyukf.unicorn.api.StatusBarNotificationConfig (not served by any registry): how chat notifications would look and where they lead.
package com.qiyukf.unicorn.api;

import android.app.Activity;

public class StatusBarNotificationConfig {

    public int notificationSmallIconId;

    public Class<? extends Activity> notificationEntrance;
}
