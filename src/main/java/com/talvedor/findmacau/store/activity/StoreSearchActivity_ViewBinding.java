/*
 * Binds the search screen's views to its fields, sends taps on the two clear icons and the cancel
 * button to onViewClicked, and undoes all of this in unbind. The one-argument constructor looks
 * views up in the activity's window decor view. The two-argument constructor does the work and
 * must run after the layout is set, since every lookup here is required. unbind may run only once:
 * it nulls the fields, removes the listeners and throws on a second call.
 */
package com.talvedor.findmacau.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.FlowLayout;

public class StoreSearchActivity_ViewBinding implements Unbinder {
    private StoreSearchActivity target;

    /**
     * These hold the three clickable views so unbind can clear their listeners.
     */
    private View view2131296568;
    private View view2131296636;
    private View view2131297085;

    @UiThread
    public StoreSearchActivity_ViewBinding(StoreSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreSearchActivity_ViewBinding(final StoreSearchActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, when the view is missing or has the wrong
        // type.
        target.inputBgLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'inputBgLl'", LinearLayout.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'searchEdit'", AutoCompleteTextView.class);
        // clear_iv is both a field and a click target, so it is fetched untyped, kept for unbind,
        // and then cast into the field.
        view = Utils.findRequiredView(source, R.id.clear_iv, "field 'clearIv' and method 'onViewClicked'");
        target.clearIv = Utils.castView(view, R.id.clear_iv, "field 'clearIv'", ImageView.class);
        view2131296636 = view;
        // DebouncingOnClickListener ignores a tap that comes before the previous one has been
        // handled, so rapid repeats reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.historyTip = Utils.findRequiredViewAsType(source, R.id.history_tip, "field 'historyTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.history_clear_iv, "field 'historyClearIv' and method 'onViewClicked'");
        target.historyClearIv = Utils.castView(view, R.id.history_clear_iv, "field 'historyClearIv'", ImageView.class);
        view2131297085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.fl_keyword, "field 'flowLayout'", FlowLayout.class);
        target.commodityRlv = Utils.findRequiredViewAsType(source, R.id.commodity_rlv, "field 'commodityRlv'", RecyclerView.class);
        target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
        // cancel_tv has no field, only a click listener, so the only reference to it is
        // view2131296568, kept for unbind.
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
        StoreSearchActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputBgLl = null;
        target.searchEdit = null;
        target.clearIv = null;
        target.historyTip = null;
        target.historyClearIv = null;
        target.refreshLayout = null;
        target.header = null;
        target.flowLayout = null;
        target.commodityRlv = null;
        target.status = null;

        // Listeners are removed from the stored views so they no longer call into the activity
        // after unbind.
        view2131296636.setOnClickListener(null);
        view2131296636 = null;
        view2131297085.setOnClickListener(null);
        view2131297085 = null;
        view2131296568.setOnClickListener(null);
        view2131296568 = null;
    }
}
