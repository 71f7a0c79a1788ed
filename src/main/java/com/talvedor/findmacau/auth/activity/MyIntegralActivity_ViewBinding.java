/*
 * Binds the points-page activity's views to its fields and routes three view clicks to its
 * onViewClicked handler. The constructor looks up every required view under a root view, assigns
 * it to the activity, and keeps the clickable views so their listeners can be removed later.
 * unbind reverses all of this exactly once, nulling the activity's fields and detaching listeners;
 * a second call throws.
 */
package com.talvedor.findmacau.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;

/**
 * 说明：我的积分
 */
public class MyIntegralActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind, which is how a repeated unbind is detected.
     */
    private MyIntegralActivity target;

    /**
     * Kept only so unbind can detach the listeners set on these three views.
     */
    private View ruleDescriptionView;
    private View noticeView;
    private View backView;

    @UiThread
    public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyIntegralActivity_ViewBinding(final MyIntegralActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming this field and method if the id is
        // absent from the layout, so a layout change that drops it breaks at bind time.
        view = Utils.findRequiredView(source, R.id.rule_description_tv, "field 'ruleDescriptionTv' and method 'onViewClicked'");
        target.ruleDescriptionTv = Utils.castView(view, R.id.rule_description_tv, "field 'ruleDescriptionTv'", TextView.class);
        ruleDescriptionView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding the clicked view to
        // the activity's single handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
        view = Utils.findRequiredView(source, R.id.notice_tv, "field 'noticeTv' and method 'onViewClicked'");
        target.noticeTv = Utils.castView(view, R.id.notice_tv, "field 'noticeTv'", TextView.class);
        noticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.integralTv = Utils.findRequiredViewAsType(source, R.id.integral_tv, "field 'integralTv'", TextView.class);
        target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTv'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
        // The back icon is bound for its click only; the activity gets no field for it.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backView = view;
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
        MyIntegralActivity target = this.target;
        // Nulling the target before clearing fields makes any later unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ruleDescriptionTv = null;
        target.bg = null;
        target.noticeTv = null;
        target.integralTv = null;
        target.amountTv = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.status = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // the anonymous listeners.
        ruleDescriptionView.setOnClickListener(null);
        ruleDescriptionView = null;
        noticeView.setOnClickListener(null);
        noticeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
