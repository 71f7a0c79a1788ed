// Stand-in for com.qiyukf.unicorn.api.OnBotEventListener (not served by any registry): host hook for links in bot answers.
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface OnBotEventListener {

    /**
     * Returns true when the host handled the link.
     */
    boolean onUrlClick(Context context, String url);
}
