/*
 * Builds an activity-level injector that fills activities, fragments and presenters with services
 * taken from an application-level component, and with presenters built around the activity that an
 * activity module supplies. The nested Builder collects the ActivityModule and the
 * ApplicationComponent, build() refuses to continue unless both are set, and the private
 * constructor copies them into fields through initialize. Each public inject overload hands its
 * target to a private inject helper, which calls the matching _MembersInjector setter once per
 * dependency and returns the same instance. Every service is fetched from the application
 * component at injection time and nothing is cached here. Several overloads have empty bodies and
 * leave their target untouched.
 */
package com.talvedor.findmacau.injection.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.talvedor.findmacau.auth.activity.AdvertContactActivity;
import com.talvedor.findmacau.auth.activity.BindMobileOrEmailActivity;
import com.talvedor.findmacau.auth.activity.BindMobileOrEmailActivity_MembersInjector;
import com.talvedor.findmacau.auth.activity.ForgotPwdActivity;
import com.talvedor.findmacau.auth.activity.InvitationActivity;
import com.talvedor.findmacau.auth.activity.InvitationActivity_MembersInjector;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.auth.activity.MyCollectActivity;
import com.talvedor.findmacau.auth.activity.MyCollectActivity_MembersInjector;
import com.talvedor.findmacau.auth.activity.MyIntegralActivity;
import com.talvedor.findmacau.auth.activity.MyIntegralActivity_MembersInjector;
import com.talvedor.findmacau.auth.activity.MyMsgActivity;
import com.talvedor.findmacau.auth.activity.MyMsgActivity_MembersInjector;
import com.talvedor.findmacau.auth.activity.MyReviewsActivity;
import com.talvedor.findmacau.auth.activity.MyReviewsActivity_MembersInjector;
import com.talvedor.findmacau.auth.activity.RegisterActivity;
import com.talvedor.findmacau.auth.activity.RegisterActivity_MembersInjector;
import com.talvedor.findmacau.auth.activity.ResetPwdActivity;
import com.talvedor.findmacau.auth.activity.ResetPwdActivity_MembersInjector;
import com.talvedor.findmacau.auth.activity.UpdateUserInfoActivity;
import com.talvedor.findmacau.auth.activity.UpdateUserInfoActivity_MembersInjector;
import com.talvedor.findmacau.auth.fragment.BindAccountFragment;
import com.talvedor.findmacau.auth.fragment.BindAccountFragment_MembersInjector;
import com.talvedor.findmacau.auth.fragment.SocialLoginFragment;
import com.talvedor.findmacau.auth.fragment.SocialLoginFragment_MembersInjector;
import com.talvedor.findmacau.auth.presenter.UpdateInfoPresenter;
import com.talvedor.findmacau.auth.presenter.UpdateInfoPresenter_Factory;
import com.talvedor.findmacau.auth.presenter.UpdateInfoPresenter_MembersInjector;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.coupon.activity.CouponCenterActivity;
import com.talvedor.findmacau.coupon.activity.CouponCenterActivity_MembersInjector;
import com.talvedor.findmacau.coupon.activity.CouponDetailActivity;
import com.talvedor.findmacau.coupon.activity.CouponDetailActivity_MembersInjector;
import com.talvedor.findmacau.coupon.activity.CouponPackageActivity;
import com.talvedor.findmacau.coupon.fragment.OverDueFragment;
import com.talvedor.findmacau.coupon.fragment.OverDueFragment_MembersInjector;
import com.talvedor.findmacau.coupon.fragment.UnUsedFragment;
import com.talvedor.findmacau.coupon.fragment.UnUsedFragment_MembersInjector;
import com.talvedor.findmacau.coupon.fragment.UseRecordFragment;
import com.talvedor.findmacau.coupon.fragment.UseRecordFragment_MembersInjector;
import com.talvedor.findmacau.find.activity.FindDetailsActivity;
import com.talvedor.findmacau.find.presenter.FindDetailPresenter;
import com.talvedor.findmacau.find.presenter.FindDetailPresenter_MembersInjector;
import com.talvedor.findmacau.h5.fragment.X5WebViewWithReviewFragment;
import com.talvedor.findmacau.h5.fragment.X5WebViewWithReviewFragment_MembersInjector;
import com.talvedor.findmacau.h5.presenter.X5Presenter;
import com.talvedor.findmacau.h5.presenter.X5Presenter_MembersInjector;
import com.talvedor.findmacau.injection.module.ActivityModule;
import com.talvedor.findmacau.injection.module.ActivityModule_ProvideActivityFactory;
import com.talvedor.findmacau.main.activity.ExchangeRateActivity;
import com.talvedor.findmacau.main.activity.ExchangeRateActivity_MembersInjector;
import com.talvedor.findmacau.main.activity.FeatureSearchActivity;
import com.talvedor.findmacau.main.activity.SplashActivity;
import com.talvedor.findmacau.main.activity.VideoDetailActivty;
import com.talvedor.findmacau.main.activity.VideoDetailActivty_MembersInjector;
import com.talvedor.findmacau.main.fragment.HomeFragment;
import com.talvedor.findmacau.main.fragment.HomeFragment_MembersInjector;
import com.talvedor.findmacau.main.fragment.HotelFragment;
import com.talvedor.findmacau.main.fragment.HotelFragment_MembersInjector;
import com.talvedor.findmacau.main.fragment.PersonFragment;
import com.talvedor.findmacau.main.fragment.PersonFragment_MembersInjector;
import com.talvedor.findmacau.main.presenter.HomePresenter;
import com.talvedor.findmacau.main.presenter.HomePresenter_Factory;
import com.talvedor.findmacau.main.presenter.HomePresenter_MembersInjector;
import com.talvedor.findmacau.main.presenter.MapPresenter;
import com.talvedor.findmacau.main.presenter.MapPresenter_MembersInjector;
import com.talvedor.findmacau.main.presenter.PersonPresenter;
import com.talvedor.findmacau.main.presenter.PersonPresenter_MembersInjector;
import com.talvedor.findmacau.main.presenter.SplashPresenter;
import com.talvedor.findmacau.main.presenter.SplashPresenter_MembersInjector;
import com.talvedor.findmacau.map.activity.PoiAroundSearchActivity;
import com.talvedor.findmacau.map.activity.PoiAroundSearchActivity_MembersInjector;
import com.talvedor.findmacau.map.presenter.PorAroundPresenter;
import com.talvedor.findmacau.map.presenter.PorAroundPresenter_MembersInjector;
import com.talvedor.findmacau.netcard.activity.BindNetCardActivity;
import com.talvedor.findmacau.netcard.activity.BindNetCardActivity_MembersInjector;
import com.talvedor.findmacau.netcard.activity.NetCardActivity;
import com.talvedor.findmacau.netcard.activity.NetCardActivity_MembersInjector;
import com.talvedor.findmacau.netcard.activity.SubscribeNetCardActivity;
import com.talvedor.findmacau.netcard.activity.SubscribeNetCardActivity_MembersInjector;
import com.talvedor.findmacau.setting.LanguageActivity;
import com.talvedor.findmacau.setting.SettingActivity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity_MembersInjector;
import com.talvedor.findmacau.store.activity.CouponCommodityListActivity;
import com.talvedor.findmacau.store.activity.CouponCommodityListActivity_MembersInjector;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity_MembersInjector;
import com.talvedor.findmacau.store.activity.HotelListActivity;
import com.talvedor.findmacau.store.activity.HotelListActivity_MembersInjector;
import com.talvedor.findmacau.store.activity.StoreCouponActivity;
import com.talvedor.findmacau.store.activity.StoreCouponActivity_MembersInjector;
import com.talvedor.findmacau.store.activity.StoreListActivity;
import com.talvedor.findmacau.store.activity.StoreListActivity_MembersInjector;
import com.talvedor.findmacau.store.fragment.StoreFragment;
import com.talvedor.findmacau.store.fragment.StoreFragment_MembersInjector;
import com.talvedor.findmacau.store.presenter.CommodityDetailPresenter;
import com.talvedor.findmacau.store.presenter.HotelDetailPresenter;
import com.talvedor.findmacau.store.presenter.HotelListPresenter;
import com.talvedor.findmacau.travelroute.activity.TravelRouteDetailActivity;
import com.talvedor.findmacau.travelroute.presenter.TravelRouteDetailPresenter;
import com.talvedor.findmacau.travelroute.presenter.TravelRouteDetailPresenter_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Module that supplies the activity object; every presenter built in this class gets its
   * activity through ActivityModule_ProvideActivityFactory.proxyProvideActivity(activityModule).
   * It is assigned once, in initialize.
   */
  private ActivityModule activityModule;

  /**
   * Source of every shared service (auth, app data, config, coupon, store and so on). The helpers
   * ask it afresh on every injection instead of keeping the results, so whether repeated
   * injections share one service object is decided by the application component.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Only Builder.build calls this, and only after both inputs have been checked, so both fields
   * are non-null once construction finishes.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point: call activityModule(...) and applicationComponent(...) on the returned Builder,
   * then build(); skipping either setter makes build throw.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the presenter through its factory with the module's activity, then runs
   * injectUpdateInfoPresenter on it, so the auth service, app data and config are already set
   * before injectUpdateUserInfoActivity hands it over. Nothing is stored, so each call makes its
   * own factory call.
   */
  private UpdateInfoPresenter getUpdateInfoPresenter() {
    return injectUpdateInfoPresenter(
        UpdateInfoPresenter_Factory.newUpdateInfoPresenter(
            ActivityModule_ProvideActivityFactory.proxyProvideActivity(activityModule)));
  }

  /**
   * Same two-step pattern as getUpdateInfoPresenter: a factory call with the module's activity,
   * then member injection of the advert and coupon services. Its only caller is
   * injectHomeFragment.
   */
  private HomePresenter getHomePresenter() {
    return injectHomePresenter(
        HomePresenter_Factory.newHomePresenter(
            ActivityModule_ProvideActivityFactory.proxyProvideActivity(activityModule)));
  }

  /**
   * Receives only the activity, through its constructor, with no member-injection step after it.
   * Because the method uses new, each call returns a separate HotelListPresenter.
   */
  private HotelListPresenter getHotelListPresenter() {
    return new HotelListPresenter(
        ActivityModule_ProvideActivityFactory.proxyProvideActivity(activityModule));
  }

  /**
   * Same shape as getHotelListPresenter: a new presenter that holds only the module's activity.
   * injectHotelDetailActivity is its one caller.
   */
  private HotelDetailPresenter getHotelDetailPresenter() {
    return new HotelDetailPresenter(
        ActivityModule_ProvideActivityFactory.proxyProvideActivity(activityModule));
  }

  /**
   * A new presenter per call that holds only the activity. injectCommodityDetailActivity assigns
   * it after that activity's three services.
   */
  private CommodityDetailPresenter getCommodityDetailPresenter() {
    return new CommodityDetailPresenter(
        ActivityModule_ProvideActivityFactory.proxyProvideActivity(activityModule));
  }

  /**
   * Plain copy of the two Builder fields. Their order does not matter, because neither is read
   * here and Builder has already rejected nulls.
   */
  private void initialize(final Builder builder) {

    this.applicationComponent = builder.applicationComponent;
    this.activityModule = builder.activityModule;
  }

  /**
   * Leads to injectSplashPresenter, which sets five services on the presenter.
   */
  @Override
  public void inject(final SplashPresenter splashPresenter) {
    injectSplashPresenter(splashPresenter);
  }

  /**
   * Leads to injectSocialLoginFragment: config, auth service and app data.
   */
  @Override
  public void inject(final SocialLoginFragment socialLoginFragment) {
    injectSocialLoginFragment(socialLoginFragment);
  }

  /**
   * Empty body: the BaseActivity passed in receives nothing from this component and is not
   * inspected.
   */
  @Override
  public void inject(final com.talvedor.findmacau.base.BaseActivity baseActivity) {}

  /**
   * Sets the advert and find services directly on the activity. Its presenter type,
   * PorAroundPresenter, is injected separately with the same two services.
   */
  @Override
  public void inject(
      final PoiAroundSearchActivity poiAroundSearchActivity) {
    injectPoiAroundSearchActivity(poiAroundSearchActivity);
  }

  /**
   * Gives the activity app data plus a freshly assembled UpdateInfoPresenter; see
   * injectUpdateUserInfoActivity.
   */
  @Override
  public void inject(
      final UpdateUserInfoActivity updateUserInfoActivity) {
    injectUpdateUserInfoActivity(updateUserInfoActivity);
  }

  /**
   * Leads to injectInvitationActivity: auth service and app data.
   */
  @Override
  public void inject(final InvitationActivity invitationActivity) {
    injectInvitationActivity(invitationActivity);
  }

  /**
   * Empty body, so LanguageActivity gets no fields from this component.
   */
  @Override
  public void inject(
      final LanguageActivity languageActivity) {}

  /**
   * Only app data is set on this activity.
   */
  @Override
  public void inject(
      final SubscribeNetCardActivity subscribeNetCardActivity) {
    injectSubscribeNetCardActivity(subscribeNetCardActivity);
  }

  /**
   * Sets the auth service, the phone card service from phonecardServce(), and app data.
   */
  @Override
  public void inject(
      final BindNetCardActivity bindNetCardActivity) {
    injectBindNetCardActivity(bindNetCardActivity);
  }

  /**
   * Only app data, through the injectMAppData setter.
   */
  @Override
  public void inject(final NetCardActivity netCardActivity) {
    injectNetCardActivity(netCardActivity);
  }

  /**
   * Empty body; SettingActivity is left as passed.
   */
  @Override
  public void inject(final SettingActivity settingActivity) {}

  /**
   * Only app data is set.
   */
  @Override
  public void inject(
      final BindMobileOrEmailActivity bindMobileOrEmailActivity) {
    injectBindMobileOrEmailActivity(bindMobileOrEmailActivity);
  }

  /**
   * Sets the auth service, then app data.
   */
  @Override
  public void inject(
      final ResetPwdActivity resetPwdActivity) {
    injectResetPwdActivity(resetPwdActivity);
  }

  /**
   * Only app data is set on the web view fragment; its presenter type, X5Presenter, has a separate
   * overload with eight services.
   */
  @Override
  public void inject(
      final X5WebViewWithReviewFragment x5WebViewWithReviewFragment) {
    injectX5WebViewWithReviewFragment(x5WebViewWithReviewFragment);
  }

  /**
   * Only app data is set.
   */
  @Override
  public void inject(final BindAccountFragment bindAccountFragment) {
    injectBindAccountFragment(bindAccountFragment);
  }

  /**
   * Uses the same helper as getHomePresenter, so a HomePresenter built elsewhere and passed in
   * ends up with the same advert and coupon services as one built for HomeFragment.
   */
  @Override
  public void inject(final HomePresenter homePresenter) {
    injectHomePresenter(homePresenter);
  }

  /**
   * Shares injectUpdateInfoPresenter with getUpdateInfoPresenter, so both routes set the same auth
   * service, app data and config.
   */
  @Override
  public void inject(final UpdateInfoPresenter updateInfoPresenter) {
    injectUpdateInfoPresenter(updateInfoPresenter);
  }

  /**
   * Sets the coupon service and app data; the other two coupon fragments get only the coupon
   * service.
   */
  @Override
  public void inject(final UnUsedFragment unUsedFragment) {
    injectUnUsedFragment(unUsedFragment);
  }

  /**
   * Only the coupon service is set.
   */
  @Override
  public void inject(
      final UseRecordFragment useRecordFragment) {
    injectUseRecordFragment(useRecordFragment);
  }

  /**
   * Only the coupon service is set.
   */
  @Override
  public void inject(final OverDueFragment overDueFragment) {
    injectOverDueFragment(overDueFragment);
  }

  /**
   * Empty body; CouponPackageActivity receives nothing here.
   */
  @Override
  public void inject(final CouponPackageActivity couponPackageActivity) {}

  /**
   * Only app data is set.
   */
  @Override
  public void inject(
      final CouponDetailActivity couponDetailActivity) {
    injectCouponDetailActivity(couponDetailActivity);
  }

  /**
   * Only app data is set.
   */
  @Override
  public void inject(
      final CouponCenterActivity couponCenterActivity) {
    injectCouponCenterActivity(couponCenterActivity);
  }

  /**
   * Leads to injectX5Presenter, the largest set of services in this class.
   */
  @Override
  public void inject(final X5Presenter x5Presenter) {
    injectX5Presenter(x5Presenter);
  }

  /**
   * Empty body. FindDetailsActivity gets nothing, while FindDetailPresenter has its own overload
   * below.
   */
  @Override
  public void inject(final FindDetailsActivity findDetailsActivity) {}

  /**
   * Sets only the find service.
   */
  @Override
  public void inject(final FindDetailPresenter findDetailPresenter) {
    injectFindDetailPresenter(findDetailPresenter);
  }

  /**
   * Sets the advert and find services, the same pair PoiAroundSearchActivity receives.
   */
  @Override
  public void inject(final PorAroundPresenter porAroundPresenter) {
    injectPorAroundPresenter(porAroundPresenter);
  }

  /**
   * Sets the review service and app data.
   */
  @Override
  public void inject(
      final TravelRouteDetailPresenter travelRouteDetailPresenter) {
    injectTravelRouteDetailPresenter(travelRouteDetailPresenter);
  }

  /**
   * Empty body; FeatureSearchActivity is left untouched.
   */
  @Override
  public void inject(final FeatureSearchActivity featureSearchActivity) {}

  /**
   * Gives the fragment app data and a HomePresenter built by getHomePresenter.
   */
  @Override
  public void inject(final HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  /**
   * Sets the store service, config and app data.
   */
  @Override
  public void inject(final StoreFragment storeFragment) {
    injectStoreFragment(storeFragment);
  }

  /**
   * Sets config and the store service, but no app data.
   */
  @Override
  public void inject(final HotelFragment hotelFragment) {
    injectHotelFragment(hotelFragment);
  }

  /**
   * Empty body. Only the matching presenter overload at TravelRouteDetailPresenter sets anything.
   */
  @Override
  public void inject(
      final TravelRouteDetailActivity travelRouteDetailActivity) {}

  /**
   * Sets the map, coupon and find services plus app data.
   */
  @Override
  public void inject(final MapPresenter mapPresenter) {
    injectMapPresenter(mapPresenter);
  }

  /**
   * Only app data is set.
   */
  @Override
  public void inject(final PersonFragment personFragment) {
    injectPersonFragment(personFragment);
  }

  /**
   * Sets app data, the auth service and the phone card service.
   */
  @Override
  public void inject(final PersonPresenter personPresenter) {
    injectPersonPresenter(personPresenter);
  }

  /**
   * Only the auth service is set; the same holds for the next three overloads.
   */
  @Override
  public void inject(final MyReviewsActivity myReviewsActivity) {
    injectMyReviewsActivity(myReviewsActivity);
  }

  /**
   * Only the auth service is set.
   */
  @Override
  public void inject(final MyMsgActivity myMsgActicity) {
    injectMyMsgActivity(myMsgActicity);
  }

  /**
   * Only the auth service is set.
   */
  @Override
  public void inject(final MyCollectActivity myCollectActivity) {
    injectMyCollectActivity(myCollectActivity);
  }

  /**
   * Only the auth service is set.
   */
  @Override
  public void inject(final MyIntegralActivity myIntegralActivity) {
    injectMyIntegralActivity(myIntegralActivity);
  }

  /**
   * Sets app data and the common service.
   */
  @Override
  public void inject(final ExchangeRateActivity rateActivity) {
    injectExchangeRateActivity(rateActivity);
  }

  /**
   * Only app data is set.
   */
  @Override
  public void inject(final VideoDetailActivty videoDetailActivty) {
    injectVideoDetailActivty(videoDetailActivty);
  }

  /**
   * Sets a new HotelListPresenter, then app data and config.
   */
  @Override
  public void inject(final HotelListActivity hotelListActivty) {
    injectHotelListActivity(hotelListActivty);
  }

  /**
   * The argument is a HotelDetailActivity; its only dependency is a new HotelDetailPresenter built
   * around the module's activity.
   */
  @Override
  public void inject(
      final HotelDetailActivity hotelListActivity) {
    injectHotelDetailActivity(hotelListActivity);
  }

  /**
   * Sets the store service, config and app data.
   */
  @Override
  public void inject(
      final StoreListActivity storeListActivity) {
    injectStoreListActivity(storeListActivity);
  }

  /**
   * Sets the store service and config; unlike StoreListActivity, no app data.
   */
  @Override
  public void inject(
      final CouponCommodityListActivity storeCommodityListActivity) {
    injectCouponCommodityListActivity(storeCommodityListActivity);
  }

  /**
   * Sets three services and then a new CommodityDetailPresenter.
   */
  @Override
  public void inject(
      final CommodityDetailActivity commodityDetailActivity) {
    injectCommodityDetailActivity(commodityDetailActivity);
  }

  /**
   * Sets config and the coupon service.
   */
  @Override
  public void inject(
      final StoreCouponActivity storeCouponActivity) {
    injectStoreCouponActivity(storeCouponActivity);
  }

  /**
   * Empty body; AdvertContactActivity gets nothing here.
   */
  @Override
  public void inject(final AdvertContactActivity advertContactActivity) {}

  /**
   * Empty body; ForgotPwdActivity gets nothing here.
   */
  @Override
  public void inject(final ForgotPwdActivity forgotPwdActivity) {}

  /**
   * Empty body; LoginActivity gets nothing here.
   */
  @Override
  public void inject(final LoginActivity loginActivity) {}

  /**
   * Unlike every other overload, this one builds an injector instance through create and calls
   * injectMembers, instead of using static setters. The services are passed as method references,
   * so the application component's authService and appData are called only when the injector
   * invokes them, not here. The first argument is a lambda that ignores its parameter.
   */
  @Override
  public void inject(final RegisterActivity registerActivity) {
    RegisterActivity_MembersInjector.create(activity -> { }, applicationComponent::authService, applicationComponent::appData)
        .injectMembers(registerActivity);
  }

  /**
   * Empty body; SplashActivity receives nothing, while SplashPresenter is injected by its own
   * overload.
   */
  @Override
  public void inject(final SplashActivity splashActivity) {}

  /**
   * Sets advert, common and store services, then app data and config, in that order. If a lookup
   * fails partway, the setters before it have already run and the presenter is left partly filled.
   */
  private SplashPresenter injectSplashPresenter(
      SplashPresenter instance) {
    // Each service is read from the application component at this moment and passed through
    // checkNotNull, which throws a NullPointerException with the message below when the component
    // returns null. Every helper that follows repeats this pattern.
    SplashPresenter_MembersInjector.injectAdvertService(
        instance,
        checkNotNull(
            applicationComponent.advertService(),
            "Cannot return null from a non-@Nullable component method"));
    SplashPresenter_MembersInjector.injectCommonService(
        instance,
        checkNotNull(
            applicationComponent.commonService(),
            "Cannot return null from a non-@Nullable component method"));
    SplashPresenter_MembersInjector.injectStoreService(
        instance,
        checkNotNull(
            applicationComponent.storeService(),
            "Cannot return null from a non-@Nullable component method"));
    SplashPresenter_MembersInjector.injectAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    SplashPresenter_MembersInjector.injectAppConfig(
        instance,
        checkNotNull(
            applicationComponent.appConfig(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets config first, then the auth service, then app data; a null from any lookup stops the
   * rest.
   */
  private SocialLoginFragment injectSocialLoginFragment(
      SocialLoginFragment instance) {
    SocialLoginFragment_MembersInjector.injectAppConfig(
        instance,
        checkNotNull(
            applicationComponent.appConfig(),
            "Cannot return null from a non-@Nullable component method"));
    SocialLoginFragment_MembersInjector.injectAuthService(
        instance,
        checkNotNull(
            applicationComponent.authService(),
            "Cannot return null from a non-@Nullable component method"));
    SocialLoginFragment_MembersInjector.injectAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets two services; the advert service is set before the find service.
   */
  private PoiAroundSearchActivity injectPoiAroundSearchActivity(
      PoiAroundSearchActivity instance) {
    PoiAroundSearchActivity_MembersInjector.injectAdvertService(
        instance,
        checkNotNull(
            applicationComponent.advertService(),
            "Cannot return null from a non-@Nullable component method"));
    PoiAroundSearchActivity_MembersInjector.injectFindService(
        instance,
        checkNotNull(
            applicationComponent.findService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Shared by the public overload and by getUpdateInfoPresenter. It sets the auth service, app
   * data and config through setters whose names carry an M prefix.
   */
  private UpdateInfoPresenter injectUpdateInfoPresenter(
      UpdateInfoPresenter instance) {
    UpdateInfoPresenter_MembersInjector.injectMAuthService(
        instance,
        checkNotNull(
            applicationComponent.authService(),
            "Cannot return null from a non-@Nullable component method"));
    UpdateInfoPresenter_MembersInjector.injectMAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    UpdateInfoPresenter_MembersInjector.injectMAppConfig(
        instance,
        checkNotNull(
            applicationComponent.appConfig(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * App data is set before the presenter, so a failed app data lookup stops injection before any
   * presenter is built.
   */
  private UpdateUserInfoActivity injectUpdateUserInfoActivity(
      UpdateUserInfoActivity instance) {
    UpdateUserInfoActivity_MembersInjector.injectMAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    // Assigns whatever getUpdateInfoPresenter builds during this call. Nothing is cached in this
    // component, so injecting the same activity twice makes a second factory call.
    UpdateUserInfoActivity_MembersInjector.injectMPresenter(
        instance, getUpdateInfoPresenter());
    return instance;
  }

  /**
   * Sets the auth service, then app data.
   */
  private InvitationActivity injectInvitationActivity(
      InvitationActivity instance) {
    InvitationActivity_MembersInjector.injectMAuthService(
        instance,
        checkNotNull(
            applicationComponent.authService(),
            "Cannot return null from a non-@Nullable component method"));
    InvitationActivity_MembersInjector.injectMAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * A single setter for app data.
   */
  private SubscribeNetCardActivity injectSubscribeNetCardActivity(
      SubscribeNetCardActivity instance) {
    SubscribeNetCardActivity_MembersInjector.injectAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The phone card service comes from applicationComponent.phonecardServce() and sits between the
   * auth service and app data.
   */
  private BindNetCardActivity injectBindNetCardActivity(
      BindNetCardActivity instance) {
    BindNetCardActivity_MembersInjector.injectAuthService(
        instance,
        checkNotNull(
            applicationComponent.authService(),
            "Cannot return null from a non-@Nullable component method"));
    BindNetCardActivity_MembersInjector.injectPhoneCardService(
        instance,
        checkNotNull(
            applicationComponent.phonecardServce(),
            "Cannot return null from a non-@Nullable component method"));
    BindNetCardActivity_MembersInjector.injectAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * A single setter for app data.
   */
  private NetCardActivity injectNetCardActivity(NetCardActivity instance) {
    NetCardActivity_MembersInjector.injectMAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * A single setter for app data.
   */
  private BindMobileOrEmailActivity injectBindMobileOrEmailActivity(
      BindMobileOrEmailActivity instance) {
    BindMobileOrEmailActivity_MembersInjector.injectAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the auth service, then app data.
   */
  private ResetPwdActivity injectResetPwdActivity(
      ResetPwdActivity instance) {
    ResetPwdActivity_MembersInjector.injectAuthService(
        instance,
        checkNotNull(
            applicationComponent.authService(),
            "Cannot return null from a non-@Nullable component method"));
    ResetPwdActivity_MembersInjector.injectAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * A single setter for app data.
   */
  private X5WebViewWithReviewFragment injectX5WebViewWithReviewFragment(
      X5WebViewWithReviewFragment instance) {
    X5WebViewWithReviewFragment_MembersInjector.injectAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * A single setter for app data.
   */
  private BindAccountFragment injectBindAccountFragment(
      BindAccountFragment instance) {
    BindAccountFragment_MembersInjector.injectAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Used both for presenters passed in from outside and for those built by getHomePresenter. It
   * sets the advert service, then the coupon service.
   */
  private HomePresenter injectHomePresenter(HomePresenter instance) {
    HomePresenter_MembersInjector.injectMAdvertService(
        instance,
        checkNotNull(
            applicationComponent.advertService(),
            "Cannot return null from a non-@Nullable component method"));
    HomePresenter_MembersInjector.injectCouponService(
        instance,
        checkNotNull(
            applicationComponent.couponService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the coupon service, then app data.
   */
  private UnUsedFragment injectUnUsedFragment(UnUsedFragment instance) {
    UnUsedFragment_MembersInjector.injectMCouponService(
        instance,
        checkNotNull(
            applicationComponent.couponService(),
            "Cannot return null from a non-@Nullable component method"));
    UnUsedFragment_MembersInjector.injectAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets only the coupon service.
   */
  private UseRecordFragment injectUseRecordFragment(
      UseRecordFragment instance) {
    UseRecordFragment_MembersInjector.injectCouponService(
        instance,
        checkNotNull(
            applicationComponent.couponService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets only the coupon service, like UseRecordFragment.
   */
  private OverDueFragment injectOverDueFragment(OverDueFragment instance) {
    OverDueFragment_MembersInjector.injectCouponService(
        instance,
        checkNotNull(
            applicationComponent.couponService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * A single setter for app data.
   */
  private CouponDetailActivity injectCouponDetailActivity(
      CouponDetailActivity instance) {
    CouponDetailActivity_MembersInjector.injectAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * A single setter for app data.
   */
  private CouponCenterActivity injectCouponCenterActivity(
      CouponCenterActivity instance) {
    CouponCenterActivity_MembersInjector.injectAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Eight services in order: advert, coupon, phone card, review, common, game, task, then app
   * data. That is more than any other helper here, so a null from any one leaves the services
   * before it already set.
   */
  private X5Presenter injectX5Presenter(X5Presenter instance) {
    X5Presenter_MembersInjector.injectAdvertService(
        instance,
        checkNotNull(
            applicationComponent.advertService(),
            "Cannot return null from a non-@Nullable component method"));
    X5Presenter_MembersInjector.injectCouponService(
        instance,
        checkNotNull(
            applicationComponent.couponService(),
            "Cannot return null from a non-@Nullable component method"));
    X5Presenter_MembersInjector.injectPhoneCardService(
        instance,
        checkNotNull(
            applicationComponent.phonecardServce(),
            "Cannot return null from a non-@Nullable component method"));
    X5Presenter_MembersInjector.injectReviewService(
        instance,
        checkNotNull(
            applicationComponent.reviewService(),
            "Cannot return null from a non-@Nullable component method"));
    X5Presenter_MembersInjector.injectCommonService(
        instance,
        checkNotNull(
            applicationComponent.commonService(),
            "Cannot return null from a non-@Nullable component method"));
    X5Presenter_MembersInjector.injectGameService(
        instance,
        checkNotNull(
            applicationComponent.gameService(),
            "Cannot return null from a non-@Nullable component method"));
    X5Presenter_MembersInjector.injectTaskService(
        instance,
        checkNotNull(
            applicationComponent.taskService(),
            "Cannot return null from a non-@Nullable component method"));
    X5Presenter_MembersInjector.injectMAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets only the find service, through injectMFindService.
   */
  private FindDetailPresenter injectFindDetailPresenter(
      FindDetailPresenter instance) {
    FindDetailPresenter_MembersInjector.injectMFindService(
        instance,
        checkNotNull(
            applicationComponent.findService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the advert and find services, the same pair as injectPoiAroundSearchActivity.
   */
  private PorAroundPresenter injectPorAroundPresenter(
      PorAroundPresenter instance) {
    PorAroundPresenter_MembersInjector.injectAdvertService(
        instance,
        checkNotNull(
            applicationComponent.advertService(),
            "Cannot return null from a non-@Nullable component method"));
    PorAroundPresenter_MembersInjector.injectFindService(
        instance,
        checkNotNull(
            applicationComponent.findService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the review service, then app data.
   */
  private TravelRouteDetailPresenter injectTravelRouteDetailPresenter(
      TravelRouteDetailPresenter instance) {
    TravelRouteDetailPresenter_MembersInjector.injectReviewService(
        instance,
        checkNotNull(
            applicationComponent.reviewService(),
            "Cannot return null from a non-@Nullable component method"));
    TravelRouteDetailPresenter_MembersInjector.injectAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * App data first, then a HomePresenter that already carries the advert and coupon services from
   * injectHomePresenter.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectMAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    HomeFragment_MembersInjector.injectMPresenter(
        instance, getHomePresenter());
    return instance;
  }

  /**
   * Sets the store service, config, then app data.
   */
  private StoreFragment injectStoreFragment(StoreFragment instance) {
    StoreFragment_MembersInjector.injectMStoreService(
        instance,
        checkNotNull(
            applicationComponent.storeService(),
            "Cannot return null from a non-@Nullable component method"));
    StoreFragment_MembersInjector.injectMAppConfig(
        instance,
        checkNotNull(
            applicationComponent.appConfig(),
            "Cannot return null from a non-@Nullable component method"));
    StoreFragment_MembersInjector.injectMAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets config, then the store service; no app data is set.
   */
  private HotelFragment injectHotelFragment(HotelFragment instance) {
    HotelFragment_MembersInjector.injectMAppConfig(
        instance,
        checkNotNull(
            applicationComponent.appConfig(),
            "Cannot return null from a non-@Nullable component method"));
    HotelFragment_MembersInjector.injectMStoreService(
        instance,
        checkNotNull(
            applicationComponent.storeService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the map, coupon and find services, then app data, in that order.
   */
  private MapPresenter injectMapPresenter(MapPresenter instance) {
    MapPresenter_MembersInjector.injectMapService(
        instance,
        checkNotNull(
            applicationComponent.mapService(),
            "Cannot return null from a non-@Nullable component method"));
    MapPresenter_MembersInjector.injectCouponService(
        instance,
        checkNotNull(
            applicationComponent.couponService(),
            "Cannot return null from a non-@Nullable component method"));
    MapPresenter_MembersInjector.injectMFindService(
        instance,
        checkNotNull(
            applicationComponent.findService(),
            "Cannot return null from a non-@Nullable component method"));
    MapPresenter_MembersInjector.injectAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * A single setter for app data.
   */
  private PersonFragment injectPersonFragment(PersonFragment instance) {
    PersonFragment_MembersInjector.injectAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets app data, the auth service, then the phone card service from phonecardServce().
   */
  private PersonPresenter injectPersonPresenter(
      PersonPresenter instance) {
    PersonPresenter_MembersInjector.injectAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    PersonPresenter_MembersInjector.injectAuthService(
        instance,
        checkNotNull(
            applicationComponent.authService(),
            "Cannot return null from a non-@Nullable component method"));
    PersonPresenter_MembersInjector.injectPhoneCardService(
        instance,
        checkNotNull(
            applicationComponent.phonecardServce(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets only the auth service.
   */
  private MyReviewsActivity injectMyReviewsActivity(
      MyReviewsActivity instance) {
    MyReviewsActivity_MembersInjector.injectAuthService(
        instance,
        checkNotNull(
            applicationComponent.authService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets only the auth service.
   */
  private MyMsgActivity injectMyMsgActivity(MyMsgActivity instance) {
    MyMsgActivity_MembersInjector.injectAuthService(
        instance,
        checkNotNull(
            applicationComponent.authService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets only the auth service.
   */
  private MyCollectActivity injectMyCollectActivity(
      MyCollectActivity instance) {
    MyCollectActivity_MembersInjector.injectAuthService(
        instance,
        checkNotNull(
            applicationComponent.authService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets only the auth service.
   */
  private MyIntegralActivity injectMyIntegralActivity(
      MyIntegralActivity instance) {
    MyIntegralActivity_MembersInjector.injectAuthService(
        instance,
        checkNotNull(
            applicationComponent.authService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets app data, then the common service.
   */
  private ExchangeRateActivity injectExchangeRateActivity(
      ExchangeRateActivity instance) {
    ExchangeRateActivity_MembersInjector.injectMAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    ExchangeRateActivity_MembersInjector.injectCommonService(
        instance,
        checkNotNull(
            applicationComponent.commonService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * A single setter for app data.
   */
  private VideoDetailActivty injectVideoDetailActivty(
      VideoDetailActivty instance) {
    VideoDetailActivty_MembersInjector.injectAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The presenter comes first, built with new and holding only the activity. If the later app data
   * or config lookup returns null, the presenter is already assigned.
   */
  private HotelListActivity injectHotelListActivity(
      HotelListActivity instance) {
    HotelListActivity_MembersInjector.injectMPresenter(
        instance, getHotelListPresenter());
    HotelListActivity_MembersInjector.injectMAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    HotelListActivity_MembersInjector.injectMAppConfig(
        instance,
        checkNotNull(
            applicationComponent.appConfig(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the presenter is set; it holds the module's activity and no services.
   */
  private HotelDetailActivity injectHotelDetailActivity(
      HotelDetailActivity instance) {
    HotelDetailActivity_MembersInjector.injectMPresenter(
        instance, getHotelDetailPresenter());
    return instance;
  }

  /**
   * Sets the store service, config, then app data.
   */
  private StoreListActivity injectStoreListActivity(
      StoreListActivity instance) {
    StoreListActivity_MembersInjector.injectMStoreService(
        instance,
        checkNotNull(
            applicationComponent.storeService(),
            "Cannot return null from a non-@Nullable component method"));
    StoreListActivity_MembersInjector.injectMAppConfig(
        instance,
        checkNotNull(
            applicationComponent.appConfig(),
            "Cannot return null from a non-@Nullable component method"));
    StoreListActivity_MembersInjector.injectMAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the store service and config only.
   */
  private CouponCommodityListActivity injectCouponCommodityListActivity(
      CouponCommodityListActivity instance) {
    CouponCommodityListActivity_MembersInjector.injectMStoreService(
        instance,
        checkNotNull(
            applicationComponent.storeService(),
            "Cannot return null from a non-@Nullable component method"));
    CouponCommodityListActivity_MembersInjector.injectMAppConfig(
        instance,
        checkNotNull(
            applicationComponent.appConfig(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the store service, config and app data, then a new presenter, so the presenter is built
   * only after all three lookups pass.
   */
  private CommodityDetailActivity injectCommodityDetailActivity(
      CommodityDetailActivity instance) {
    CommodityDetailActivity_MembersInjector.injectMStoreService(
        instance,
        checkNotNull(
            applicationComponent.storeService(),
            "Cannot return null from a non-@Nullable component method"));
    CommodityDetailActivity_MembersInjector.injectAppConfig(
        instance,
        checkNotNull(
            applicationComponent.appConfig(),
            "Cannot return null from a non-@Nullable component method"));
    CommodityDetailActivity_MembersInjector.injectAppData(
        instance,
        checkNotNull(
            applicationComponent.appData(),
            "Cannot return null from a non-@Nullable component method"));
    CommodityDetailActivity_MembersInjector.injectMPresenter(
        instance, getCommodityDetailPresenter());
    return instance;
  }

  /**
   * Sets config, then the coupon service.
   */
  private StoreCouponActivity injectStoreCouponActivity(
      StoreCouponActivity instance) {
    StoreCouponActivity_MembersInjector.injectMAppConfig(
        instance,
        checkNotNull(
            applicationComponent.appConfig(),
            "Cannot return null from a non-@Nullable component method"));
    StoreCouponActivity_MembersInjector.injectMCouponService(
        instance,
        checkNotNull(
            applicationComponent.couponService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Holds the two inputs until build(). The setters reject null at once, and build rejects an
   * input that was never set.
   */
  public static final class Builder {
    /**
     * Stays null until activityModule(...) is called; build checks it.
     */
    private ActivityModule activityModule;

    /**
     * Stays null until applicationComponent(...) is called; build checks it.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so a Builder is obtained only through DaggerActivityComponent.builder().
     */
    private Builder() {}

    /**
     * The module is checked first, so when both inputs are missing the exception names
     * ActivityModule. Each call creates a new component sharing the same module and application
     * component.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        // The message is the module's canonical class name followed by " must be set".
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * A null argument throws NullPointerException right away; calling it twice keeps the last
     * value. It returns this so calls can be chained.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same contract as activityModule(...): rejects null, keeps the last value and returns this
     * for chaining.
     */
    public Builder applicationComponent(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
