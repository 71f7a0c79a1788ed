/*
 * Inherits all touch handling from DisallowVIewPager and adds only constructors, so both names can
 * appear in layouts.
 */
package com.talvedor.findmacau.widget.viewpagegridview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ViewPager for use inside vertical scrolling parents: once a drag turns out horizontal, the
 * parent is asked not to take the gesture. The same pager as DisallowVIewPager, whose name the
 * city screen casts the shared grid row's pager to.
 */
public class NestViewPager extends DisallowVIewPager {

    public NestViewPager(Context context) {
        super(context);
    }

    public NestViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
