/*
 * Sets MapPresenter's four injected fields for Dagger: the map, coupon and find services plus
 * AppData. injectMembers asks each provider for a value on every call and assigns the results in a
 * fixed order. The static inject methods let a caller set any one field on its own. The fields are
 * assigned directly, so in MapPresenter they must stay non-private and in this package.
 */
package com.talvedor.findmacau.main.presenter;

import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.data.remote.service.CouponService;
import com.talvedor.findmacau.data.remote.service.FindService;
import com.talvedor.findmacau.data.remote.service.MapService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapPresenter_MembersInjector implements MembersInjector<MapPresenter> {
  private final Provider<MapService> mapServiceProvider;

  private final Provider<CouponService> couponServiceProvider;

  private final Provider<FindService> mFindServiceProvider;

  private final Provider<AppData> appDataProvider;

  /**
   * Providers are only stored here; nothing is fetched until injectMembers runs.
   */
  public MapPresenter_MembersInjector(
      Provider<MapService> mapServiceProvider,
      Provider<CouponService> couponServiceProvider,
      Provider<FindService> mFindServiceProvider,
      Provider<AppData> appDataProvider) {
    this.mapServiceProvider = mapServiceProvider;
    this.couponServiceProvider = couponServiceProvider;
    this.mFindServiceProvider = mFindServiceProvider;
    this.appDataProvider = appDataProvider;
  }

  /**
   * Factory that does the same as the constructor, taking the four providers in the same order.
   */
  public static MembersInjector<MapPresenter> create(
      Provider<MapService> mapServiceProvider,
      Provider<CouponService> couponServiceProvider,
      Provider<FindService> mFindServiceProvider,
      Provider<AppData> appDataProvider) {
    return new MapPresenter_MembersInjector(
        mapServiceProvider, couponServiceProvider, mFindServiceProvider, appDataProvider);
  }

  @Override
  public void injectMembers(MapPresenter instance) {
    // Each get() happens here, once per injected instance, so each provider's scoping decides
    // whether presenters share one service.
    injectMapService(instance, mapServiceProvider.get());
    injectCouponService(instance, couponServiceProvider.get());
    injectMFindService(instance, mFindServiceProvider.get());
    injectAppData(instance, appDataProvider.get());
  }

  public static void injectMapService(MapPresenter instance, MapService mapService) {
    instance.mapService = mapService;
  }

  public static void injectCouponService(MapPresenter instance, CouponService couponService) {
    instance.couponService = couponService;
  }

  public static void injectMFindService(MapPresenter instance, FindService mFindService) {
    instance.mFindService = mFindService;
  }

  public static void injectAppData(MapPresenter instance, AppData appData) {
    instance.appData = appData;
  }
}
