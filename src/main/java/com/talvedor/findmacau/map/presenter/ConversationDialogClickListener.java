/*
 * Holds the presenter, a position array, the conversation content and the dialog's views, all
 * captured at construction, and on each click forwards them with the clicked view to the static
 * SceneARGameMapPresenter.onConversationDialogClick, which holds all the click logic.
 */
package com.talvedor.findmacau.map.presenter;

import android.app.Dialog;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.talvedor.findmacau.data.remote.dto.ARGameSceneInfoDto;

import java.util.List;

public final class ConversationDialogClickListener implements View.OnClickListener {
    private final SceneARGameMapPresenter presenter;
    /**
     * Only the array reference is stored, not a copy, so any change made elsewhere to its elements
     * is seen on the next click of this listener.
     */
    private final int[] position;
    /**
     * Raw List, passed on unchanged to the static handler.
     */
    private final List content_list;
    private final String playerName;
    private final int playerType;
    private final ConstraintLayout bottomContentCl;
    private final TextView leftNameTv;
    private final TextView rightNameTv;
    private final TextView bottomContentTv;
    private final ConstraintLayout centerContentCL;
    private final TextView centerContentTv;
    private final ARGameSceneInfoDto.ScenePointBean scenePointBean;
    private final Dialog dialog;

    public ConversationDialogClickListener(SceneARGameMapPresenter presenter, int[] position, List content_list, String playerName, int playerType, ConstraintLayout bottomContentCl, TextView leftNameTv, TextView rightNameTv, TextView bottomContentTv, ConstraintLayout centerContentCL, TextView centerContentTv, ARGameSceneInfoDto.ScenePointBean scenePointBean, Dialog dialog) {
        this.presenter = presenter;
        this.position = position;
        this.content_list = content_list;
        this.playerName = playerName;
        this.playerType = playerType;
        this.bottomContentCl = bottomContentCl;
        this.leftNameTv = leftNameTv;
        this.rightNameTv = rightNameTv;
        this.bottomContentTv = bottomContentTv;
        this.centerContentCL = centerContentCL;
        this.centerContentTv = centerContentTv;
        this.scenePointBean = scenePointBean;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Argument order must match onConversationDialogClick's parameter list exactly, with the
        // clicked view last; the listener itself keeps no state between clicks.
        SceneARGameMapPresenter.onConversationDialogClick(this.presenter, this.position, this.content_list, this.playerName, this.playerType, this.bottomContentCl, this.leftNameTv, this.rightNameTv, this.bottomContentTv, this.centerContentCL, this.centerContentTv, this.scenePointBean, this.dialog, view);
    }
}
