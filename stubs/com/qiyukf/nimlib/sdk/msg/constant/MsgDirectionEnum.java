// Stand-in for com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum (not served by any registry): whether a message was sent or received.
package com.qiyukf.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    /** sent by this user */
    Out,
    /** received from the service */
    In
}
