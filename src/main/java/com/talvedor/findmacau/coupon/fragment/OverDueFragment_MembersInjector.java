/*
 * Supplies OverDueFragment's couponService. injectMembers takes a CouponService from the provider
 * on each call and hands it to injectCouponService, which assigns the field directly; that direct
 * write is why the field cannot be private.
 */
package com.talvedor.findmacau.coupon.fragment;

import com.talvedor.findmacau.data.remote.service.CouponService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OverDueFragment_MembersInjector implements MembersInjector<OverDueFragment> {
  private final Provider<CouponService> couponServiceProvider;

  public OverDueFragment_MembersInjector(Provider<CouponService> couponServiceProvider) {
    this.couponServiceProvider = couponServiceProvider;
  }

  public static MembersInjector<OverDueFragment> create(Provider<CouponService> couponServiceProvider) {
    return new OverDueFragment_MembersInjector(couponServiceProvider);
  }

  @Override
  public void injectMembers(OverDueFragment instance) {
    // Each call asks the provider again; whether the same service comes back depends on the
    // provider's scope.
    injectCouponService(instance, couponServiceProvider.get());
  }

  public static void injectCouponService(OverDueFragment instance, CouponService couponService) {
    instance.couponService = couponService;
  }
}
