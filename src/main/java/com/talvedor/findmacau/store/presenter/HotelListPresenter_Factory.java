/*
 * Dagger factory that builds a HotelListPresenter from the Activity its provider supplies; get()
 * constructs a fresh instance on each call and create() wraps a provider.
 */
package com.talvedor.findmacau.store.presenter;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelListPresenter_Factory implements Factory<HotelListPresenter> {
  private final Provider<Activity> activityProvider;

  public HotelListPresenter_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public HotelListPresenter get() {
    return new HotelListPresenter(activityProvider.get());
  }

  public static HotelListPresenter_Factory create(Provider<Activity> activityProvider) {
    return new HotelListPresenter_Factory(activityProvider);
  }
}
