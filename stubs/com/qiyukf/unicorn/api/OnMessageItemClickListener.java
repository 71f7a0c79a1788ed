// Stand-in for com.qiyukf.unicorn.api.OnMessageItemClickListener (not served by any registry): host hook for links tapped in chat messages.
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface OnMessageItemClickListener {

    void onURLClicked(Context context, String url);
}
