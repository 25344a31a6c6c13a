/*
 * Wraps an EventQueue stored in private shared preferences, wired to the allowed event names, the
 * install id and the API client that posts payloads. setEnabled switches reporting: turning it off
 * deletes persisted pending events, and turning it on reports a first launch or upgrade once per
 * app and legal version, then schedules a flush. trackEvent hands caller events straight to the
 * queue.
 */
package app.analytics

import android.content.Context
import android.content.SharedPreferences
import app.ui.PrefsStore
import cn.quavira.xm.analytics.EventQueue
import cn.quavira.xm.appVersion
import cn.quavira.xm.data.SettingsStore
import cn.quavira.xm.network.ApiClient
import kotlinx.coroutines.CoroutineScope

class AnalyticsTracker(
    context: Context,
    store: SettingsStore,
    client: ApiClient,
    scope: CoroutineScope,
) {

    /** The app's version (the manifest's versionName), which the events and the launch checks carry. */
    private val version: String = context.appVersion().first

    private val analytics = EventQueue(
        prefs = PrefsStore(context.applicationContext.getSharedPreferences("xm_analytics", Context.MODE_PRIVATE)),
        scope = scope,
        appId = runCatching { java.net.URI("https://analytics.example").host }.getOrDefault(""),
        allowedEvents = allowedEvents,
        installIdProvider = { store.installId() },
        uploader = { payload -> client.postClientEvents(payload) },
        appVersion = version,
    )

    fun setEnabled(enabled: Boolean) {
        analytics.initialized = enabled
        if (!enabled) {
            (analytics.prefs.prefs as SharedPreferences).edit().remove("pending_events").apply()
        } else {
            if (analytics.isEnabled()) {
                val storage = analytics.prefs
                val lastVersion = (storage.prefs as SharedPreferences).getString("last_reported_version", null)
                val lastLegalVersion = (storage.prefs as SharedPreferences).getString("last_reported_legal_version", null)
                // Report a first launch or an upgrade once per installed version.
                val fresh = lastVersion == null
                // A stored 1.0.202 counts as an upgrade; any non-null stored version is never a
                // fresh install.
                val upgrade = !fresh && lastVersion != version
                // A matching app version with a different legal version still fires
                // android_app_upgrade, with fromVersion and toVersion both the app version.
                val legalUpgrade = !fresh && lastLegalVersion != "2026-12-09"
                if (fresh || upgrade || legalUpgrade) {
                    val metadata = linkedMapOf<String, String>(
                        "channel" to "cn",
                        "domain" to analytics.appId,
                    )
                    val eventName = if (fresh) {
                        metadata["installType"] = "fresh"
                        "android_first_launch"
                    } else {
                        metadata["installType"] = "upgrade"
                        metadata["fromVersion"] = lastVersion ?: version
                        metadata["toVersion"] = version
                        "android_app_upgrade"
                    }
                    analytics.track(eventName, null, metadata)
                    // Both versions are saved after tracking, so the next enable with the same
                    // values finds nothing to report and skips the event.
                    storage.putString("last_reported_version", version)
                    storage.putString("last_reported_legal_version", "2026-12-09")
                }
            }
            // A flush is scheduled on every enable, even when no launch event was tracked.
            analytics.scheduleFlush()
        }
    }

    fun trackEvent(
        eventName: String,
        reasonCode: String?,
        metadata: Map<String, String>,
    ) {
        analytics.track(eventName, reasonCode, metadata)
    }

    private companion object {
        /**
         * Handed to EventQueue as allowedEvents; it includes the two launch event names that
         * setEnabled tracks.
         */
        val allowedEvents = setOf(
            "android_first_launch",
            "android_app_upgrade",
            "android_pair_attempt",
            "android_pair_succeeded",
            "android_pair_failed",
            "android_overlay_opened",
            "android_overlay_closed",
            "android_overlay_expanded",
            "android_overlay_collapsed",
            "android_fusion_entered",
            "android_fusion_exited",
            "android_resume_handle_used",
            "android_answer_first_token",
            "android_overlay_autoheight",
        )
    }
}
