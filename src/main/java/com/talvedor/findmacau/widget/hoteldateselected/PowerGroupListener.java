/*
 * Supplies the section decoration with a label and header view for each group position.
 */
package com.talvedor.findmacau.widget.hoteldateselected;

import android.view.View;

public interface PowerGroupListener {

    /**
     * 获取组名
     */
    String getGroupName(int position);

    /**
     * 获取组布局并返回一个组布局对象方法
     */
    View getGroupView(int position);
}
