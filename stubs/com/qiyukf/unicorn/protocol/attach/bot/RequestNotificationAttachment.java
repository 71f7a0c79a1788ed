// Stand-in for com.qiyukf.unicorn.protocol.attach.bot.RequestNotificationAttachment (not served by any registry): a bot request (e.g. the next page of cards) sent as a custom notification.
package com.qiyukf.unicorn.protocol.attach.bot;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

public class RequestNotificationAttachment implements MsgAttachment {

    private String target;

    private String params;

    private String templateId;

    public void setTarget(String target) {
        this.target = target;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
