// Stand-in for com.youth.banner (not served by any registry): style and indicator position values for Banner.
package com.youth.banner;

public final class BannerConfig {

    /** Banner style: a row of dots. */
    public static final int CIRCLE_INDICATOR = 1;

    /** Indicator gravity: right. */
    public static final int RIGHT = 7;

    private BannerConfig() {
    }
}
