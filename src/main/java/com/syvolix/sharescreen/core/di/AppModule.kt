package com.syvolix.sharescreen.core.di

import android.content.Context

import com.syvolix.sharescreen.alarm.AlarmScheduler
import com.syvolix.sharescreen.alarm.IAlarmScheduler
import com.syvolix.sharescreen.core.common.IAppInfoProvider
import com.syvolix.sharescreen.core.database.AppDatabase
import com.syvolix.sharescreen.core.database.local.UserDao
import com.syvolix.sharescreen.core.network.NetworkModule.AmapRetrofit
import com.syvolix.sharescreen.core.network.NetworkModule.Encrypted
import com.syvolix.sharescreen.core.network.NetworkModule.Unencrypted
import com.syvolix.sharescreen.core.network.data.AppInfoProviderImpl
import com.syvolix.sharescreen.core.network.data.remote.ConfigApiService
import com.syvolix.sharescreen.data.remote.AmapApiService
import com.syvolix.sharescreen.data.remote.AttachmentApiService
import com.syvolix.sharescreen.data.remote.AuthApiService
import com.syvolix.sharescreen.data.remote.CalendarApiService
import com.syvolix.sharescreen.data.remote.FeedbackApiService
import com.syvolix.sharescreen.data.remote.WeatherApiService
import com.syvolix.sharescreen.utils.AnniversaryCalculator

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import retrofit2.Retrofit

/**
 * Hilt Module 用于提供全局单例依赖。
 * SingletonComponent 表示这些依赖在 Application 的整个生命周期内都将保持为单例。
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class AppModule {

    // --- 通过 @Binds 绑定接口与实现的抽象方法 ---
    /**
     * 将 [AppInfoProviderImpl] 的实例绑定给 [IAppInfoProvider] 接口。
     * 当任何模块需要 [IAppInfoProvider] 时，Hilt 会自动提供 [AppInfoProviderImpl] 的实例。
     */
    @Binds
    @Singleton
    abstract fun bindAppInfoProvider(impl: AppInfoProviderImpl): IAppInfoProvider

    // --- 使用 @Provides 提供具体实现的实例的静态方法 ---
    companion object {
        /**
         * 提供 [ConfigApiService] 的单例实例。
         *
         * @param retrofit 一个由 Hilt 自动提供的 Retrofit 实例（作为此方法的参数传入）。
         * @return ConfigApiService 的实现。
         */
        @Provides
        @Singleton
        fun provideConfigApiService(@Encrypted retrofit: Retrofit): ConfigApiService {
            // retrofit.create builds an implementation of the interface from its annotations.
            // Every service but Attachment (plain client) and Amap comes from the encrypted Retrofit,
            // so they share its base URL and client settings.
            return retrofit.create(ConfigApiService::class.java)
        }

        @Provides
        @Singleton
        fun provideAuthApiService(@Encrypted retrofit: Retrofit): AuthApiService {
            return retrofit.create(AuthApiService::class.java)
        }

        @Provides
        @Singleton
        fun provideUserDao(appDatabase: AppDatabase): UserDao {
            // The DAO is taken from the single AppDatabase, so the graph needs a binding for
            // AppDatabase; Hilt reports a missing one at compile time.
            return appDatabase.userDao()
        }

        @Provides
        @Singleton
        fun provideFeedbackApiService(@Encrypted retrofit: Retrofit): FeedbackApiService {
            return retrofit.create(FeedbackApiService::class.java)
        }

        @Provides
        @Singleton
        fun provideAttachmentApiService(@Unencrypted retrofit: Retrofit): AttachmentApiService {
            return retrofit.create(AttachmentApiService::class.java)
        }

        /**
         * 提供 [WeatherApiService] 的单例实例。
         */
        @Provides
        @Singleton
        fun provideWeatherApiService(@Encrypted retrofit: Retrofit): WeatherApiService {
            return retrofit.create(WeatherApiService::class.java)
        }

        @Provides
        @Singleton
        fun provideAmapApiService(@AmapRetrofit retrofit: Retrofit): AmapApiService {
            // Uses the Amap Retrofit (its own host and clean client), and one proxy is kept for the
            // app's lifetime.
            return retrofit.create(AmapApiService::class.java)
        }


        // 提供 CalendarApiService 的实现
        @Provides
        @Singleton
        fun provideCalendarApiService(@Encrypted retrofit: Retrofit): CalendarApiService {
            return retrofit.create(CalendarApiService::class.java)
        }

        /**
         * Built by hand and returned as IAlarmScheduler, which is the type RescheduleAlarmsUseCase
         * receives. The application context lives as long as this singleton, so the scheduler
         * never holds on to an Activity.
         */
        @Provides
        @Singleton
        fun provideAlarmScheduler(
            @ApplicationContext context: Context, // 使用 @ApplicationContext 注入 Application Context
            anniversaryCalculator: AnniversaryCalculator
        ): IAlarmScheduler { // <-- 方法的返回类型应该是接口
            // Hilt 会自动提供 @ApplicationContext 标记的 Context
            // 但我们需要确保 AlarmScheduler 的实现类知道如何被创建。
            // 因为 AlarmScheduler 在构造函数中接收 Context，我们需要手动传入。
            return AlarmScheduler(context, anniversaryCalculator) // <-- return 一个接口类型的实例
        }

        // 提供 AnniversaryCalculator 的实例
        // 这是一个工具类，我们可以用 @Provides 提供它
        @Provides
        @Singleton
        fun provideAnniversaryCalculator(): AnniversaryCalculator {
            // Singleton, so AlarmScheduler and every other consumer share one calculator instance.
            return AnniversaryCalculator()
        }
    }
}
