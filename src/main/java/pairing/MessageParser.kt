/*
 * Turns each JSON message from the paired computer into zero or more AnswerMessage events,
 * choosing a branch by the "type" field and reading values from the "data" object. State is kept
 * across calls: a set of response ids already seen decides when an answer starts, and a buffer of
 * up to three final interviewer lines supplies the question for the next answer. A context reset
 * or a batch of buffered messages clears both, so one parser must receive a connection's messages
 * in arrival order. Unknown types and missing required fields yield an empty list.
 */
package pairing

import cn.quavira.xm.core.AnswerMessage
import cn.quavira.xm.core.TranscriptItem
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Turns JSON messages received from the computer into [AnswerMessage] events.
 */
class MessageParser {
    /**
     * Response ids that have already produced an AnswerStarted; until cleared, each id starts an
     * answer once.
     */
    private val responseIds = mutableSetOf<String?>()
    // Last few final interviewer transcript entries as (id, trimmed text)
    private val transcriptBuffer = ArrayDeque<Pair<String, String>>()

    /**
     * Returns events in the order they should be applied. A field that is not a JSON primitive
     * makes jsonPrimitive throw, and that is caught only for items nested in buffered_messages.
     */
    fun parseMessage(json: JsonObject): List<AnswerMessage> {
        val typeEl = json["type"] ?: return emptyList()
        val type = typeEl.jsonPrimitive.contentOrNull
            ?: return emptyList()

        val dataEl = json["data"]
        // A missing data element gives null, but data that is not an object throws here.
        val data = dataEl?.jsonObject

        when (type) {
            "answer_cancelled" -> {
                // A cancellation without a responseId is dropped.
                val responseId = data?.get("responseId")
                    ?.let { it.jsonPrimitive.contentOrNull } ?: return emptyList()
                return listOf(AnswerMessage.AnswerCancelled(responseId))
            }

            "transcript_retracted" -> {
                val role = data?.get("speaker")?.let { it.jsonPrimitive.contentOrNull }
                // A missing speaker maps to the interviewer label, as for transcript entries;
                // unknown roles get a generic label.
                val speaker = when (role) {
                    "interviewer" -> "面试官"
                    "interviewee" -> "我"
                    null -> "面试官"
                    else -> "未知"
                }
                return listOf(
                    AnswerMessage.TranscriptRetracted(speaker)
                )
            }

            "transcript" -> {
                if (data == null) return emptyList()
                val role = data["speaker"]?.let { it.jsonPrimitive.contentOrNull }
                val text = data["text"]?.let { it.jsonPrimitive.contentOrNull } ?: ""

                // System entries never become transcript items; only a context_reset event, or the
                // matching reset text, clears parser state and emits ViewerReset.
                if (role == "system") {
                    val event = data["event"]?.let { it.jsonPrimitive.contentOrNull }
                    if (event == "context_reset" || text == "上下文已重置") {
                        responseIds.clear()
                        transcriptBuffer.clear()
                        return listOf(AnswerMessage.ViewerReset)
                    }
                    return emptyList()
                }

                // Entries without an id share one fallback id, so in the buffer each such final
                // line replaces the previous one.
                val entryId = data["id"]?.let { it.jsonPrimitive.contentOrNull } ?: "lan-transcript"
                // Only a boolean true counts; a missing or non-boolean value means not final.
                val isFinal = data["isFinal"]?.let { it.jsonPrimitive.booleanOrNull } == true

                // Blank text is dropped before buffering, so a blank final update keeps the
                // earlier buffered text for that id.
                if (text.isBlank()) {
                    return emptyList()
                }

                // Only final lines from the interviewer, or with no speaker, feed the question
                // buffer. A repeated id replaces its entry in place, keeping order. Example: with
                // a, b, c buffered, d arrives and a is evicted, leaving b, c, d.
                if (isFinal && (role == null || role == "interviewer")) {
                    val index = transcriptBuffer.indexOfFirst { it.first == entryId }
                    if (index >= 0) {
                        transcriptBuffer[index] = Pair(entryId, text.trim())
                    } else {
                        transcriptBuffer.addLast(Pair(entryId, text.trim()))
                    }
                    while (transcriptBuffer.size > 3) {
                        transcriptBuffer.removeFirst()
                    }
                }

                val speakerLabel = when (role) {
                    "interviewer" -> "面试官"
                    "interviewee" -> "我"
                    null -> "面试官"
                    else -> "未知"
                }

                // The item keeps the untrimmed text; only the buffer stores trimmed text.
                val item = TranscriptItem(
                    entryId,
                    text,
                    isFinal,
                    speakerLabel
                )
                return listOf(AnswerMessage.TranscriptUpdated(item))
            }

            "answer_chunk" -> {
                if (data == null) return emptyList()
                val responseId = data["responseId"]
                    ?.let { it.jsonPrimitive.contentOrNull } ?: return emptyList()
                val text = data["text"]?.let { it.jsonPrimitive.contentOrNull } ?: ""
                val isComplete = data["isComplete"]
                    ?.let { it.jsonPrimitive.booleanOrNull } == true

                val messages = buildList<AnswerMessage> {
                    // add returns true only when the id is new, which marks this chunk as the
                    // start of the answer.
                    val isFirstChunk = responseIds.add(responseId)

                    if (isFirstChunk) {
                        // The question is the buffered lines joined with no separator and cut to
                        // 200 characters, e.g. "What is X?" and "Explain." give "What is
                        // X?Explain.". The buffer is then emptied so the next answer uses only
                        // later lines; if nothing is buffered a fixed placeholder is used.
                        val question = transcriptBuffer.joinToString(
                            separator = "",
                            transform = TEXT_SELECTOR
                        ).take(200)
                        transcriptBuffer.clear()
                        val finalQuestion = if (question.isBlank()) "电脑端的回答" else question
                        add(AnswerMessage.AnswerStarted(responseId, finalQuestion))
                    }

                    // A chunk may only start or complete an answer; empty text adds no delta.
                    if (text.length > 0) {
                        add(AnswerMessage.AnswerDelta(responseId, text))
                    }

                    // Within one chunk the order is Started, Delta, Completed, so a single chunk
                    // can both start and finish an answer.
                    if (isComplete) {
                        add(AnswerMessage.AnswerCompleted(responseId))
                    }
                }

                return messages
            }

            "answer_translation" -> {
                if (data == null) return emptyList()
                val responseId = data["responseId"]
                    ?.let { it.jsonPrimitive.contentOrNull } ?: return emptyList()
                // Only pending, success and failed are accepted; any other or missing status drops
                // the message.
                val status = data["status"]
                    ?.let { it.jsonPrimitive.contentOrNull }
                    ?.let { s ->
                        when (s) {
                            "pending" -> s
                            "success" -> s
                            "failed" -> s
                            else -> null
                        }
                    } ?: return emptyList()
                val text = data["text"]?.let { it.jsonPrimitive.contentOrNull } ?: ""
                return listOf(
                    AnswerMessage.AnswerTranslated(responseId, status, text)
                )
            }

            "key_status" -> {
                // Updates without a non-blank message are ignored; key and phase default to empty
                // strings while source and code stay nullable.
                if (data == null) return emptyList()
                val message = data["message"]?.let { it.jsonPrimitive.contentOrNull } ?: ""
                if (message.isBlank()) return emptyList()

                val keyName = data["key"]?.let { it.jsonPrimitive.contentOrNull } ?: ""
                val phase = data["phase"]?.let { it.jsonPrimitive.contentOrNull } ?: ""
                val source = data["source"]?.let { it.jsonPrimitive.contentOrNull }
                val code = data["code"]?.let { it.jsonPrimitive.contentOrNull }

                return listOf(
                    AnswerMessage.KeyStatusChanged(
                        keyName,
                        phase,
                        message,
                        source,
                        code
                    )
                )
            }

            "buffered_messages" -> {
                // A replay replaces the viewer's state, so parser state is cleared and ViewerReset
                // is placed before every replayed event.
                responseIds.clear()
                transcriptBuffer.clear()
                val resetMessage = listOf<AnswerMessage>(AnswerMessage.ViewerReset)

                if (data != null) {
                    val messagesEl = data["messages"]
                    if (messagesEl != null) {
                        val array = messagesEl.jsonArray
                        val result = ArrayList<AnswerMessage>()
                        for (item in array) {
                            // Each item goes back through this method, so it updates seen ids and
                            // the buffer as if live; a malformed item is skipped without stopping
                            // the rest.
                            val parsed = runCatching { parseMessage(item.jsonObject) }
                                .getOrDefault(emptyList())
                            result.addAll(parsed)
                        }
                        return resetMessage + result
                    }
                }
                // Without a messages array, only the reset is emitted.
                return resetMessage + emptyList()
            }

            else -> return emptyList()
        }
    }
}
