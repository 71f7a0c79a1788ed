// Stand-in for com.qiyukf.unicorn.ui.activity.CardPopupActivity (not served by any registry): the card detail screen, whose content would come from the offline service; it shows the offline notice.
package com.qiyukf.unicorn.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class CardPopupActivity extends ServiceMessageActivity {

    public static final String EXTRA_SESSION_ID = "session_id";

    public static final String EXTRA_TMP_BTN_ID = "tmp_btn_id";

    public static final String EXTRA_CARD_ID = "card_id";

    public static void start(Context context, String sessionId, String tmpBtnId, String cardId) {
        Intent intent = new Intent(context, CardPopupActivity.class);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        intent.putExtra(EXTRA_TMP_BTN_ID, tmpBtnId);
        intent.putExtra(EXTRA_CARD_ID, cardId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
