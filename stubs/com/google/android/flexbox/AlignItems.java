// Stand-in for com.google.android.flexbox (not served for android.support by any registry): how items sit across a flex line.
package com.google.android.flexbox;

/**
 * This stub has only FLEX_START, while the library also defines FLEX_END, CENTER, BASELINE and
 * STRETCH.
 */
public @interface AlignItems {

    /** Items sit at the top of their line. */
    int FLEX_START = 0;
}
