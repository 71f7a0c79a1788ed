// Stand-in for com.qiyukf.nim.uikit.session.module.input.MessageBottomContainer (not served by any registry): the container under the input bar that holds the emoticon panel.
package com.qiyukf.nim.uikit.session.module.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MessageBottomContainer extends FrameLayout {

    public MessageBottomContainer(Context context) {
        super(context);
    }

    public MessageBottomContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
