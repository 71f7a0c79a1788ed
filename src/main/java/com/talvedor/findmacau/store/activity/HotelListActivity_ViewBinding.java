package com.talvedor.findmacau.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.dropdownmenu.MultiDropDownMenu;

/**
 * Binds the hotel list screen's views to HotelListActivity fields with ButterKnife, and sends
 * clicks on six views to its onViewClicked method. Four views become activity fields only, three
 * become both a field and a click source, and three only get a listener, reachable afterwards only
 * through this class. unbind clears the seven fields and the six listeners exactly once.
 */
public class HotelListActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and that null is how a repeat call is detected.
     */
    private HotelListActivity target;

    /**
     * Views kept only so unbind can remove the listeners attached to them.
     */
    private View keywordEtView;

    private View keywordCleanIvView;

    private View customerServiceIvView;

    private View backIvView;

    private View hotelMapIvView;

    private View chooseDateGroupView;

    @UiThread
    public HotelListActivity_ViewBinding(HotelListActivity target) {
        // The decor view is used as the search root, so the content layout must be set before this
        // runs, or a required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotelListActivity_ViewBinding(final HotelListActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or the wrong view class throws IllegalStateException naming the field,
        // leaving the bindings done so far in place.
        target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropdown_menu, "field 'dropDownMenu'", MultiDropDownMenu.class);
        target.checkInTv = Utils.findRequiredViewAsType(source, R.id.check_in_tv, "field 'checkInTv'", TextView.class);
        target.checkOutTv = Utils.findRequiredViewAsType(source, R.id.check_out_tv, "field 'checkOutTv'", TextView.class);
        // The keyword box gets a click listener, so a tap on it reaches onViewClicked too.
        view = Utils.findRequiredView(source, R.id.keyword_et, "field 'keywordEt' and method 'onViewClicked'");
        target.keywordEt = Utils.castView(view, R.id.keyword_et, "field 'keywordEt'", EditText.class);
        keywordEtView = view;
        // Debounced, so rapid repeat taps are filtered before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click source here shares this handler, so the activity must tell them
                // apart by the view it is passed.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.keyword_clean_iv, "field 'keywordCleanIv' and method 'onViewClicked'");
        target.keywordCleanIv = Utils.castView(view, R.id.keyword_clean_iv, "field 'keywordCleanIv'", ImageView.class);
        keywordCleanIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.customer_service_iv, "field 'customerServiceIv' and method 'onViewClicked'");
        target.customerServiceIv = Utils.castView(view, R.id.customer_service_iv, "field 'customerServiceIv'", ImageView.class);
        customerServiceIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.unReadTv = Utils.findRequiredViewAsType(source, R.id.un_read_tv, "field 'unReadTv'", TextView.class);
        // back_iv, hotel_map_iv and choose_date_group get listeners only, with no activity field.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hotel_map_iv, "method 'onViewClicked'");
        hotelMapIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_date_group, "method 'onViewClicked'");
        chooseDateGroupView = view;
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
        HotelListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the release, so a failure part way still blocks a repeat
        // call.
        this.target = null;

        // Only the seven fields set in the constructor are cleared; the listener-only views are
        // released through this class's own fields below.
        target.dropDownMenu = null;
        target.checkInTv = null;
        target.checkOutTv = null;
        target.keywordEt = null;
        target.keywordCleanIv = null;
        target.customerServiceIv = null;
        target.unReadTv = null;

        // Each listener holds the activity, so detaching it lets the activity be released even
        // while the views are still alive.
        keywordEtView.setOnClickListener(null);
        keywordEtView = null;
        keywordCleanIvView.setOnClickListener(null);
        keywordCleanIvView = null;
        customerServiceIvView.setOnClickListener(null);
        customerServiceIvView = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
        hotelMapIvView.setOnClickListener(null);
        hotelMapIvView = null;
        chooseDateGroupView.setOnClickListener(null);
        chooseDateGroupView = null;
    }
}
