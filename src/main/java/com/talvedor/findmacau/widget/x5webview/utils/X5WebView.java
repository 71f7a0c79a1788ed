/*
 * Forwards every scroll change, after the WebView's own handling, to at most one listener; t is
 * the vertical scroll position and is 0 when the page is at its top.
 */
package com.talvedor.findmacau.widget.x5webview.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The web view of the web pages (TBS WebView), reporting its scroll changes to a listener so the
 * page can switch its pull-to-refresh on only at the top.
 */
public class X5WebView extends WebView {

    public interface ScrollViewListener {
        void onScrollChanged(X5WebView view, int x, int y, int oldX, int oldY);
    }

    /**
     * Only one listener is held; setting another replaces it.
     */
    private ScrollViewListener mScrollViewListener;

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.mScrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener the override only runs the base behavior.
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
