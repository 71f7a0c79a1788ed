/*
 * NestedX5WebView subclasses X5WebView, and both its three constructors and its onMeasure only
 * call the superclass, so it lays out and behaves exactly like X5WebView.
 */
package com.talvedor.findmacau.h5.utils;

import android.content.Context;
import android.util.AttributeSet;

public class NestedX5WebView extends X5WebView {
    public NestedX5WebView(Context context) {
        super(context);
    }

    public NestedX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
