package cn.quavira.xm.testing

import android.os.Looper
import cn.quavira.xm.network.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/**
 * The stand-in server, one for the whole test run: the app reads xm.hosts once, when Net starts.
 */
object StandIn {
    val server: StubServer = StubServer().start(0).also { System.setProperty("xm.hosts", it.url()) }

    /** Asks for a sign-in code and reads it from the server's log, as a user reads the SMS. */
    suspend fun code(api: ApiClient, phone: String): String {
        api.sendCode(phone)
        return lastCode(phone)
    }

    /** The last sign-in code the server made for the phone, as its log (the SMS) says. */
    fun lastCode(phone: String): String =
        server.log.last { it.startsWith("code for $phone: ") }.substringAfterLast(' ')
}

/** Runs the main looper until the condition holds; the app's coroutines resume there. */
fun waitOnMain(timeoutMs: Long = 15_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Keeps running the main looper for a while, so work the app left queued there finishes. */
fun settle(ms: Long = 500) {
    val end = System.currentTimeMillis() + ms
    waitOnMain { System.currentTimeMillis() >= end }
}

/** Runs a suspending block on the main dispatcher, as the app's callers do, and waits for it. */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
fun <T> onMain(block: suspend CoroutineScope.() -> T): T {
    val result = CoroutineScope(Dispatchers.Main.immediate).async(block = block)
    waitOnMain { result.isCompleted }
    return result.getCompleted()
}
