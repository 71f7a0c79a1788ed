/*
 * Keeps the Activity passed in at construction and returns that same instance every time the
 * component asks for an Activity.
 */
package com.talvedor.findmacau.injection.module;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the screen the activity component was built for.
 */
@Module
public class ActivityModule {

    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    @Provides
    Activity provideActivity() {
        return mActivity;
    }
}
