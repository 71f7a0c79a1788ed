// Stand-in for com.qiyukf.unicorn.ui.viewholder.bot.ActionClick (not served by any registry): carries out a card template action.
package com.qiyukf.unicorn.ui.viewholder.bot;

import android.content.Context;

import com.qiyukf.nim.uikit.session.helper.CustomURLSpan;
import com.qiyukf.unicorn.UnicornImpl;
import com.qiyukf.unicorn.api.OnBotEventListener;
import com.qiyukf.unicorn.protocol.attach.bot.notification.CardTemplate;

public class ActionClick {

    /**
     * "url" opens the action's target link (the host's OnBotEventListener first), "float" and
     * "popup" go back to the holder; any other type would ask the service and does nothing while
     * it is offline.
     */
    public static void onClick(CardTemplate.Action action, TemplateHolderBase holder) {
        if (action == null || action.getType() == null) {
            return;
        }
        switch (action.getType()) {
            case "url":
                Context context = holder.holderContext();
                OnBotEventListener listener = UnicornImpl.getOptions().onBotEventListener;
                if (listener == null || !listener.onUrlClick(context, action.getTarget())) {
                    CustomURLSpan.onURLClick(context, action.getTarget(), "");
                }
                break;
            case "float":
                holder.onActionFloat();
                break;
            case "popup":
                holder.onActionPopup(action.getTarget(), action.getParams());
                break;
            default:
                break;
        }
    }
}
