/*
 * Streams an answer from a POST server-sent-events request and tries the configured API bases one
 * after another. stream cancels any earlier stream, emits AnswerStarted and builds the JSON body
 * once. open() then starts an EventSource whose listener maps each event through SseMapper and
 * hands it to onMessage. active, generation and baseIndex are guarded by the instance monitor, and
 * every listener callback locks that same monitor and drops callbacks from a superseded stream.
 * baseIndex carries over between streams, so a fallback base that completed successfully is used
 * first next time.
 */
package cn.quavira.xm.network

import cn.quavira.xm.core.AnswerMessage
import cn.quavira.xm.core.AnswerSettings
import cn.quavira.xm.core.apiLanguageCode
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

/** 流式回答（POST SSE）。 */
class AnswerClient(
    private val eventSources: EventSource.Factory = EventSources.createFactory(Net.client),
) {
    /**
     * Holds the EventSource that is currently open. It is replaced on each retry and cleared by
     * cancel.
     */
    private var active: EventSource? = null
    /**
     * Every cancel bumps this value. A listener whose captured attempt no longer matches belongs
     * to an abandoned stream and ignores its callbacks.
     */
    private var generation = 0L
    /**
     * Index into Net.apiBases used by the next open(). It is reset to 0 only on a close or failure
     * that ends the stream.
     */
    private var baseIndex = 0

    @Synchronized
    fun cancel() {
        // The bump comes before cancelling, so callbacks that race in after cancel already see a
        // mismatched attempt and are ignored.
        generation += 1
        active?.cancel()
        active = null
    }

    @Synchronized
    fun stream(
        token: String?,
        question: String,
        resume: String,
        transcript: String,
        history: List<Pair<String, String>>,
        settings: AnswerSettings,
        onMessage: (AnswerMessage) -> Unit,
        /** 仅 "auto" 或 "manual" 会作为 answerTrigger 字段发送，其他值（含 null）不带该字段。 */
        answerTrigger: String? = null,
    ): String {
        // Ends any earlier stream first. For example, generation goes from 3 to 4, the old
        // listeners still hold 3, and this stream's attempt is 4.
        cancel()
        val attempt = generation
        // These flags belong to this stream and are shared across its retries. Once any event has
        // arrived, a later failure is never retried.
        var terminal = false
        var sawEvent = false
        val responseId = UUID.randomUUID().toString()
        // Emitted synchronously before any network work, using the same id that stream returns.
        onMessage(AnswerMessage.AnswerStarted(responseId, question))
        val mapper = SseMapper(responseId)

        val body = buildJsonObject {
            put("client", "android")
            put("question", question)
            // Blank parts are dropped. A blank instruction sends just the resume, and two blank
            // parts send an empty string.
            put(
                "resume",
                listOf(settings.contextInstruction(), resume)
                    .filter { it.isNotBlank() }
                    .joinToString("\n\n"),
            )
            put("transcript", transcript)
            put("answerMode", settings.toAnswerMode())
            put("language", settings.language.apiLanguageCode())
            if (answerTrigger == "auto" || answerTrigger == "manual") {
                put("answerTrigger", answerTrigger)
            }
            // Only the last 8 question/answer pairs are sent. Each pair becomes a user entry
            // followed by an assistant entry, so the array has at most 16 items.
            put(
                "history",
                JsonArray(
                    history.takeLast(8).flatMap { (question, answer) ->
                        listOf(
                            buildJsonObject {
                                put("role", "user")
                                put("content", question)
                            },
                            buildJsonObject {
                                put("role", "assistant")
                                put("content", answer)
                            },
                        )
                    },
                ),
            )
        }

        // Brings a stored index back into the range of the current base list before this stream
        // uses it.
        baseIndex = baseIndex.coerceIn(0, Net.apiBases.lastIndex)

        // Moves forward one base and returns false at the last one. With 3 bases and a start at 0,
        // one stream tries 0, 1 and 2 at most.
        fun openNextBase(): Boolean {
            if (baseIndex >= Net.apiBases.lastIndex) {
                return false
            }
            baseIndex += 1
            return true
        }

        // Builds the request for the current baseIndex and reuses the prebuilt body on every
        // retry.
        fun open() {
            val request = Request.Builder()
                .url(Net.apiBases[baseIndex].trimEnd('/') + "/api/live/answer")
                .header("Accept", "text/event-stream")
                .header("Cache-Control", "no-cache")
                .apply {
                    // The Authorization header is sent only for a non-blank token.
                    if (!token.isNullOrBlank()) {
                        header("Authorization", "Bearer $token")
                    }
                }
                .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                .build()
            active = eventSources.newEventSource(
                request,
                object : EventSourceListener() {
                    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                        synchronized(this@AnswerClient) {
                            // Ignores events from an abandoned stream or from a stream that has
                            // already ended.
                            if (attempt != generation || terminal) {
                                return
                            }
                            sawEvent = true
                            val event = mapper.map(data)
                            // A completion or error event ends the stream, so anything after it is
                            // dropped.
                            terminal =
                                event is AnswerMessage.AnswerCompleted ||
                                    event is AnswerMessage.ErrorOccurred
                            // Events that SseMapper maps to NoOp are not forwarded.
                            if (event != AnswerMessage.NoOp) {
                                onMessage(event)
                            }
                        }
                    }

                    // A server close that never sent a completion or error event is reported as an
                    // error, and the partial answer is left to the receiver.
                    override fun onClosed(eventSource: EventSource) {
                        synchronized(this@AnswerClient) {
                            if (attempt != generation || terminal) {
                                return
                            }
                            terminal = true
                            baseIndex = 0
                            onMessage(
                                AnswerMessage.ErrorOccurred(
                                    responseId,
                                    "回答连接已结束，已有内容已保留，请重新生成",
                                ),
                            )
                        }
                    }

                    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                        synchronized(this@AnswerClient) {
                            if (attempt != generation || terminal) {
                                return
                            }
                            // 尚未收到事件且为网络错误或 5xx 时，换下一个地址重试
                            if (!sawEvent &&
                                (response == null || response.code >= 500) &&
                                openNextBase()
                            ) {
                                // The failed response is closed before the retry. open() runs
                                // inside the held monitor, which Kotlin's synchronized allows to
                                // re-enter.
                                runCatching { response?.close() }
                                open()
                                return
                            }
                            // Final failure: ends the stream and sends the next stream back to the
                            // first base.
                            terminal = true
                            baseIndex = 0
                            // The message comes first from a JSON "error" field in the body, then
                            // from the throwable's message, then from the default text. For
                            // example, a body of {"error":"x"} yields "x", while a non-JSON body
                            // falls through to t.message.
                            val errorText = response?.let { failedResponse ->
                                runCatching { failedResponse.body?.string() }
                                    .getOrNull()
                                    ?.let { raw ->
                                        runCatching {
                                            Net.json.parseToJsonElement(raw).jsonObject["error"]
                                                ?.jsonPrimitive
                                                ?.content
                                        }.getOrNull()
                                    }
                            } ?: t?.message ?: "回答连接中断，请重试"
                            onMessage(AnswerMessage.ErrorOccurred(responseId, errorText))
                        }
                    }
                },
            )
        }
        open()
        // Returns right away; the answer events arrive asynchronously through onMessage.
        return responseId
    }
}
