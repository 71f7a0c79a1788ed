// Stand-in for com.google.android.flexbox (not served for android.support by any registry): whether a flex container breaks items into lines.
package com.google.android.flexbox;

public @interface FlexWrap {

    /** Items that do not fit start a new line below. */
    int WRAP = 1;
}
