/*
 * A LoginValid that, whenever doValid runs, first does the parent's work and then dismisses the
 * unlock dialog it was built with.
 */
package com.talvedor.findmacau.map.presenter;

import android.app.Dialog;
import android.content.Context;

import com.talvedor.findmacau.assist.LoginValid;

class UnlockDialogLoginValid extends LoginValid {

    Dialog unlockARDialog;

    public UnlockDialogLoginValid(Context context, Dialog unlockARDialog) {
        super(context);
        this.unlockARDialog = unlockARDialog;
    }

    @Override
    public void doValid() {
        super.doValid();
        unlockARDialog.dismiss();
    }
}
