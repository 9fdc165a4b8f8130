/*
 * Builds the dependency-injection component tree for the application: a @Singleton root component
 * with child components for activity-retained, activity, view model, fragment, view,
 * view-with-fragment and service lifetimes. A parent reaches a child only by listing the child's
 * builder module, which declares the subcomponent and binds its Builder to the matching Hilt
 * builder interface. The resulting tree is SingletonC to ActivityRetainedC and ServiceC,
 * ActivityRetainedC to ActivityC and ViewModelC, ActivityC to FragmentC and ViewC, and FragmentC
 * to ViewWithFragmentC. Each component gathers injectors and entry points by implementing their
 * interfaces, and Dagger satisfies them from the component's own modules plus every ancestor's
 * bindings.
 */
package com.syvolix.sharescreen;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.syvolix.sharescreen.alarm.BootReceiverEntryPoint;
import com.syvolix.sharescreen.alarm.RescheduleAlarmsWorker_HiltModule;
import com.syvolix.sharescreen.core.database.DatabaseModule;
import com.syvolix.sharescreen.core.di.AppEntryPoint;
import com.syvolix.sharescreen.core.di.AppModule;
import com.syvolix.sharescreen.core.di.UseCaseModule;
import com.syvolix.sharescreen.core.network.NetworkModule;
import com.syvolix.sharescreen.ui.model.AboutUsViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.AddCityViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.AlmanacViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.AnniversaryViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.CalendarViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.CheckInViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.CityManagementViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.DailyForecastViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.EditMemorialViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.FeedbackListViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.FeedbackViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.ForgotPasswordViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.InviteFriendViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.LoginViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.MainViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.MemorialDetailViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.MoreSettingsViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.MyInfoViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.MyProfileViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.PasswordLoginViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.QrScannerViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.RegisterViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.ResumeAdViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.SplashViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.VipViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.WeatherViewModel_HiltModules;
import com.syvolix.sharescreen.ui.model.WebViewViewModel_HiltModules;
import com.syvolix.sharescreen.widget.BusinessWidgetProvider_GeneratedInjector;
import com.syvolix.sharescreen.widget.CampingWidgetProvider_GeneratedInjector;
import com.syvolix.sharescreen.widget.CountrysideWidgetProvider_GeneratedInjector;
import com.syvolix.sharescreen.widget.FashionWidgetProvider_GeneratedInjector;
import com.syvolix.sharescreen.widget.FullWeatherWidgetProvider_GeneratedInjector;
import com.syvolix.sharescreen.widget.GraduationWidgetProvider_GeneratedInjector;
import com.syvolix.sharescreen.widget.HiltWorkerFactoryEntryPoint;
import com.syvolix.sharescreen.widget.LocationWeatherWidgetProvider_GeneratedInjector;
import com.syvolix.sharescreen.widget.MotherlyWidgetProvider_GeneratedInjector;
import com.syvolix.sharescreen.widget.OfficeWidgetProvider_GeneratedInjector;
import com.syvolix.sharescreen.widget.SciFiWidgetProvider_GeneratedInjector;
import com.syvolix.sharescreen.widget.SingingCloudWidgetProvider_GeneratedInjector;
import com.syvolix.sharescreen.widget.TimeWeatherWidgetProvider_GeneratedInjector;
import com.syvolix.sharescreen.widget.VillageNightWidgetProvider_GeneratedInjector;
import com.syvolix.sharescreen.widget.WeatherWidgetWorker_HiltModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class MyApplication_HiltComponents {
  /**
   * Private, so the class serves only as a holder for the nested component and module types and is
   * never instantiated.
   */
  private MyApplication_HiltComponents() {
  }
  /**
   * Leaf component with no modules of its own; it is reached through FragmentC, so views created
   * with a fragment can use fragment, activity, retained and singleton bindings.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * ViewWithFragmentCBuilderModule binds this Builder to ViewWithFragmentComponentBuilder, which
     * lets code holding only the base builder type create this component.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC; the two entry points expose the fragment's default view model factory and
   * the builder that views attached to a fragment use to create their child component.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC through ViewCBuilderModule and not of FragmentC, so plain views see
   * activity-level bindings but no fragment bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Each BindsModule listed here has a KeyModule for the same view model in ActivityRetainedC, and
   * a view model needs both entries to be created by the view model factory. UseCaseModule is
   * listed only here, so its bindings are visible to view models and not to activities, fragments
   * or the root.
   */
  @Subcomponent(
      modules = {
          AboutUsViewModel_HiltModules.BindsModule.class,
          AddCityViewModel_HiltModules.BindsModule.class,
          AlmanacViewModel_HiltModules.BindsModule.class,
          AnniversaryViewModel_HiltModules.BindsModule.class,
          CalendarViewModel_HiltModules.BindsModule.class,
          CheckInViewModel_HiltModules.BindsModule.class,
          CityManagementViewModel_HiltModules.BindsModule.class,
          DailyForecastViewModel_HiltModules.BindsModule.class,
          EditMemorialViewModel_HiltModules.BindsModule.class,
          FeedbackListViewModel_HiltModules.BindsModule.class,
          FeedbackViewModel_HiltModules.BindsModule.class,
          ForgotPasswordViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          InviteFriendViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MemorialDetailViewModel_HiltModules.BindsModule.class,
          MoreSettingsViewModel_HiltModules.BindsModule.class,
          MyInfoViewModel_HiltModules.BindsModule.class,
          MyProfileViewModel_HiltModules.BindsModule.class,
          PasswordLoginViewModel_HiltModules.BindsModule.class,
          QrScannerViewModel_HiltModules.BindsModule.class,
          RegisterViewModel_HiltModules.BindsModule.class,
          ResumeAdViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          UseCaseModule.class,
          VipViewModel_HiltModules.BindsModule.class,
          WeatherViewModel_HiltModules.BindsModule.class,
          WebViewViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule, which ActivityRetainedC
    // lists, so one ViewModelC is built from the retained component for each view model created.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC; it lists the builder modules for FragmentC and ViewC, so fragment
   * and view components hang below the activity and can use its bindings.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // ActivityCBuilderModule binds this Builder, and the activity component manager obtains it
    // through ActivityRetainedC's ActivityComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AboutUsViewModel_HiltModules.KeyModule.class,
          AddCityViewModel_HiltModules.KeyModule.class,
          AlmanacViewModel_HiltModules.KeyModule.class,
          AnniversaryViewModel_HiltModules.KeyModule.class,
          CalendarViewModel_HiltModules.KeyModule.class,
          CheckInViewModel_HiltModules.KeyModule.class,
          CityManagementViewModel_HiltModules.KeyModule.class,
          DailyForecastViewModel_HiltModules.KeyModule.class,
          EditMemorialViewModel_HiltModules.KeyModule.class,
          FeedbackListViewModel_HiltModules.KeyModule.class,
          FeedbackViewModel_HiltModules.KeyModule.class,
          ForgotPasswordViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          InviteFriendViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MemorialDetailViewModel_HiltModules.KeyModule.class,
          MoreSettingsViewModel_HiltModules.KeyModule.class,
          MyInfoViewModel_HiltModules.KeyModule.class,
          MyProfileViewModel_HiltModules.KeyModule.class,
          PasswordLoginViewModel_HiltModules.KeyModule.class,
          QrScannerViewModel_HiltModules.KeyModule.class,
          RegisterViewModel_HiltModules.KeyModule.class,
          ResumeAdViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          VipViewModel_HiltModules.KeyModule.class,
          WeatherViewModel_HiltModules.KeyModule.class,
          WebViewViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Obtained through the root's ActivityRetainedComponentBuilderEntryPoint, which makes
    // SingletonC the only parent of this component.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of the root with no modules, so services see only singleton bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component: its modules supply application-wide bindings (app, database, network,
   * application context) and the worker factory, while RescheduleAlarmsWorker_HiltModule and
   * WeatherWidgetWorker_HiltModule contribute those workers to the factory. Because the widget
   * provider injectors and the boot receiver, app and worker factory entry points are implemented
   * here, those classes can only draw on singleton bindings.
   */
  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          AppModule.class,
          ApplicationContextModule.class,
          DatabaseModule.class,
          NetworkModule.class,
          RescheduleAlarmsWorker_HiltModule.class,
          WeatherWidgetWorker_HiltModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
      }
  )
  @Singleton
  public abstract static class SingletonC implements MyApplication_GeneratedInjector,
      BootReceiverEntryPoint, AppEntryPoint,
      BusinessWidgetProvider_GeneratedInjector,
      CampingWidgetProvider_GeneratedInjector,
      CountrysideWidgetProvider_GeneratedInjector,
      FashionWidgetProvider_GeneratedInjector,
      FullWeatherWidgetProvider_GeneratedInjector,
      GraduationWidgetProvider_GeneratedInjector,
      HiltWorkerFactoryEntryPoint,
      LocationWeatherWidgetProvider_GeneratedInjector,
      MotherlyWidgetProvider_GeneratedInjector,
      OfficeWidgetProvider_GeneratedInjector,
      SciFiWidgetProvider_GeneratedInjector,
      SingingCloudWidgetProvider_GeneratedInjector,
      TimeWeatherWidgetProvider_GeneratedInjector,
      VillageNightWidgetProvider_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, 
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, 
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }

  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Listed only in SingletonC, which makes the retained component, and through it ActivityC and
   * ViewModelC, children of the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Listed only in SingletonC; without it ServiceComponentBuilderEntryPoint on the root would
     * have no builder to return.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
