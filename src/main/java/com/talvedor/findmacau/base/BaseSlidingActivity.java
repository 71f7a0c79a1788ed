/*
 * Builds the sliding menu before BaseActivity's own creation runs and attaches it behind the
 * activity's content once that creation returns. Subclasses give the menu its layout and then
 * place fragments either in the content or in containers inside the menu layout.
 */
package com.talvedor.findmacau.base;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;

import com.talvedor.findmacau.widget.slidingmenu.SlidingMenu;

/**
 * A screen with a menu that slides in from behind its content. The menu is attached when the
 * screen is created; subclasses give it a layout with setBehindContentView and fill it with
 * addFragment.
 */
public abstract class BaseSlidingActivity extends BaseActivity {

    private SlidingMenu mSlidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so that anything that runs there, such as a subclass
        // calling setBehindContentView, finds mSlidingMenu non-null instead of failing.
        mSlidingMenu = new SlidingMenu(this);
        super.onCreate(savedInstanceState);
        // Attached after init has set the menu, and before the fragments added there are placed.
        mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    /**
     * Sets the layout of the menu behind the content.
     */
    public void setBehindContentView(@LayoutRes int layoutResId) {
        // Inflated with a null parent, so layout_ attributes on the layout's root view are not
        // applied. The view is handed to the menu as is.
        mSlidingMenu.setMenu(getLayoutInflater().inflate(layoutResId, null));
    }

    /**
     * Adds a fragment to a container of the screen or of its menu.
     */
    public void addFragment(@IdRes int containerId, Fragment fragment, String tag) {
        // commitAllowingStateLoss lets the add proceed even after the activity has saved its
        // state, at the cost of the transaction being lost if that saved state is later restored.
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag)
                .commitAllowingStateLoss();
    }
}
