/*
 * Binds the refresh layout and recycler view fields of MyReviewsActivity to views found under a
 * root view, and routes clicks on the back view to onViewClicked. The one-argument constructor
 * uses the window's decor view as the root. Each lookup fails if its required id is missing from
 * the layout. unbind clears the fields and the click listener, and a second call throws
 * IllegalStateException.
 */
package com.talvedor.findmacau.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

/**
 * 我的点评
 */
public class MyReviewsActivity_ViewBinding implements Unbinder {
    private MyReviewsActivity target;

    /**
     * Keeps the back view so unbind can detach its listener.
     */
    private View view2131296424;

    @UiThread
    public MyReviewsActivity_ViewBinding(MyReviewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyReviewsActivity_ViewBinding(final MyReviewsActivity target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131296424 = view;
        // Butter Knife's debouncing listener ignores repeat clicks that arrive in quick
        // succession.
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
        MyReviewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind hits the check above.
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;

        // Removing the listener drops its reference to the activity.
        view2131296424.setOnClickListener(null);
        view2131296424 = null;
    }
}
