/*
 * Fills in a FindDetailPresenter's service field after the presenter already exists. injectMembers
 * takes one FindService from the provider and passes it to the static setter, which writes the
 * field directly.
 */
package com.talvedor.findmacau.find.presenter;

import com.talvedor.findmacau.data.remote.service.FindService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets FindDetailPresenter's injected find service from its provider.
 */
public final class FindDetailPresenter_MembersInjector implements MembersInjector<FindDetailPresenter> {
  private final Provider<FindService> mFindServiceProvider;

  public FindDetailPresenter_MembersInjector(Provider<FindService> mFindServiceProvider) {
    this.mFindServiceProvider = mFindServiceProvider;
  }

  public static MembersInjector<FindDetailPresenter> create(Provider<FindService> mFindServiceProvider) {
    return new FindDetailPresenter_MembersInjector(mFindServiceProvider);
  }

  @Override
  public void injectMembers(FindDetailPresenter instance) {
    // Each injection calls get() again. Whether that returns the same FindService every time
    // depends on the provider passed in.
    injectMFindService(instance, mFindServiceProvider.get());
  }

  public static void injectMFindService(FindDetailPresenter instance, FindService mFindService) {
    instance.mFindService = mFindService;
  }
}
