/*
 * Builds the app-wide services once, in onCreate, and exposes them as lateinit properties that
 * only this class assigns. Reading one before onCreate has run throws
 * UninitializedPropertyAccessException. The order of construction matters: the database and
 * settings feed the coordinator, and viewerStore must exist before relayViewer takes its dispatch.
 * The overlay controller is wired last, from the coordinator, viewer store state, relay status and
 * analytics.
 */
package cn.quavira.xm

import android.app.Application
import android.content.Intent
import androidx.room.Room
import androidx.room.migration.Migration
import app.analytics.AnalyticsTracker
import app.overlay.OverlayController
import app.viewer.RelayBinding
import app.viewer.RelayViewer
import app.viewer.ViewerStore
import cn.quavira.xm.core.SessionCoordinator
import cn.quavira.xm.data.AppDatabase
import cn.quavira.xm.data.SettingsStore
import cn.quavira.xm.network.AnswerClient
import cn.quavira.xm.network.ApiClient
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class XmApplication : Application() {

    lateinit var database: AppDatabase
        private set

    lateinit var settings: SettingsStore
        private set

    lateinit var api: ApiClient
        private set

    lateinit var coordinator: SessionCoordinator
        private set

    lateinit var overlayController: OverlayController
        private set

    /** Usage reporting (client events), on while the privacy consent stands. */
    lateinit var analytics: AnalyticsTracker
        private set

    lateinit var relayViewer: RelayViewer
        private set

    lateinit var viewerStore: ViewerStore
        private set

    override fun onCreate() {
        super.onCreate()
        // Room applies the registered migrations when an existing database file has an older
        // version. The 1-to-2 step hands the database to migrateDatabaseToV2.
        database =
            Room.databaseBuilder(this, AppDatabase::class.java, "xiaomian.db")
                .addMigrations(
                    AppDatabase.accountMigration,
                    Migration(1, 2) { db -> migrateDatabaseToV2(db) },
                )
                .build()
        settings = SettingsStore(this)
        api = ApiClient()
        // The coordinator keeps the phone session; viewerStore holds only what the computer sends
        // (relayViewer below). stopCapture stops the capture service.
        coordinator =
            SessionCoordinator(
                dao = database.dao(),
                settingsStore = settings,
                answerClient = AnswerClient(),
                api = api,
                stopCapture = { stopService(Intent().setClassName(this, "cn.quavira.xm.asr.CaptureService")) },
            )
        viewerStore = ViewerStore()
        relayViewer = RelayViewer(viewerStore::dispatch)
        // MainScope runs on the main dispatcher with a supervisor job and is never cancelled here,
        // so the consent collector lasts as long as the process.
        val scope = MainScope()
        analytics = AnalyticsTracker(this, settings, api, scope)
        // Switched on when the consent is given (or already was at start), off when it is withdrawn.
        scope.launch { settings.privacyConsentFlow.collect { analytics.setEnabled(it) } }
        overlayController =
            OverlayController(
                this,
                settings,
                coordinator,
                viewerStore.answer,
                relayViewer.status,
                viewerStore.audioWarning,
                viewerStore::dismissAudioWarning,
                analytics,
            )
        // The RelayBinding is created here but not kept in any field.
        RelayBinding(this, relayViewer)
    }
}
