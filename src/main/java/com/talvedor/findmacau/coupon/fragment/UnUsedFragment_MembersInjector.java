/*
 * Fills the fragment's two injected fields. injectMembers takes one instance from each provider
 * per call and assigns it directly to the fragment's package-visible fields. The static inject
 * methods allow each field to be set on its own.
 */
package com.talvedor.findmacau.coupon.fragment;

import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.data.remote.service.CouponService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnUsedFragment_MembersInjector implements MembersInjector<UnUsedFragment> {
  private final Provider<CouponService> mCouponServiceProvider;

  private final Provider<AppData> appDataProvider;

  public UnUsedFragment_MembersInjector(Provider<CouponService> mCouponServiceProvider, Provider<AppData> appDataProvider) {
    this.mCouponServiceProvider = mCouponServiceProvider;
    this.appDataProvider = appDataProvider;
  }

  public static MembersInjector<UnUsedFragment> create(Provider<CouponService> mCouponServiceProvider, Provider<AppData> appDataProvider) {
    return new UnUsedFragment_MembersInjector(mCouponServiceProvider, appDataProvider);
  }

  /**
   * The service is set before the app data. Each call asks the providers again rather than caching
   * their values.
   */
  @Override
  public void injectMembers(UnUsedFragment instance) {
    injectMCouponService(instance, mCouponServiceProvider.get());
    injectAppData(instance, appDataProvider.get());
  }

  public static void injectMCouponService(UnUsedFragment instance, CouponService mCouponService) {
    instance.mCouponService = mCouponService;
  }

  public static void injectAppData(UnUsedFragment instance, AppData appData) {
    instance.appData = appData;
  }
}
