// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (not served by any registry): the refresh layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /**
     * Ends a refresh (successfully), keeping the header shown a short moment at least.
     */
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    /**
     * Ends loading more.
     */
    RefreshLayout finishLoadmore();

    /**
     * With true, load-more no longer fires and the footer says there is no more data.
     */
    RefreshLayout setLoadmoreFinished(boolean finished);

    RefreshLayout setEnableLoadmore(boolean enabled);

    RefreshLayout setEnableRefresh(boolean enabled);

    /**
     * Opens the header and starts a refresh as if pulled.
     */
    boolean autoRefresh();

    boolean isRefreshing();
}
