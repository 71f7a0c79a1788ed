// Stand-in for com.qiyukf.unicorn.session.SessionHelper (not served by any registry): message helpers of a chat session; nothing reaches the service.
package com.qiyukf.unicorn.session;

import com.qiyukf.basesdk.utils.JSONHelper;
import com.qiyukf.nimlib.sdk.InvocationFuture;
import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.UnicornImpl;

public class SessionHelper {

    /**
     * The notification cannot be sent: the future's callback fails with
     * UnicornImpl.CODE_OFFLINE.
     */
    public static InvocationFuture<Void> sendCustomNotification(MsgAttachment attachment, String sessionId, boolean sendToOnlineUserOnly) {
        // All three arguments are ignored in this stub; the real SessionHelper sends the
        // attachment to the session.
        return new InvocationFuture<>(UnicornImpl.CODE_OFFLINE);
    }

    /**
     * The "type" number of the message's extension JSON; 0 when there is none.
     */
    public static int getExtensionType(IMMessage message) {
        return JSONHelper.getInt(JSONHelper.parse(message.getExtension()), "type");
    }
}
