/*
 * Runs one streaming speech-recognition task over a WebSocket and turns its JSON replies into
 * RecognitionEvent values for eventSink. On open it sends a run-task request. Replies then set
 * session.started and emit started, transcript or failure events, and a failure or close clears
 * started. Every callback first compares its captured generation with session.generation, so a
 * socket that RecognitionSession.finishTask has left behind is ignored or shut down and feeds no
 * events.
 */
package speech

import cn.quavira.xm.network.Net
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class TranscriptSocketListener(
    private val generation: Long,
    private val session: RecognitionSession,
    private val taskId: String,
    private val eventSink: (RecognitionEvent) -> Unit,
) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        // A stale socket is cancelled rather than closed gracefully, because no run-task was ever
        // sent on it.
        if (generation != session.generation) {
            webSocket.cancel()
            return
        }
        // Header and payload together form the run-task request; format pcm at 16000 Hz matches
        // the 16-bit mono samples AudioRecorder captures, so the binary frames sent later need no
        // conversion.
        val header = buildJsonObject {
            put("action", "run-task")
            put("task_id", taskId)
            put("streaming", "duplex")
        }
        val payload = buildJsonObject {
            put("task_group", "audio")
            put("task", "asr")
            put("function", "recognition")
            put("model", "paraformer-realtime-v2")
            put("parameters", buildJsonObject {
                put("format", "pcm")
                put("sample_rate", 16_000)
                put(
                    "language_hints",
                    JsonArray(listOf("zh").map { JsonPrimitive(it) }),
                )
            })
            put("input", JsonObject(emptyMap()))
        }
        webSocket.send(
            JsonObject(
                mapOf("header" to header, "payload" to payload),
            ).toString(),
        )
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        if (generation != session.generation) return
        // Malformed JSON, a root that is not an object, or a missing header event is dropped
        // without an event.
        val root = runCatching { Net.json.parseToJsonElement(text).jsonObject }.getOrNull() ?: return
        val event = root["header"]?.jsonObject?.get("event")?.jsonPrimitive?.contentOrNull ?: return
        when (event) {
            "task-started" -> {
                // Setting started tells finishTask that a finish-task message is worth sending.
                session.started = true
                eventSink(TaskStartedEvent)
            }

            "result-generated" -> {
                val sentence = root["payload"]?.jsonObject
                    ?.get("output")?.jsonObject
                    ?.get("sentence")?.jsonObject ?: return
                val text = sentence["text"]?.jsonPrimitive?.contentOrNull.orEmpty()
                // A sentence is final when sentence_end is true, as a JSON boolean or as a string,
                // or when end_time holds an integer; for example {"text":"hi","end_time":1200} is
                // final even without sentence_end.
                val isFinal = sentence["sentence_end"]?.jsonPrimitive?.contentOrNull == "true" ||
                    sentence["end_time"]?.jsonPrimitive?.longOrNull != null
                // Blank text, including a missing text field, produces no event.
                if (text.isNotBlank()) {
                    eventSink(TranscriptEvent(text, isFinal))
                }
            }

            "task-failed" -> {
                // The error text is read from the header, with a fixed fallback message when it is
                // absent.
                val message = root["header"]?.jsonObject
                    ?.get("error_message")?.jsonPrimitive?.contentOrNull
                    ?: "语音识别失败"
                eventSink(FailedEvent(message))
            }
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (generation != session.generation) return
        // Clearing started keeps finishTask from sending finish-task to a broken socket.
        session.started = false
        eventSink(FailedEvent(t.message ?: "语音连接中断"))
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // A stale socket still answers the close handshake but emits nothing.
        if (generation != session.generation) {
            webSocket.close(code, reason)
            return
        }
        session.started = false
        eventSink(ClosedEvent(code, reason))
        webSocket.close(code, reason)
    }
}
