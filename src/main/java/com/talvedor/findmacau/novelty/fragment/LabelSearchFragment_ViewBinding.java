/*
 * Finds the fragment's views by id and sends clicks on the clear icon, the root and the cancel
 * text to onViewClicked through debouncing listeners, which ignore repeat clicks in quick
 * succession. unbind clears the fields and detaches those listeners.
 */
package com.talvedor.findmacau.novelty.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class LabelSearchFragment_ViewBinding implements Unbinder {
    private LabelSearchFragment target;

    /**
     * Kept only so unbind can remove the click listeners from the same views.
     */
    private View view2131296636;
    private View view2131297876;
    private View view2131296568;

    @UiThread
    public LabelSearchFragment_ViewBinding(final LabelSearchFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView variants throw if the id is absent from the layout, naming the field in
        // the message.
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
        // clear_iv is both a bound field and a click source, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.clear_iv, "field 'clearIv' and method 'onViewClicked'");
        target.clearIv = Utils.castView(view, R.id.clear_iv, "field 'clearIv'", ImageView.class);
        view2131296636 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.labelRlv = Utils.findRequiredViewAsType(source, R.id.label_rlv, "field 'labelRlv'", RecyclerView.class);
        // root and cancel_tv are bound only for clicks; the fragment has no fields for them.
        view = Utils.findRequiredView(source, R.id.root, "method 'onViewClicked'");
        view2131297876 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
        view2131296568 = view;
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
        LabelSearchFragment target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEt = null;
        target.clearIv = null;
        target.labelRlv = null;

        view2131296636.setOnClickListener(null);
        view2131296636 = null;
        view2131297876.setOnClickListener(null);
        view2131297876 = null;
        view2131296568.setOnClickListener(null);
        view2131296568 = null;
    }
}
