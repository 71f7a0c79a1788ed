/*
 * Connects a SubscribeNetCardActivity to its form views. The constructor looks up twenty views by
 * id into the activity's fields: ten text views, three edit texts and seven check boxes. It also
 * gives nine views debounced click listeners that all call onViewClicked; seven of these views are
 * also activity fields, while the back and confirm views are not. Each clickable view is kept in a
 * field here so unbind can remove its listener. unbind may run only once, and it clears the
 * activity's fields before the listeners.
 */
package com.talvedor.findmacau.netcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.findmacau.R;

public class SubscribeNetCardActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which marks the bindings as cleared.
     */
    private SubscribeNetCardActivity target;

    /**
     * One field per clickable view, held only so unbind can remove that view's listener.
     * view2131298115 and view2131298125 hold the back and confirm views, which the activity has no
     * field for.
     */
    private View view2131298135;
    private View view2131298132;
    private View view2131298114;
    private View view2131298128;
    private View view2131298129;
    private View view2131298117;
    private View view2131298116;
    private View view2131298115;
    private View view2131298125;

    @UiThread
    public SubscribeNetCardActivity_ViewBinding(SubscribeNetCardActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set;
        // otherwise the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubscribeNetCardActivity_ViewBinding(final SubscribeNetCardActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws IllegalStateException with the quoted description when the id
        // is missing from source or the view is not a TextView, so layout edits that rename or
        // drop an id show up here.
        target.subscribe_netcard_title = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_title, "field 'subscribe_netcard_title'", TextView.class);
        // The usersex view is found once as a View, cast to TextView for the field, then kept in
        // view2131298135 so the same instance gets the listener and later loses it.
        view = Utils.findRequiredView(source, R.id.subscribe_netcard_usersex_tv, "field 'subscribe_netcard_usersex_tv' and method 'onViewClicked'");
        target.subscribe_netcard_usersex_tv = Utils.castView(view, R.id.subscribe_netcard_usersex_tv, "field 'subscribe_netcard_usersex_tv'", TextView.class);
        view2131298135 = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // pending, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All nine listeners forward to the same onViewClicked with the clicked view,
                // which is the only way that method can tell them apart.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.subscribe_netcard_userbirthday_tv, "field 'subscribe_netcard_userbirthday_tv' and method 'onViewClicked'");
        target.subscribe_netcard_userbirthday_tv = Utils.castView(view, R.id.subscribe_netcard_userbirthday_tv, "field 'subscribe_netcard_userbirthday_tv'", TextView.class);
        view2131298132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.subscribe_netcard_arrivedate_tv, "field 'subscribe_netcard_arrivedate_tv' and method 'onViewClicked'");
        target.subscribe_netcard_arrivedate_tv = Utils.castView(view, R.id.subscribe_netcard_arrivedate_tv, "field 'subscribe_netcard_arrivedate_tv'", TextView.class);
        view2131298114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.subscribe_netcard_staydays_tv, "field 'subscribe_netcard_staydays_tv' and method 'onViewClicked'");
        target.subscribe_netcard_staydays_tv = Utils.castView(view, R.id.subscribe_netcard_staydays_tv, "field 'subscribe_netcard_staydays_tv'", TextView.class);
        view2131298128 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.subscribe_netcard_take_card_place_tv, "field 'subscribe_netcard_take_card_place_tv' and method 'onViewClicked'");
        target.subscribe_netcard_take_card_place_tv = Utils.castView(view, R.id.subscribe_netcard_take_card_place_tv, "field 'subscribe_netcard_take_card_place_tv'", TextView.class);
        view2131298129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These fields get no listener, so unbind only has to null them.
        target.subscribe_netcard_userrealname_et = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_userrealname_et, "field 'subscribe_netcard_userrealname_et'", EditText.class);
        target.subscribe_netcard_userphone_tv = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_userphone_tv, "field 'subscribe_netcard_userphone_tv'", TextView.class);
        target.subscribe_netcard_email_tv = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_email_tv, "field 'subscribe_netcard_email_tv'", TextView.class);
        target.subscribe_netcard_user_idnumber_et = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_user_idnumber_et, "field 'subscribe_netcard_user_idnumber_et'", EditText.class);
        // city_tv is bound after the edit texts but, like the earlier text views, is both a field
        // and a click source, kept in view2131298117.
        view = Utils.findRequiredView(source, R.id.subscribe_netcard_city_tv, "field 'subscribe_netcard_city_tv' and method 'onViewClicked'");
        target.subscribe_netcard_city_tv = Utils.castView(view, R.id.subscribe_netcard_city_tv, "field 'subscribe_netcard_city_tv'", TextView.class);
        view2131298117 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The seven comeaim check boxes are separate fields bound one by one. Adding an eighth
        // needs a new field, a lookup here and a null in unbind.
        target.subscribe_netcard_comeaim1_cb = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_comeaim1_cb, "field 'subscribe_netcard_comeaim1_cb'", CheckBox.class);
        target.subscribe_netcard_comeaim2_cb = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_comeaim2_cb, "field 'subscribe_netcard_comeaim2_cb'", CheckBox.class);
        target.subscribe_netcard_comeaim3_cb = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_comeaim3_cb, "field 'subscribe_netcard_comeaim3_cb'", CheckBox.class);
        target.subscribe_netcard_comeaim4_cb = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_comeaim4_cb, "field 'subscribe_netcard_comeaim4_cb'", CheckBox.class);
        target.subscribe_netcard_comeaim5_cb = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_comeaim5_cb, "field 'subscribe_netcard_comeaim5_cb'", CheckBox.class);
        target.subscribe_netcard_comeaim6_cb = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_comeaim6_cb, "field 'subscribe_netcard_comeaim6_cb'", CheckBox.class);
        target.subscribe_netcard_comeaim7_cb = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_comeaim7_cb, "field 'subscribe_netcard_comeaim7_cb'", CheckBox.class);
        target.subscribe_netcard_other_et = Utils.findRequiredViewAsType(source, R.id.subscribe_netcard_other_et, "field 'subscribe_netcard_other_et'", EditText.class);
        // cancel_subscribe_tv is the last view that is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.subscribe_netcard_cancel_subscribe_tv, "field 'subscribe_netcard_cancel_subscribe_tv' and method 'onViewClicked'");
        target.subscribe_netcard_cancel_subscribe_tv = Utils.castView(view, R.id.subscribe_netcard_cancel_subscribe_tv, "field 'subscribe_netcard_cancel_subscribe_tv'", TextView.class);
        view2131298116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Back and confirm only receive listeners; their views are reachable only through
        // view2131298115 and view2131298125.
        view = Utils.findRequiredView(source, R.id.subscribe_netcard_back, "method 'onViewClicked'");
        view2131298115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The confirm listener is the last one set, and its holder view2131298125 is also the last
        // one cleared in unbind.
        view = Utils.findRequiredView(source, R.id.subscribe_netcard_confirm, "method 'onViewClicked'");
        view2131298125 = view;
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
        SubscribeNetCardActivity target = this.target;
        // target is nulled right after this check, so calling unbind twice throws on the second
        // call instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree once the bindings
        // are cleared.
        target.subscribe_netcard_title = null;
        target.subscribe_netcard_usersex_tv = null;
        target.subscribe_netcard_userbirthday_tv = null;
        target.subscribe_netcard_arrivedate_tv = null;
        target.subscribe_netcard_staydays_tv = null;
        target.subscribe_netcard_take_card_place_tv = null;
        target.subscribe_netcard_userrealname_et = null;
        target.subscribe_netcard_userphone_tv = null;
        target.subscribe_netcard_email_tv = null;
        target.subscribe_netcard_user_idnumber_et = null;
        target.subscribe_netcard_city_tv = null;
        target.subscribe_netcard_comeaim1_cb = null;
        target.subscribe_netcard_comeaim2_cb = null;
        target.subscribe_netcard_comeaim3_cb = null;
        target.subscribe_netcard_comeaim4_cb = null;
        target.subscribe_netcard_comeaim5_cb = null;
        target.subscribe_netcard_comeaim6_cb = null;
        target.subscribe_netcard_comeaim7_cb = null;
        target.subscribe_netcard_other_et = null;
        target.subscribe_netcard_cancel_subscribe_tv = null;

        // Each anonymous listener captured target, so removing all nine stops these views from
        // keeping the activity reachable. Each holder field is nulled after its listener is
        // removed.
        view2131298135.setOnClickListener(null);
        view2131298135 = null;
        view2131298132.setOnClickListener(null);
        view2131298132 = null;
        view2131298114.setOnClickListener(null);
        view2131298114 = null;
        view2131298128.setOnClickListener(null);
        view2131298128 = null;
        view2131298129.setOnClickListener(null);
        view2131298129 = null;
        view2131298117.setOnClickListener(null);
        view2131298117 = null;
        view2131298116.setOnClickListener(null);
        view2131298116 = null;
        view2131298115.setOnClickListener(null);
        view2131298115 = null;
        view2131298125.setOnClickListener(null);
        view2131298125 = null;
    }
}
