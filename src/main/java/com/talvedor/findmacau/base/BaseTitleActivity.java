/*
 * Requires every subclass to configure its title bar, and calls that setup once the base activity
 * has finished creating the screen.
 */
package com.talvedor.findmacau.base;

import android.os.Bundle;

import butterknife.BindView;

import com.talvedor.findmacau.R;

/**
 * A screen whose layout holds a TitleBar with id title_bar; subclasses set it up in
 * initTitleBar(), which runs once the screen is created.
 */
public abstract class BaseTitleActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    protected TitleBar mTitleBar;

    protected abstract void initTitleBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only after super.onCreate returns, so subclasses can use mTitleBar here only once
        // the base onCreate has set the layout and bound the views.
        initTitleBar();
    }
}
