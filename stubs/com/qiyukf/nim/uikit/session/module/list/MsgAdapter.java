// Stand-in for com.qiyukf.nim.uikit.session.module.list.MsgAdapter (not served by any registry): what the message view holders ask of the chat list.
package com.qiyukf.nim.uikit.session.module.list;

public class MsgAdapter {

    public interface ViewHolderEventListener {
        /** whether the chat may send messages now */
        boolean isAllowSendMessage();

        /** asks the chat to fold its input panel away */
        void shouldCollapseInputPanel();
    }

    private final ViewHolderEventListener eventListener;

    public MsgAdapter(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }
}
