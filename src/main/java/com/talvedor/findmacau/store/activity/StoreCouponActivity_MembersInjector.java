/*
 * Fills the activity's two injected fields from providers. injectMembers takes one value from each
 * provider on every call and assigns it through the static helpers, which write the
 * package-visible fields directly; that is why this class sits in the activity's package and why
 * those fields cannot be private.
 */
package com.talvedor.findmacau.store.activity;

import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.data.remote.service.CouponService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreCouponActivity_MembersInjector implements MembersInjector<StoreCouponActivity> {
  private final Provider<AppConfig> mAppConfigProvider;

  private final Provider<CouponService> mCouponServiceProvider;

  public StoreCouponActivity_MembersInjector(
      Provider<AppConfig> mAppConfigProvider, Provider<CouponService> mCouponServiceProvider) {
    this.mAppConfigProvider = mAppConfigProvider;
    this.mCouponServiceProvider = mCouponServiceProvider;
  }

  public static MembersInjector<StoreCouponActivity> create(
      Provider<AppConfig> mAppConfigProvider, Provider<CouponService> mCouponServiceProvider) {
    return new StoreCouponActivity_MembersInjector(mAppConfigProvider, mCouponServiceProvider);
  }

  @Override
  public void injectMembers(StoreCouponActivity instance) {
    // Each get() returns a shared or a new instance, depending on how the binding is scoped in the
    // component.
    injectMAppConfig(instance, mAppConfigProvider.get());
    injectMCouponService(instance, mCouponServiceProvider.get());
  }

  public static void injectMAppConfig(StoreCouponActivity instance, AppConfig mAppConfig) {
    instance.mAppConfig = mAppConfig;
  }

  public static void injectMCouponService(
      StoreCouponActivity instance, CouponService mCouponService) {
    instance.mCouponService = mCouponService;
  }
}
