// Stand-in for com.google.android.flexbox (not served for android.support by any registry): the main axis of a flex container.
package com.google.android.flexbox;

/**
 * This stub has only ROW, while the library also has ROW_REVERSE, COLUMN and COLUMN_REVERSE.
 */
public @interface FlexDirection {

    /** Items run left to right. */
    int ROW = 0;
}
