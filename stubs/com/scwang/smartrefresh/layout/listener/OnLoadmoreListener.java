// Stand-in for com.scwang.smartrefresh.layout.listener.OnLoadmoreListener (not served by any registry): called when loading more starts.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
