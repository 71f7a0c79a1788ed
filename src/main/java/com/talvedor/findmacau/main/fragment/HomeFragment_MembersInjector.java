/*
 * Dagger member injector for HomeFragment: injectMembers asks each provider once and writes the
 * results directly into the fragment's fields, presenter first, then app data. The static inject
 * methods let a component set one field alone, and create is the factory used in place of the
 * constructor.
 */
package com.talvedor.findmacau.main.fragment;

import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.main.presenter.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets HomeFragment's injected presenter and app data from the providers it is given.
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> mPresenterProvider;

  private final Provider<AppData> mAppDataProvider;

  public HomeFragment_MembersInjector(
      Provider<HomePresenter> mPresenterProvider, Provider<AppData> mAppDataProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAppDataProvider = mAppDataProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomePresenter> mPresenterProvider, Provider<AppData> mAppDataProvider) {
    return new HomeFragment_MembersInjector(mPresenterProvider, mAppDataProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Each call takes a new get() from the provider, so whether two fragments share one presenter
    // is up to that provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMAppData(instance, mAppDataProvider.get());
  }

  /**
   * Assigns the field directly, so mPresenter and mAppData in HomeFragment must stay visible to
   * this package.
   */
  public static void injectMPresenter(HomeFragment instance, HomePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMAppData(HomeFragment instance, AppData mAppData) {
    instance.mAppData = mAppData;
  }
}
