/*
 * Turns one SpeechEvent into actions on CaptureService, for the session it was created for. A task
 * start resets the retry count and starts the microphone, which feeds audio to the speech client.
 * Transcripts go to the coordinator, and question-like final sentences launch answerQuestion.
 * Closes and failures either reconnect or fail the service.
 */
package app.capture

import cn.quavira.xm.asr.CaptureService
import cn.quavira.xm.core.AnswerMessage
import cn.quavira.xm.core.SessionState
import cn.quavira.xm.core.TranscriptItem
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * 处理 [SpeechEvent]：转写入 transcript → 像提问的终句触发 [CaptureService.answerQuestion]；
 * task-started → 启麦；断连 / 失败 → 调 [CaptureService.scheduleReconnect] / [CaptureService.fail]。
 */
internal class SpeechEventHandler(
    private val service: CaptureService,
    private val sessionId: Long,
    private val event: SpeechEvent,
) {
    fun handle() {
        val scope = service.scope
        // Events from an earlier session, or events arriving after stop, are dropped.
        if (service.isStopped || sessionId != service.sessionId) return
        when (event) {
            TaskStarted -> {
                service.retryCount = 0
                val result = Result.runCatching {
                    service.audio.start(scope) { bytes ->
                        service.speechClient.sendAudio(bytes)
                    }
                }
                if (result.isSuccess) {
                    service.app.coordinator.setState(SessionState.Listening)
                } else {
                    val msg = result.exceptionOrNull()?.message
                    service.fail(msg ?: "麦克风启动失败")
                }
            }
            is app.capture.TranscriptEvent -> {
                // Every partial shares the id "partial", while each final sentence gets a fresh
                // random id.
                val id = if (event.isFinal) UUID.randomUUID().toString() else "partial"
                service.app.coordinator.dispatch(
                    AnswerMessage.TranscriptUpdated(TranscriptItem(id, event.text, event.isFinal)),
                )
                val transcript = service.transcript
                val cleaned = event.text.trim().replace(Regex("\\s+"), " ")
                // Example: a final "  what is   a mutex " becomes "what is a mutex" (15 chars),
                // matches "what" and is answered. A final "好的" has only 2 chars, so ?: return ends
                // handle.
                val finalText = cleaned.takeIf { event.isFinal && it.length >= 4 && it != transcript.text &&
                    (it.endsWith("？") || it.endsWith("?") ||
                        listOf("怎么", "为什么", "什么", "如何", "介绍", "说说", "区别", "原理", "实现")
                            .any { key -> it.contains(key) } ||
                        Regex("\\b(what|why|how|tell me|describe|explain|walk me through|difference|can you|could you)\\b")
                            .containsMatchIn(it.lowercase()))
                } ?: return
                // The text is stored before launching, so a repeated identical final sentence is
                // not answered twice.
                transcript.text = finalText
                scope.launch { service.answerQuestion(finalText) }
            }
            // 按服务端关闭码决定续签重连或停止
            is app.capture.ClosedEvent -> when (event.code) {
                // Only 4008 and 4009 stop for good. Every other code, listed or not, schedules a
                // reconnect.
                4001,
                4003,
                -> service.scheduleReconnect("语音凭证已失效，正在续签")
                4009 ->
                    service.fail("音频帧异常，已停止上传")
                4008 ->
                    service.fail("本场已达语音时长上限")
                else -> service.scheduleReconnect("语音连接中断，正在重连")
            }
            is app.capture.FailedEvent -> service.scheduleReconnect(event.message)
        }
    }
}
