/*
 * Defines the Room database at schema version 9 over six entity tables, plus the hand-written
 * migrations that carry an installed database from version 1 up to 9. Each Migration covers one
 * step and is registered with the builder in DatabaseModule. Room runs the steps in order from the
 * version on disk, so a version-5 file passes through MIGRATION_5_6, 6_7, 7_8 and 8_9. Afterwards
 * Room checks the tables against the entity classes, so the SQL here must produce the columns and
 * nullability those classes expect.
 */
package com.syvolix.sharescreen.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.syvolix.sharescreen.core.database.local.CityDao
import com.syvolix.sharescreen.core.database.local.CityEntity
import com.syvolix.sharescreen.core.database.local.DeviceHistoryEntity
import com.syvolix.sharescreen.core.database.local.FeedbackDao
import com.syvolix.sharescreen.core.database.local.FeedbackEntity
import com.syvolix.sharescreen.core.database.local.MemorialDao
import com.syvolix.sharescreen.core.database.local.MemorialEntity
import com.syvolix.sharescreen.core.database.local.UserDao
import com.syvolix.sharescreen.core.database.local.UserEntity
import com.syvolix.sharescreen.core.database.local.UserProfileDao
import com.syvolix.sharescreen.core.database.local.UserProfileEntity

/**
 * The main Room database for the application.
 *
 * It defines the database configuration and serves as the main access point to the
 * persisted data. It includes a Migration strategy to handle schema updates across
 * different app versions.
 */
@Database(
    entities = [
        UserEntity::class,
        UserProfileEntity::class,
        DeviceHistoryEntity::class,
        FeedbackEntity::class,
        CityEntity::class,
        MemorialEntity::class
    ],
    version = 9,
    exportSchema = true
)
/**
 * Room generates the implementation of this abstract class and of each abstract DAO accessor
 * below.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao
    abstract fun userProfileDao(): UserProfileDao

    abstract fun feedbackDao(): FeedbackDao
    abstract fun cityDao(): CityDao
    abstract fun memorialDao(): MemorialDao

    companion object {
        /**
         * This is the file name passed to Room.databaseBuilder. Changing it makes the app open a
         * new, empty database instead of migrating the existing file.
         */
        const val DATABASE_NAME = "app_database"

        /**
         * Adds user_profile for databases still at version 1. IF NOT EXISTS turns the statement
         * into a no-op when a table of that name is already present, and that table keeps its
         * existing columns.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `user_profile` (
                        `id` INTEGER NOT NULL, 
                        `nickname` TEXT NOT NULL, 
                        `avatar` TEXT NOT NULL, 
                        `isVip` INTEGER NOT NULL, 
                        `vipName` TEXT NOT NULL, 
                        `vipExpireDate` TEXT NOT NULL, 
                        `ryUid` TEXT NOT NULL, 
                        `jwwmUrl` TEXT NOT NULL, 
                        PRIMARY KEY(`id`)
                    )
                """.trimIndent())
            }
        }

        /**
         * Adds device_history with a TEXT primary key. deviceNote is its only nullable column.
         */
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `device_history` (
                        `id` TEXT NOT NULL, 
                        `deviceId` TEXT NOT NULL, 
                        `deviceNote` TEXT, 
                        `deviceName` TEXT NOT NULL, 
                        PRIMARY KEY(`id`)
                    )
                """.trimIndent())
            }
        }

        /**
         * Adds feedback_history. operatedAt is its only nullable column, and imagesJson is held as
         * a single TEXT value.
         */
        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `feedback_history` (
                        `id` INTEGER NOT NULL, 
                        `type` INTEGER NOT NULL, 
                        `content` TEXT NOT NULL, 
                        `status` INTEGER NOT NULL, 
                        `imagesJson` TEXT NOT NULL, 
                        `statusNote` TEXT NOT NULL, 
                        `createdAt` TEXT NOT NULL, 
                        `operatedAt` TEXT, 
                        `statusName` TEXT NOT NULL, 
                        `typeName` TEXT NOT NULL, 
                        PRIMARY KEY(`id`)
                    )
                """.trimIndent())
            }
        }

        val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The new column is nullable and existing rows read NULL in it. SQLite will not
                // add a NOT NULL column that has no default.
                database.execSQL("ALTER TABLE user_profile ADD COLUMN hbUrl TEXT")
            }
        }

        val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // At this version latitude, longitude and createdAt are NOT NULL. MIGRATION_8_9
                // relaxes them later.
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `cities` (
                        `id` INTEGER NOT NULL, 
                        `userId` INTEGER NOT NULL, 
                        `regionId` INTEGER NOT NULL, 
                        `cityName` TEXT NOT NULL, 
                        `latitude` TEXT NOT NULL, 
                        `longitude` TEXT NOT NULL, 
                        `isLocation` INTEGER NOT NULL, 
                        `isDefault` INTEGER NOT NULL, 
                        `sort` INTEGER NOT NULL, 
                        `createdAt` TEXT NOT NULL, 
                        `updatedAt` TEXT, 
                        PRIMARY KEY(`id`)
                    )
                """.trimIndent())
            }
        }

        val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite's ALTER TABLE adds one column per statement, so the four columns take
                // four calls. All four are nullable, and existing rows read NULL in each.
                database.execSQL("ALTER TABLE user_profile ADD COLUMN constellation TEXT")
                database.execSQL("ALTER TABLE user_profile ADD COLUMN zodiac TEXT")
                database.execSQL("ALTER TABLE user_profile ADD COLUMN birthday TEXT")
                database.execSQL("ALTER TABLE user_profile ADD COLUMN currentStreak INTEGER")
            }
        }

        val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // calendarType and pinned are required. The reminder and repeat fields are
                // nullable, so a row may carry no reminder or repeat rule.
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `memorials` (
                        `id` INTEGER NOT NULL, 
                        `name` TEXT NOT NULL, 
                        `targetDate` TEXT NOT NULL, 
                        `targetTime` TEXT, 
                        `calendarType` TEXT NOT NULL, 
                        `remindType` TEXT, 
                        `remindOffset` INTEGER, 
                        `repeatType` TEXT, 
                        `repeatInterval` INTEGER, 
                        `repeatUnit` TEXT, 
                        `pinned` INTEGER NOT NULL, 
                        `note` TEXT, 
                        PRIMARY KEY(`id`)
                    )
                """.trimIndent())
            }
        }

        /**
         * Rebuilds cities with latitude, longitude and createdAt made nullable, and renames cities
         * to city and memorials to memorial. Room validates the schema after migrating, so these
         * final names must match the tables the entity classes map to.
         */
        val MIGRATION_8_9: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 在 SQLite 中修改 String 字段为 String? 或放宽类型，必须采用建表-拷贝-删除-重命名的四步流程
                database.execSQL("""
                    CREATE TABLE `cities_new` (
                        `id` INTEGER NOT NULL, 
                        `userId` INTEGER NOT NULL,
                        `regionId` INTEGER NOT NULL,
                        `cityName` TEXT NOT NULL,
                        `latitude` TEXT, 
                        `longitude` TEXT, 
                        `isLocation` INTEGER NOT NULL,
                        `isDefault` INTEGER NOT NULL,
                        `sort` INTEGER NOT NULL,
                        `createdAt` TEXT,
                        `updatedAt` TEXT,
                        PRIMARY KEY(`id`)
                    )
                """.trimIndent())

                // Copies every row column by column. The new table only loosens constraints, so
                // each old value fits, and ids keep their values, so the primary key stays unique.
                database.execSQL("""
                    INSERT INTO `cities_new` (id, userId, regionId, cityName, latitude, longitude, isLocation, isDefault, sort, createdAt, updatedAt)
                    SELECT id, userId, regionId, cityName, latitude, longitude, isLocation, isDefault, sort, createdAt, updatedAt FROM cities
                """.trimIndent())

                // The drop comes after the copy, so every row already exists in cities_new before
                // the old table is removed.
                database.execSQL("DROP TABLE cities")
                // The rebuilt table goes straight to the name city, so no table named cities is
                // left afterwards.
                database.execSQL("ALTER TABLE `cities_new` RENAME TO `city`")
                // Only the name changes here; the columns and rows of memorials are kept.
                database.execSQL("ALTER TABLE `memorials` RENAME TO `memorial`")
            }
        }
    }
}
