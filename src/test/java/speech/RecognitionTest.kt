package speech

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import cn.quavira.xm.network.ApiClient
import cn.quavira.xm.testing.StandIn
import cn.quavira.xm.testing.onMain
import cn.quavira.xm.testing.waitOnMain
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Request
import okio.ByteString.Companion.toByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecognitionTest {
    private val server = StandIn.server
    private val context: Application = ApplicationProvider.getApplicationContext()

    /** With the speech token, the socket starts the task, takes the microphone's PCM and says the sentence back. */
    @Test
    fun streamsTheMicrophoneAndHearsTheSentence() {
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO)
        server.sentenceCursor.set(server.sentences.size)
        server.sentences += "你为什么想换工作？"
        val phone = "13800000011"
        server.points[phone] = 10L
        val api = ApiClient()
        val asr = onMain { api.asrToken(api.login(phone, StandIn.code(api, phone), "install-11").token) }
        val request = Request.Builder().url(asr["wsUrl"]!!.jsonPrimitive.content)
            .header("Authorization", "Bearer ${asr["token"]!!.jsonPrimitive.content}").build()
        val session = RecognitionSession()
        val recorder = AudioRecorder(context)
        val scope = CoroutineScope(Dispatchers.IO)
        val events = CopyOnWriteArrayList<RecognitionEvent>()
        session.taskId = "task-1"
        session.socket = session.webSockets.newWebSocket(request, TranscriptSocketListener(session.generation, session, "task-1") { event ->
            events += event
            if (event == TaskStartedEvent) recorder.start(scope) { chunk -> session.socket?.send(chunk.toByteString()) }
        })
        waitOnMain { events.any { it is TranscriptEvent && it.isFinal } }
        recorder.stop()
        session.finishTask()
        scope.cancel()

        assertEquals(TaskStartedEvent, events.first())
        val transcripts = events.filterIsInstance<TranscriptEvent>()
        assertEquals(TranscriptEvent("你为什么", false), transcripts.first())
        assertTrue(TranscriptEvent("你为什么想换工作？", true) in transcripts)
    }
}
