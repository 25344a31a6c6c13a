package app.analytics

import androidx.test.core.app.ApplicationProvider
import cn.quavira.xm.XmApplication
import cn.quavira.xm.testing.StandIn
import cn.quavira.xm.testing.onMain
import cn.quavira.xm.testing.settle
import cn.quavira.xm.testing.waitOnMain
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSettings

/** Usage reporting from the app's start, as the privacy consent switches it, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {
    private val events = StandIn.server.clientEvents
    private val start = events.size
    private val app: XmApplication = ApplicationProvider.getApplicationContext()

    private fun count(type: String) = events.drop(start).count { it["eventType"] == type }

    @Test
    fun overlayEventsAreReportedWhileConsentStands() {
        onMain { app.settings.setPrivacyConsent(true) }
        waitOnMain { count("android_first_launch") == 1 }
        ShadowSettings.setCanDrawOverlays(true)
        val overlay = app.overlayController
        onMain { overlay.openOverlay() }
        waitOnMain { overlay.isAttached }
        onMain {
            overlay.expandOverlay()
            overlay.compact()
            overlay.savePreferences(overlay.preferences.copy(fusion = true))
            overlay.savePreferences(overlay.preferences.copy(fusion = false))
        }
        val overlayEvents = listOf("opened", "expanded", "collapsed").map { "android_overlay_$it" } +
            listOf("android_fusion_entered", "android_fusion_exited")
        waitOnMain { overlayEvents.all { count(it) == 1 } }
        // The version sent is the app's (the manifest's versionName).
        assertEquals("1.0.203", events.last()["appVersion"])

        // A new start of the tracker on the same stored state: this version was reported already.
        onMain { AnalyticsTracker(app, app.settings, app.api, MainScope()).setEnabled(true) }
        settle()
        assertEquals(1, count("android_first_launch"))

        // The upload fails: the event stays queued and goes up with the next flush.
        StandIn.server.failingHosts += listOf("api-primary.example", "api-backup.example")
        onMain { overlay.expandOverlay() }
        settle()
        assertEquals(1, count("android_overlay_expanded"))
        StandIn.server.failingHosts.clear()
        onMain { overlay.compact() }
        waitOnMain { count("android_overlay_expanded") == 2 && count("android_overlay_collapsed") == 2 }

        // Consent withdrawn: nothing more is queued or sent.
        onMain { app.settings.setPrivacyConsent(false) }
        settle()
        val sent = events.size
        onMain { overlay.expandOverlay(); overlay.hideOverlay() }
        settle(1000)
        assertEquals(sent, events.size)
    }
}
