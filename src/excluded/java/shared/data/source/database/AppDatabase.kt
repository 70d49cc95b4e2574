/*
 * Declares the Room database that hands out one DAO per data area and builds it from a builder
 * supplied by the caller. build takes the builder's setup and adds the bundled SQLite driver where
 * needed. It then registers the version 1 to 2 migration and sets the IO dispatcher before
 * building.
 */
package shared.data.source.database

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import androidx.sqlite.execSQL

import kotlinx.coroutines.Dispatchers

import dao.CacheDao
import dao.DetailDao
import dao.EntryDao
import dao.GroupDao
import dao.ItemDao
import dao.LinkDao
import dao.MetadataDao
import dao.RecordDao
import dao.SettingDao

import platform.Platform

abstract class AppDatabase : RoomDatabase() {

    /**
     * Room's generated subclass implements these abstract getters, so callers get each DAO here
     * rather than constructing one.
     */
    abstract fun getItemDao(): ItemDao

    abstract fun getEntryDao(): EntryDao

    abstract fun getRecordDao(): RecordDao

    abstract fun getDetailDao(): DetailDao

    abstract fun getLinkDao(): LinkDao

    abstract fun getMetadataDao(): MetadataDao

    abstract fun getSettingDao(): SettingDao

    abstract fun getCacheDao(): CacheDao

    abstract fun getGroupDao(): GroupDao

    companion object {

        /**
         * Adds the rotation table, whose rows hold one REAL value per photo and are deleted
         * together with their photo through ON DELETE CASCADE.
         */
        private val Migration1to2: Migration = object : Migration(1, 2) {

            override fun migrate(connection: SQLiteConnection) {

                connection.execSQL(

                    "CREATE TABLE IF NOT EXISTS `rotation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo_id` INTEGER NOT NULL, `value` REAL NOT NULL, FOREIGN KEY(`photo_id`) REFERENCES `photo`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"

                )

                // Indexing photo_id lets lookups by photo, and the cascade deletes from photo,
                // avoid scanning the whole rotation table.
                connection.execSQL(

                    "CREATE INDEX IF NOT EXISTS `index_rotation_photo_id` ON `rotation` (`photo_id`)"

                )

            }

        }

        /**

         * Constructs the database for the given builder.

         */

        fun build(builder: Builder<AppDatabase>): AppDatabase {

            val b = builder.f(false)

            // The bundled driver is only set where the platform has no SQLite driver of its own
            if (!Platform.hasPlatformSqliteDriver()) {

                b.setDriver(BundledSQLiteDriver())

            }

            // Registering Migration1to2 lets Room upgrade a version 1 file in place, and
            // Dispatchers.IO keeps query work off the calling thread.
            return b.addMigrations(Migration1to2)

                .setQueryCoroutineContext(Dispatchers.IO)

                .build()

        }

    }

}
