/*
 * Binds the orders activity's title, tabs, pager and unread badge to its fields, and routes clicks
 * on the back and customer-service views to one handler, onViewClicked. The constructor does every
 * lookup and listener setup in one pass, keeping the clickable views. unbind later nulls those
 * fields and detaches both listeners, and it allows only a single call.
 */
package com.talvedor.findmacau.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

/**
 * 说明: 我的订单页面
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;

    /**
     * These two views have no field on the activity and are kept only so unbind can remove their
     * listeners.
     */
    private View backView;
    private View customerServiceView;

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        // Searches the decor view, so binding must happen after the activity's layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the stated class, naming
        // the field in the message.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.unReadTv = Utils.findRequiredViewAsType(source, R.id.un_read_tv, "field 'unReadTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.customer_service_iv, "method 'onViewClicked'");
        customerServiceView = view;
        // Both listeners call the same handler, which tells the two views apart by id.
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
        MyOrderActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.tablayout = null;
        target.viewPager = null;
        target.unReadTv = null;

        // Detaching the listeners stops these views from keeping a reference to the activity after
        // unbind.
        backView.setOnClickListener(null);
        backView = null;
        customerServiceView.setOnClickListener(null);
        customerServiceView = null;
    }
}
