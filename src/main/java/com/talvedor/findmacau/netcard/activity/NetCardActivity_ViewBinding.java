/*
 * Connects a NetCardActivity to its views. The constructor looks up ten views by id into the
 * activity's fields and gives four views debounced click listeners that all call the activity's
 * onViewClicked. Those four views are also held here so unbind can detach their listeners. unbind
 * clears everything, and a second call throws.
 */
package com.talvedor.findmacau.netcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.h5.utils.X5WebView;

public class NetCardActivity_ViewBinding implements Unbinder {
    private NetCardActivity target;

    private View view2131296576;
    private View view2131296425;
    private View view2131296477;
    private View view2131296486;

    @UiThread
    public NetCardActivity_ViewBinding(NetCardActivity target) {
        // The decor view is the search root, so the activity's content view must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NetCardActivity_ViewBinding(final NetCardActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws IllegalStateException naming the quoted description when the id
        // is missing or the view has another type, so a layout that drops one of these ids fails
        // at binding time rather than leaving a null field.
        target.notBindLl = Utils.findRequiredViewAsType(source, R.id.not_bind_ll, "field 'notBindLl'", LinearLayout.class);
        target.haveBindLl = Utils.findRequiredViewAsType(source, R.id.have_bind_ll, "field 'haveBindLl'", LinearLayout.class);
        // Found once as a plain View, cast to TextView for the field, and kept in view2131296576
        // so that same instance gets the listener and later loses it.
        view = Utils.findRequiredView(source, R.id.card_number_tv, "field 'cardNumberTv' and method 'onViewClicked'");
        target.cardNumberTv = Utils.castView(view, R.id.card_number_tv, "field 'cardNumberTv'", TextView.class);
        view2131296576 = view;
        // Each listener passes the clicked view to the shared onViewClicked, which is the only cue
        // to which of the four views fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.remainDayTv = Utils.findRequiredViewAsType(source, R.id.remain_day_tv, "field 'remainDayTv'", TextView.class);
        target.remainFlowTv = Utils.findRequiredViewAsType(source, R.id.remain_flow_tv, "field 'remainFlowTv'", TextView.class);
        target.contentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
        // This id comes from the com.vondear.rxtools R class, not the app's own R.
        target.webView = Utils.findRequiredViewAsType(source, com.vondear.rxtools.R.id.webview, "field 'webView'", X5WebView.class);
        target.loadIv = Utils.findRequiredViewAsType(source, R.id.load_iv, "field 'loadIv'", ImageView.class);
        // back_iv, bind_card_btn and bind_tutorial_tv get listeners only, and no activity field
        // refers to them.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        view2131296425 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bind_card_btn, "method 'onViewClicked'");
        view2131296477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bind_tutorial_tv, "method 'onViewClicked'");
        view2131296486 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NetCardActivity target = this.target;
        // target is nulled just after this check, so the first unbind proceeds and any later call
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notBindLl = null;
        target.haveBindLl = null;
        target.cardNumberTv = null;
        target.remainDayTv = null;
        target.remainFlowTv = null;
        target.contentRl = null;
        target.refreshLayout = null;
        target.header = null;
        target.webView = null;
        target.loadIv = null;

        // Each anonymous listener captured target, so removing the listeners stops these views
        // from keeping the activity reachable.
        view2131296576.setOnClickListener(null);
        view2131296576 = null;
        view2131296425.setOnClickListener(null);
        view2131296425 = null;
        view2131296477.setOnClickListener(null);
        view2131296477 = null;
        view2131296486.setOnClickListener(null);
        view2131296486 = null;
    }
}
