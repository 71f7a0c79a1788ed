// Stand-in for com.qiyukf.unicorn.api.UnreadCountChangeListener (not served by any registry): told when the unread message count changes.
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {

    void onUnreadCountChange(int count);
}
