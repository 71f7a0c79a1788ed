// Stand-in for com.google.android.flexbox (not served for android.support by any registry): how items share the free space along a flex line.
package com.google.android.flexbox;

public @interface JustifyContent {

    /** Items are packed at the start of the line. */
    int FLEX_START = 0;
}
