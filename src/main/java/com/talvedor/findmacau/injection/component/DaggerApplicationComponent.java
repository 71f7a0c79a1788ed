/*
 * Implements ApplicationComponent by wiring one Provider per binding. The Builder receives the
 * required ApplicationModule, the private constructor runs initialize once, and each provision
 * method then reads from its provider. Most providers are wrapped in DoubleCheck, so the first
 * get() creates the object and every later call returns that same instance for the life of this
 * component. Application, AppConfig, AppData, AuthService and AdvertService come from module
 * factories, while the other cached services come from their own factories with no module
 * argument. Context, CompositeSubscription and CouponService go through no cached provider and are
 * fetched on every call.
 */
package com.talvedor.findmacau.injection.component;

import android.app.Application;
import android.content.Context;

import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppContext;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.data.remote.service.CommonService;
import com.talvedor.findmacau.data.remote.service.CommonService_Factory;
import com.talvedor.findmacau.data.remote.service.CouponService;
import com.talvedor.findmacau.data.remote.service.FindService;
import com.talvedor.findmacau.data.remote.service.FindService_Factory;
import com.talvedor.findmacau.data.remote.service.GameService;
import com.talvedor.findmacau.data.remote.service.GameService_Factory;
import com.talvedor.findmacau.data.remote.service.MapService;
import com.talvedor.findmacau.data.remote.service.MapService_Factory;
import com.talvedor.findmacau.data.remote.service.NoveltyService;
import com.talvedor.findmacau.data.remote.service.NoveltyService_Factory;
import com.talvedor.findmacau.data.remote.service.PayService;
import com.talvedor.findmacau.data.remote.service.PayService_Factory;
import com.talvedor.findmacau.data.remote.service.PhoneCardService;
import com.talvedor.findmacau.data.remote.service.PhoneCardService_Factory;
import com.talvedor.findmacau.data.remote.service.ReviewService;
import com.talvedor.findmacau.data.remote.service.ReviewService_Factory;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.data.remote.service.StoreService_Factory;
import com.talvedor.findmacau.data.remote.service.SubscribeService;
import com.talvedor.findmacau.data.remote.service.SubscribeService_Factory;
import com.talvedor.findmacau.data.remote.service.TaskService;
import com.talvedor.findmacau.data.remote.service.TaskService_Factory;
import com.talvedor.findmacau.injection.module.ApplicationModule;
import com.talvedor.findmacau.injection.module.ApplicationModule_ProvideAdvertServiceFactory;
import com.talvedor.findmacau.injection.module.ApplicationModule_ProvideAppConfigFactory;
import com.talvedor.findmacau.injection.module.ApplicationModule_ProvideAppDataFactory;
import com.talvedor.findmacau.injection.module.ApplicationModule_ProvideApplicationFactory;
import com.talvedor.findmacau.injection.module.ApplicationModule_ProvideAuthServiceFactory;
import com.talvedor.findmacau.injection.module.ApplicationModule_ProvideCompositeSubscriptionFactory;
import com.talvedor.findmacau.injection.module.ApplicationModule_ProvideContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each provider field is assigned once in initialize and never reassigned, so the DoubleCheck
   * wrapper it holds keeps one instance per component.
   */
  private Provider<Application> provideApplicationProvider;

  private Provider<AppConfig> provideAppConfigProvider;

  private Provider<AppData> provideAppDataProvider;

  private Provider<AuthService> provideAuthServiceProvider;

  private Provider<AdvertService> provideAdvertServiceProvider;

  private Provider<SubscribeService> subscribeServiceProvider;

  private Provider<PhoneCardService> phoneCardServiceProvider;

  private Provider<CommonService> commonServiceProvider;

  private Provider<FindService> findServiceProvider;

  private Provider<GameService> gameServiceProvider;

  private Provider<ReviewService> reviewServiceProvider;

  private Provider<TaskService> taskServiceProvider;

  private Provider<MapService> mapServiceProvider;

  private Provider<PayService> payServiceProvider;

  private Provider<StoreService> storeServiceProvider;

  private Provider<NoveltyService> noveltyServiceProvider;

  /**
   * Kept so that context() and compositeSubscription() can call the module directly; it is the
   * same instance the Builder already checked as non-null.
   */
  private ApplicationModule applicationModule;

  /**
   * Private, so instances only come from Builder.build(), which has already verified that the
   * module is set.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Provider creation is lazy: no factory here builds its object until the first get(). The order
   * of these assignments therefore does not matter, and no service is constructed until something
   * asks for it.
   */
  private void initialize(final Builder builder) {

    this.provideApplicationProvider =
        DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));

    this.applicationModule = builder.applicationModule;

    this.provideAppConfigProvider =
        DoubleCheck.provider(ApplicationModule_ProvideAppConfigFactory.create(builder.applicationModule));

    this.provideAppDataProvider =
        DoubleCheck.provider(ApplicationModule_ProvideAppDataFactory.create(builder.applicationModule));

    this.provideAuthServiceProvider = DoubleCheck.provider(
            ApplicationModule_ProvideAuthServiceFactory.create(builder.applicationModule));

    this.provideAdvertServiceProvider =
        DoubleCheck.provider(ApplicationModule_ProvideAdvertServiceFactory.create(builder.applicationModule));

    // These factory create() calls receive no arguments, so nothing from the builder or
    // ApplicationModule is passed into these services.
    this.subscribeServiceProvider = DoubleCheck.provider(SubscribeService_Factory.create());

    this.phoneCardServiceProvider = DoubleCheck.provider(PhoneCardService_Factory.create());

    this.commonServiceProvider = DoubleCheck.provider(CommonService_Factory.create());

    this.findServiceProvider = DoubleCheck.provider(FindService_Factory.create());

    this.gameServiceProvider = DoubleCheck.provider(GameService_Factory.create());

    this.reviewServiceProvider = DoubleCheck.provider(ReviewService_Factory.create());

    this.taskServiceProvider = DoubleCheck.provider(TaskService_Factory.create());

    this.mapServiceProvider = DoubleCheck.provider(MapService_Factory.create());

    this.payServiceProvider = DoubleCheck.provider(PayService_Factory.create());

    this.storeServiceProvider = DoubleCheck.provider(StoreService_Factory.create());

    this.noveltyServiceProvider= DoubleCheck.provider(NoveltyService_Factory.create());

  }

  @Override
  public void inject(AppContext appContext) {
  }

  @Override
  public Application application() {
    // Example: two calls to application() return the same Application. The DoubleCheck provider
    // stores the first result of the module factory and hands it back on every later call.
    return provideApplicationProvider.get();
  }

  @Override
  public Context context() {
    // Calls the module's provide method on each request, with no DoubleCheck caching in this
    // class. Whether the same Context comes back each time is up to ApplicationModule.
    return ApplicationModule_ProvideContextFactory.proxyProvideContext(this.applicationModule);
  }

  @Override
  public CompositeSubscription compositeSubscription() {
    // Same uncached path as context(): every call reaches the module's CompositeSubscription
    // provider.
    return ApplicationModule_ProvideCompositeSubscriptionFactory.proxyProvideCompositeSubscription(this.applicationModule);
  }

  @Override
  public AppConfig appConfig() {
    return provideAppConfigProvider.get();
  }

  @Override
  public AppData appData() {
    return provideAppDataProvider.get();
  }

  @Override
  public AuthService authService() {
    return provideAuthServiceProvider.get();
  }

  @Override
  public AdvertService advertService() {
    return provideAdvertServiceProvider.get();
  }

  @Override
  public SubscribeService subscribeService() {
    return subscribeServiceProvider.get();
  }

  @Override
  public PhoneCardService phonecardServce() {
    return phoneCardServiceProvider.get();
  }

  @Override
  public CommonService commonService() {
    return commonServiceProvider.get();
  }

  @Override
  public FindService findService() {
    return findServiceProvider.get();
  }

  @Override
  public CouponService couponService() {
    // Constructs a new CouponService on every call, so two callers never share one, unlike the
    // services cached through DoubleCheck.
    return new CouponService();
  }

  @Override
  public GameService gameService() {
    return gameServiceProvider.get();
  }

  @Override
  public ReviewService reviewService() {
    return reviewServiceProvider.get();
  }

  @Override
  public TaskService taskService() {
    return taskServiceProvider.get();
  }

  @Override
  public MapService mapService() {
    return mapServiceProvider.get();
  }

  @Override
  public PayService payService() {
    return payServiceProvider.get();
  }

  @Override
  public StoreService storeService() {
    return storeServiceProvider.get();
  }

  @Override
  public NoveltyService nsNoveltyService() {
    return noveltyServiceProvider.get();
  }

  /**
   * Collects the one required module before build; a Builder can only be obtained through
   * DaggerApplicationComponent.builder().
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public ApplicationComponent build() {
      // The module must be set before build(); otherwise an IllegalStateException naming
      // ApplicationModule's canonical class is thrown and no component is created.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Preconditions.checkNotNull throws a NullPointerException for a null argument, so a null
      // module is rejected here rather than at build(). Calling this twice keeps the last module,
      // and the builder is returned for chaining.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
