/*
 * Builds the single AppDatabase for the app with every migration and a creation callback, and
 * provides each DAO from that one instance. When Room first creates the database file, the
 * callback starts a background coroutine. That coroutine fetches the memorial and city DAOs
 * through Providers and inserts two default memorials and one default city. A database reached by
 * migration never runs this callback, so it gets no seed rows.
 */
package com.syvolix.sharescreen.core.database

import android.content.Context
import android.util.Log
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.syvolix.sharescreen.core.database.local.CityDao
import com.syvolix.sharescreen.core.database.local.CityEntity
import com.syvolix.sharescreen.core.database.local.FeedbackDao
import com.syvolix.sharescreen.core.database.local.MemorialDao
import com.syvolix.sharescreen.core.database.local.MemorialEntity
import com.syvolix.sharescreen.core.database.local.UserDao
import com.syvolix.sharescreen.core.database.local.UserProfileDao
import com.tyme.lunar.LunarDay
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.time.LocalDate
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hilt module for providing database-related dependencies.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    /**
     * Provides the single instance of the [AppDatabase].
     */
    @Singleton
    @Provides
    fun provideAppDatabase(
        @ApplicationContext context: Context,
        memorialDaoProvider: Provider<MemorialDao>,
        cityDaoProvider: Provider<CityDao>
    ): AppDatabase {
        val roomCallback = object : RoomDatabase.Callback() {
            // Room calls onCreate only when it creates a new database file. It is not called when
            // an existing file is opened or migrated.
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                // The seeding runs in a new scope on Dispatchers.IO, so onCreate returns without
                // waiting for it. An exception thrown inside this coroutine never reaches the
                // caller of provideAppDatabase.
                CoroutineScope(Dispatchers.IO).launch {
                    // The DAOs are resolved here instead of being injected directly, because each
                    // DAO provider needs the AppDatabase that this function is still building.
                    val dao = memorialDaoProvider.get()
                    prePopulateMemorials(dao)
                    val cityDao = cityDaoProvider.get()
                    prePopulateDefaultCity(cityDao)
                }
            }
        }

        // No destructive fallback is configured. If the file on disk has no registered migration
        // path to version 9, Room throws on open instead of clearing the data.
        return Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            AppDatabase.DATABASE_NAME
        )
            .addMigrations(
                AppDatabase.MIGRATION_1_2,
                AppDatabase.MIGRATION_2_3,
                AppDatabase.MIGRATION_3_4,
                AppDatabase.MIGRATION_4_5,
                AppDatabase.MIGRATION_5_6,
                AppDatabase.MIGRATION_6_7,
                AppDatabase.MIGRATION_7_8,
                AppDatabase.MIGRATION_8_9
            )
            .addCallback(roomCallback)
            .build()
    }

    private suspend fun prePopulateMemorials(memorialDao: MemorialDao) {
        // The year comes from the device clock at the moment the database is created.
        val currentYear = LocalDate.now().year

        // remindOffset is 24 * 60 = 1440, with a yearly repeat. targetDate uses a zero-padded
        // month and day.
        val nationalDay = MemorialEntity(
            id = -1,
            name = "国庆节",
            calendarType = "solar",
            targetDate = "$currentYear-10-01",
            targetTime = "00:00",
            remindType = "before",
            remindOffset = 24 * 60L,
            repeatType = "interval",
            repeatInterval = 1,
            repeatUnit = "year",
            pinned = false,
            note = "默认国庆节"
        )

        // Converts the first day of the lunar year to its solar date. Month and day are written
        // without zero padding, and any exception falls back to a fixed date in the same year.
        val springFestivalSolarDate = try {
            val spring = LunarDay.fromYmd(currentYear, 1, 1).solarDay
            "${spring.year}-${spring.month}-${spring.day}"
        } catch (e: Exception) {
            "$currentYear-02-10"
        }
        // Keeps a lunar-calendar date of year-1-1 without padding. remindOffset is 3 * 24 * 60 =
        // 4320, three times the national-day offset.
        val springFestival = MemorialEntity(
            id = -2,
            name = "春节",
            calendarType = "lunar",
            targetDate = "$currentYear-1-1",
            targetTime = "00:00",
            remindType = "before",
            remindOffset = 3 * 24 * 60L,
            repeatType = "interval",
            repeatInterval = 1,
            repeatUnit = "year",
            pinned = false,
            note = "默认春节"
        )
        Log.e("TrackingRepository","春节 ------------ ${springFestival.targetDate}")

        // Both memorials are written in one insertAll call.
        memorialDao.insertAll(listOf(nationalDay, springFestival))
    }
    /**
     * Runs after prePopulateMemorials, because both are called in sequence in the same coroutine.
     */
    private suspend fun prePopulateDefaultCity(cityDao: CityDao) {
        // The default city has id -1, userId 0 and isDefault true, with createdAt and updatedAt
        // left null.
        val defaultCity = CityEntity(
            id = -1,
            userId = 0,
            regionId = 1,
            cityName = "北京",
            latitude = "39.904179",
            longitude = "116.407387",
            isLocation = false,
            isDefault = true,
            sort = 0,
            createdAt = null,
            updatedAt = null
        )
        cityDao.insertOrUpdateCity(defaultCity)
    }
    /**
     * Provides the [UserDao] from the database instance.
     */
    @Provides
    @Singleton
    fun provideUserDao(appDatabase: AppDatabase): UserDao = appDatabase.userDao()

    /**
     * Provides the [UserProfileDao] from the database instance.
     */
    @Provides
    @Singleton
    fun provideUserProfileDao(appDatabase: AppDatabase): UserProfileDao = appDatabase.userProfileDao()

    /**
     * Provides the [FeedbackDao] from the database instance.
     */
    @Provides
    @Singleton
    fun provideFeedbackDao(appDatabase: AppDatabase): FeedbackDao = appDatabase.feedbackDao()

    /**
     * Provides the [CityDao] from the database instance.
     */
    @Provides
    @Singleton
    fun provideCityDao(appDatabase: AppDatabase): CityDao = appDatabase.cityDao()

    /**
     * Provides the [MemorialDao] from the database instance.
     */
    @Provides
    @Singleton
    fun provideMemorialDao(appDatabase: AppDatabase): MemorialDao = appDatabase.memorialDao()
}
