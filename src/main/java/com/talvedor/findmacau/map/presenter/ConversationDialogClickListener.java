package com.talvedor.findmacau.map.presenter;

import android.app.Dialog;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.talvedor.findmacau.data.remote.dto.ARGameSceneInfoDto;

import java.util.List;

/**
 * Click listener that captures all of the dialog's state and forwards it to the presenter's static
 * handler for the conversation dialog.
 */
public final class ConversationDialogClickListener implements View.OnClickListener {
    private final SceneARGameMapPresenter presenter;
    /**
     * This is a shared mutable array, so changes the handler makes to it persist across clicks on
     * the same dialog.
     */
    private final int[] intHolder;
    private final List items;
    private final String text;
    private final int value;
    private final ConstraintLayout firstLayout;
    private final TextView firstText;
    private final TextView secondText;
    private final TextView thirdText;
    private final ConstraintLayout secondLayout;
    private final TextView fourthText;
    private final ARGameSceneInfoDto.ScenePointBean scenePoint;
    private final Dialog dialog;

    public ConversationDialogClickListener(SceneARGameMapPresenter sceneARGameMapPresenter, int[] iArr, List list, String str, int i, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, ConstraintLayout constraintLayout2, TextView textView4, ARGameSceneInfoDto.ScenePointBean scenePointBean, Dialog dialog) {
        this.presenter = sceneARGameMapPresenter;
        this.intHolder = iArr;
        this.items = list;
        this.text = str;
        this.value = i;
        this.firstLayout = constraintLayout;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.secondLayout = constraintLayout2;
        this.fourthText = textView4;
        this.scenePoint = scenePointBean;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The argument order must match the handler's parameter list exactly. Several arguments
        // share a type, so swapped arguments would still compile.
        SceneARGameMapPresenter._lambda$showConversationDialog$11(this.presenter, this.intHolder, this.items, this.text, this.value, this.firstLayout, this.firstText, this.secondText, this.thirdText, this.secondLayout, this.fourthText, this.scenePoint, this.dialog, view);
    }
}
