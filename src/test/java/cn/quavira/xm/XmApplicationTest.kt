package cn.quavira.xm

import androidx.test.core.app.ApplicationProvider
import app.overlay.OverlayLayoutMode
import cn.quavira.xm.testing.onMain
import cn.quavira.xm.testing.settle
import cn.quavira.xm.testing.waitOnMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class XmApplicationTest {
    /** Robolectric starts the app from the manifest: its parts are built, the database opens, and the overlay opens and closes. */
    @Test
    fun theAppStarts() {
        val app = ApplicationProvider.getApplicationContext<XmApplication>()
        assertFalse(app.relayViewer.state.value.isActive)
        assertNull(app.viewerStore.audioWarning.value)
        // Restoring reads the sessions table, so the database file is created and opened.
        assertFalse(onMain { app.coordinator.bindAccount("a1"); app.coordinator.restoreRecent() })
        assertTrue(app.getDatabasePath("xiaomian.db").exists())

        ShadowSettings.setCanDrawOverlays(true)
        onMain { app.overlayController.openOverlay() }
        // The panel is added from a coroutine the controller launches on the main looper.
        waitOnMain { app.overlayController.isAttached }
        assertEquals(OverlayLayoutMode.Compact, app.overlayController.mode)
        onMain { app.overlayController.hideOverlay() }
        assertFalse(app.overlayController.isAttached)
        assertNull(app.coordinator.snapshot.value.error)
        settle()
    }
}
