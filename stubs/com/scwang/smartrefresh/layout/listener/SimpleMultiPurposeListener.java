// Stand-in for com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener (not served by any registry): follows the header while it is pulled and released.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Override the callbacks needed; each does nothing by default.
 */
public class SimpleMultiPurposeListener {

    /**
     * The header is being pulled by the finger.
     *
     * @param percent      offset / headerHeight (1 when the pull is enough to refresh)
     * @param offset       how far the header is pulled, in px
     * @param extendHeight how far it may be pulled beyond its height
     */
    public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
    }

    /**
     * The header moves on its own after the finger has let go (back to rest or to its height).
     */
    public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
    }
}
