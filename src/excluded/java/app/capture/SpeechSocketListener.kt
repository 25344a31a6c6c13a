/*
 * Drives one recognition WebSocket. On open it sends run-task, then maps server JSON events and
 * socket failures or closes to SpeechEvents passed to onEvent. Every callback first compares its
 * captured generation with the session's. Once SpeechSession.finish has advanced the session's
 * generation, the listener emits nothing more, though a stale open or closing still shuts the
 * socket.
 */
package app.capture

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

/** 单 session 的 duplex 语音识别 WebSocket listener。 */
internal class SpeechSocketListener(
    private val generation: Long,
    private val session: SpeechSession,
    private val taskId: String,
    private val onEvent: (SpeechEvent) -> Unit,
) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        if (generation != session.generation) {
            webSocket.cancel()
            return
        }
        // The parameters must match AudioCapture: raw PCM at 16000 Hz.
        webSocket.send(
            buildJsonObject {
                put("header", buildJsonObject {
                    put("action", "run-task")
                    put("task_id", taskId)
                    put("streaming", "duplex")
                })
                put("payload", buildJsonObject {
                    put("task_group", "audio")
                    put("task", "asr")
                    put("function", "recognition")
                    put("model", "paraformer-realtime-v2")
                    put("parameters", buildJsonObject {
                        put("format", "pcm")
                        put("sample_rate", 16000)
                        put("language_hints", JsonArray(listOf("zh").map { JsonPrimitive(it) }))
                    })
                    put("input", JsonObject(emptyMap()))
                })
            }.toString(),
        )
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        if (generation != session.generation) return
        // Text that is not a JSON object is silently dropped, and unknown header events fall
        // through the when.
        val root = Result.runCatching { Net.json.parseToJsonElement(text).jsonObject }.getOrNull() ?: return
        when (root["header"]?.jsonObject?.get("event")?.jsonPrimitive?.contentOrNull) {
            "task-started" -> {
                // Set before emitting, so SpeechSession.finish will send finish-task for this
                // task.
                session.taskStarted = true
                onEvent(TaskStarted)
            }
            "result-generated" -> {
                val sentence = root["payload"]?.jsonObject
                    ?.get("output")?.jsonObject
                    ?.get("sentence")?.jsonObject
                val textPart = sentence?.get("text")?.jsonPrimitive?.contentOrNull.orEmpty()
                // A sentence is final if sentence_end reads as "true" (a JSON true or the string)
                // or end_time is an integer. An end_time of 1520 marks it final; a missing or null
                // one does not.
                val final = sentence?.get("sentence_end")?.jsonPrimitive?.contentOrNull == "true" ||
                    sentence?.get("end_time")?.jsonPrimitive?.longOrNull != null
                // Blank results are skipped, so a TranscriptEvent's text is never blank.
                if (textPart.isNotBlank()) onEvent(TranscriptEvent(textPart, final))
            }
            "task-failed" -> onEvent(
                FailedEvent(
                    root["header"]?.jsonObject
                        ?.get("error_message")?.jsonPrimitive?.contentOrNull ?: "语音识别失败",
                ),
            )
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (generation != session.generation) return
        // Cleared so that a later finish does not send finish-task over a dead socket.
        session.taskStarted = false
        onEvent(FailedEvent(t.message ?: "语音连接中断"))
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        if (generation != session.generation) {
            webSocket.close(code, reason)
            return
        }
        session.taskStarted = false
        onEvent(ClosedEvent(code, reason))
        // Echoing the close completes the close handshake. The stale branch does the same but
        // emits no event.
        webSocket.close(code, reason)
    }
}
