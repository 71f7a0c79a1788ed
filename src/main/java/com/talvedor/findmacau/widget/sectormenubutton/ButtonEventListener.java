/*
 * Callback for a button menu: item clicks by index, plus expand and collapse.
 */
package com.talvedor.findmacau.widget.sectormenubutton;

/**
 * button事件监听Listener
 */
public interface ButtonEventListener {
    void onButtonClicked(int index);
    void onExpand();
    void onCollapse();
}
