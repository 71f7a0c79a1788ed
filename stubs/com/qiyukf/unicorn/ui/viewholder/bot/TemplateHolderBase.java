// Stand-in for com.qiyukf.unicorn.ui.viewholder.bot.TemplateHolderBase (not served by any registry): base of the bot template bubbles; template actions come back through onActionFloat/onActionPopup.
package com.qiyukf.unicorn.ui.viewholder.bot;

import android.content.Context;

import com.qiyukf.nim.uikit.session.module.list.MsgAdapter;
import com.qiyukf.nim.uikit.session.viewholder.MsgViewHolderBase;

public abstract class TemplateHolderBase extends MsgViewHolderBase {

    @Override
    protected final void bindContentView() {
        bindContent();
    }

    protected abstract void bindContent();

    /**
     * Template buttons respond only while the chat may send messages.
     */
    protected boolean isTmpBtnIsClick() {
        MsgAdapter adapter = getAdapter();
        return adapter != null && adapter.getEventListener() != null
                && adapter.getEventListener().isAllowSendMessage();
    }

    /**
     * A "float" action: templates that have a list popup open it.
     */
    public void onActionFloat() {
    }

    /**
     * A "popup" action: templates that have a card screen open it.
     */
    public void onActionPopup(String tmpBtnId, String cardId) {
    }

    Context holderContext() {
        return context;
    }
}
