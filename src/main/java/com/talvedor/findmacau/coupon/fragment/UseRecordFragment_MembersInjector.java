/*
 * Fills the fragment's couponService field from a provider: injectMembers asks the provider for a
 * service and hands it to the static injectCouponService, which assigns the package-visible field
 * directly.
 */
package com.talvedor.findmacau.coupon.fragment;

import com.talvedor.findmacau.data.remote.service.CouponService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UseRecordFragment_MembersInjector
    implements MembersInjector<UseRecordFragment> {
  private final Provider<CouponService> couponServiceProvider;

  public UseRecordFragment_MembersInjector(Provider<CouponService> couponServiceProvider) {
    this.couponServiceProvider = couponServiceProvider;
  }

  public static MembersInjector<UseRecordFragment> create(
      Provider<CouponService> couponServiceProvider) {
    return new UseRecordFragment_MembersInjector(couponServiceProvider);
  }

  @Override
  public void injectMembers(UseRecordFragment instance) {
    // The provider is queried once per injection, so each fragment gets whatever instance it
    // yields at that moment.
    injectCouponService(instance, couponServiceProvider.get());
  }

  public static void injectCouponService(
      UseRecordFragment instance, CouponService couponService) {
    instance.couponService = couponService;
  }
}
