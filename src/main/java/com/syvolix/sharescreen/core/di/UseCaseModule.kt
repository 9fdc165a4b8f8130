/*
 * Tells Hilt how to build each domain use case for the application-wide component. Each provider
 * passes dependencies resolved from the graph to the use case's constructor: repositories, the
 * remote API services, OneClickLoginManager, UserPreferencesRepository, IAlarmScheduler and
 * GlobalEventBus. None of the providers has a scope annotation, so Hilt calls the method again and
 * builds a new use case for every injection. The dependencies passed in keep the scope of their
 * own bindings; for example, the API services are the singleton proxies made in AppModule. All but
 * two use cases also receive the GlobalEventBus binding. The providers hold no state and need no
 * call order, because Hilt resolves every parameter before invoking a method.
 */
package com.syvolix.sharescreen.core.di

import com.syvolix.sharescreen.alarm.IAlarmScheduler
import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.data.remote.AuthApiService
import com.syvolix.sharescreen.data.remote.CalendarApiService
import com.syvolix.sharescreen.data.remote.WeatherApiService
import com.syvolix.sharescreen.domain.AddCityByGeoUseCase
import com.syvolix.sharescreen.domain.AddCityUseCase
import com.syvolix.sharescreen.domain.AddMemorialUseCase
import com.syvolix.sharescreen.domain.CheckCaptchaUseCase
import com.syvolix.sharescreen.domain.DeleteAccountUseCase
import com.syvolix.sharescreen.domain.DeleteCityUseCase
import com.syvolix.sharescreen.domain.DeleteMemorialUseCase
import com.syvolix.sharescreen.domain.DoCheckInUseCase
import com.syvolix.sharescreen.domain.GetCalendarDetailsUseCase
import com.syvolix.sharescreen.domain.GetCheckInStatusUseCase
import com.syvolix.sharescreen.domain.GetDailyForecastUseCase
import com.syvolix.sharescreen.domain.GetHotCitiesUseCase
import com.syvolix.sharescreen.domain.GetMemorialByIdUseCase
import com.syvolix.sharescreen.domain.GetMemorialsUseCase
import com.syvolix.sharescreen.domain.GetNextAnniversaryUseCase
import com.syvolix.sharescreen.domain.GetProfileUseCase
import com.syvolix.sharescreen.domain.GetVipListUseCase
import com.syvolix.sharescreen.domain.GetWeatherSummaryUseCase
import com.syvolix.sharescreen.domain.LoginUseCase
import com.syvolix.sharescreen.domain.OneClickLoginUseCase
import com.syvolix.sharescreen.domain.PasswordLoginUseCase
import com.syvolix.sharescreen.domain.RefreshUserProfileUseCase
import com.syvolix.sharescreen.domain.RegisterUseCase
import com.syvolix.sharescreen.domain.RescheduleAlarmsUseCase
import com.syvolix.sharescreen.domain.ResetPasswordUseCase
import com.syvolix.sharescreen.domain.SearchCitiesUseCase
import com.syvolix.sharescreen.domain.SendSmsUseCase
import com.syvolix.sharescreen.domain.SubmitFeedbackUseCase
import com.syvolix.sharescreen.domain.SyncCitiesUseCase
import com.syvolix.sharescreen.domain.SyncMemorialsUseCase
import com.syvolix.sharescreen.domain.UpdateCityOrderUseCase
import com.syvolix.sharescreen.domain.UpdateMemorialUseCase
import com.syvolix.sharescreen.domain.UpdateUserInfoUseCase
import com.syvolix.sharescreen.model.AuthRepository
import com.syvolix.sharescreen.model.CheckInRepository
import com.syvolix.sharescreen.model.CityRepository
import com.syvolix.sharescreen.model.FeedbackRepository
import com.syvolix.sharescreen.model.MemorialRepository
import com.syvolix.sharescreen.model.UserProfileRepository
import com.syvolix.sharescreen.utils.OneClickLoginManager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * 用于提供 UseCase (用例) 层级依赖的 Hilt Module。
 */
@Module
@InstallIn(SingletonComponent::class)
object UseCaseModule {

    /**
     * The parameter types, not their names, are what Hilt matches, so renaming eventBus or
     * repository changes nothing in the wiring. Changing a type does.
     */
    @Provides
    fun provideCheckCaptchaUseCase(
        repository: AuthRepository,
        eventBus: GlobalEventBus // ✨ Hilt 自动提供
    ): CheckCaptchaUseCase {
        return CheckCaptchaUseCase(repository, eventBus)
    }

    @Provides
    fun provideSendSmsUseCase(
        repository: AuthRepository,
        eventBus: GlobalEventBus
    ): SendSmsUseCase {
        return SendSmsUseCase(repository, eventBus)
    }

    /**
     * Unlike the other city use cases, this one also receives UserPreferencesRepository. Its three
     * arguments are passed by position, so reordering the use case's constructor parameters means
     * reordering them here too.
     */
    @Provides
    fun provideAddCityUseCase(
        cityRepository: CityRepository, // ✨ Hilt 自动提供
        eventBus: GlobalEventBus,      // ✨ Hilt 自动提供
        userPrefsRepository: UserPreferencesRepository // ✨ Hilt 自动提供
    ): AddCityUseCase {
        return AddCityUseCase(cityRepository, eventBus, userPrefsRepository)
    }

    /**
     * The login, register, password-login, reset-password, delete-account and VIP-list providers
     * all take the same AuthRepository plus event-bus pair. Changing one of those constructors
     * only requires editing its own provider.
     */
    @Provides
    fun provideLoginUseCase(
        repository: AuthRepository,
        eventBus: GlobalEventBus
    ): LoginUseCase {
        return LoginUseCase(repository, eventBus)
    }

    @Provides
    fun provideRegisterUseCase(
        repository: AuthRepository,
        eventBus: GlobalEventBus
    ): RegisterUseCase {
        return RegisterUseCase(repository, eventBus)
    }

    @Provides
    fun providePasswordLoginUseCase(
        repository: AuthRepository,
        eventBus: GlobalEventBus
    ): PasswordLoginUseCase {
        return PasswordLoginUseCase(repository, eventBus)
    }

    @Provides
    fun provideResetPasswordUseCase(
        repository: AuthRepository,
        eventBus: GlobalEventBus
    ): ResetPasswordUseCase {
        return ResetPasswordUseCase(repository, eventBus)
    }

    @Provides
    fun provideDeleteAccountUseCase(repository: AuthRepository, eventBus: GlobalEventBus): DeleteAccountUseCase {
        return DeleteAccountUseCase(repository, eventBus)
    }

    @Provides
    fun provideGetVipListUseCase(repository: AuthRepository, eventBus: GlobalEventBus): GetVipListUseCase {
        return GetVipListUseCase(repository, eventBus)
    }

    /**
     * Feedback submission gets FeedbackRepository instead of AuthRepository. Nothing else in this
     * module uses that repository.
     */
    @Provides
    fun provideSubmitFeedbackUseCase(
        repository: FeedbackRepository,
        eventBus: GlobalEventBus
    ): SubmitFeedbackUseCase {
        return SubmitFeedbackUseCase(repository, eventBus)
    }

    /**
     * This is the only provider that injects OneClickLoginManager, and it passes it as the first
     * argument, ahead of the repository and the event bus.
     */
    @Provides
    fun provideOneClickLoginUseCase(
        oneClickLoginManager: OneClickLoginManager,
        repository: AuthRepository,
        eventBus: GlobalEventBus
    ): OneClickLoginUseCase {
        return OneClickLoginUseCase(oneClickLoginManager, repository, eventBus)
    }

    /**
     * Both profile use cases read from UserProfileRepository. Because they are unscoped, a
     * RefreshUserProfileUseCase and a GetProfileUseCase injected in two places are four separate
     * objects.
     */
    @Provides
    fun provideRefreshUserProfileUseCase(
        repository: UserProfileRepository,
        eventBus: GlobalEventBus
    ): RefreshUserProfileUseCase {
        return RefreshUserProfileUseCase(repository, eventBus)
    }

    @Provides
    fun provideGetProfileUseCase(
        repository: UserProfileRepository,
        eventBus: GlobalEventBus
    ): GetProfileUseCase {
        return GetProfileUseCase(repository, eventBus)
    }

    /**
     * The hot-cities, search, delete and reorder providers share the CityRepository plus event-bus
     * shape and differ only in the use case they construct.
     */
    @Provides
    fun provideGetHotCitiesUseCase(
        cityRepository: CityRepository, // ✨ Hilt 自动提供
        eventBus: GlobalEventBus      // ✨ Hilt 自动提供
    ): GetHotCitiesUseCase {
        return GetHotCitiesUseCase(cityRepository, eventBus)
    }

    @Provides
    fun provideSearchCitiesUseCase(
        cityRepository: CityRepository, // ✨ Hilt 自动提供
        eventBus: GlobalEventBus      // ✨ Hilt 自动提供
    ): SearchCitiesUseCase {
        return SearchCitiesUseCase(cityRepository, eventBus)
    }

    @Provides
    fun provideDeleteCityUseCase(
        cityRepository: CityRepository, // ✨ Hilt 自动提供
        eventBus: GlobalEventBus      // ✨ Hilt 自动提供
    ): DeleteCityUseCase {
        return DeleteCityUseCase(cityRepository, eventBus)
    }

    @Provides
    fun provideUpdateCityOrderUseCase(
        cityRepository: CityRepository, // ✨ Hilt 自动提供
        eventBus: GlobalEventBus      // ✨ Hilt 自动提供
    ): UpdateCityOrderUseCase {
        return UpdateCityOrderUseCase(cityRepository, eventBus)
    }

    /**
     * The check-in providers name their parameters repo and bus. Hilt still resolves them by type
     * to the same CheckInRepository and GlobalEventBus bindings.
     */
    @Provides
    fun provideGetCheckInStatusUseCase(
        repo: CheckInRepository,
        bus: GlobalEventBus
    ): GetCheckInStatusUseCase {
        return GetCheckInStatusUseCase(repo, bus)
    }

    @Provides
    fun provideDoCheckInUseCase(
        repo: CheckInRepository,
        bus: GlobalEventBus
    ): DoCheckInUseCase {
        return DoCheckInUseCase(repo, bus)
    }

    // --- 提供纪念日相关的 UseCase ---
    @Provides
    fun provideAddMemorialUseCase(
        repo: MemorialRepository,
        bus: GlobalEventBus
    ): AddMemorialUseCase {
        // This provider and the four below it all build memorial use cases from MemorialRepository
        // and the event bus.
        return AddMemorialUseCase(repo, bus)
    }

    @Provides
    fun provideGetMemorialByIdUseCase(
        repo: MemorialRepository,
        bus: GlobalEventBus
    ): GetMemorialByIdUseCase {
        return GetMemorialByIdUseCase(repo, bus)
    }

    @Provides
    fun provideGetMemorialsUseCase(
        repo: MemorialRepository,
        bus: GlobalEventBus
    ): GetMemorialsUseCase {
        return GetMemorialsUseCase(repo, bus)
    }
    @Provides
    fun provideUpdateMemorialUseCase(
        repo: MemorialRepository,
        bus: GlobalEventBus
    ): UpdateMemorialUseCase {
        return UpdateMemorialUseCase(repo, bus)
    }
    @Provides
    fun provideDeleteMemorialUseCase(
        repo: MemorialRepository,
        bus: GlobalEventBus
    ): DeleteMemorialUseCase {
        return DeleteMemorialUseCase(repo, bus)
    }
    /**
     * AddCityByGeoUseCase has the same two dependencies as AddCityUseCase, except
     * UserPreferencesRepository.
     */
    @Provides
    fun provideAddCityByGeoUseCase(
        cityRepository: CityRepository, // ✨ Hilt 自动提供
        eventBus: GlobalEventBus      // ✨ Hilt 自动提供
    ): AddCityByGeoUseCase {
        return AddCityByGeoUseCase(cityRepository, eventBus)
    }

    /**
     * This use case bypasses the repository layer and takes AuthApiService directly. AppModule
     * makes that service a singleton from the encrypted Retrofit, so every UpdateUserInfoUseCase
     * instance calls through the same proxy.
     */
    @Provides
    fun provideUpdateUserInfoUseCase(
        authApi: AuthApiService, // ✨ Hilt 自动提供 AuthApiService
        eventBus: GlobalEventBus      // ✨ Hilt 自动提供 GlobalEventBus
    ): UpdateUserInfoUseCase {
        return UpdateUserInfoUseCase(authApi, eventBus)
    }

    // ==================== 提供天气 UseCase ====================
    @Provides
    fun provideGetWeatherSummaryUseCase(
        apiService: WeatherApiService, // ✨ Hilt 自动提供 WeatherApiService
        eventBus: GlobalEventBus      // ✨ Hilt 自动提供 GlobalEventBus
    ): GetWeatherSummaryUseCase {
        // Both weather use cases also call WeatherApiService directly, which is AppModule's
        // singleton built from the encrypted Retrofit. No repository sits between them and the
        // network.
        return GetWeatherSummaryUseCase(apiService, eventBus)
    }

    @Provides
    fun provideGetDailyForecastUseCase(
        apiService: WeatherApiService,
        eventBus: GlobalEventBus
    ): GetDailyForecastUseCase {
        return GetDailyForecastUseCase(apiService, eventBus)
    }

    // --- 提供日历 UseCase ---
    @Provides
    fun provideGetCalendarDetailsUseCase(
        apiService: CalendarApiService, // ✨ Hilt 自动提供
        eventBus: GlobalEventBus      // ✨ Hilt 自动提供
    ): GetCalendarDetailsUseCase {
        // The calendar use case likewise receives CalendarApiService, the singleton AppModule
        // creates from the encrypted Retrofit.
        return GetCalendarDetailsUseCase(apiService, eventBus)
    }

    // --- 提供“即将到来的纪念日”UseCase ---
    /**
     * @Provides: 告诉 Hilt 如何创建并提供一个依赖项。
     * 这里的依赖项是 GetNextAnniversaryUseCase。
     *
     * 参数:
     * - repository: 这个参数会自动传入。Hilt 知道它需要一个 MemorialRepository，
     * 会从依赖图中找到并注入它。
     *
     * 返回值:
     * - 返回一个 GetNextAnniversaryUseCase 的新实例。
     */
    @Provides
    fun provideGetNextAnniversaryUseCase(repository: MemorialRepository): GetNextAnniversaryUseCase {
        // GetNextAnniversaryUseCase is one of only two use cases here built without
        // GlobalEventBus. Its constructor takes the repository alone.
        return GetNextAnniversaryUseCase(repository)
    }

    /**
     * IAlarmScheduler resolves to AppModule's provideAlarmScheduler, a singleton AlarmScheduler
     * built with the application Context and AnniversaryCalculator. Every new
     * RescheduleAlarmsUseCase therefore shares that one scheduler. This provider also takes no
     * event bus.
     */
    @Provides
    fun provideRescheduleAlarmsUseCase(
        repository: MemorialRepository,
        alarmScheduler: IAlarmScheduler // <-- Hilt 会自动提供 IAlarmScheduler 的实例
    ): RescheduleAlarmsUseCase {
        return RescheduleAlarmsUseCase(repository, alarmScheduler)
    }
    /**
     * The two sync providers mirror the shapes above: cities use CityRepository and memorials use
     * MemorialRepository, each paired with the event bus.
     */
    @Provides
    fun provideSyncCitiesUseCase(cityRepository: CityRepository, eventBus: GlobalEventBus): SyncCitiesUseCase {
        return SyncCitiesUseCase(cityRepository, eventBus)
    }

    @Provides
    fun provideSyncMemorialsUseCase(repository: MemorialRepository, eventBus: GlobalEventBus): SyncMemorialsUseCase {
        return SyncMemorialsUseCase(repository, eventBus)
    }
}
