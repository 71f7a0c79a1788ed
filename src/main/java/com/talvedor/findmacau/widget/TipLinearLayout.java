/*
 * A LinearLayout that runs the default touch handling but always reports the event as consumed.
 * Every touch that reaches it stops here instead of passing on to the views behind it.
 */
package com.talvedor.findmacau.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * The bottom tip bar of the web pages: a LinearLayout that swallows the touches falling on it, so
 * they don't reach the page below while the tip is shown.
 */
public class TipLinearLayout extends LinearLayout {

    public TipLinearLayout(Context context) {
        super(context);
    }

    public TipLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TipLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The super call still runs, so press and click handling set on the layout behave as
        // usual.
        super.onTouchEvent(event);
        return true;
    }
}
