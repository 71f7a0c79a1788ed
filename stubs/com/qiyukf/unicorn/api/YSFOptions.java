// Stand-in for com.qiyukf.unicorn.api.YSFOptions (not served by any registry): the options given to Unicorn.init.
package com.qiyukf.unicorn.api;

public class YSFOptions {

    public StatusBarNotificationConfig statusBarNotificationConfig;

    public OnBotEventListener onBotEventListener;

    /** null for the SDK's own look */
    public UICustomization uiCustomization;

    /** called for links tapped in chat messages; null opens them in a browser */
    public OnMessageItemClickListener onMessageItemClickListener;

    /** host hooks for SDK events such as permission requests; may be null */
    public SDKEvents sdkEvents;
}
