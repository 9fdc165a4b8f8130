/*
 * Builds and wires the application's dependency graph for Hilt. Builder takes the application
 * context module and produces SingletonCImpl, which creates long-lived objects such as the
 * database, HTTP clients, repositories and managers, and hands out builders for shorter-lived
 * components. Those components nest as retained-activity, then activity, then fragment or view.
 * ViewModel components hang off the retained component and service components off the singleton,
 * and each child keeps references to its ancestors so it can read their providers. Every binding
 * is built by a SwitchingProvider whose integer id selects one constructor or factory call in a
 * switch. Wrapping it in DoubleCheck gives one instance per owning component, while a bare
 * SwitchingProvider builds a new object on each get.
 */
package com.syvolix.sharescreen;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.syvolix.sharescreen.alarm.IAlarmScheduler;
import com.syvolix.sharescreen.alarm.RescheduleAlarmsWorker;
import com.syvolix.sharescreen.alarm.RescheduleAlarmsWorker_AssistedFactory;
import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.core.database.AppDatabase;
import com.syvolix.sharescreen.core.database.DatabaseModule;
import com.syvolix.sharescreen.core.database.DatabaseModule_ProvideAppDatabaseFactory;
import com.syvolix.sharescreen.core.database.DatabaseModule_ProvideCityDaoFactory;
import com.syvolix.sharescreen.core.database.DatabaseModule_ProvideMemorialDaoFactory;
import com.syvolix.sharescreen.core.database.DatabaseModule_ProvideUserProfileDaoFactory;
import com.syvolix.sharescreen.core.database.local.CityDao;
import com.syvolix.sharescreen.core.database.local.MemorialDao;
import com.syvolix.sharescreen.core.database.local.UserProfileDao;
import com.syvolix.sharescreen.core.di.AppModule_Companion_ProvideAlarmSchedulerFactory;
import com.syvolix.sharescreen.core.di.AppModule_Companion_ProvideAnniversaryCalculatorFactory;
import com.syvolix.sharescreen.core.di.AppModule_Companion_ProvideAttachmentApiServiceFactory;
import com.syvolix.sharescreen.core.di.AppModule_Companion_ProvideAuthApiServiceFactory;
import com.syvolix.sharescreen.core.di.AppModule_Companion_ProvideCalendarApiServiceFactory;
import com.syvolix.sharescreen.core.di.AppModule_Companion_ProvideConfigApiServiceFactory;
import com.syvolix.sharescreen.core.di.AppModule_Companion_ProvideFeedbackApiServiceFactory;
import com.syvolix.sharescreen.core.di.AppModule_Companion_ProvideWeatherApiServiceFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideAddCityByGeoUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideAddCityUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideAddMemorialUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideCheckCaptchaUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideDeleteAccountUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideDeleteCityUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideDeleteMemorialUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideDoCheckInUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideGetCalendarDetailsUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideGetCheckInStatusUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideGetDailyForecastUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideGetHotCitiesUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideGetMemorialByIdUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideGetMemorialsUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideGetNextAnniversaryUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideGetProfileUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideGetVipListUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideGetWeatherSummaryUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideLoginUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideOneClickLoginUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvidePasswordLoginUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideRefreshUserProfileUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideRegisterUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideResetPasswordUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideSearchCitiesUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideSendSmsUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideSubmitFeedbackUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideSyncCitiesUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideSyncMemorialsUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideUpdateCityOrderUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideUpdateMemorialUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideUpdateUserInfoUseCaseFactory;
import com.syvolix.sharescreen.core.domain.GetAppConfigUseCase;
import com.syvolix.sharescreen.core.network.NetworkModule;
import com.syvolix.sharescreen.core.network.NetworkModule_ProvideEncryptedOkHttpClientFactory;
import com.syvolix.sharescreen.core.network.NetworkModule_ProvideEncryptedRetrofitFactory;
import com.syvolix.sharescreen.core.network.NetworkModule_ProvideGsonFactory;
import com.syvolix.sharescreen.core.network.NetworkModule_ProvideUnencryptedOkHttpClientFactory;
import com.syvolix.sharescreen.core.network.NetworkModule_ProvideUnencryptedRetrofitFactory;
import com.syvolix.sharescreen.core.network.data.AppInfoProviderImpl;
import com.syvolix.sharescreen.core.network.data.remote.ConfigApiService;
import com.syvolix.sharescreen.core.network.interceptor.DecryptionInterceptor;
import com.syvolix.sharescreen.core.network.interceptor.EncryptionInterceptor;
import com.syvolix.sharescreen.core.network.interceptor.ErrorInterceptor;
import com.syvolix.sharescreen.core.network.interceptor.FileUploadInterceptor;
import com.syvolix.sharescreen.data.UserPreferencesRepository;
import com.syvolix.sharescreen.data.WidgetDataRepository;
import com.syvolix.sharescreen.data.remote.AttachmentApiService;
import com.syvolix.sharescreen.data.remote.AuthApiService;
import com.syvolix.sharescreen.data.remote.CalendarApiService;
import com.syvolix.sharescreen.data.remote.FeedbackApiService;
import com.syvolix.sharescreen.data.remote.WeatherApiService;
import com.syvolix.sharescreen.data.remote.response.AppConfigManager;
import com.syvolix.sharescreen.data.remote.response.ConfigRepository;
import com.syvolix.sharescreen.domain.AddCityByGeoUseCase;
import com.syvolix.sharescreen.domain.AddCityUseCase;
import com.syvolix.sharescreen.domain.AddMemorialUseCase;
import com.syvolix.sharescreen.domain.CheckCaptchaUseCase;
import com.syvolix.sharescreen.domain.CreateOrderUseCase;
import com.syvolix.sharescreen.domain.DeleteAccountUseCase;
import com.syvolix.sharescreen.domain.DeleteCityUseCase;
import com.syvolix.sharescreen.domain.DeleteMemorialUseCase;
import com.syvolix.sharescreen.domain.DoCheckInUseCase;
import com.syvolix.sharescreen.domain.GetCalendarDetailsUseCase;
import com.syvolix.sharescreen.domain.GetCheckInStatusUseCase;
import com.syvolix.sharescreen.domain.GetDailyForecastUseCase;
import com.syvolix.sharescreen.domain.GetHotCitiesUseCase;
import com.syvolix.sharescreen.domain.GetMemorialByIdUseCase;
import com.syvolix.sharescreen.domain.GetMemorialsUseCase;
import com.syvolix.sharescreen.domain.GetNextAnniversaryUseCase;
import com.syvolix.sharescreen.domain.GetProfileUseCase;
import com.syvolix.sharescreen.domain.GetSavedCitiesUseCase;
import com.syvolix.sharescreen.domain.GetVipListUseCase;
import com.syvolix.sharescreen.domain.GetWeatherSummaryUseCase;
import com.syvolix.sharescreen.domain.LoginUseCase;
import com.syvolix.sharescreen.domain.OneClickLoginUseCase;
import com.syvolix.sharescreen.domain.PasswordLoginUseCase;
import com.syvolix.sharescreen.domain.RefreshUserProfileUseCase;
import com.syvolix.sharescreen.domain.RegisterUseCase;
import com.syvolix.sharescreen.domain.RescheduleAlarmsUseCase;
import com.syvolix.sharescreen.domain.ResetPasswordUseCase;
import com.syvolix.sharescreen.domain.SearchCitiesUseCase;
import com.syvolix.sharescreen.domain.SendSmsUseCase;
import com.syvolix.sharescreen.domain.SubmitFeedbackUseCase;
import com.syvolix.sharescreen.domain.SyncCitiesUseCase;
import com.syvolix.sharescreen.domain.SyncMemorialsUseCase;
import com.syvolix.sharescreen.domain.UpdateCityOrderUseCase;
import com.syvolix.sharescreen.domain.UpdateMemorialUseCase;
import com.syvolix.sharescreen.domain.UpdateUserInfoUseCase;
import com.syvolix.sharescreen.domain.UploadImageUseCase;
import com.syvolix.sharescreen.model.AttachmentRepository;
import com.syvolix.sharescreen.model.AuthRepository;
import com.syvolix.sharescreen.model.CheckInRepository;
import com.syvolix.sharescreen.model.CityRepository;
import com.syvolix.sharescreen.model.FeedbackListRepository;
import com.syvolix.sharescreen.model.FeedbackRepository;
import com.syvolix.sharescreen.model.MemorialRepository;
import com.syvolix.sharescreen.model.UserProfileRepository;
import com.syvolix.sharescreen.ui.model.AboutUsViewModel;
import com.syvolix.sharescreen.ui.model.AboutUsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.AddCityViewModel;
import com.syvolix.sharescreen.ui.model.AddCityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.AlmanacViewModel;
import com.syvolix.sharescreen.ui.model.AlmanacViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.AnniversaryViewModel;
import com.syvolix.sharescreen.ui.model.AnniversaryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.CalendarViewModel;
import com.syvolix.sharescreen.ui.model.CalendarViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.CheckInViewModel;
import com.syvolix.sharescreen.ui.model.CheckInViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.CityManagementViewModel;
import com.syvolix.sharescreen.ui.model.CityManagementViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.DailyForecastViewModel;
import com.syvolix.sharescreen.ui.model.DailyForecastViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.EditMemorialViewModel;
import com.syvolix.sharescreen.ui.model.EditMemorialViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.FeedbackListViewModel;
import com.syvolix.sharescreen.ui.model.FeedbackListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.FeedbackViewModel;
import com.syvolix.sharescreen.ui.model.FeedbackViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.ForgotPasswordViewModel;
import com.syvolix.sharescreen.ui.model.ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.InviteFriendViewModel;
import com.syvolix.sharescreen.ui.model.InviteFriendViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.LoginViewModel;
import com.syvolix.sharescreen.ui.model.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.MainViewModel;
import com.syvolix.sharescreen.ui.model.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.MemorialDetailViewModel;
import com.syvolix.sharescreen.ui.model.MemorialDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.MoreSettingsViewModel;
import com.syvolix.sharescreen.ui.model.MoreSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.MyInfoViewModel;
import com.syvolix.sharescreen.ui.model.MyInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.MyProfileViewModel;
import com.syvolix.sharescreen.ui.model.MyProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.PasswordLoginViewModel;
import com.syvolix.sharescreen.ui.model.PasswordLoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.QrScannerViewModel;
import com.syvolix.sharescreen.ui.model.QrScannerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.RegisterViewModel;
import com.syvolix.sharescreen.ui.model.RegisterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.ResumeAdViewModel;
import com.syvolix.sharescreen.ui.model.ResumeAdViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.SplashViewModel;
import com.syvolix.sharescreen.ui.model.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.VipViewModel;
import com.syvolix.sharescreen.ui.model.VipViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.WeatherViewModel;
import com.syvolix.sharescreen.ui.model.WeatherViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.WebViewViewModel;
import com.syvolix.sharescreen.ui.model.WebViewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.utils.AmpsAdManager;
import com.syvolix.sharescreen.utils.AnniversaryCalculator;
import com.syvolix.sharescreen.utils.AppLifecycleManager;
import com.syvolix.sharescreen.utils.LocationManager;
import com.syvolix.sharescreen.utils.OneClickLoginManager;
import com.syvolix.sharescreen.utils.SdkInitializationManager;
import com.syvolix.sharescreen.utils.ShareManager;
import com.syvolix.sharescreen.utils.point.TrackingRepository;
import com.syvolix.sharescreen.utils.point.ViewClickTracker;
import com.syvolix.sharescreen.widget.BusinessWidgetProvider;
import com.syvolix.sharescreen.widget.CampingWidgetProvider;
import com.syvolix.sharescreen.widget.CountrysideWidgetProvider;
import com.syvolix.sharescreen.widget.FashionWidgetProvider;
import com.syvolix.sharescreen.widget.FullWeatherWidgetProvider;
import com.syvolix.sharescreen.widget.GraduationWidgetProvider;
import com.syvolix.sharescreen.widget.LocationWeatherWidgetProvider;
import com.syvolix.sharescreen.widget.MotherlyWidgetProvider;
import com.syvolix.sharescreen.widget.OfficeWidgetProvider;
import com.syvolix.sharescreen.widget.SciFiWidgetProvider;
import com.syvolix.sharescreen.widget.SingingCloudWidgetProvider;
import com.syvolix.sharescreen.widget.TimeWeatherWidgetProvider;
import com.syvolix.sharescreen.widget.VillageNightWidgetProvider;
import com.syvolix.sharescreen.widget.WeatherWidgetWorker;
import com.syvolix.sharescreen.widget.WeatherWidgetWorker_AssistedFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * A component whose lifetime is the life of the application.
 */
public final class DaggerMyApplication_HiltComponents_SingletonC {
  /**
   * Private and not called anywhere here, so the class only holds builder() and the nested types.
   * It keeps no state of its own.
   */
  private DaggerMyApplication_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a fresh Builder. Each build() then creates an independent SingletonCImpl
   * with its own caches, so two built graphs would not share the database, HTTP clients, event bus
   * or any other cached object.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single module instance the graph actually keeps. The other setters only validate
   * their argument and return the builder for chaining.
   */
  public static final class Builder {
    /**
     * The only required input. It stays null until applicationContextModule is called, and build()
     * rejects the null value.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Stores the module that later supplies both Context and Application to every binding that
     * needs them. Preconditions.checkNotNull throws a NullPointerException on null, so a bad
     * argument fails here rather than at build time. Calling it again replaces the earlier module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      // The module's bindings are reached only through static factory methods such as
      // NetworkModule_ProvideGsonFactory.provideGson, which is why no instance is stored. A null
      // argument still throws NullPointerException even though the value is then discarded.
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder databaseModule(DatabaseModule databaseModule) {
      // DatabaseModule bindings go through static calls such as
      // DatabaseModule_ProvideAppDatabaseFactory.provideAppDatabase, so the module passed in is
      // dropped after the null check.
      Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      // Only the null check runs. The worker factory is instead assembled in
      // SingletonCImpl.hiltWorkerFactory from the two worker assisted factories.
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // The argument is checked for null and then dropped. getDisableFragmentGetContextFix returns
      // an empty set no matter what is passed here.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Throws IllegalStateException naming ApplicationContextModule if applicationContextModule was
     * never set. Otherwise the SingletonCImpl constructor runs initialize, which only creates
     * provider wrappers. Building is therefore cheap: no repository, database, client or manager
     * exists until something calls get on a provider.
     */
    public MyApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builder for the component that sits between the singleton and individual activities.
   * SingletonCImpl.retainedComponentBuilder creates it with the singleton reference already fixed,
   * so callers only supply the saved-state holder.
   */
  private static final class ActivityRetainedCBuilder implements MyApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Must be set before build. It is passed unchanged to the ActivityRetainedCImpl constructor.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Rejects null with NullPointerException immediately. It returns this concrete builder type so
     * calls can be chained.
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Throws IllegalStateException if savedStateHandleHolder was not supplied. Each call creates a
     * new retained component with its own ActivityRetainedLifecycle cache, so lifecycle objects
     * are not shared between two built components.
     */
    @Override
    public MyApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builder for per-activity components. It carries both ancestors so the activity component can
   * reach singleton providers and can create ViewModel builders tied to the retained component.
   */
  private static final class ActivityCBuilder implements MyApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Null is rejected here with NullPointerException. Calling it again replaces the earlier
     * activity before build.
     */
    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Requires the activity. Throws IllegalStateException naming Activity when it is missing,
     * otherwise creates a fresh ActivityCImpl under the same singleton and retained components.
     */
    @Override
    public MyApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builder for fragment components. ActivityCImpl.fragmentComponentBuilder creates it and
   * supplies all three ancestors, so a fragment component always belongs to exactly one activity
   * component.
   */
  private static final class FragmentCBuilder implements MyApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Needs the fragment set first, otherwise throws IllegalStateException. The resulting
     * FragmentCImpl reuses its activity's ViewModel factory instead of building a separate key
     * set.
     */
    @Override
    public MyApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder for views hosted inside a fragment. It holds four ancestor references so the new view
   * component sits below that fragment in the chain.
   */
  private static final class ViewWithFragmentCBuilder implements MyApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    /**
     * Rejects a null view with NullPointerException at the point of the call rather than at build.
     */
    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Throws IllegalStateException naming View when view was never set. Each call creates a new
     * leaf component.
     */
    @Override
    public MyApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builder for views attached directly to an activity, one level below ActivityCImpl. Unlike
   * ViewWithFragmentCBuilder, it needs no fragment component.
   */
  private static final class ViewCBuilder implements MyApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Throws IllegalStateException when view is missing. Otherwise it creates a ViewCImpl under
     * the given activity.
     */
    @Override
    public MyApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builder for a ViewModel component. It hangs below the retained component rather than an
   * activity component, so ViewModels built through it reach only singleton and retained-level
   * objects and are never handed an Activity or Fragment.
   */
  private static final class ViewModelCBuilder implements MyApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The handle later given to the five ViewModels that take one: Almanac, CityManagement,
     * DailyForecast, EditMemorial and MemorialDetail.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Null is rejected immediately. The same handle object is later stored on ViewModelCImpl and
     * passed as is, with no copy.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Both the handle and the lifecycle must be set. Whichever is missing first throws
     * IllegalStateException, the handle being checked before the lifecycle. Each build creates a
     * ViewModelCImpl with fresh, empty use-case caches.
     */
    @Override
    public MyApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builder for service components. It sits directly below SingletonCImpl, so services see
   * app-wide objects but nothing tied to an activity.
   */
  private static final class ServiceCBuilder implements MyApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Rejects null with NullPointerException. A later call replaces the stored service.
     */
    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Throws IllegalStateException naming Service when no service was given. Otherwise it returns
     * a new ServiceCImpl.
     */
    @Override
    public MyApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Leaf component for views inside fragments. It declares no injection methods or bindings and
   * only keeps the ancestor chain.
   */
  private static final class ViewWithFragmentCImpl extends MyApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Per-fragment component. It adds no bindings of its own, sends ViewModel creation to its
   * activity, and creates builders for views inside the fragment.
   */
  private static final class FragmentCImpl extends MyApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity, so a fragment sees the same 27 ViewModel keys. Each call still
     * produces a new factory with a new ViewModelCBuilder, because the activity method caches
     * nothing.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this fragment component to the builder so the resulting view component is placed
     * below this fragment.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Component for views hosted directly by an activity. It has no bindings or injection methods
   * here.
   */
  private static final class ViewCImpl extends MyApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Per-activity component. It injects MainActivity from singleton providers and is the source of
   * the ViewModel factory used by the activity and, through delegation, by its fragments.
   */
  private static final class ActivityCImpl extends MyApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Public entry required by the parent type. The field assignments happen in
     * injectMainActivity2, whose return value is ignored here.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * Pairs the ViewModel key set with a new ViewModelCBuilder bound to the retained component,
     * not to this activity component. Nothing is cached, so each call rebuilds the key set and the
     * builder.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Returns the class-name keys of all 27 Hilt ViewModels; 27 passed to newSetBuilder is only a
     * size estimate matching the 27 add calls. ViewModelCImpl.getHiltViewModelMap lists the same
     * 27 ViewModels, so adding or removing one means changing both places together.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return SetBuilder.<String>newSetBuilder(27).add(AboutUsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AddCityViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AlmanacViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AnniversaryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CalendarViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CheckInViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CityManagementViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DailyForecastViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(EditMemorialViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FeedbackListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FeedbackViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(InviteFriendViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MainViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MemorialDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MoreSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PasswordLoginViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(QrScannerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RegisterViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ResumeAdViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(VipViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(WeatherViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(WebViewViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    /**
     * Returns a new builder tied to the retained component on every call. No component is reused
     * at this level.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Fragment builders receive this activity component as their parent, so each fragment is bound
     * to the activity that created the builder.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Creates a builder for views hosted directly by this activity, sharing the same three
     * ancestors as fragment builders.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Fills the six MainActivity fields with singleton-scoped objects, so the activity shares the
     * same event bus, preferences, profile, memorial, lifecycle and tracking instances given to
     * MyApplication and ViewModels. A first call can set off construction. For example,
     * memorialRepositoryProvider.get() may build the weather API service, the memorial DAO and the
     * database in one chain.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectEventBus(instance, singletonCImpl.globalEventBusProvider.get());
      MainActivity_MembersInjector.injectUserPreferencesRepository(instance, singletonCImpl.userPreferencesRepositoryProvider.get());
      MainActivity_MembersInjector.injectUserProfileRepository(instance, singletonCImpl.userProfileRepositoryProvider.get());
      MainActivity_MembersInjector.injectMemorialRepository(instance, singletonCImpl.memorialRepositoryProvider.get());
      MainActivity_MembersInjector.injectAppLifecycleManager(instance, singletonCImpl.appLifecycleManagerProvider.get());
      MainActivity_MembersInjector.injectTrackingRepository(instance, singletonCImpl.trackingRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * ViewModel component. One instance owns cached use cases and unscoped ViewModel providers, and
   * answers ViewModel lookup by class name through getHiltViewModelMap.
   */
  private static final class ViewModelCImpl extends MyApplication_HiltComponents.ViewModelC {
    /**
     * Stored because five ViewModels receive this exact handle object, read as
     * viewModelCImpl.savedStateHandle inside SwitchingProvider.get.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * ViewModel provider fields such as this one are bare SwitchingProviders, so each get
     * constructs a new ViewModel. The use-case fields beside them are DoubleCheck-wrapped and
     * cached for the life of this ViewModelCImpl.
     */
    private Provider<AboutUsViewModel> aboutUsViewModelProvider;

    private Provider<AddCityByGeoUseCase> provideAddCityByGeoUseCaseProvider;

    private Provider<AddCityUseCase> provideAddCityUseCaseProvider;

    private Provider<AddCityViewModel> addCityViewModelProvider;

    private Provider<AlmanacViewModel> almanacViewModelProvider;

    private Provider<AddMemorialUseCase> provideAddMemorialUseCaseProvider;

    private Provider<AnniversaryViewModel> anniversaryViewModelProvider;

    private Provider<GetCalendarDetailsUseCase> provideGetCalendarDetailsUseCaseProvider;

    private Provider<CalendarViewModel> calendarViewModelProvider;

    /**
     * Shared within this component by the ForgotPassword, Login, PasswordLogin and Register
     * ViewModels. All four receive the same instance if more than one is built here.
     */
    private Provider<CheckCaptchaUseCase> provideCheckCaptchaUseCaseProvider;

    private Provider<CheckInViewModel> checkInViewModelProvider;

    private Provider<CityManagementViewModel> cityManagementViewModelProvider;

    private Provider<DailyForecastViewModel> dailyForecastViewModelProvider;

    private Provider<DeleteMemorialUseCase> provideDeleteMemorialUseCaseProvider;

    private Provider<DoCheckInUseCase> provideDoCheckInUseCaseProvider;

    private Provider<EditMemorialViewModel> editMemorialViewModelProvider;

    private Provider<FeedbackListViewModel> feedbackListViewModelProvider;

    private Provider<FeedbackViewModel> feedbackViewModelProvider;

    private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

    private Provider<GetCheckInStatusUseCase> provideGetCheckInStatusUseCaseProvider;

    private Provider<GetHotCitiesUseCase> provideGetHotCitiesUseCaseProvider;

    private Provider<InviteFriendViewModel> inviteFriendViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MemorialDetailViewModel> memorialDetailViewModelProvider;

    private Provider<MoreSettingsViewModel> moreSettingsViewModelProvider;

    private Provider<MyInfoViewModel> myInfoViewModelProvider;

    private Provider<MyProfileViewModel> myProfileViewModelProvider;

    private Provider<PasswordLoginViewModel> passwordLoginViewModelProvider;

    private Provider<QrScannerViewModel> qrScannerViewModelProvider;

    private Provider<RegisterViewModel> registerViewModelProvider;

    private Provider<ResumeAdViewModel> resumeAdViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<VipViewModel> vipViewModelProvider;

    private Provider<WeatherViewModel> weatherViewModelProvider;

    private Provider<WebViewViewModel> webViewViewModelProvider;

    /**
     * Used by both EditMemorialViewModel and MemorialDetailViewModel. Being DoubleCheck-wrapped,
     * both get one shared instance within this component.
     */
    private Provider<GetMemorialByIdUseCase> provideGetMemorialByIdUseCaseProvider;

    private Provider<GetDailyForecastUseCase> provideGetDailyForecastUseCaseProvider;

    private Provider<GetMemorialsUseCase> provideGetMemorialsUseCaseProvider;

    private Provider<DeleteAccountUseCase> provideDeleteAccountUseCaseProvider;

    private Provider<UpdateUserInfoUseCase> provideUpdateUserInfoUseCaseProvider;

    private Provider<GetProfileUseCase> provideGetProfileUseCaseProvider;

    /**
     * Given to both MyProfileViewModel and WeatherViewModel, which receive one cached instance
     * within this component.
     */
    private Provider<GetWeatherSummaryUseCase> provideGetWeatherSummaryUseCaseProvider;

    /**
     * Shared by MyProfileViewModel and WeatherViewModel. It is the only use case in this component
     * built without the event bus.
     */
    private Provider<GetNextAnniversaryUseCase> provideGetNextAnniversaryUseCaseProvider;

    private Provider<PasswordLoginUseCase> providePasswordLoginUseCaseProvider;

    private Provider<RegisterUseCase> provideRegisterUseCaseProvider;

    private Provider<GetVipListUseCase> provideGetVipListUseCaseProvider;

    private Provider<UpdateMemorialUseCase> provideUpdateMemorialUseCaseProvider;

    private Provider<DeleteCityUseCase> provideDeleteCityUseCaseProvider;

    private Provider<UpdateCityOrderUseCase> provideUpdateCityOrderUseCaseProvider;

    private Provider<SubmitFeedbackUseCase> provideSubmitFeedbackUseCaseProvider;

    private Provider<ResetPasswordUseCase> provideResetPasswordUseCaseProvider;

    /**
     * Used by ForgotPassword, Login, PasswordLogin and Register ViewModels alongside the captcha
     * check.
     */
    private Provider<SendSmsUseCase> provideSendSmsUseCaseProvider;

    /**
     * Shared by the ForgotPassword, Login, PasswordLogin and Register ViewModels. Within one
     * ViewModelCImpl, all of them receive the same SyncCitiesUseCase instance.
     */
    private Provider<SyncCitiesUseCase> provideSyncCitiesUseCaseProvider;

    private Provider<SyncMemorialsUseCase> provideSyncMemorialsUseCaseProvider;

    /**
     * The most widely shared use case here. ForgotPassword, Login, PasswordLogin, Register and
     * Splash ViewModels all receive it.
     */
    private Provider<RefreshUserProfileUseCase> provideRefreshUserProfileUseCaseProvider;

    private Provider<LoginUseCase> provideLoginUseCaseProvider;

    private Provider<OneClickLoginUseCase> provideOneClickLoginUseCaseProvider;

    private Provider<SearchCitiesUseCase> provideSearchCitiesUseCaseProvider;

    /**
     * initialize must run before the constructor returns. Every provider field starts null and
     * SwitchingProvider.get dereferences them, so any get during construction would fail.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Unscoped: each call builds a new GetSavedCitiesUseCase. The CityManagement, MyProfile and
     * Weather ViewModels therefore each get their own, while the CityRepository and GlobalEventBus
     * inside are the singleton ones.
     */
    private GetSavedCitiesUseCase getSavedCitiesUseCase() {
      return new GetSavedCitiesUseCase(singletonCImpl.cityRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());
    }

    /**
     * New on every call. Only FeedbackViewModel uses it, and it wraps the AttachmentRepository,
     * whose API service runs on the unencrypted Retrofit.
     */
    private UploadImageUseCase uploadImageUseCase() {
      return new UploadImageUseCase(singletonCImpl.attachmentRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());
    }

    /**
     * New for each caller. MainViewModel and SplashViewModel receive separate instances that are
     * both backed by the one singleton ConfigRepository.
     */
    private GetAppConfigUseCase getAppConfigUseCase() {
      return new GetAppConfigUseCase(singletonCImpl.configRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());
    }

    /**
     * Built fresh for VipViewModel from the singleton AuthRepository and event bus. It is not
     * cached like the use cases held in provider fields.
     */
    private CreateOrderUseCase createOrderUseCase() {
      return new CreateOrderUseCase(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());
    }

    /**
     * Assigns every provider before any can be used. Order among these lines does not affect
     * correctness, because a SwitchingProvider reads sibling fields only inside get. For example,
     * addCityViewModelProvider (id 1) finds the hot-cities, search, add and geo providers (ids 2
     * to 5) assigned by the time it is first asked.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // ViewModel providers are left unwrapped so each request yields a new ViewModel. Caching
      // them here would hand one ViewModel to several owners.
      this.aboutUsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      // Use-case providers use DoubleCheck. The first get builds the use case under a lock, and
      // later gets from any ViewModel of this component return the same object.
      this.provideGetHotCitiesUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2));
      this.provideSearchCitiesUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3));
      this.provideAddCityUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4));
      this.provideAddCityByGeoUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5));
      this.addCityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.almanacViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.provideGetMemorialsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8));
      this.anniversaryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.provideGetCalendarDetailsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10));
      this.calendarViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.provideGetCheckInStatusUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12));
      this.provideDoCheckInUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13));
      this.checkInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.provideDeleteCityUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15));
      this.provideUpdateCityOrderUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16));
      this.cityManagementViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.provideGetDailyForecastUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18));
      this.dailyForecastViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.provideAddMemorialUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20));
      this.provideGetMemorialByIdUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21));
      this.provideUpdateMemorialUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22));
      this.editMemorialViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.feedbackListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.provideSubmitFeedbackUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25));
      this.feedbackViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.provideResetPasswordUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27));
      this.provideCheckCaptchaUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28));
      this.provideSendSmsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29));
      this.provideSyncCitiesUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30));
      this.provideSyncMemorialsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31));
      this.provideRefreshUserProfileUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32));
      this.forgotPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.inviteFriendViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.provideLoginUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35));
      this.provideOneClickLoginUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36));
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.provideDeleteMemorialUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39));
      this.memorialDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.provideDeleteAccountUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41));
      this.moreSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.provideUpdateUserInfoUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43));
      this.myInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.provideGetProfileUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45));
      this.provideGetWeatherSummaryUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46));
      this.provideGetNextAnniversaryUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47));
      this.myProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.providePasswordLoginUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49));
      this.passwordLoginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.qrScannerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.provideRegisterUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52));
      this.registerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.resumeAdViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 53);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 54);
      this.provideGetVipListUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 56));
      this.vipViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 55);
      this.weatherViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 57);
      this.webViewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 58);
    }

    /**
     * Maps each ViewModel's fully qualified class name to its provider. The raw Provider casts let
     * each typed provider fit the shared Provider<ViewModel> value type. The 27 entries correspond
     * one to one with the keys from ActivityCImpl.getViewModelKeys.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(27).put("com.syvolix.sharescreen.ui.model.AboutUsViewModel", (Provider) aboutUsViewModelProvider).put("com.syvolix.sharescreen.ui.model.AddCityViewModel", (Provider) addCityViewModelProvider).put("com.syvolix.sharescreen.ui.model.AlmanacViewModel", (Provider) almanacViewModelProvider).put("com.syvolix.sharescreen.ui.model.AnniversaryViewModel", (Provider) anniversaryViewModelProvider).put("com.syvolix.sharescreen.ui.model.CalendarViewModel", (Provider) calendarViewModelProvider).put("com.syvolix.sharescreen.ui.model.CheckInViewModel", (Provider) checkInViewModelProvider).put("com.syvolix.sharescreen.ui.model.CityManagementViewModel", (Provider) cityManagementViewModelProvider).put("com.syvolix.sharescreen.ui.model.DailyForecastViewModel", (Provider) dailyForecastViewModelProvider).put("com.syvolix.sharescreen.ui.model.EditMemorialViewModel", (Provider) editMemorialViewModelProvider).put("com.syvolix.sharescreen.ui.model.FeedbackListViewModel", (Provider) feedbackListViewModelProvider).put("com.syvolix.sharescreen.ui.model.FeedbackViewModel", (Provider) feedbackViewModelProvider).put("com.syvolix.sharescreen.ui.model.ForgotPasswordViewModel", (Provider) forgotPasswordViewModelProvider).put("com.syvolix.sharescreen.ui.model.InviteFriendViewModel", (Provider) inviteFriendViewModelProvider).put("com.syvolix.sharescreen.ui.model.LoginViewModel", (Provider) loginViewModelProvider).put("com.syvolix.sharescreen.ui.model.MainViewModel", (Provider) mainViewModelProvider).put("com.syvolix.sharescreen.ui.model.MemorialDetailViewModel", (Provider) memorialDetailViewModelProvider).put("com.syvolix.sharescreen.ui.model.MoreSettingsViewModel", (Provider) moreSettingsViewModelProvider).put("com.syvolix.sharescreen.ui.model.MyInfoViewModel", (Provider) myInfoViewModelProvider).put("com.syvolix.sharescreen.ui.model.MyProfileViewModel", (Provider) myProfileViewModelProvider).put("com.syvolix.sharescreen.ui.model.PasswordLoginViewModel", (Provider) passwordLoginViewModelProvider).put("com.syvolix.sharescreen.ui.model.QrScannerViewModel", (Provider) qrScannerViewModelProvider).put("com.syvolix.sharescreen.ui.model.RegisterViewModel", (Provider) registerViewModelProvider).put("com.syvolix.sharescreen.ui.model.ResumeAdViewModel", (Provider) resumeAdViewModelProvider).put("com.syvolix.sharescreen.ui.model.SplashViewModel", (Provider) splashViewModelProvider).put("com.syvolix.sharescreen.ui.model.VipViewModel", (Provider) vipViewModelProvider).put("com.syvolix.sharescreen.ui.model.WeatherViewModel", (Provider) weatherViewModelProvider).put("com.syvolix.sharescreen.ui.model.WebViewViewModel", (Provider) webViewViewModelProvider).build();
    }

    /**
     * Empty because none of these ViewModels is built through an assisted factory. Every one is
     * created through getHiltViewModelMap instead.
     */
    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }

    /**
     * Resolves one ViewModel-level binding per id. The id is fixed at construction and chosen in
     * initialize, and the three references let a branch read this component's cached use cases and
     * singleton providers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Ranges over 0 to 58, and each value is used by exactly one field in initialize. Any other
       * value reaches the default branch and throws AssertionError.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Each branch calls either a ViewModel constructor or a UseCaseModule factory. For example,
       * id 1 builds AddCityViewModel from the DoubleCheck providers with ids 2, 3, 4 and 5. A
       * second AddCityViewModel from the same component is a new object around the same four use
       * cases, and LocationManager is the app-wide one.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.syvolix.sharescreen.ui.model.AboutUsViewModel 
          return (T) new AboutUsViewModel(singletonCImpl.userPreferencesRepositoryProvider.get());

          case 1: // com.syvolix.sharescreen.ui.model.AddCityViewModel 
          return (T) new AddCityViewModel(viewModelCImpl.provideGetHotCitiesUseCaseProvider.get(), viewModelCImpl.provideSearchCitiesUseCaseProvider.get(), viewModelCImpl.provideAddCityUseCaseProvider.get(), singletonCImpl.locationManagerProvider.get(), viewModelCImpl.provideAddCityByGeoUseCaseProvider.get());

          case 2: // com.syvolix.sharescreen.domain.GetHotCitiesUseCase 
          return (T) UseCaseModule_ProvideGetHotCitiesUseCaseFactory.provideGetHotCitiesUseCase(singletonCImpl.cityRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 3: // com.syvolix.sharescreen.domain.SearchCitiesUseCase 
          return (T) UseCaseModule_ProvideSearchCitiesUseCaseFactory.provideSearchCitiesUseCase(singletonCImpl.cityRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 4: // com.syvolix.sharescreen.domain.AddCityUseCase 
          return (T) UseCaseModule_ProvideAddCityUseCaseFactory.provideAddCityUseCase(singletonCImpl.cityRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get(), singletonCImpl.userPreferencesRepositoryProvider.get());

          case 5: // com.syvolix.sharescreen.domain.AddCityByGeoUseCase 
          return (T) UseCaseModule_ProvideAddCityByGeoUseCaseFactory.provideAddCityByGeoUseCase(singletonCImpl.cityRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 6: // com.syvolix.sharescreen.ui.model.AlmanacViewModel 
          // Receives the stored handle directly, plus the singleton ShareManager that
          // WeatherViewModel also uses.
          return (T) new AlmanacViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.shareManagerProvider.get());

          case 7: // com.syvolix.sharescreen.ui.model.AnniversaryViewModel 
          return (T) new AnniversaryViewModel(viewModelCImpl.provideGetMemorialsUseCaseProvider.get());

          case 8: // com.syvolix.sharescreen.domain.GetMemorialsUseCase 
          return (T) UseCaseModule_ProvideGetMemorialsUseCaseFactory.provideGetMemorialsUseCase(singletonCImpl.memorialRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 9: // com.syvolix.sharescreen.ui.model.CalendarViewModel 
          return (T) new CalendarViewModel(viewModelCImpl.provideGetCalendarDetailsUseCaseProvider.get(), singletonCImpl.userPreferencesRepositoryProvider.get(), singletonCImpl.userProfileRepositoryProvider.get());

          case 10: // com.syvolix.sharescreen.domain.GetCalendarDetailsUseCase 
          // Built on CalendarApiService directly rather than a repository, so calendar requests go
          // through the encrypted Retrofit client.
          return (T) UseCaseModule_ProvideGetCalendarDetailsUseCaseFactory.provideGetCalendarDetailsUseCase(singletonCImpl.provideCalendarApiServiceProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 11: // com.syvolix.sharescreen.ui.model.CheckInViewModel 
          return (T) new CheckInViewModel(viewModelCImpl.provideGetCheckInStatusUseCaseProvider.get(), viewModelCImpl.provideDoCheckInUseCaseProvider.get());

          case 12: // com.syvolix.sharescreen.domain.GetCheckInStatusUseCase 
          return (T) UseCaseModule_ProvideGetCheckInStatusUseCaseFactory.provideGetCheckInStatusUseCase(singletonCImpl.checkInRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 13: // com.syvolix.sharescreen.domain.DoCheckInUseCase 
          return (T) UseCaseModule_ProvideDoCheckInUseCaseFactory.provideDoCheckInUseCase(singletonCImpl.checkInRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 14: // com.syvolix.sharescreen.ui.model.CityManagementViewModel 
          // Mixes three lifetimes: the component's saved-state handle, a freshly built
          // GetSavedCitiesUseCase, and the cached delete and reorder use cases. The Context comes
          // from the application module, not from an activity.
          return (T) new CityManagementViewModel(viewModelCImpl.savedStateHandle, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.getSavedCitiesUseCase(), viewModelCImpl.provideDeleteCityUseCaseProvider.get(), viewModelCImpl.provideUpdateCityOrderUseCaseProvider.get());

          case 15: // com.syvolix.sharescreen.domain.DeleteCityUseCase 
          return (T) UseCaseModule_ProvideDeleteCityUseCaseFactory.provideDeleteCityUseCase(singletonCImpl.cityRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 16: // com.syvolix.sharescreen.domain.UpdateCityOrderUseCase 
          return (T) UseCaseModule_ProvideUpdateCityOrderUseCaseFactory.provideUpdateCityOrderUseCase(singletonCImpl.cityRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 17: // com.syvolix.sharescreen.ui.model.DailyForecastViewModel 
          // The handle and the forecast use case are the only inputs. The use case reads
          // WeatherApiService directly.
          return (T) new DailyForecastViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.provideGetDailyForecastUseCaseProvider.get());

          case 18: // com.syvolix.sharescreen.domain.GetDailyForecastUseCase 
          return (T) UseCaseModule_ProvideGetDailyForecastUseCaseFactory.provideGetDailyForecastUseCase(singletonCImpl.provideWeatherApiServiceProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 19: // com.syvolix.sharescreen.ui.model.EditMemorialViewModel 
          // Takes the singleton alarm scheduler and anniversary calculator. The scheduler itself
          // was built with that same calculator (singleton id 24), so the ViewModel and the
          // scheduler share one calculator instance.
          return (T) new EditMemorialViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.provideAddMemorialUseCaseProvider.get(), viewModelCImpl.provideGetMemorialByIdUseCaseProvider.get(), viewModelCImpl.provideUpdateMemorialUseCaseProvider.get(), singletonCImpl.provideAlarmSchedulerProvider.get(), singletonCImpl.provideAnniversaryCalculatorProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 20: // com.syvolix.sharescreen.domain.AddMemorialUseCase 
          return (T) UseCaseModule_ProvideAddMemorialUseCaseFactory.provideAddMemorialUseCase(singletonCImpl.memorialRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 21: // com.syvolix.sharescreen.domain.GetMemorialByIdUseCase 
          return (T) UseCaseModule_ProvideGetMemorialByIdUseCaseFactory.provideGetMemorialByIdUseCase(singletonCImpl.memorialRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 22: // com.syvolix.sharescreen.domain.UpdateMemorialUseCase 
          return (T) UseCaseModule_ProvideUpdateMemorialUseCaseFactory.provideUpdateMemorialUseCase(singletonCImpl.memorialRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 23: // com.syvolix.sharescreen.ui.model.FeedbackListViewModel 
          return (T) new FeedbackListViewModel(singletonCImpl.feedbackListRepositoryProvider.get());

          case 24: // com.syvolix.sharescreen.ui.model.FeedbackViewModel 
          // FeedbackViewModel combines an unscoped upload use case with the cached submit use
          // case. Uploads use the unencrypted client, while submission uses FeedbackRepository on
          // the encrypted one.
          return (T) new FeedbackViewModel(viewModelCImpl.uploadImageUseCase(), viewModelCImpl.provideSubmitFeedbackUseCaseProvider.get());

          case 25: // com.syvolix.sharescreen.domain.SubmitFeedbackUseCase 
          return (T) UseCaseModule_ProvideSubmitFeedbackUseCaseFactory.provideSubmitFeedbackUseCase(singletonCImpl.feedbackRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 26: // com.syvolix.sharescreen.ui.model.ForgotPasswordViewModel 
          // Seven arguments, matched to the constructor by position. Several of these use cases
          // are the same instances given to Login, PasswordLogin and Register ViewModels built
          // from this component.
          return (T) new ForgotPasswordViewModel(viewModelCImpl.provideResetPasswordUseCaseProvider.get(), viewModelCImpl.provideCheckCaptchaUseCaseProvider.get(), viewModelCImpl.provideSendSmsUseCaseProvider.get(), singletonCImpl.userPreferencesRepositoryProvider.get(), viewModelCImpl.provideSyncCitiesUseCaseProvider.get(), viewModelCImpl.provideSyncMemorialsUseCaseProvider.get(), viewModelCImpl.provideRefreshUserProfileUseCaseProvider.get());

          case 27: // com.syvolix.sharescreen.domain.ResetPasswordUseCase 
          return (T) UseCaseModule_ProvideResetPasswordUseCaseFactory.provideResetPasswordUseCase(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 28: // com.syvolix.sharescreen.domain.CheckCaptchaUseCase 
          return (T) UseCaseModule_ProvideCheckCaptchaUseCaseFactory.provideCheckCaptchaUseCase(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 29: // com.syvolix.sharescreen.domain.SendSmsUseCase 
          return (T) UseCaseModule_ProvideSendSmsUseCaseFactory.provideSendSmsUseCase(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 30: // com.syvolix.sharescreen.domain.SyncCitiesUseCase 
          return (T) UseCaseModule_ProvideSyncCitiesUseCaseFactory.provideSyncCitiesUseCase(singletonCImpl.cityRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 31: // com.syvolix.sharescreen.domain.SyncMemorialsUseCase 
          return (T) UseCaseModule_ProvideSyncMemorialsUseCaseFactory.provideSyncMemorialsUseCase(singletonCImpl.memorialRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 32: // com.syvolix.sharescreen.domain.RefreshUserProfileUseCase 
          return (T) UseCaseModule_ProvideRefreshUserProfileUseCaseFactory.provideRefreshUserProfileUseCase(singletonCImpl.userProfileRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 33: // com.syvolix.sharescreen.ui.model.InviteFriendViewModel 
          return (T) new InviteFriendViewModel(singletonCImpl.userProfileRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 34: // com.syvolix.sharescreen.ui.model.LoginViewModel 
          // Eight arguments. The login and one-click use cases are specific to this ViewModel,
          // while sync, captcha, refresh and SMS use cases are shared with the other sign-in
          // screens.
          return (T) new LoginViewModel(viewModelCImpl.provideLoginUseCaseProvider.get(), viewModelCImpl.provideOneClickLoginUseCaseProvider.get(), singletonCImpl.userPreferencesRepositoryProvider.get(), viewModelCImpl.provideSyncCitiesUseCaseProvider.get(), viewModelCImpl.provideSyncMemorialsUseCaseProvider.get(), viewModelCImpl.provideCheckCaptchaUseCaseProvider.get(), viewModelCImpl.provideRefreshUserProfileUseCaseProvider.get(), viewModelCImpl.provideSendSmsUseCaseProvider.get());

          case 35: // com.syvolix.sharescreen.domain.LoginUseCase 
          return (T) UseCaseModule_ProvideLoginUseCaseFactory.provideLoginUseCase(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 36: // com.syvolix.sharescreen.domain.OneClickLoginUseCase 
          // Adds the singleton OneClickLoginManager to the usual auth repository and event bus
          // pair.
          return (T) UseCaseModule_ProvideOneClickLoginUseCaseFactory.provideOneClickLoginUseCase(singletonCImpl.oneClickLoginManagerProvider.get(), singletonCImpl.authRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 37: // com.syvolix.sharescreen.ui.model.MainViewModel 
          // The only input is a fresh GetAppConfigUseCase from getAppConfigUseCase, not a cached
          // provider.
          return (T) new MainViewModel(viewModelCImpl.getAppConfigUseCase());

          case 38: // com.syvolix.sharescreen.ui.model.MemorialDetailViewModel 
          // Shares the cached get-by-id use case with EditMemorialViewModel when both come from
          // one component.
          return (T) new MemorialDetailViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.provideGetMemorialByIdUseCaseProvider.get(), viewModelCImpl.provideDeleteMemorialUseCaseProvider.get());

          case 39: // com.syvolix.sharescreen.domain.DeleteMemorialUseCase 
          return (T) UseCaseModule_ProvideDeleteMemorialUseCaseFactory.provideDeleteMemorialUseCase(singletonCImpl.memorialRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 40: // com.syvolix.sharescreen.ui.model.MoreSettingsViewModel 
          // Receives the singleton event bus directly, in addition to the delete-account use case
          // that also holds it.
          return (T) new MoreSettingsViewModel(viewModelCImpl.provideDeleteAccountUseCaseProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 41: // com.syvolix.sharescreen.domain.DeleteAccountUseCase 
          return (T) UseCaseModule_ProvideDeleteAccountUseCaseFactory.provideDeleteAccountUseCase(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 42: // com.syvolix.sharescreen.ui.model.MyInfoViewModel 
          return (T) new MyInfoViewModel(singletonCImpl.userProfileRepositoryProvider.get(), viewModelCImpl.provideUpdateUserInfoUseCaseProvider.get());

          case 43: // com.syvolix.sharescreen.domain.UpdateUserInfoUseCase 
          // Built on AuthApiService directly rather than a repository, like the calendar and
          // weather use cases.
          return (T) UseCaseModule_ProvideUpdateUserInfoUseCaseFactory.provideUpdateUserInfoUseCase(singletonCImpl.provideAuthApiServiceProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 44: // com.syvolix.sharescreen.ui.model.MyProfileViewModel 
          // Takes a new GetSavedCitiesUseCase plus three cached use cases and the singleton
          // preferences. The weather summary and next anniversary use cases match those given to
          // WeatherViewModel.
          return (T) new MyProfileViewModel(viewModelCImpl.provideGetProfileUseCaseProvider.get(), viewModelCImpl.getSavedCitiesUseCase(), viewModelCImpl.provideGetWeatherSummaryUseCaseProvider.get(), singletonCImpl.userPreferencesRepositoryProvider.get(), viewModelCImpl.provideGetNextAnniversaryUseCaseProvider.get());

          case 45: // com.syvolix.sharescreen.domain.GetProfileUseCase 
          return (T) UseCaseModule_ProvideGetProfileUseCaseFactory.provideGetProfileUseCase(singletonCImpl.userProfileRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 46: // com.syvolix.sharescreen.domain.GetWeatherSummaryUseCase 
          return (T) UseCaseModule_ProvideGetWeatherSummaryUseCaseFactory.provideGetWeatherSummaryUseCase(singletonCImpl.provideWeatherApiServiceProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 47: // com.syvolix.sharescreen.domain.GetNextAnniversaryUseCase 
          // The only use case in this switch built without the event bus. It takes just the
          // memorial repository.
          return (T) UseCaseModule_ProvideGetNextAnniversaryUseCaseFactory.provideGetNextAnniversaryUseCase(singletonCImpl.memorialRepositoryProvider.get());

          case 48: // com.syvolix.sharescreen.ui.model.PasswordLoginViewModel 
          return (T) new PasswordLoginViewModel(viewModelCImpl.providePasswordLoginUseCaseProvider.get(), singletonCImpl.userPreferencesRepositoryProvider.get(), viewModelCImpl.provideSyncCitiesUseCaseProvider.get(), viewModelCImpl.provideSyncMemorialsUseCaseProvider.get(), viewModelCImpl.provideRefreshUserProfileUseCaseProvider.get(), viewModelCImpl.provideCheckCaptchaUseCaseProvider.get(), viewModelCImpl.provideSendSmsUseCaseProvider.get());

          case 49: // com.syvolix.sharescreen.domain.PasswordLoginUseCase 
          return (T) UseCaseModule_ProvidePasswordLoginUseCaseFactory.providePasswordLoginUseCase(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 50: // com.syvolix.sharescreen.ui.model.QrScannerViewModel 
          // Has no dependencies. It still appears in the map so it can be resolved by name like
          // every other Hilt ViewModel.
          return (T) new QrScannerViewModel();

          case 51: // com.syvolix.sharescreen.ui.model.RegisterViewModel 
          // RegisterViewModel's constructor takes the refresh use case before sync memorials, the
          // reverse of PasswordLoginViewModel, so the argument order here must follow each
          // constructor exactly.
          return (T) new RegisterViewModel(viewModelCImpl.provideRegisterUseCaseProvider.get(), viewModelCImpl.provideCheckCaptchaUseCaseProvider.get(), viewModelCImpl.provideSendSmsUseCaseProvider.get(), singletonCImpl.userPreferencesRepositoryProvider.get(), viewModelCImpl.provideSyncCitiesUseCaseProvider.get(), viewModelCImpl.provideRefreshUserProfileUseCaseProvider.get(), viewModelCImpl.provideSyncMemorialsUseCaseProvider.get());

          case 52: // com.syvolix.sharescreen.domain.RegisterUseCase 
          return (T) UseCaseModule_ProvideRegisterUseCaseFactory.provideRegisterUseCase(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 53: // com.syvolix.sharescreen.ui.model.ResumeAdViewModel 
          // Receives the singleton AmpsAdManager, the same instance SplashViewModel gets.
          return (T) new ResumeAdViewModel(singletonCImpl.ampsAdManagerProvider.get());

          case 54: // com.syvolix.sharescreen.ui.model.SplashViewModel 
          // Takes the Application object rather than a Context, along with the app-wide ad, SDK
          // initialization and config managers. getAppConfigUseCase builds a new use case just for
          // this ViewModel.
          return (T) new SplashViewModel(singletonCImpl.userPreferencesRepositoryProvider.get(), viewModelCImpl.getAppConfigUseCase(), viewModelCImpl.provideRefreshUserProfileUseCaseProvider.get(), singletonCImpl.ampsAdManagerProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.sdkInitializationManagerProvider.get(), singletonCImpl.appConfigManagerProvider.get());

          case 55: // com.syvolix.sharescreen.ui.model.VipViewModel 
          // Reads ConfigRepository directly as well as receiving a freshly built order use case
          // and the cached VIP list use case.
          return (T) new VipViewModel(viewModelCImpl.provideGetVipListUseCaseProvider.get(), viewModelCImpl.createOrderUseCase(), singletonCImpl.configRepositoryProvider.get());

          case 56: // com.syvolix.sharescreen.domain.GetVipListUseCase 
          return (T) UseCaseModule_ProvideGetVipListUseCaseFactory.provideGetVipListUseCase(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 57: // com.syvolix.sharescreen.ui.model.WeatherViewModel 
          // Gets its own new GetSavedCitiesUseCase, so it does not share that object with
          // MyProfile or CityManagement ViewModels.
          return (T) new WeatherViewModel(viewModelCImpl.getSavedCitiesUseCase(), viewModelCImpl.provideGetWeatherSummaryUseCaseProvider.get(), singletonCImpl.shareManagerProvider.get(), viewModelCImpl.provideGetNextAnniversaryUseCaseProvider.get(), singletonCImpl.userPreferencesRepositoryProvider.get());

          case 58: // com.syvolix.sharescreen.ui.model.WebViewViewModel 
          return (T) new WebViewViewModel(singletonCImpl.userPreferencesRepositoryProvider.get());

          // Reached only if a SwitchingProvider were created with an id outside 0 to 58.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component between the singleton and activities. It owns one cached ActivityRetainedLifecycle
   * and creates activity builders, through which ViewModel builders are also made.
   */
  private static final class ActivityRetainedCImpl extends MyApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * DoubleCheck-cached, so every caller of getActivityRetainedLifecycle on this component
     * receives the same lifecycle object.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    /**
     * Runs initialize before returning so the lifecycle provider is never null when first read.
     */
    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Each call returns a new builder that will attach activities to this retained component.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Builds the lifecycle through the static Hilt factory on the first call and returns the
     * cached one afterwards.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Only id 0 exists at this level. Any other id throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component with no bindings or injection methods here. It only links services to the
   * singleton graph.
   */
  private static final class ServiceCImpl extends MyApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * App-wide component. It holds every long-lived provider, injects MyApplication, exposes
   * accessors for cached objects, and builds the worker factory. Nearly every provider is
   * DoubleCheck-wrapped, so each such binding is created at most once for the life of this
   * component.
   */
  private static final class SingletonCImpl extends MyApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Uses SingleCheck rather than DoubleCheck: the factory is cached after creation, but
     * concurrent first calls may each build one. Every such factory captures only singletonCImpl,
     * so extra copies behave alike.
     */
    private Provider<RescheduleAlarmsWorker_AssistedFactory> rescheduleAlarmsWorker_AssistedFactoryProvider;

    private Provider<WeatherWidgetWorker_AssistedFactory> weatherWidgetWorker_AssistedFactoryProvider;

    /**
     * One Gson shared by both Retrofit instances, by the encryption, decryption and file-upload
     * interceptors, and by the config, widget and feedback-list repositories.
     */
    private Provider<Gson> provideGsonProvider;

    /**
     * Widely shared: the app info provider, tracking, memorial and city repositories, MainActivity
     * and many ViewModels all receive this one instance.
     */
    private Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

    private Provider<AppInfoProviderImpl> appInfoProviderImplProvider;

    private Provider<EncryptionInterceptor> encryptionInterceptorProvider;

    private Provider<DecryptionInterceptor> decryptionInterceptorProvider;

    /**
     * One bus for the whole graph, shared by ErrorInterceptor, MainActivity, MoreSettingsViewModel
     * and almost every use case.
     */
    private Provider<GlobalEventBus> globalEventBusProvider;

    private Provider<ErrorInterceptor> errorInterceptorProvider;

    /**
     * Carries the encryption, decryption and error interceptors. It backs the config, weather,
     * auth, calendar and feedback API services.
     */
    private Provider<OkHttpClient> provideEncryptedOkHttpClientProvider;

    private Provider<Retrofit> provideEncryptedRetrofitProvider;

    private Provider<ConfigApiService> provideConfigApiServiceProvider;

    private Provider<ConfigRepository> configRepositoryProvider;

    private Provider<AppConfigManager> appConfigManagerProvider;

    private Provider<SdkInitializationManager> sdkInitializationManagerProvider;

    private Provider<AppLifecycleManager> appLifecycleManagerProvider;

    private Provider<TrackingRepository> trackingRepositoryProvider;

    private Provider<ViewClickTracker> viewClickTrackerProvider;

    private Provider<WeatherApiService> provideWeatherApiServiceProvider;

    private Provider<MemorialDao> provideMemorialDaoProvider;

    private Provider<CityDao> provideCityDaoProvider;

    private Provider<AppDatabase> provideAppDatabaseProvider;

    private Provider<MemorialRepository> memorialRepositoryProvider;

    private Provider<AnniversaryCalculator> provideAnniversaryCalculatorProvider;

    private Provider<IAlarmScheduler> provideAlarmSchedulerProvider;

    private Provider<WidgetDataRepository> widgetDataRepositoryProvider;

    private Provider<AuthApiService> provideAuthApiServiceProvider;

    private Provider<UserProfileDao> provideUserProfileDaoProvider;

    private Provider<UserProfileRepository> userProfileRepositoryProvider;

    private Provider<CityRepository> cityRepositoryProvider;

    private Provider<LocationManager> locationManagerProvider;

    private Provider<ShareManager> shareManagerProvider;

    private Provider<CalendarApiService> provideCalendarApiServiceProvider;

    private Provider<CheckInRepository> checkInRepositoryProvider;

    private Provider<FeedbackApiService> provideFeedbackApiServiceProvider;

    private Provider<FeedbackListRepository> feedbackListRepositoryProvider;

    private Provider<AttachmentApiService> provideAttachmentApiServiceProvider;

    /**
     * Used only for AttachmentApiService. Uploads therefore bypass both the encryption and the
     * decryption interceptors.
     */
    private Provider<Retrofit> provideUnencryptedRetrofitProvider;

    private Provider<OkHttpClient> provideUnencryptedOkHttpClientProvider;

    private Provider<AttachmentRepository> attachmentRepositoryProvider;

    private Provider<FeedbackRepository> feedbackRepositoryProvider;

    private Provider<AuthRepository> authRepositoryProvider;

    private Provider<OneClickLoginManager> oneClickLoginManagerProvider;

    private Provider<AmpsAdManager> ampsAdManagerProvider;

    /**
     * Stores the module before initialize. SwitchingProvider branches read
     * applicationContextModule at get time to obtain Context and Application.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Creates wrappers only; nothing is built until a get. The order of assignments does not
     * matter for most providers, because branches read sibling fields at get time, after
     * construction. The database pair is the exception: both delegates must be set before any get,
     * since DelegateFactory.get throws IllegalStateException while its delegate is unset.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.rescheduleAlarmsWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 0));
      this.weatherWidgetWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 1));
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 8));
      this.userPreferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 10));
      this.appInfoProviderImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
      this.encryptionInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 7));
      this.decryptionInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 11));
      this.globalEventBusProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 13));
      this.errorInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 12));
      this.provideEncryptedOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 6));
      this.provideEncryptedRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 5));
      this.provideConfigApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
      this.configRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
      // Traced first request: appConfigManagerProvider.get() runs id 2, which needs
      // ConfigRepository (3), ConfigApiService (4), encrypted Retrofit (5) and encrypted
      // OkHttpClient (6). That client needs EncryptionInterceptor (7) with Gson (8) and
      // AppInfoProviderImpl (9), which needs UserPreferencesRepository (10), then
      // DecryptionInterceptor (11) and ErrorInterceptor (12) with GlobalEventBus (13). Each is
      // cached on the way.
      this.appConfigManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
      this.sdkInitializationManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 14));
      this.appLifecycleManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 15));
      this.trackingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 17));
      this.viewClickTrackerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 16));
      this.provideWeatherApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 19));
      // The database and the memorial DAO depend on each other, so both start as delegates.
      this.provideMemorialDaoProvider = new DelegateFactory<>();
      this.provideAppDatabaseProvider = new DelegateFactory<>();
      // The city DAO is a normal cached provider. Like the memorial DAO, though, it is handed to
      // the database factory as a Provider object rather than a value.
      this.provideCityDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 22));
      // Sets the database delegate first, then the memorial DAO delegate. Both are set before
      // initialize returns, which is what matters, since neither is read until a get.
      DelegateFactory.setDelegate(provideAppDatabaseProvider, DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 21)));
      DelegateFactory.setDelegate(provideMemorialDaoProvider, DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 20)));
      // The first get pulls the weather API service (19), the memorial DAO (20) and, through that
      // DAO, the database (21).
      this.memorialRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 18));
      this.provideAnniversaryCalculatorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 24));
      // The scheduler depends on the calculator assigned just above. Both are cached, so the
      // EditMemorial ViewModel and the scheduler share one calculator.
      this.provideAlarmSchedulerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 23));
      this.widgetDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 25));
      this.provideAuthApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 27));
      this.provideUserProfileDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 28));
      // The first get builds the auth API service (27) and the user profile DAO (28). The DAO in
      // turn reaches the database through its delegate.
      this.userProfileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 26));
      this.cityRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 29));
      this.locationManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 30));
      this.shareManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 31));
      this.provideCalendarApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 32));
      this.checkInRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 33));
      this.provideFeedbackApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 35));
      this.feedbackListRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 34));
      this.provideAttachmentApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 37));
      this.provideUnencryptedRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 38));
      this.provideUnencryptedOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 39));
      // The attachment repository pulls the attachment API (37), the unencrypted Retrofit (38) and
      // its client (39) on the first get.
      this.attachmentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 36));
      this.feedbackRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 40));
      this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 41));
      this.oneClickLoginManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 42));
      this.ampsAdManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 43));
    }

    /**
     * Public entry required by the parent type. The work is in injectMyApplication2.
     */
    @Override
    public void injectMyApplication(MyApplication myApplication) {
      injectMyApplication2(myApplication);
    }

    /**
     * Contributes no flag values, so the library falls back to its own default for the fragment
     * context behaviour.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Each call gives a new retained-component builder bound to this singleton.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Services get a new builder each time, with only the singleton as parent.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Keys are the fully qualified worker class names, each mapped to its cached assisted factory.
     * A worker class renamed or moved without updating its string here would no longer be found
     * under its new name.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      return MapBuilder.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(2).put("com.syvolix.sharescreen.alarm.RescheduleAlarmsWorker", (Provider) rescheduleAlarmsWorker_AssistedFactoryProvider).put("com.syvolix.sharescreen.widget.WeatherWidgetWorker", (Provider) weatherWidgetWorker_AssistedFactoryProvider).build();
    }

    /**
     * Not cached: each call builds a new HiltWorkerFactory over a new two-entry map. The assisted
     * factories inside are the SingleCheck-cached ones.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * Sets five fields. The config manager fetch is the call that triggers the network chain (ids
     * 2 to 13) if nothing has yet. SdkInitializationManager and AppLifecycleManager receive that
     * same AppConfigManager, and ViewClickTracker builds TrackingRepository (17) on its first get.
     */
    private MyApplication injectMyApplication2(MyApplication instance) {
      MyApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      MyApplication_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
      MyApplication_MembersInjector.injectSdkInitializationManager(instance, sdkInitializationManagerProvider.get());
      MyApplication_MembersInjector.injectAppLifecycleManager(instance, appLifecycleManagerProvider.get());
      MyApplication_MembersInjector.injectViewClickTracker(instance, viewClickTrackerProvider.get());
      return instance;
    }

    /**
     * Returns the cached weather service. It is the same object that memorial, city and check-in
     * repositories and the forecast and summary use cases hold.
     */
    @Override
    public WeatherApiService weatherApiService() {
      return provideWeatherApiServiceProvider.get();
    }

    /**
     * The first call builds the widget repository from the application Context and the shared
     * Gson. Later calls return that same object.
     */
    @Override
    public WidgetDataRepository widgetDataRepository() {
      return widgetDataRepositoryProvider.get();
    }

    /**
     * Returns the same repository instance that MainActivity and the memorial use cases receive.
     */
    @Override
    public MemorialRepository memorialRepository() {
      return memorialRepositoryProvider.get();
    }

    /**
     * Unscoped: every call, including each RescheduleAlarmsWorker creation, builds a new use case
     * around the cached memorial repository and alarm scheduler.
     */
    @Override
    public RescheduleAlarmsUseCase rescheduleAlarmsUseCase() {
      return new RescheduleAlarmsUseCase(memorialRepositoryProvider.get(), provideAlarmSchedulerProvider.get());
    }

    /**
     * The first call builds the database through its delegate if nothing has yet, then caches the
     * DAO.
     */
    @Override
    public CityDao cityDao() {
      return provideCityDaoProvider.get();
    }

    /**
     * Returns the same AppConfigManager injected into MyApplication and the SDK, lifecycle and ad
     * managers.
     */
    @Override
    public AppConfigManager getConfigManager() {
      return appConfigManagerProvider.get();
    }

    /**
     * This and the following widget injection methods have empty bodies. These widget providers
     * have no injected members in this graph, so each call only satisfies the parent type.
     */
    @Override
    public void injectBusinessWidgetProvider(BusinessWidgetProvider businessWidgetProvider) {
    }

    @Override
    public void injectCountrysideWidgetProvider(CountrysideWidgetProvider countrysideWidgetProvider) {
    }

    @Override
    public void injectGraduationWidgetProvider(GraduationWidgetProvider graduationWidgetProvider) {
    }

    @Override
    public void injectFashionWidgetProvider(FashionWidgetProvider fashionWidgetProvider) {
    }

    @Override
    public void injectFullWeatherWidgetProvider(FullWeatherWidgetProvider fullWeatherWidgetProvider) {
    }

    @Override
    public void injectMotherlyWidgetProvider(MotherlyWidgetProvider motherlyWidgetProvider) {
    }

    @Override
    public void injectOfficeWidgetProvider(OfficeWidgetProvider officeWidgetProvider) {
    }

    @Override
    public void injectVillageNightWidgetProvider(VillageNightWidgetProvider villageNightWidgetProvider) {
    }

    @Override
    public void injectSingingCloudWidgetProvider(SingingCloudWidgetProvider singingCloudWidgetProvider) {
    }

    @Override
    public void injectTimeWeatherWidgetProvider(TimeWeatherWidgetProvider timeWeatherWidgetProvider) {
    }

    @Override
    public void injectLocationWeatherWidgetProvider(
        LocationWeatherWidgetProvider locationWeatherWidgetProvider) {
    }

    @Override
    public void injectCampingWidgetProvider(CampingWidgetProvider campingWidgetProvider) {
    }

    @Override
    public void injectSciFiWidgetProvider(SciFiWidgetProvider sciFiWidgetProvider) {
    }

    /**
     * Singleton-level switch over ids 0 to 43. Each id is used by one field in initialize, and any
     * other value throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Each branch builds one object from the application module and other singleton providers.
       * Dependencies are fetched with get, so building one binding may recursively build and cache
       * several others.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.syvolix.sharescreen.alarm.RescheduleAlarmsWorker_AssistedFactory 
          // Anonymous assisted factory. The caller supplies appContext and params for each worker,
          // and this code adds a fresh RescheduleAlarmsUseCase every time.
          return (T) new RescheduleAlarmsWorker_AssistedFactory() {
            @Override
            public RescheduleAlarmsWorker create(Context appContext, WorkerParameters params) {
              return new RescheduleAlarmsWorker(appContext, params, singletonCImpl.rescheduleAlarmsUseCase());
            }
          };

          case 1: // com.syvolix.sharescreen.widget.WeatherWidgetWorker_AssistedFactory 
          return (T) new WeatherWidgetWorker_AssistedFactory() {
            @Override
            public WeatherWidgetWorker create(Context appContext, WorkerParameters params) {
              // This worker receives only the two assisted arguments. No objects from the graph
              // are passed to it.
              return new WeatherWidgetWorker(appContext, params);
            }
          };

          case 2: // com.syvolix.sharescreen.data.remote.response.AppConfigManager 
          // The config manager wraps the single ConfigRepository. Its first creation is what
          // starts the network chain in the trace above.
          return (T) new AppConfigManager(singletonCImpl.configRepositoryProvider.get());

          case 3: // com.syvolix.sharescreen.data.remote.response.ConfigRepository 
          // Combines the application Context, the config API on the encrypted client, and the
          // shared Gson.
          return (T) new ConfigRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideConfigApiServiceProvider.get(), singletonCImpl.provideGsonProvider.get());

          case 4: // com.syvolix.sharescreen.core.network.data.remote.ConfigApiService 
          return (T) AppModule_Companion_ProvideConfigApiServiceFactory.provideConfigApiService(singletonCImpl.provideEncryptedRetrofitProvider.get());

          case 5: // retrofit2.Retrofit, encrypted 
          // The encrypted Retrofit shares Gson with the interceptors inside its client.
          return (T) NetworkModule_ProvideEncryptedRetrofitFactory.provideEncryptedRetrofit(singletonCImpl.provideEncryptedOkHttpClientProvider.get(), singletonCImpl.provideGsonProvider.get());

          case 6: // okhttp3.OkHttpClient, encrypted 
          return (T) NetworkModule_ProvideEncryptedOkHttpClientFactory.provideEncryptedOkHttpClient(singletonCImpl.encryptionInterceptorProvider.get(), singletonCImpl.decryptionInterceptorProvider.get(), singletonCImpl.errorInterceptorProvider.get());

          case 7: // com.syvolix.sharescreen.core.network.interceptor.EncryptionInterceptor 
          // Depends on AppInfoProviderImpl, which FileUploadInterceptor also receives, so both
          // read the same app info object.
          return (T) new EncryptionInterceptor(singletonCImpl.provideGsonProvider.get(), singletonCImpl.appInfoProviderImplProvider.get());

          case 8: // com.google.gson.Gson 
          return (T) NetworkModule_ProvideGsonFactory.provideGson();

          case 9: // com.syvolix.sharescreen.core.network.data.AppInfoProviderImpl 
          // Reads UserPreferencesRepository, making the encrypted client's construction depend on
          // preferences being available.
          return (T) new AppInfoProviderImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userPreferencesRepositoryProvider.get());

          case 10: // com.syvolix.sharescreen.data.UserPreferencesRepository 
          return (T) new UserPreferencesRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 11: // com.syvolix.sharescreen.core.network.interceptor.DecryptionInterceptor 
          return (T) new DecryptionInterceptor(singletonCImpl.provideGsonProvider.get());

          case 12: // com.syvolix.sharescreen.core.network.interceptor.ErrorInterceptor 
          // The only interceptor that takes the event bus. It is shared by the encrypted and the
          // unencrypted clients.
          return (T) new ErrorInterceptor(singletonCImpl.globalEventBusProvider.get());

          case 13: // com.syvolix.sharescreen.core.common.GlobalEventBus 
          return (T) new GlobalEventBus();

          case 14: // com.syvolix.sharescreen.utils.SdkInitializationManager 
          // SdkInitializationManager, AppLifecycleManager and AmpsAdManager are each built from
          // the same cached AppConfigManager.
          return (T) new SdkInitializationManager(singletonCImpl.appConfigManagerProvider.get());

          case 15: // com.syvolix.sharescreen.utils.AppLifecycleManager 
          return (T) new AppLifecycleManager(singletonCImpl.appConfigManagerProvider.get());

          case 16: // com.syvolix.sharescreen.utils.point.ViewClickTracker 
          // Building the click tracker first builds TrackingRepository, which in turn needs the
          // preferences repository.
          return (T) new ViewClickTracker(singletonCImpl.trackingRepositoryProvider.get());

          case 17: // com.syvolix.sharescreen.utils.point.TrackingRepository 
          return (T) new TrackingRepository(singletonCImpl.userPreferencesRepositoryProvider.get());

          case 18: // com.syvolix.sharescreen.model.MemorialRepository 
          // Needs the memorial DAO. Its first get goes through the DelegateFactory, which builds
          // the database (id 21) if needed.
          return (T) new MemorialRepository(singletonCImpl.provideWeatherApiServiceProvider.get(), singletonCImpl.provideMemorialDaoProvider.get(), singletonCImpl.userPreferencesRepositoryProvider.get());

          case 19: // com.syvolix.sharescreen.data.remote.WeatherApiService 
          return (T) AppModule_Companion_ProvideWeatherApiServiceFactory.provideWeatherApiService(singletonCImpl.provideEncryptedRetrofitProvider.get());

          case 20: // com.syvolix.sharescreen.core.database.local.MemorialDao 
          // Reads the database through the DelegateFactory field, so the first call here builds
          // the database via id 21 when it does not exist yet.
          return (T) DatabaseModule_ProvideMemorialDaoFactory.provideMemorialDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 21: // com.syvolix.sharescreen.core.database.AppDatabase 
          // Receives the DAO providers themselves, not their values, so creating the database does
          // not require either DAO to exist yet.
          return (T) DatabaseModule_ProvideAppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideMemorialDaoProvider, singletonCImpl.provideCityDaoProvider);

          case 22: // com.syvolix.sharescreen.core.database.local.CityDao 
          // Like the memorial DAO, it is obtained from the cached database, so all DAOs come from
          // one AppDatabase.
          return (T) DatabaseModule_ProvideCityDaoFactory.provideCityDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 23: // com.syvolix.sharescreen.alarm.IAlarmScheduler 
          // Takes the cached calculator from id 24, which is the same one EditMemorialViewModel
          // receives.
          return (T) AppModule_Companion_ProvideAlarmSchedulerFactory.provideAlarmScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAnniversaryCalculatorProvider.get());

          case 24: // com.syvolix.sharescreen.utils.AnniversaryCalculator 
          return (T) AppModule_Companion_ProvideAnniversaryCalculatorFactory.provideAnniversaryCalculator();

          case 25: // com.syvolix.sharescreen.data.WidgetDataRepository 
          return (T) new WidgetDataRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGsonProvider.get());

          case 26: // com.syvolix.sharescreen.model.UserProfileRepository 
          // Combines the auth API with the user profile DAO. The DAO comes from the same database
          // as the memorial and city DAOs.
          return (T) new UserProfileRepository(singletonCImpl.provideAuthApiServiceProvider.get(), singletonCImpl.provideUserProfileDaoProvider.get());

          case 27: // com.syvolix.sharescreen.data.remote.AuthApiService 
          return (T) AppModule_Companion_ProvideAuthApiServiceFactory.provideAuthApiService(singletonCImpl.provideEncryptedRetrofitProvider.get());

          case 28: // com.syvolix.sharescreen.core.database.local.UserProfileDao 
          return (T) DatabaseModule_ProvideUserProfileDaoFactory.provideUserProfileDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 29: // com.syvolix.sharescreen.model.CityRepository 
          // Shares the weather API service and the preferences repository with MemorialRepository.
          return (T) new CityRepository(singletonCImpl.provideWeatherApiServiceProvider.get(), singletonCImpl.provideCityDaoProvider.get(), singletonCImpl.userPreferencesRepositoryProvider.get());

          case 30: // com.syvolix.sharescreen.utils.LocationManager 
          return (T) new LocationManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 31: // com.syvolix.sharescreen.utils.ShareManager 
          return (T) new ShareManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 32: // com.syvolix.sharescreen.data.remote.CalendarApiService 
          return (T) AppModule_Companion_ProvideCalendarApiServiceFactory.provideCalendarApiService(singletonCImpl.provideEncryptedRetrofitProvider.get());

          case 33: // com.syvolix.sharescreen.model.CheckInRepository 
          // Built on WeatherApiService rather than a dedicated check-in service.
          return (T) new CheckInRepository(singletonCImpl.provideWeatherApiServiceProvider.get());

          case 34: // com.syvolix.sharescreen.model.FeedbackListRepository 
          // Takes the whole AppDatabase rather than a DAO, along with the feedback API and the
          // shared Gson.
          return (T) new FeedbackListRepository(singletonCImpl.provideFeedbackApiServiceProvider.get(), singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.provideGsonProvider.get());

          case 35: // com.syvolix.sharescreen.data.remote.FeedbackApiService 
          return (T) AppModule_Companion_ProvideFeedbackApiServiceFactory.provideFeedbackApiService(singletonCImpl.provideEncryptedRetrofitProvider.get());

          case 36: // com.syvolix.sharescreen.model.AttachmentRepository 
          return (T) new AttachmentRepository(singletonCImpl.provideAttachmentApiServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 37: // com.syvolix.sharescreen.data.remote.AttachmentApiService 
          // The only API service created from the unencrypted Retrofit.
          return (T) AppModule_Companion_ProvideAttachmentApiServiceFactory.provideAttachmentApiService(singletonCImpl.provideUnencryptedRetrofitProvider.get());

          case 38: // retrofit2.Retrofit, unencrypted 
          // Shares Gson with the encrypted Retrofit, so both parse with the same configuration.
          return (T) NetworkModule_ProvideUnencryptedRetrofitFactory.provideUnencryptedRetrofit(singletonCImpl.provideUnencryptedOkHttpClientProvider.get(), singletonCImpl.provideGsonProvider.get());

          case 39: // okhttp3.OkHttpClient, unencrypted 
          // The unencrypted client receives ErrorInterceptor and the upload form of
          // FileUploadInterceptor, with neither the encryption nor the decryption interceptor.
          return (T) NetworkModule_ProvideUnencryptedOkHttpClientFactory.provideUnencryptedOkHttpClient(singletonCImpl.errorInterceptorProvider.get(), new FileUploadInterceptor(singletonCImpl.provideGsonProvider.get(), singletonCImpl.appInfoProviderImplProvider.get()));

          case 40: // com.syvolix.sharescreen.model.FeedbackRepository 
          // Uses the same cached FeedbackApiService as FeedbackListRepository.
          return (T) new FeedbackRepository(singletonCImpl.provideFeedbackApiServiceProvider.get());

          case 41: // com.syvolix.sharescreen.model.AuthRepository 
          // Wraps the auth API service that UserProfileRepository and UpdateUserInfoUseCase also
          // hold.
          return (T) new AuthRepository(singletonCImpl.provideAuthApiServiceProvider.get());

          case 42: // com.syvolix.sharescreen.utils.OneClickLoginManager 
          // Needs only the application Context. OneClickLoginUseCase receives this single cached
          // instance.
          return (T) new OneClickLoginManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 43: // com.syvolix.sharescreen.utils.AmpsAdManager 
          // Built from the shared config manager. ResumeAd and Splash ViewModels both receive this
          // one instance.
          return (T) new AmpsAdManager(singletonCImpl.appConfigManagerProvider.get());

          // Reached only if a SwitchingProvider were created with an id outside 0 to 43.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
