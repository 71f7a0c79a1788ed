// Stand-in for com.scwang.smartrefresh.layout.api.RefreshHeader (not served by any registry): the header shown above the content when pulled down.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
