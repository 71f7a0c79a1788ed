/*
 * Declares the per-activity injection graph. Dagger builds an implementation whose inject
 * overloads fill the @Inject members of activities, fragments and presenters. Those members come
 * from ActivityModule plus whatever ApplicationComponent exposes through its provision methods.
 * Because the component is @PerActivity, each scoped binding yields one instance per component
 * instance: objects injected through the same component share those instances, and a new component
 * gives new ones. Building it needs an ApplicationComponent instance, and a binding the parent
 * does not expose cannot be reached here. Injected fields stay null until the matching inject is
 * called.
 */
package com.talvedor.findmacau.injection.component;

import com.talvedor.findmacau.auth.activity.AdvertContactActivity;
import com.talvedor.findmacau.auth.activity.BindMobileOrEmailActivity;
import com.talvedor.findmacau.auth.activity.ForgotPwdActivity;
import com.talvedor.findmacau.auth.activity.InvitationActivity;
import com.talvedor.findmacau.auth.activity.LoginActivity;
import com.talvedor.findmacau.auth.activity.MyCollectActivity;
import com.talvedor.findmacau.auth.activity.MyIntegralActivity;
import com.talvedor.findmacau.auth.activity.MyMsgActivity;
import com.talvedor.findmacau.auth.activity.MyReviewsActivity;
import com.talvedor.findmacau.auth.activity.RegisterActivity;
import com.talvedor.findmacau.auth.activity.ResetPwdActivity;
import com.talvedor.findmacau.auth.activity.UpdateUserInfoActivity;
import com.talvedor.findmacau.auth.fragment.BindAccountFragment;
import com.talvedor.findmacau.auth.fragment.SocialLoginFragment;
import com.talvedor.findmacau.auth.presenter.UpdateInfoPresenter;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.coupon.activity.CouponCenterActivity;
import com.talvedor.findmacau.coupon.activity.CouponDetailActivity;
import com.talvedor.findmacau.coupon.activity.CouponPackageActivity;
import com.talvedor.findmacau.coupon.fragment.OverDueFragment;
import com.talvedor.findmacau.coupon.fragment.UnUsedFragment;
import com.talvedor.findmacau.coupon.fragment.UseRecordFragment;
import com.talvedor.findmacau.find.activity.FindDetailsActivity;
import com.talvedor.findmacau.find.presenter.FindDetailPresenter;
import com.talvedor.findmacau.h5.fragment.X5WebViewWithReviewFragment;
import com.talvedor.findmacau.h5.presenter.X5Presenter;
import com.talvedor.findmacau.injection.PerActivity;
import com.talvedor.findmacau.injection.module.ActivityModule;
import com.talvedor.findmacau.main.activity.ExchangeRateActivity;
import com.talvedor.findmacau.main.activity.FeatureSearchActivity;
import com.talvedor.findmacau.main.activity.SplashActivity;
import com.talvedor.findmacau.main.activity.VideoDetailActivty;
import com.talvedor.findmacau.main.fragment.HomeFragment;
import com.talvedor.findmacau.main.fragment.HotelFragment;
import com.talvedor.findmacau.main.fragment.PersonFragment;
import com.talvedor.findmacau.main.presenter.HomePresenter;
import com.talvedor.findmacau.main.presenter.MapPresenter;
import com.talvedor.findmacau.main.presenter.PersonPresenter;
import com.talvedor.findmacau.main.presenter.SplashPresenter;
import com.talvedor.findmacau.map.activity.PoiAroundSearchActivity;
import com.talvedor.findmacau.map.presenter.PorAroundPresenter;
import com.talvedor.findmacau.netcard.activity.BindNetCardActivity;
import com.talvedor.findmacau.netcard.activity.NetCardActivity;
import com.talvedor.findmacau.netcard.activity.SubscribeNetCardActivity;
import com.talvedor.findmacau.setting.LanguageActivity;
import com.talvedor.findmacau.setting.SettingActivity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.CouponCommodityListActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.HotelListActivity;
import com.talvedor.findmacau.store.activity.StoreCouponActivity;
import com.talvedor.findmacau.store.activity.StoreListActivity;
import com.talvedor.findmacau.store.fragment.StoreFragment;
import com.talvedor.findmacau.travelroute.activity.TravelRouteDetailActivity;
import com.talvedor.findmacau.travelroute.presenter.TravelRouteDetailPresenter;

import dagger.Component;

/**
 * This component inject dependencies to all Activities across the application.
 */

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(MyIntegralActivity myIntegralActivity);

    void inject(BindMobileOrEmailActivity bindMobileOrEmailActivity);

    void inject(SocialLoginFragment socialLoginFragment);

    void inject(BindAccountFragment bindAccountFragment);

    void inject(UpdateUserInfoActivity updateUserInfoActivity);

    void inject(BindNetCardActivity bindNetCardActivity);

    void inject(SettingActivity settingFragment);

    /**
     * Presenters are injection targets too, not only views, so a presenter's injected members are
     * usable only after whoever creates it passes it to this method.
     */
    void inject(UpdateInfoPresenter updateInfoPresenter);

    void inject(RegisterActivity register);

    void inject(InvitationActivity invitationActivity);

    void inject(LanguageActivity languageActivity);

    void inject(ForgotPwdActivity forgotPwdActivity);

    void inject(ResetPwdActivity resetPwdActivity);

    void inject(AdvertContactActivity advertContactActivity);

    void inject(MyCollectActivity myCollectActivity);

    void inject(MyReviewsActivity myReviewsActivity);

    void inject(MyMsgActivity myMsgActivity);

    /**
     * Overloads are chosen at compile time by the argument's static type. A call made with a
     * BaseActivity reference picks this overload even if the runtime object is one of the activity
     * types listed here, so only members declared on BaseActivity and its supertypes are filled.
     */
    void inject(BaseActivity activity);

    void inject(UnUsedFragment unUsedFragment);

    void inject(CouponDetailActivity couponDetailActivity);

    void inject(OverDueFragment overDueFragment);

    void inject(UseRecordFragment useRecordFragment);

    void inject(CouponCenterActivity couponCenterActivity);

    void inject(CouponPackageActivity couponPackageActivity);

    void inject(NetCardActivity netCardActivity);

    void inject(SubscribeNetCardActivity subscribeNetCardActivity);

    void inject(MapPresenter mapPresenter);

    void inject(SplashActivity splashActivity);

    void inject(LoginActivity loginActivity);

    void inject(SplashPresenter splashPresenter);

    void inject(PersonPresenter personPresenter);

    void inject(FindDetailsActivity findActivity);

    void inject(FindDetailPresenter findPresenter);

    void inject(X5Presenter x5Presenter);

    void inject(X5WebViewWithReviewFragment mX5WebView);

    void inject(VideoDetailActivty videoDetailActivty);

    void inject(HomePresenter homePresenter);

    void inject(FeatureSearchActivity featureSearchActivity);

    void inject(ExchangeRateActivity exchangeRateActivity);

    void inject(PorAroundPresenter porAroundPresenter);

    void inject(PoiAroundSearchActivity poiAroundSearchActivity);

    void inject(HomeFragment homeFragment);

    void inject(PersonFragment personFragment);

    void inject(StoreFragment storeFragment);

    void inject(StoreListActivity storeListActivity);

    void inject(CommodityDetailActivity commodityDetailActivity);

    void inject(HotelFragment hotelFragment);

    void inject(HotelListActivity hotelListActivity);

    void inject(HotelDetailActivity hotelDetailActivity);

    void inject(StoreCouponActivity storeCouponActivity);

    void inject(CouponCommodityListActivity couponCommodityListActivity);

    void inject(TravelRouteDetailActivity travelRouteDetailActivity);

    /**
     * A class with no overload of its own cannot be injected with its own members. A call passing
     * it resolves to a supertype overload such as the BaseActivity one if one applies, or fails to
     * compile.
     */
    void inject(TravelRouteDetailPresenter travelRouteDetailPresenter);
}
