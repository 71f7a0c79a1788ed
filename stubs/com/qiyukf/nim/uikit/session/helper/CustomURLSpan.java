// Stand-in for com.qiyukf.nim.uikit.session.helper.CustomURLSpan (not served by any registry): a link in a chat message; a tap goes to the host's OnMessageItemClickListener, or to a browser.
package com.qiyukf.nim.uikit.session.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;

import com.qiyukf.unicorn.UnicornImpl;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;

public class CustomURLSpan extends URLSpan {

    public CustomURLSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        onURLClick(widget.getContext(), getURL(), "");
    }

    /**
     * Hands the url to the host's listener when one is set, otherwise opens it with ACTION_VIEW.
     * linkText is the text shown for the link, "" when not known.
     */
    public static void onURLClick(Context context, String url, String linkText) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        OnMessageItemClickListener listener = UnicornImpl.getOptions().onMessageItemClickListener;
        if (listener != null) {
            listener.onURLClicked(context, url);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app can open the link
        }
    }
}
