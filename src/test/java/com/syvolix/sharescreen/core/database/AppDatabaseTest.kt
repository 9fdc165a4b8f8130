/*
 * Opens the app's Room database through DatabaseModule, as the app does, and checks the seeded
 * rows, the city and memorial DAO queries, the memorial flow, and the migration of an old
 * version-1 file. Each test first deletes the database file; DatabaseModule receives Providers
 * that read db lazily, so the DAOs are fetched only once db is assigned.
 */
package com.syvolix.sharescreen.core.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.syvolix.sharescreen.core.database.local.CityEntity
import com.syvolix.sharescreen.core.database.local.MemorialEntity
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var db: AppDatabase

    @Before
    fun openThroughModule() {
        context.deleteDatabase(AppDatabase.DATABASE_NAME)
        // The Providers close over the db property and are called later by the creation callback,
        // by which time db holds this database; reading db now would hit an uninitialized
        // lateinit.
        db = DatabaseModule.provideAppDatabase(context, Provider { db.memorialDao() }, Provider { db.cityDao() })
    }

    @After
    fun close() = db.close()

    // The creation callback seeds the memorials, then the city, on a background coroutine.
    private suspend fun seededCities() = withTimeout(10_000) { db.cityDao().observeAllCities().first { it.isNotEmpty() } }

    /**
     * The target date is 2030-01-0 followed by the id, so ids 1 to 9 give real dates; only the id
     * and the pinned flag vary.
     */
    private fun memorial(id: Long, pinned: Boolean) = MemorialEntity(
        id, "m$id", "2030-01-0$id", null, "solar", null, null, null, null, null, pinned, null
    )

    @Test
    fun freshDatabaseHoldsTheSeededCityAndMemorials() = runBlocking {
        val city = seededCities().single()
        assertEquals(-1, city.id)
        assertEquals("北京", city.cityName)
        assertTrue(city.isDefault)
        assertNull(city.createdAt)
        val memorials = db.memorialDao().getAll()
        assertEquals(setOf(-1L, -2L), memorials.map { it.id }.toSet())
        assertEquals(1440L, memorials.first { it.id == -1L }.remindOffset)
        assertEquals(-2L, db.memorialDao().getById(-2)!!.id)
    }

    @Test
    fun cityOrderUpdateAndSinglePinRule() = runBlocking {
        val beijing = seededCities().single()
        val other = beijing.copy(id = 7, regionId = 2, cityName = "上海", isDefault = false, sort = 1)
        db.cityDao().insertOrUpdateCity(other)
        db.cityDao().updateCitiesOrder(listOf(beijing.copy(sort = 1), other.copy(sort = 0)))
        // Order follows sort, not id: after the swap Shanghai, with sort 0, comes before Beijing,
        // with sort 1.
        assertEquals(listOf(7, -1), db.cityDao().getAllCities().map { it.id })

        val dao = db.memorialDao()
        dao.insertOrUpdate(memorial(5, pinned = true))
        // Pinning -1 this way unpins memorial 5, which was pinned just before, so at most one
        // memorial stays pinned.
        dao.setSinglePinnedMemorial(dao.getById(-1)!!.copy(pinned = true))
        assertEquals(listOf(-1L), dao.getAll().filter { it.pinned }.map { it.id })
    }

    @Test
    fun memorialFlowEmitsAfterAnInsert() = runBlocking {
        // Cities are seeded after the memorials, so waiting for them means both seeded memorials
        // are already there and the flow starts at size 2.
        seededCities()
        val dao = db.memorialDao()
        val list = withTimeout(10_000) {
            dao.observeAllMemorials()
                .onEach { if (it.size == 2) dao.insertOrUpdate(memorial(5, pinned = false)) }
                .first { it.size == 3 }
        }
        assertTrue(list.any { it.id == 5L })
    }

    @Test
    fun versionOneDatabaseMigratesToASchemaRoomAccepts() = runBlocking {
        db.close()
        context.deleteDatabase(AppDatabase.DATABASE_NAME)
        // A bare file with only a user table at version 1; Room must migrate it up to version 9,
        // and the checks below show the city and memorial tables exist and work.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(AppDatabase.DATABASE_NAME), null).use {
            it.execSQL("CREATE TABLE `user` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            it.version = 1
        }
        db = DatabaseModule.provideAppDatabase(context, Provider { db.memorialDao() }, Provider { db.cityDao() })
        // Empty: the seeding callback runs when Room creates a database, not when it migrates an
        // existing file.
        assertEquals(emptyList<CityEntity>(), db.cityDao().getAllCities())
        db.memorialDao().insertOrUpdate(memorial(3, pinned = false))
        assertEquals("m3", db.memorialDao().getById(3)!!.name)
        assertEquals(9, db.openHelper.readableDatabase.version)
    }
}
