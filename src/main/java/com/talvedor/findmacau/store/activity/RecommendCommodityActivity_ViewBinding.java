/*
 * Connects the views of RecommendCommodityActivity's layout to its fields and routes clicks on the
 * back view to its onViewClicked, then releases all of it in unbind. The one-argument constructor
 * passes the activity's decor view, the root of the whole window, to the two-argument one, which
 * does every lookup. The back view is kept in a field so unbind can detach its listener. Bindings
 * are released once; unbind throws if called again.
 */
package com.talvedor.findmacau.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class RecommendCommodityActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value marks the bindings as already released.
     */
    private RecommendCommodityActivity target;

    private View view2131296424;

    @UiThread
    public RecommendCommodityActivity_ViewBinding(RecommendCommodityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendCommodityActivity_ViewBinding(final RecommendCommodityActivity target, View source) {
        this.target = target;

        View view;
        target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131296424 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendCommodityActivity target = this.target;
        // Guards against a second unbind, which would otherwise set fields on an activity already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bg = null;
        target.tabLayout = null;
        target.recyclerView = null;

        // The anonymous listener holds the activity, so it is removed to stop the view keeping the
        // activity reachable.
        view2131296424.setOnClickListener(null);
        view2131296424 = null;
    }
}
