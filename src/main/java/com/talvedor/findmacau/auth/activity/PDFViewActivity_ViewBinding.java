/*
 * Binds the PDF view and title text fields of PDFViewActivity to views found under a root view,
 * and routes clicks on the back icon to onViewClicked. The one-argument constructor uses the
 * window's decor view as the root. Each lookup fails if its required id is missing from the
 * layout. unbind clears both fields and the listener, and calling it twice throws
 * IllegalStateException.
 */
package com.talvedor.findmacau.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.talvedor.findmacau.R;

public class PDFViewActivity_ViewBinding implements Unbinder {
    private PDFViewActivity target;

    /**
     * Keeps the back icon view so unbind can remove its listener.
     */
    private View view2131296425;

    @UiThread
    public PDFViewActivity_ViewBinding(PDFViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PDFViewActivity_ViewBinding(final PDFViewActivity target, View source) {
        this.target = target;

        View view;
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PDFView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        view2131296425 = view;
        // Repeat clicks arriving in quick succession are ignored by Butter Knife's debouncing
        // listener.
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
        PDFViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail at the check above.
        this.target = null;

        target.pdfView = null;
        target.titleTv = null;

        view2131296425.setOnClickListener(null);
        view2131296425 = null;
    }
}
