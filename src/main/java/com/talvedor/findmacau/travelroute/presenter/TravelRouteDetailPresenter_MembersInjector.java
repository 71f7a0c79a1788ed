/*
 * Fills TravelRouteDetailPresenter's two injected fields, reviewService and appData, from
 * providers. injectMembers takes one value from each provider and assigns it through the static
 * helpers. The helpers write the fields directly, so they must stay in the presenter's package,
 * where those fields are visible.
 */
package com.talvedor.findmacau.travelroute.presenter;

import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.data.remote.service.ReviewService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TravelRouteDetailPresenter_MembersInjector implements MembersInjector<TravelRouteDetailPresenter> {
  private final Provider<ReviewService> reviewServiceProvider;

  private final Provider<AppData> appDataProvider;

  public TravelRouteDetailPresenter_MembersInjector(Provider<ReviewService> reviewServiceProvider, Provider<AppData> appDataProvider) {  
    this.reviewServiceProvider = reviewServiceProvider;
    this.appDataProvider = appDataProvider;
  }

  public static MembersInjector<TravelRouteDetailPresenter> create(Provider<ReviewService> reviewServiceProvider, Provider<AppData> appDataProvider) {
      return new TravelRouteDetailPresenter_MembersInjector(reviewServiceProvider, appDataProvider);
  }

  /**
   * Each call asks both providers again, so whether a fresh instance comes back depends on each
   * provider's scope.
   */
  @Override
  public void injectMembers(TravelRouteDetailPresenter instance) {
    injectReviewService(instance, reviewServiceProvider.get());
    injectAppData(instance, appDataProvider.get());
  }

  public static void injectReviewService(TravelRouteDetailPresenter instance, ReviewService reviewService) {
    instance.reviewService = reviewService;
  }

  public static void injectAppData(TravelRouteDetailPresenter instance, AppData appData) {
    instance.appData = appData;
  }
}
