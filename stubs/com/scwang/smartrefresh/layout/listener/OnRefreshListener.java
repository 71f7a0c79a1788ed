// Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshListener (not served by any registry): called when a refresh starts.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}
