/*
 * A CoordinatorLayout behavior that keeps the map page's bottom view tied to the app bar. Whenever
 * an AppBarLayout sibling moves, the view is shifted down by the distance the app bar has moved
 * up.
 */
package com.talvedor.findmacau.travelroute.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * 功能:行程详情的地图页面,地图底部滑动View
 */

public class BottomViewBehavior extends CoordinatorLayout.Behavior<View> {

    public BottomViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Naming AppBarLayout as the dependency makes the coordinator call onDependentViewChanged
        // each time the app bar moves.
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        /**
         * 按appbarlayout距离父布局顶部距离的绝对值平移底部view
         */
        child.setTranslationY(Math.abs(dependency.getTop()));
        // Returning true reports that the child moved. For example, an app bar top of -120 gives a
        // translation of 120.
        return true;
    }
}
