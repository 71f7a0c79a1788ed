/*
 * Injects the activity's two @Inject fields, AppData and the presenter, taking each value from its
 * Provider at the moment injectMembers runs. The static helpers write the fields directly, so
 * those fields must stay non-private and visible in this package.
 */
package com.talvedor.findmacau.auth.activity;

import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.auth.presenter.UpdateInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateUserInfoActivity_MembersInjector implements MembersInjector<UpdateUserInfoActivity> {
  private final Provider<AppData> mAppDataProvider;

  private final Provider<UpdateInfoPresenter> mPresenterProvider;

  public UpdateUserInfoActivity_MembersInjector(Provider<AppData> mAppDataProvider,
      Provider<UpdateInfoPresenter> mPresenterProvider) {
    this.mAppDataProvider = mAppDataProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UpdateUserInfoActivity> create(
      Provider<AppData> mAppDataProvider, Provider<UpdateInfoPresenter> mPresenterProvider) {
    return new UpdateUserInfoActivity_MembersInjector(mAppDataProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(UpdateUserInfoActivity instance) {
    // AppData is set before the presenter; each call fetches a value from its provider at
    // injection time.
    injectMAppData(instance, mAppDataProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMAppData(
      UpdateUserInfoActivity instance, AppData mAppData) {
    instance.mAppData = mAppData;
  }

  public static void injectMPresenter(
      UpdateUserInfoActivity instance, UpdateInfoPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
