// Stand-in for com.qiyukf.nimlib.sdk.msg.model.IMMessage (not served by any registry): one chat message as the view holders read it.
package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;

public interface IMMessage {

    String getSessionId();

    /** the message text */
    String getContent();

    /** the extension JSON text, or null */
    String getExtension();

    MsgAttachment getAttachment();

    MsgDirectionEnum getDirect();
}
