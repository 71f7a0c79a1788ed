// Stand-in for com.scwang.smartrefresh.layout.api.RefreshInternal (not served by any registry): what a SmartRefreshLayout asks of its header and footer.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A header or footer of a SmartRefreshLayout.
 */
public interface RefreshInternal {

    /**
     * The view placed in the layout (usually the implementing view itself).
     */
    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    /**
     * Called on every state change of the layout, e.g. to update a label.
     */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /**
     * Refreshing or loading has finished.
     *
     * @return how long, in ms, to keep showing the result before the layout closes
     */
    int onFinish(@NonNull RefreshLayout layout, boolean success);
}
