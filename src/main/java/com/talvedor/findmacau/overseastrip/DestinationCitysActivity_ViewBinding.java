/*
 * Connects DestinationCitysActivity to its layout. The one-argument constructor uses the window's
 * decor view as the view root. The binding finds refreshLayout and recyclerView, and routes
 * back-button clicks through a debouncing listener to onViewClicked. unbind clears those fields
 * and the listener, and a second call throws.
 */
package com.talvedor.findmacau.overseastrip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

public class DestinationCitysActivity_ViewBinding implements Unbinder {
    private DestinationCitysActivity target;

    /**
     * Keeps the back button so unbind can detach its listener.
     */
    private View view2131296424;

    @UiThread
    public DestinationCitysActivity_ViewBinding(DestinationCitysActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DestinationCitysActivity_ViewBinding(final DestinationCitysActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted field description if the view is missing or has the wrong type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296424 = view;
        // The debouncing listener drops rapid repeated taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DestinationCitysActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind hits the check above.
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;

        view2131296424.setOnClickListener(null);
        view2131296424 = null;
    }
}
