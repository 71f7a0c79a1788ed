// Stand-in for com.qiyukf.unicorn.api.YSFUserInfo (not served by any registry): the visitor identity handed to Unicorn.setUserInfo.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {

    public String userId;

    public String authToken;

    /** JSON array text of the visitor's attributes */
    public String data;
}
