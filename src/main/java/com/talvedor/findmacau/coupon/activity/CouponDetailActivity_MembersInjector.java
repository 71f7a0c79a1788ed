/*
 * Fills CouponDetailActivity's appData field from a Provider. injectMembers takes one AppData per
 * call and passes it to injectAppData.
 */
package com.talvedor.findmacau.coupon.activity;

import com.talvedor.findmacau.assist.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponDetailActivity_MembersInjector implements MembersInjector<CouponDetailActivity> {
  private final Provider<AppData> appDataProvider;

  public CouponDetailActivity_MembersInjector(Provider<AppData> appDataProvider) {
    this.appDataProvider = appDataProvider;
  }

  public static MembersInjector<CouponDetailActivity> create(Provider<AppData> appDataProvider) {
    return new CouponDetailActivity_MembersInjector(appDataProvider);
  }

  @Override
  public void injectMembers(CouponDetailActivity instance) {
    injectAppData(instance, appDataProvider.get());
  }

  /**
   * Writes the field directly, so appData must not be private.
   */
  public static void injectAppData(CouponDetailActivity instance, AppData appData) {
    instance.appData = appData;
  }
}
