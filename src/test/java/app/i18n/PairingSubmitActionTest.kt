package app.i18n

import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import app.interview.InterviewViewModel
import cn.quavira.xm.XmApplication
import cn.quavira.xm.testing.StandIn
import cn.quavira.xm.testing.onMain
import cn.quavira.xm.testing.settle
import cn.quavira.xm.testing.waitOnMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.RobolectricTestRunner
import pairing.ConnectionStatus
import pairing.PairingPayload
import stubs.DesktopClient

@RunWith(RobolectricTestRunner::class)
class PairingSubmitActionTest {
    private val app: XmApplication = ApplicationProvider.getApplicationContext()

    /** Submits a typed code and returns the message the viewer shows. */
    private fun submit(vm: InterviewViewModel, code: String): String {
        onMain { PairingSubmitAction(vm, PairingPayload(code, emptyList(), null)).submit(this) }
        return app.relayViewer.state.value.message
    }

    /** A stand-in desktop opens the room and leaves it again. */
    private fun hostAndLeave(room: String) {
        val desktop = DesktopClient(StandIn.server.url(), room)
        assertTrue(desktop.awaitOpen(5_000))
        desktop.close()
        waitOnMain { desktop.closeCode != -1 }
        Thread.sleep(300)
    }

    /** The status check of a typed code against the rooms the stand-in's desktop opened: each outcome. */
    @Test
    fun statusCheckOutcomes() {
        val vm = InterviewViewModel(app)
        assertEquals("配对码格式不对，请核对后再试", submit(vm, "A B"))
        assertEquals("配对码无效，请核对电脑端显示的 6 位码", submit(vm, "ZZZZ99"))

        hostAndLeave("EXPD")
        StandIn.server.roomExpiryMs = 0
        assertEquals("配对码已过期，请在电脑端重新展开「手机看答案」", submit(vm, "EXPD"))
        StandIn.server.roomExpiryMs = 10 * 60_000L

        // The computer is offline but its code is valid: the code connects and waits for it. The
        // empty code is the one the parser's hidden (blank) pattern lets through to the relay.
        hostAndLeave("")
        submit(vm, "")
        waitOnMain { app.relayViewer.state.value.phase == ConnectionStatus.WaitingHost }
        assertEquals("已连上云端，等电脑端上线…", app.relayViewer.state.value.message)
        assertTrue(vm.answerPending.value)
        onMain { vm.disconnectDesktop() }

        // Rate limited twice: one retry 1.5 s later, then the message.
        val device = onMain { app.settings.installId() }
        while (!onMain { app.api.pairingStatus("ZZZZ99", device) }.rateLimited) Unit
        val start = SystemClock.uptimeMillis()
        val job = CoroutineScope(Dispatchers.Main.immediate).launch {
            PairingSubmitAction(vm, PairingPayload("ZZZZ99", emptyList(), null)).submit(this)
        }
        // The main looper's clock moves only when told: 100 ms at a time.
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals("配对码查询太频繁，请稍后再试", app.relayViewer.state.value.message)
        assertTrue(SystemClock.uptimeMillis() - start >= 1_500)
        settle()
    }
}
