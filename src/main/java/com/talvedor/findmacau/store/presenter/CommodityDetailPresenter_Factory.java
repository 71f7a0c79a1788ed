/*
 * Dagger factory that builds a CommodityDetailPresenter from the Activity its provider supplies;
 * get() constructs a fresh instance on each call and create() wraps a provider.
 */
package com.talvedor.findmacau.store.presenter;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommodityDetailPresenter_Factory implements Factory<CommodityDetailPresenter> {
  private final Provider<Activity> activityProvider;

  public CommodityDetailPresenter_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public CommodityDetailPresenter get() {
    return new CommodityDetailPresenter(activityProvider.get());
  }

  public static CommodityDetailPresenter_Factory create(Provider<Activity> activityProvider) {
    return new CommodityDetailPresenter_Factory(activityProvider);
  }
}
