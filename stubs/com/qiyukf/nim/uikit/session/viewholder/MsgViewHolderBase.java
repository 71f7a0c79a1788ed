// Stand-in for com.qiyukf.nim.uikit.session.viewholder.MsgViewHolderBase (not served by any registry): base of the chat message bubbles: inflate once, then bind messages.
package com.qiyukf.nim.uikit.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qiyukf.nim.uikit.session.module.list.MsgAdapter;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {

    /** the parent's context, the chat activity */
    protected Context context;

    protected IMMessage message;

    protected View view;

    private MsgAdapter adapter;

    /**
     * Inflates getContentResId() for the parent (not attached) and calls inflateContentView.
     */
    public View inflate(MsgAdapter adapter, ViewGroup parent) {
        this.adapter = adapter;
        this.context = parent.getContext();
        this.view = LayoutInflater.from(context).inflate(getContentResId(), parent, false);
        inflateContentView();
        return view;
    }

    /**
     * Shows the message: sets the bubble background (when the side's id is not 0), then calls
     * bindContentView.
     */
    public void bind(IMMessage message) {
        this.message = message;
        int background = isReceivedMessage() ? leftBackground() : rightBackground();
        if (background != 0) {
            view.setBackgroundResource(background);
        }
        bindContentView();
    }

    protected MsgAdapter getAdapter() {
        return adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /** bubble background of received messages; 0 for none */
    protected int leftBackground() {
        return 0;
    }

    /** bubble background of sent messages; 0 for none */
    protected int rightBackground() {
        return 0;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }
}
