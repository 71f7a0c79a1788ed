/*
 * Binds StrategyActivity's views and click handlers to its layout and undoes that in unbind. The
 * constructor stores search_iv, tablayout, refreshLayout and recyclerview in the activity's fields
 * and routes clicks on search_iv and back_iv to onViewClicked. unbind nulls those fields and
 * detaches both listeners.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

public class StrategyActivity_ViewBinding implements Unbinder {

    private StrategyActivity target;

    private View searchIvView;
    private View backIvView;

    @UiThread
    public StrategyActivity_ViewBinding(StrategyActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StrategyActivity_ViewBinding(StrategyActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView fails when the id is absent, with a message naming the field and method
        // that need it.
        view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
        target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
        searchIvView = view;
        // The debouncing listener ignores a second click arriving before the first has finished
        // dispatching.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // back_iv has no field, only a click handler, so its view is kept just to remove the
        // listener in unbind.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind() {
        StrategyActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchIv = null;
        target.tabLayout = null;
        target.refreshLayout = null;
        target.recyclerview = null;

        // Detaching the listeners drops their references to the activity.
        searchIvView.setOnClickListener(null);
        searchIvView = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
