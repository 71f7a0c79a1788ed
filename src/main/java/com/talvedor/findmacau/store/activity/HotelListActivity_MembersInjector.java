/*
 * Supplies a HotelListActivity with its presenter, app data and app config from Dagger providers.
 * injectMembers pulls one value from each provider per call, in the order presenter, data, config,
 * and writes them straight into the activity's fields. Those fields must therefore stay visible to
 * this package.
 */
package com.talvedor.findmacau.store.activity;

import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.store.presenter.HotelListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps the three providers it is given and calls them only when an activity is injected.
 */
public final class HotelListActivity_MembersInjector implements MembersInjector<HotelListActivity> {
  private final Provider<HotelListPresenter> mPresenterProvider;

  private final Provider<AppData> mAppDataProvider;

  private final Provider<AppConfig> mAppConfigProvider;

  public HotelListActivity_MembersInjector(
      Provider<HotelListPresenter> mPresenterProvider,
      Provider<AppData> mAppDataProvider,
      Provider<AppConfig> mAppConfigProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAppDataProvider = mAppDataProvider;
    this.mAppConfigProvider = mAppConfigProvider;
  }

  /**
   * Factory that does the same thing as the constructor.
   */
  public static MembersInjector<HotelListActivity> create(
      Provider<HotelListPresenter> mPresenterProvider,
      Provider<AppData> mAppDataProvider,
      Provider<AppConfig> mAppConfigProvider) {
    return new HotelListActivity_MembersInjector(mPresenterProvider, mAppDataProvider, mAppConfigProvider);
  }

  @Override
  public void injectMembers(HotelListActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMAppData(instance, mAppDataProvider.get());
    injectMAppConfig(instance, mAppConfigProvider.get());
  }

  /**
   * Static so callers can set this one field without building an injector.
   */
  public static void injectMPresenter(HotelListActivity instance,
      HotelListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMAppData(HotelListActivity instance, AppData mAppData) {
    instance.mAppData = mAppData;
  }

  public static void injectMAppConfig(HotelListActivity instance, AppConfig mAppConfig) {
    instance.mAppConfig = mAppConfig;
  }
}
