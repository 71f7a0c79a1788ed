/*
 * Sets the mPresenter field of HotelDetailActivity from a Dagger provider: injectMembers takes one
 * presenter per call and passes it to the static setter, which assigns the field directly.
 */
package com.talvedor.findmacau.store.activity;

import com.talvedor.findmacau.store.presenter.HotelDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotelDetailActivity_MembersInjector implements MembersInjector<HotelDetailActivity> {
  private final Provider<HotelDetailPresenter> mPresenterProvider;

  public HotelDetailActivity_MembersInjector(Provider<HotelDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HotelDetailActivity> create(
      Provider<HotelDetailPresenter> mPresenterProvider) {
    return new HotelDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HotelDetailActivity instance) {
    // Each injection asks the provider again, so presenters are shared only if the provider's
    // scope makes them so.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(HotelDetailActivity instance,
      HotelDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
