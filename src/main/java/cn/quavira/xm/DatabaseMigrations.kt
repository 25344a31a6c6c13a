/*
 * Issues one CREATE statement per table or index, each guarded by IF NOT EXISTS, so anything the
 * file already has is skipped and never checked against this layout. Sessions point to projects,
 * while qa and transcripts key their rows by session.
 */
package cn.quavira.xm

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Brings a version-1 database to the version-2 layout, which is version 3's without
 * projects.accountId (AppDatabase.accountMigration adds that). Tables and indices the old file
 * lacks are created; existing rows stay.
 */
fun migrateDatabaseToV2(db: SupportSQLiteDatabase) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `projects` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `role` TEXT NOT NULL, `resume` TEXT NOT NULL, `jd` TEXT NOT NULL, `answerLength` TEXT NOT NULL, `answerLanguage` TEXT NOT NULL, `answerOrientation` TEXT NOT NULL, `answerStructure` TEXT NOT NULL, `includeProjectExperience` INTEGER NOT NULL, `includeResume` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)")
    // ON DELETE CASCADE removes a project's sessions with it when SQLite foreign keys are enabled;
    // endedAt is this layout's only nullable column.
    db.execSQL("CREATE TABLE IF NOT EXISTS `sessions` (`id` TEXT NOT NULL, `projectId` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `endedAt` INTEGER, `state` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`projectId`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // Each child table gets an index on the column that links it to its parent.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_sessions_projectId` ON `sessions` (`projectId`)")
    // No foreign key here, so deleting a session leaves its qa rows; seq orders the rows within
    // one session.
    db.execSQL("CREATE TABLE IF NOT EXISTS `qa` (`sessionId` TEXT NOT NULL, `seq` INTEGER NOT NULL, `responseId` TEXT NOT NULL, `question` TEXT NOT NULL, `answer` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, PRIMARY KEY(`sessionId`, `seq`))")
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_qa_sessionId` ON `qa` (`sessionId`)")
    db.execSQL("CREATE TABLE IF NOT EXISTS `transcripts` (`sessionId` TEXT NOT NULL, `seq` INTEGER NOT NULL, `speaker` TEXT NOT NULL, `text` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`sessionId`, `seq`))")
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_transcripts_sessionId` ON `transcripts` (`sessionId`)")
}
