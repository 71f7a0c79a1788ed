// Stand-in for com.qiyukf.nim.uikit.session.module.input.ActionsPanel (not served by any registry): fills the "more" panel with one entry per action.
package com.qiyukf.nim.uikit.session.module.input;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qiyukf.unicorn.api.customization.action.BaseAction;

import java.util.List;

public class ActionsPanel {

    /**
     * Replaces the panel's children with one entry per action (icon above title); a tap calls the
     * action's onClick. Does nothing when the panel is not a ViewGroup.
     */
    public static void init(View panel, List<BaseAction> actions) {
        if (!(panel instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) panel;
        group.removeAllViews();
        if (actions == null) {
            return;
        }
        for (final BaseAction action : actions) {
            TextView entry = new TextView(group.getContext());
            entry.setGravity(Gravity.CENTER);
            if (action.getTitleId() != 0) {
                entry.setText(action.getTitleId());
            }
            if (action.getIconResId() != 0) {
                entry.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            }
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            group.addView(entry);
        }
    }
}
