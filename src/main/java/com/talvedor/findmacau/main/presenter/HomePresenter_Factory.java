/*
 * Builds HomePresenter instances for Dagger from three providers. get() calls the constructor with
 * the provided Activity, then assigns both service fields through HomePresenter_MembersInjector.
 * These assignments come after the constructor, which already has the activity component inject
 * the same fields, so the values from these providers are the ones left in place.
 */
package com.talvedor.findmacau.main.presenter;

import android.app.Activity;

import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.data.remote.service.CouponService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<Activity> activityProvider;

  private final Provider<AdvertService> mAdvertServiceProvider;

  private final Provider<CouponService> couponServiceProvider;

  /**
   * The providers are only stored here; they are read each time get() runs, and each call builds a
   * new presenter.
   */
  public HomePresenter_Factory(
      Provider<Activity> activityProvider,
      Provider<AdvertService> mAdvertServiceProvider,
      Provider<CouponService> couponServiceProvider) {
    this.activityProvider = activityProvider;
    this.mAdvertServiceProvider = mAdvertServiceProvider;
    this.couponServiceProvider = couponServiceProvider;
  }

  @Override
  public HomePresenter get() {
    HomePresenter instance = new HomePresenter(activityProvider.get());
    HomePresenter_MembersInjector.injectMAdvertService(instance, mAdvertServiceProvider.get());
    HomePresenter_MembersInjector.injectCouponService(instance, couponServiceProvider.get());
    return instance;
  }

  public static HomePresenter_Factory create(
      Provider<Activity> activityProvider,
      Provider<AdvertService> mAdvertServiceProvider,
      Provider<CouponService> couponServiceProvider) {
    return new HomePresenter_Factory(
        activityProvider, mAdvertServiceProvider, couponServiceProvider);
  }

  /** Proxies {@link HomePresenter#HomePresenter(Activity)} */
  public static HomePresenter newHomePresenter(Activity mActivity) {
    return new HomePresenter(mActivity);
  }
}
