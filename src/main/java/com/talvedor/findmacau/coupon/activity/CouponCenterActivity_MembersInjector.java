/*
 * Sets the activity's appData field from a provider, taking one value from it on each
 * injectMembers call; the static injectAppData does only the assignment and accepts any value.
 */
package com.talvedor.findmacau.coupon.activity;

import com.talvedor.findmacau.assist.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponCenterActivity_MembersInjector implements MembersInjector<CouponCenterActivity> {
  private final Provider<AppData> appDataProvider;

  public CouponCenterActivity_MembersInjector(Provider<AppData> appDataProvider) {
    this.appDataProvider = appDataProvider;
  }

  public static MembersInjector<CouponCenterActivity> create(Provider<AppData> appDataProvider) {
    return new CouponCenterActivity_MembersInjector(appDataProvider);
  }

  @Override
  public void injectMembers(CouponCenterActivity instance) {
    injectAppData(instance, appDataProvider.get());
  }

  public static void injectAppData(CouponCenterActivity instance, AppData appData) {
    instance.appData = appData;
  }
}
