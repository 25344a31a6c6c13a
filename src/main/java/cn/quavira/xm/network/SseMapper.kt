/*
 * Turns each raw SSE data string into an AnswerMessage tagged with the responseId fixed at
 * construction; the "t" field picks the message kind, and unparsable, non-object or unknown-type
 * events become NoOp.
 */
package cn.quavira.xm.network

import cn.quavira.xm.core.AnswerMessage
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/** 把服务端 SSE 的原始 JSON 事件翻译成 [AnswerMessage]。 */
class SseMapper(private val responseId: String) {
    fun map(data: String): AnswerMessage {
        // Malformed JSON or a top-level array or primitive yields NoOp instead of throwing.
        val o = runCatching { Net.json.parseToJsonElement(data) }.getOrNull() as? JsonObject
            ?: return AnswerMessage.NoOp
        return when (o["t"]?.jsonPrimitive?.contentOrNull) {
            "delta" -> AnswerMessage.AnswerDelta(responseId, o["v"]?.jsonPrimitive?.contentOrNull ?: "")
            "done" -> AnswerMessage.AnswerCompleted(responseId, o["totalMs"]?.jsonPrimitive?.longOrNull)
            "error" -> AnswerMessage.ErrorOccurred(responseId, o["message"]?.jsonPrimitive?.contentOrNull ?: "生成失败，请重试")
            "ttft" -> AnswerMessage.NoOp
            else -> AnswerMessage.NoOp
        }
    }
}
