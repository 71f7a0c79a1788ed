/*
 * Shows a popup window as a drop-down below an anchor view at the given offsets, making the same
 * call on every API level.
 */
package com.talvedor.findmacau.utils;

import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

public class PopupUtils {

    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
