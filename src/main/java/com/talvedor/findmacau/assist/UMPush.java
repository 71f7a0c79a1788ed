/*
 * Serializable holder for a push payload string plus badge settings: the tab position the badge
 * goes on and whether it is shown. Being Serializable lets it pass through ObjectOutputStream in
 * the same way as the DTOs that AppData caches.
 */
package com.talvedor.findmacau.assist;

import java.io.Serializable;

public class UMPush implements Serializable{

    private String push;
    private int tab_badge_position;
    private boolean is_show_badge;

    public String getPush() {
        return push;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public int getTab_badge_position() {
        return tab_badge_position;
    }

    public void setTab_badge_position(int tab_badge_position) {
        this.tab_badge_position = tab_badge_position;
    }

    public boolean isIs_show_badge() {
        return is_show_badge;
    }

    public void setIs_show_badge(boolean is_show_badge) {
        this.is_show_badge = is_show_badge;
    }
}
