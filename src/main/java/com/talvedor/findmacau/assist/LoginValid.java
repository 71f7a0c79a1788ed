/*
 * A Valid for SingleCall: check looks for a signed-in user, and doValid starts the login screen.
 */
package com.talvedor.findmacau.assist;

import android.content.Context;

import com.mivoto.targetjumpintercept.action.Valid;
import com.talvedor.findmacau.auth.activity.LoginActivity;

/**
 * Passes when a user is signed in; otherwise opens the login screen, which returns to the caller
 * and runs the pending call after a successful login.
 */
public class LoginValid implements Valid {

    private Context mContext;

    public LoginValid(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean check() {
        // Each check asks a new AppData, so the answer reflects the login user at that moment.
        return new AppData().getLoginUser(mContext) != null;
    }

    @Override
    public void doValid() {
        new LoginActivity().launchActivity(mContext, true, true);
    }
}
