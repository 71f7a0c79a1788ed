/*
 * Dagger factory that builds a HotelDetailPresenter from the Activity its provider supplies; get()
 * constructs a fresh instance on each call and create() wraps a provider.
 */
package com.talvedor.findmacau.store.presenter;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelDetailPresenter_Factory implements Factory<HotelDetailPresenter> {
  private final Provider<Activity> activityProvider;

  public HotelDetailPresenter_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public HotelDetailPresenter get() {
    return new HotelDetailPresenter(activityProvider.get());
  }

  public static HotelDetailPresenter_Factory create(Provider<Activity> activityProvider) {
    return new HotelDetailPresenter_Factory(activityProvider);
  }
}
