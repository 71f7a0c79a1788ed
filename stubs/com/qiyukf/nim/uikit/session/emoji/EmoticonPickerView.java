// Stand-in for com.qiyukf.nim.uikit.session.emoji.EmoticonPickerView (not served by any registry): the emoticon panel; no emoticon set is bundled with this stand-in, so it stays empty.
package com.qiyukf.nim.uikit.session.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EmoticonPickerView extends LinearLayout {

    private IEmoticonSelectedListener listener;

    public EmoticonPickerView(Context context) {
        super(context);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the panel; picks would go to the listener.
     */
    public void show(IEmoticonSelectedListener listener) {
        this.listener = listener;
        setVisibility(VISIBLE);
    }
}
