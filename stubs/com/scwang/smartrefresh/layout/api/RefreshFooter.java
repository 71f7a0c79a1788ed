// Stand-in for com.scwang.smartrefresh.layout.api.RefreshFooter (not served by any registry): the footer shown below the content when loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /**
     * Tells the footer that there is (no longer) more data to load.
     *
     * @return whether the footer shows it
     */
    boolean setLoadmoreFinished(boolean finished);
}
