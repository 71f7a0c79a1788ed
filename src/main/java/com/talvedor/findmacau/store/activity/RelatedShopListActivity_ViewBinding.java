/*
 * Connects RelatedShopListActivity's recycler_view to its recyclerView field and routes clicks on
 * the back view to onViewClicked. The one-argument constructor searches the activity's decor view,
 * the two-argument one performs the lookups, and unbind reverses them once; a second call throws.
 */
package com.talvedor.findmacau.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class RelatedShopListActivity_ViewBinding implements Unbinder {
    private RelatedShopListActivity target;

    private View view2131296424;

    @UiThread
    public RelatedShopListActivity_ViewBinding(RelatedShopListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RelatedShopListActivity_ViewBinding(final RelatedShopListActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is absent or is not a RecyclerView, so the layout must
        // contain recycler_view.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131296424 = view;
        // Repeated taps in quick succession are dropped, so finish runs once per burst of clicks.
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
        RelatedShopListActivity target = this.target;
        // A null target means unbind already ran; failing here exposes a double release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Removing the listener drops the captured activity reference held through the view.
        view2131296424.setOnClickListener(null);
        view2131296424 = null;
    }
}
