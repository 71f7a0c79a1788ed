// Stand-in for com.daasuu.ei (not served by any registry): the easing curve the shine button animates with.
package com.daasuu.ei;

/**
 * This stub has only QUART_OUT, while the library's Ease defines many more curves.
 */
public enum Ease {
    /** Quartic ease-out: fast start, slow finish. */
    QUART_OUT
}
