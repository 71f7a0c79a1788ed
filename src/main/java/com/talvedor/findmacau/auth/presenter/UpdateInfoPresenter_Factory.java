/*
 * Builds UpdateInfoPresenter instances for Dagger. get() calls the constructor with the Activity
 * from its provider, then sets mAuthService, mAppData and mAppConfig through
 * UpdateInfoPresenter_MembersInjector's static methods. Each get() asks every provider again, so
 * whether instances are shared depends on those providers. newUpdateInfoPresenter only runs the
 * constructor and leaves the three fields unset.
 */
package com.talvedor.findmacau.auth.presenter;

import android.app.Activity;

import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.data.remote.service.AuthService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateInfoPresenter_Factory implements Factory<UpdateInfoPresenter> {
  private final Provider<Activity> mActivityProvider;

  private final Provider<AuthService> mAuthServiceProvider;

  private final Provider<AppData> mAppDataProvider;

  private final Provider<AppConfig> mAppConfigProvider;

  public UpdateInfoPresenter_Factory(
      Provider<Activity> mActivityProvider,
      Provider<AuthService> mAuthServiceProvider,
      Provider<AppData> mAppDataProvider,
      Provider<AppConfig> mAppConfigProvider) {
    this.mActivityProvider = mActivityProvider;
    this.mAuthServiceProvider = mAuthServiceProvider;
    this.mAppDataProvider = mAppDataProvider;
    this.mAppConfigProvider = mAppConfigProvider;
  }

  @Override
  public UpdateInfoPresenter get() {
    // The instance must exist before its fields can be assigned, so construction comes first and
    // the three injections follow in a fixed order.
    UpdateInfoPresenter instance = new UpdateInfoPresenter(mActivityProvider.get());
    UpdateInfoPresenter_MembersInjector.injectMAuthService(instance, mAuthServiceProvider.get());
    UpdateInfoPresenter_MembersInjector.injectMAppData(instance, mAppDataProvider.get());
    UpdateInfoPresenter_MembersInjector.injectMAppConfig(instance, mAppConfigProvider.get());
    return instance;
  }

  public static UpdateInfoPresenter_Factory create(
      Provider<Activity> mActivityProvider,
      Provider<AuthService> mAuthServiceProvider,
      Provider<AppData> mAppDataProvider,
      Provider<AppConfig> mAppConfigProvider) {
    return new UpdateInfoPresenter_Factory(
        mActivityProvider, mAuthServiceProvider, mAppDataProvider, mAppConfigProvider);
  }

  /**
   * No member injection happens here, so mAuthService, mAppData and mAppConfig stay unset until
   * injectMembers or the static setters are applied.
   */
  public static UpdateInfoPresenter newUpdateInfoPresenter(Activity mActivity) {
    return new UpdateInfoPresenter(mActivity);
  }
}
