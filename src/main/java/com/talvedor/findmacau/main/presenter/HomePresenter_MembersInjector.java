/*
 * Sets HomePresenter's two service fields from providers. This happens either through
 * injectMembers or through the static inject methods that HomePresenter_Factory calls directly.
 * Each injectMembers call takes fresh values from both providers and overwrites whatever the
 * fields held.
 */
package com.talvedor.findmacau.main.presenter;

import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.data.remote.service.CouponService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<AdvertService> mAdvertServiceProvider;

  private final Provider<CouponService> couponServiceProvider;

  public HomePresenter_MembersInjector(
      Provider<AdvertService> mAdvertServiceProvider,
      Provider<CouponService> couponServiceProvider) {
    this.mAdvertServiceProvider = mAdvertServiceProvider;
    this.couponServiceProvider = couponServiceProvider;
  }

  public static MembersInjector<HomePresenter> create(
      Provider<AdvertService> mAdvertServiceProvider,
      Provider<CouponService> couponServiceProvider) {
    return new HomePresenter_MembersInjector(mAdvertServiceProvider, couponServiceProvider);
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    injectMAdvertService(instance, mAdvertServiceProvider.get());
    injectCouponService(instance, couponServiceProvider.get());
  }

  /**
   * The field is written directly, so it must stay visible within the package; making it private
   * would break this assignment.
   */
  public static void injectMAdvertService(HomePresenter instance, AdvertService mAdvertService) {
    instance.mAdvertService = mAdvertService;
  }

  public static void injectCouponService(HomePresenter instance, CouponService couponService) {
    instance.couponService = couponService;
  }
}
