// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (not served by any registry): the share and sign-in platforms.
package com.umeng.socialize.bean;

/**
 * Fewer platforms than the SDK's.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA,
    FACEBOOK,
    SMS,
    EMAIL
}
