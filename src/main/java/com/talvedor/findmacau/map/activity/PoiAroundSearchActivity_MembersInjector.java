/*
 * Sets the AdvertService and FindService fields of a PoiAroundSearchActivity from two providers.
 * injectMembers fetches one value from each provider and assigns it. The static inject methods set
 * a single field directly without an injector instance.
 */
package com.talvedor.findmacau.map.activity;

import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.data.remote.service.FindService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PoiAroundSearchActivity_MembersInjector
    implements MembersInjector<PoiAroundSearchActivity> {
  private final Provider<AdvertService> advertServiceProvider;

  private final Provider<FindService> findServiceProvider;

  public PoiAroundSearchActivity_MembersInjector(
      Provider<AdvertService> advertServiceProvider,
      Provider<FindService> findServiceProvider) {
    this.advertServiceProvider = advertServiceProvider;
    this.findServiceProvider = findServiceProvider;
  }

  public static MembersInjector<PoiAroundSearchActivity> create(
      Provider<AdvertService> advertServiceProvider,
      Provider<FindService> findServiceProvider) {
    return new PoiAroundSearchActivity_MembersInjector(advertServiceProvider, findServiceProvider);
  }

  @Override
  public void injectMembers(PoiAroundSearchActivity instance) {
    // get is called on every injection, so whether instances are shared depends on each provider's
    // scope.
    injectAdvertService(instance, advertServiceProvider.get());
    injectFindService(instance, findServiceProvider.get());
  }

  /**
   * Plain field assignment. A null service is stored as it is.
   */
  public static void injectAdvertService(
      PoiAroundSearchActivity instance, AdvertService advertService) {
    instance.advertService = advertService;
  }

  public static void injectFindService(
      PoiAroundSearchActivity instance, FindService findService) {
    instance.findService = findService;
  }
}
