/*
 * Tests SettingsStore against the app's DataStore, read back through new instances to show that
 * values persist beyond the instance that wrote them. The first test covers auth, the active
 * project, panel and overlay values, and pending usage, and checks which written values are kept
 * and which are read back differently. The second clears three keys directly to show their
 * defaults and a capped font size.
 */
package cn.quavira.xm.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import cn.quavira.xm.core.PendingUsage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun valuesOutliveTheInstanceAndLogoutClearsTheAccount() = runBlocking {
        val first = SettingsStore(context)
        first.saveAuth("13800000000", "a1", "t1")
        first.setActiveProject(7)
        // 0.95 is not kept: the read below returns 0.8.
        first.setPanelFraction(0.95f)
        // xx is not kept either: the language reads back as zh.
        first.setUiLanguage("xx")
        first.setLastPairing("pair")
        // Setting the pairing to null afterwards removes it, so the read is null.
        first.setLastPairing(null)
        first.saveUsage(PendingUsage("u1", "a1", 60))
        // Of these overlay values only 0.92 survives; the rest read back as 22, RIGHT and 1.
        first.saveOverlayPreferences(OverlayPreferences(30f, 0.92f, "left", 2f))

        val again = SettingsStore(context)
        assertEquals("t1", again.token())
        assertEquals("13800000000", again.phone())
        assertEquals(7L, again.activeProjectIdFlow.first())
        assertEquals(0.8f, again.panelFractionFlow.first())
        assertEquals("zh", again.uiLanguageFlow.first())
        assertNull(again.lastPairingFlow.first())
        assertEquals(listOf("u1"), again.pendingUsage("a1").map { it.id })
        // A saved 0.92 is the user's choice, not the old default, so it is kept.
        assertEquals(OverlayPreferences(22f, 0.92f, "RIGHT", 1f), again.overlayPreferences())
        // The install id stays the same across instances.
        assertEquals(again.installId(), SettingsStore(context).installId())

        // Another account's sign-in drops the active project; logout drops token and account.
        again.saveAuth("13900000000", "a2", "t2")
        assertNull(again.activeProjectIdFlow.first())
        again.setActiveProject(8)
        again.clearToken()
        val afterLogout = SettingsStore(context)
        assertNull(afterLogout.token())
        assertNull(afterLogout.activeProjectIdFlow.first())
        // The phone number outlives logout; only the token and the active project go.
        assertEquals("13900000000", afterLogout.phone())
        // A blank account id makes saveAuth fail.
        assertTrue(runCatching { afterLogout.saveAuth("1", " ", "t") }.isFailure)
    }

    /** Meeting mode is off until switched on, keep-alive on; the viewer font size has a default and a range. */
    @Test
    fun unsetSwitchesAndTheViewerFontSize() = runBlocking {
        val store = SettingsStore(context)
        // Removing the keys directly shows the values the store reads when nothing is set.
        context.xmDataStore.edit {
            it.remove(SettingsStore.Keys.meetingMode)
            it.remove(SettingsStore.Keys.viewerKeepAlive)
            it.remove(SettingsStore.Keys.viewerFontSize)
        }
        assertFalse(store.isMeetingMode())
        assertTrue(store.viewerKeepAliveFlow.first())
        assertEquals(15f, store.viewerFontSizeFlow.first())
        // A stored 40 is read back as 28, the upper end of the range.
        context.xmDataStore.edit { it[SettingsStore.Keys.viewerFontSize] = 40f }
        assertEquals(28f, store.viewerFontSizeFlow.first())
    }
}
