/*
 * Connects the fragment's annotated fields and click handler to the views of the inflated layout,
 * and later breaks that connection. The constructor looks up each view by id, fails if a required
 * view is missing or of the wrong type, and routes clicks on back, finish and share to
 * onViewClicked. unbind nulls the fields and removes the listeners, and it can run only once.
 */
package com.talvedor.findmacau.h5.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.h5.utils.X5WebView;

public class X5WebViewFragment_ViewBinding implements Unbinder {
    private X5WebViewFragment target;

    /**
     * Kept so unbind can remove the click listeners after the fragment's fields have been cleared.
     */
    private View backIvView;
    private View finishIvView;
    private View shareIvView;

    @UiThread
    public X5WebViewFragment_ViewBinding(final X5WebViewFragment target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", ConstraintLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        backIvView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on back does not
        // step back twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.finish_iv, "field 'finishIv' and method 'onViewClicked'");
        target.finishIv = Utils.castView(view, R.id.finish_iv, "field 'finishIv'", ImageView.class);
        finishIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onViewClicked'");
        target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
        shareIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        target.loadIv = Utils.findRequiredViewAsType(source, R.id.load_iv, "field 'loadIv'", ImageView.class);
        target.x5Webview = Utils.findRequiredViewAsType(source, R.id.x5_webview, "field 'x5Webview'", X5WebView.class);
        target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    }

    @CallSuper
    @Override
    public void unbind() {
        X5WebViewFragment target = this.target;
        // A second call throws, because target was already cleared by the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolBar = null;
        target.backIv = null;
        target.finishIv = null;
        target.titleTv = null;
        target.shareIv = null;
        target.progressBar = null;
        target.loadIv = null;
        // After this, x5Webview is null, which X5WebViewFragment.onDestroy checks before
        // destroying it.
        target.x5Webview = null;
        target.status = null;

        backIvView.setOnClickListener(null);
        backIvView = null;
        finishIvView.setOnClickListener(null);
        finishIvView = null;
        shareIvView.setOnClickListener(null);
        shareIvView = null;
    }
}
