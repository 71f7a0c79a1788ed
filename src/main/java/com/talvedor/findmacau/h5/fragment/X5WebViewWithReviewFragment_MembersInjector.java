/*
 * Gives an X5WebViewWithReviewFragment its AppData by writing the field directly. The value is
 * requested from the provider each time injectMembers runs.
 */
package com.talvedor.findmacau.h5.fragment;

import com.talvedor.findmacau.assist.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class X5WebViewWithReviewFragment_MembersInjector implements MembersInjector<X5WebViewWithReviewFragment> {
    private final Provider<AppData> appDataProvider;

    public X5WebViewWithReviewFragment_MembersInjector(Provider<AppData> appDataProvider) {
        this.appDataProvider = appDataProvider;
    }

    public static MembersInjector<X5WebViewWithReviewFragment> create(Provider<AppData> appDataProvider) {
        return new X5WebViewWithReviewFragment_MembersInjector(appDataProvider);
    }

    @Override
    public void injectMembers(X5WebViewWithReviewFragment instance) {
        injectAppData(instance, appDataProvider.get());
    }

    /**
     * Sets the field without a provider, so the appData field must be visible to this package.
     */
    public static void injectAppData(X5WebViewWithReviewFragment instance, AppData appData) {
        instance.appData = appData;
    }
}
