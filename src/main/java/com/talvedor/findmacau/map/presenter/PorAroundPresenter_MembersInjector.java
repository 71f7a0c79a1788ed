/*
 * Dagger member injector for PorAroundPresenter: create builds it from two providers, and
 * injectMembers asks each provider for an instance on every call and writes it straight into the
 * presenter's advertService and findService fields through the static inject methods.
 */
package com.talvedor.findmacau.map.presenter;

import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.data.remote.service.FindService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PorAroundPresenter_MembersInjector implements MembersInjector<PorAroundPresenter> {
  private final Provider<AdvertService> advertServiceProvider;

  private final Provider<FindService> findServiceProvider;

  public PorAroundPresenter_MembersInjector(
      Provider<AdvertService> advertServiceProvider,
      Provider<FindService> findServiceProvider) {
    this.advertServiceProvider = advertServiceProvider;
    this.findServiceProvider = findServiceProvider;
  }

  public static MembersInjector<PorAroundPresenter> create(
      Provider<AdvertService> advertServiceProvider,
      Provider<FindService> findServiceProvider) {
    return new PorAroundPresenter_MembersInjector(
        advertServiceProvider, findServiceProvider);
  }

  /**
   * Providers are queried at injection time, not at construction, so a provider that creates new
   * instances gives each presenter its own service.
   */
  @Override
  public void injectMembers(PorAroundPresenter instance) {
    injectAdvertService(instance, advertServiceProvider.get());
    injectFindService(instance, findServiceProvider.get());
  }

  /**
   * Direct field assignment works because this class shares the presenter's package and the
   * injected fields are not private.
   */
  public static void injectAdvertService(
      PorAroundPresenter instance, AdvertService advertService) {
    instance.advertService = advertService;
  }

  public static void injectFindService(PorAroundPresenter instance, FindService findService) {
    instance.findService = findService;
  }
}
