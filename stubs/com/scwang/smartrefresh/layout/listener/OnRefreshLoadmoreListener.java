// Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener (not served by any registry): both refresh and load-more callbacks.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
