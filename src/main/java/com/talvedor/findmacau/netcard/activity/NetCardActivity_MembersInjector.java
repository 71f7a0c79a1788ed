/*
 * Sets NetCardActivity's injected AppData field from a single provider, asking the provider once
 * per injectMembers call. The static injectMAppData sets that one field on its own.
 */
package com.talvedor.findmacau.netcard.activity;

import com.talvedor.findmacau.assist.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetCardActivity_MembersInjector implements MembersInjector<NetCardActivity> {
    private final Provider<AppData> mAppDataProvider;
    
    public NetCardActivity_MembersInjector(Provider<AppData> mAppDataProvider) {
        this.mAppDataProvider = mAppDataProvider;
    }
    
    public static MembersInjector<NetCardActivity> create(Provider<AppData> mAppDataProvider) {
        return new NetCardActivity_MembersInjector(mAppDataProvider);
    }
    
    /**
     * Every call takes a new value from the provider, so sharing across activities depends on the
     * provider's scope.
     */
    @Override
    public void injectMembers(final NetCardActivity instance) {
        injectMAppData(instance, mAppDataProvider.get());
    }
    
    public static void injectMAppData(NetCardActivity instance, AppData mAppData) {
        instance.mAppData = mAppData;
    }
}
