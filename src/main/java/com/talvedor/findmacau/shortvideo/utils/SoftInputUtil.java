/*
 * Reports when the keyboard shows, hides or changes height. It compares the root view's height
 * with the window's visible display frame on every global layout pass. The last reported state is
 * kept so each change reaches the listener once.
 */
package com.talvedor.findmacau.shortvideo.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a root view's layout to tell when the soft keyboard opens or closes.
 */
public class SoftInputUtil {

    /**
     * Called when the keyboard shows or hides.
     * visiable: the keyboard is up; type: 1 when the keyboard covers part of the watched view,
     * else 0; value: the keyboard height in pixels (0 when hidden).
     */
    public interface ISoftInputChanged {
        void onChanged(boolean visiable, int type, int value);
    }

    /**
     * These fields are shared by every listener this instance attaches.
     */
    private boolean softInputVisible;
    private int lastHeight;

    public void attachSoftInput(final View anchor, final ISoftInputChanged listener) {
        if (anchor == null || listener == null) {
            return;
        }
        final View rootView = anchor.getRootView();
        // The listener is never removed here, so it runs for as long as the view tree lives. Each
        // call adds another listener.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                rootView.getWindowVisibleDisplayFrame(visible);
                int rootHeight = rootView.getHeight();
                // For example, a root height of 1920 and a visible bottom of 1100 give 820. That
                // is above 1920 / 4 = 480, so the keyboard counts as shown.
                int keyboardHeight = rootHeight - visible.bottom;
                // Anything under a quarter of the screen is taken as the navigation bar, not a
                // keyboard.
                boolean show = keyboardHeight > rootHeight / 4;
                // Layout passes that change nothing are dropped. A new height while the keyboard
                // is still shown is reported again.
                if (show == softInputVisible && (!show || keyboardHeight == lastHeight)) {
                    return;
                }
                softInputVisible = show;
                lastHeight = show ? keyboardHeight : 0;
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                int anchorBottom = location[1] + anchor.getHeight();
                // An anchor whose bottom edge on screen lies below the visible bottom is covered
                // by the keyboard.
                int type = show && anchorBottom > visible.bottom ? 1 : 0;
                listener.onChanged(show, type, lastHeight);
            }
        });
    }
}
