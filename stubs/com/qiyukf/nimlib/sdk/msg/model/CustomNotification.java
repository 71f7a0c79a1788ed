// Stand-in for com.qiyukf.nimlib.sdk.msg.model.CustomNotification (not served by any registry): a notification pushed by the service to a session.
package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

public class CustomNotification {

    private final String sessionId;

    private final SessionTypeEnum sessionType;

    private final MsgAttachment attachment;

    public CustomNotification(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.attachment = attachment;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }
}
