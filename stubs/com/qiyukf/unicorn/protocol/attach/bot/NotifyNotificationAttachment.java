// Stand-in for com.qiyukf.unicorn.protocol.attach.bot.NotifyNotificationAttachment (not served by any registry): a bot answer to a request, carrying a template.
package com.qiyukf.unicorn.protocol.attach.bot;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

public class NotifyNotificationAttachment implements MsgAttachment {

    private final MsgAttachment template;

    public NotifyNotificationAttachment(MsgAttachment template) {
        this.template = template;
    }

    /** the answered template, e.g. a CardTemplate */
    public MsgAttachment getTemplate() {
        return template;
    }
}
