/*
 * Room database over four entity tables at version 3. Its 2-to-3 migration adds projects.accountId
 * defaulting to the empty string, which the account-filtered queries exclude.
 */
package cn.quavira.xm.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration

@Database(
    entities = [ProjectEntity::class, SessionEntity::class, TranscriptEntity::class, QaEntity::class],
    version = 3,
    exportSchema = true,
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun dao(): AppDao

    companion object {
        val accountMigration = Migration(2, 3) {
            it.execSQL("ALTER TABLE projects ADD COLUMN accountId TEXT NOT NULL DEFAULT ''")
        }
    }
}
