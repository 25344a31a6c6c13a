/*
 * Tests EventQueue with a callback that records each uploaded batch's event count instead of
 * sending anything. The queue is backed by a SharedPreferences store, and it flushes on MainScope.
 * Each test therefore tracks events and then drives the main looper with Robolectric's shadow,
 * with idle to run the flush and idleFor to let the retry delay pass.
 */
package cn.quavira.xm.analytics

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ui.PrefsStore
import kotlinx.coroutines.MainScope
import kotlinx.serialization.json.jsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The queue the tracker keeps: its cap, its batches and its retry (the flush runs on the main looper). */
@RunWith(RobolectricTestRunner::class)
class EventQueueTest {
    /**
     * The size of each successful upload's events array, in upload order.
     */
    private val batches = mutableListOf<Int>()
    /**
     * When set, the next upload throws once and then clears the flag, so only the first attempt
     * fails.
     */
    private var failNext = false
    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("queue-test", 0)
    private val queue = EventQueue(
        PrefsStore(prefs), MainScope(), "analytics.example", setOf("android_overlay_opened"), { "install-1" },
        { payload ->
            if (failNext) { failNext = false; error("upload failed") }
            batches += payload["events"]!!.jsonArray.size
        },
        "1.0.203",
    ).apply { initialized = true }

    /**
     * Tracks n allowed events whose n metadata runs from 0 to n-1, so the test can see which ones
     * survived the cap.
     */
    private fun track(n: Int) = repeat(n) { queue.track("android_overlay_opened", null, mapOf("n" to "$it")) }

    @Test
    fun keepsTheNewest200AndSendsThemInBatchesOf20() {
        // 205 events against a cap of 200 drop the oldest five, 0 to 4, so the first pending event
        // is 5.
        track(205)
        val pending = queue.loadPending()
        assertEquals(200, pending.size)
        assertEquals("5", pending.first().metadata["n"])
        shadowOf(Looper.getMainLooper()).idle()
        // 200 pending events at 20 per batch give 10 uploads of 20.
        assertEquals(List(10) { 20 }, batches)
        assertTrue(queue.loadPending().isEmpty())
    }

    @Test
    fun aFailedUploadIsKeptAndRetriedAfterTheBackoff() {
        failNext = true
        track(3)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(batches.isEmpty())
        assertEquals(3, queue.loadPending().size)
        // Advancing the clock 30 seconds passes the retry delay, so the kept three go up together
        // in one batch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(listOf(3), batches)
        assertTrue(queue.loadPending().isEmpty())
    }

    @Test
    fun nothingIsQueuedOrSentWhenUsageStatsAreOff() {
        // commit writes synchronously, so the switch is off before the first track call.
        prefs.edit().putBoolean("usage_stats_enabled", false).commit()
        track(3)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(queue.loadPending().isEmpty() && batches.isEmpty())
    }
}
