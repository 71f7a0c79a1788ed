// Stand-in for com.qiyukf.unicorn.api.UICustomization (not served by any registry): the host's look of the chat screens; 0 or null means the default.
package com.qiyukf.unicorn.api;

public class UICustomization {

    public int titleBarStyle;

    public int topTipBarBackgroundColor;

    public int topTipBarTextColor;

    public boolean titleCenter;

    public int msgBackgroundColor;

    /** avatar URIs, e.g. android.resource://... */
    public String leftAvatar;

    public String rightAvatar;

    /** bubble background drawable ids; 0 or less for the default */
    public int msgItemBackgroundLeft;

    public int msgItemBackgroundRight;

    public int textMsgColorLeft;

    public int textMsgColorRight;

    /** text size in sp; 0 or less for the layout's size */
    public float textMsgSize;

    public int hyperLinkColorLeft;

    public int hyperLinkColorRight;

    public int audioMsgAnimationLeft;

    public int audioMsgAnimationRight;

    public int tipsTextColor;

    /** color state list id for buttons */
    public int buttonBackgroundColorList;
}
