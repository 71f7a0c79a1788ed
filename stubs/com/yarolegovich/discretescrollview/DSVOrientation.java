// Stand-in for com.yarolegovich.discretescrollview (not served by any registry): the scrolling direction of a DiscreteScrollView.
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL
}
