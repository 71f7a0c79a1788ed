/*
 * Dagger MembersInjector for X5Presenter. It holds one Provider for each @Inject field, and in
 * injectMembers it asks each provider for a value and writes that value directly into the
 * presenter's package-visible field. The static inject methods each set a single field and can
 * also be called on their own. The providers are asked again on every injectMembers call, so
 * whether a service instance is shared depends on the provider.
 */
package com.talvedor.findmacau.h5.presenter;

import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.data.remote.service.CommonService;
import com.talvedor.findmacau.data.remote.service.CouponService;
import com.talvedor.findmacau.data.remote.service.GameService;
import com.talvedor.findmacau.data.remote.service.PhoneCardService;
import com.talvedor.findmacau.data.remote.service.ReviewService;
import com.talvedor.findmacau.data.remote.service.TaskService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class X5Presenter_MembersInjector implements MembersInjector<X5Presenter> {
    private final Provider<AdvertService> advertServiceProvider;
    private final Provider<CouponService> couponServiceProvider;
    private final Provider<PhoneCardService> phoneCardServiceProvider;
    private final Provider<ReviewService> reviewServiceProvider;
    private final Provider<CommonService> commonServiceProvider;
    private final Provider<GameService> gameServiceProvider;
    private final Provider<TaskService> taskServiceProvider;
    private final Provider<AppData> mAppDataProvider;

    /**
     * Only stores the providers; no service is obtained until injectMembers runs.
     */
    public X5Presenter_MembersInjector(Provider<AdvertService> advertServiceProvider, Provider<CouponService> couponServiceProvider, Provider<PhoneCardService> phoneCardServiceProvider, Provider<ReviewService> reviewServiceProvider, Provider<CommonService> commonServiceProvider, Provider<GameService> gameServiceProvider, Provider<TaskService> taskServiceProvider, Provider<AppData> mAppDataProvider) {
        this.advertServiceProvider = advertServiceProvider;
        this.couponServiceProvider = couponServiceProvider;
        this.phoneCardServiceProvider = phoneCardServiceProvider;
        this.reviewServiceProvider = reviewServiceProvider;
        this.commonServiceProvider = commonServiceProvider;
        this.gameServiceProvider = gameServiceProvider;
        this.taskServiceProvider = taskServiceProvider;
        this.mAppDataProvider = mAppDataProvider;
    }

    /**
     * Returns a new injector built from the same eight providers, in the same order as the
     * constructor.
     */
    public static MembersInjector<X5Presenter> create(Provider<AdvertService> advertServiceProvider, Provider<CouponService> couponServiceProvider, Provider<PhoneCardService> phoneCardServiceProvider, Provider<ReviewService> reviewServiceProvider, Provider<CommonService> commonServiceProvider, Provider<GameService> gameServiceProvider, Provider<TaskService> taskServiceProvider, Provider<AppData> mAppDataProvider) {
        return new X5Presenter_MembersInjector(advertServiceProvider, couponServiceProvider, phoneCardServiceProvider, reviewServiceProvider, commonServiceProvider, gameServiceProvider, taskServiceProvider, mAppDataProvider);
    }

    /**
     * Fills all eight fields in declaration order. Each provider's get() runs at this point, so an
     * exception from one leaves the fields after it unset.
     */
    @Override
    public void injectMembers(X5Presenter instance) {
        injectAdvertService(instance, advertServiceProvider.get());
        injectCouponService(instance, couponServiceProvider.get());
        injectPhoneCardService(instance, phoneCardServiceProvider.get());
        injectReviewService(instance, reviewServiceProvider.get());
        injectCommonService(instance, commonServiceProvider.get());
        injectGameService(instance, gameServiceProvider.get());
        injectTaskService(instance, taskServiceProvider.get());
        injectMAppData(instance, mAppDataProvider.get());
    }

    /**
     * A direct field write works because X5Presenter declares these fields with package access and
     * this class is in the same package.
     */
    public static void injectAdvertService(X5Presenter instance, AdvertService advertService) {
        instance.advertService = advertService;
    }

    public static void injectCouponService(X5Presenter instance, CouponService couponService) {
        instance.couponService = couponService;
    }

    public static void injectPhoneCardService(X5Presenter instance, PhoneCardService phoneCardService) {
        instance.phoneCardService = phoneCardService;
    }

    public static void injectReviewService(X5Presenter instance, ReviewService reviewService) {
        instance.reviewService = reviewService;
    }

    public static void injectCommonService(X5Presenter instance, CommonService commonService) {
        instance.commonService = commonService;
    }

    public static void injectGameService(X5Presenter instance, GameService gameService) {
        instance.gameService = gameService;
    }

    public static void injectTaskService(X5Presenter instance, TaskService taskService) {
        instance.taskService = taskService;
    }

    public static void injectMAppData(X5Presenter instance, AppData mAppData) {
        instance.mAppData = mAppData;
    }
}
