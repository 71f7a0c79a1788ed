// Stand-in for com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment (not served by any registry): marker of a message's structured payload.
package com.qiyukf.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
}
