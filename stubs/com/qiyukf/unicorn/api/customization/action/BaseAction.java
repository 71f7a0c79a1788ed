// Stand-in for com.qiyukf.unicorn.api.customization.action.BaseAction (not served by any registry): one entry of the chat's "more" action panel.
package com.qiyukf.unicorn.api.customization.action;

public abstract class BaseAction {

    private final int iconResId;

    private final int titleId;

    public BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    /** called when the entry is tapped */
    public abstract void onClick();
}
