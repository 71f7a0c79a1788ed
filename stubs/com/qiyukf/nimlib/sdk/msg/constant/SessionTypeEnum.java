// Stand-in for com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum (not served by any registry): kind of chat session.
package com.qiyukf.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    /** customer-service session */
    Ysf
}
