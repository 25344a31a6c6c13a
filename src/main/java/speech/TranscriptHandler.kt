/*
 * Applies one RecognitionEvent to a CaptureService and drops it once the service has stopped or
 * its generation has moved on. A started task starts the microphone and streams each chunk as a
 * binary frame. Transcripts update the coordinator, and a final sentence that reads as a new
 * question may request an answer. Close and failure events either reconnect or stop the service
 * with an error.
 */
package speech

import android.os.SystemClock
import cn.quavira.xm.asr.CaptureService
import cn.quavira.xm.core.AnswerMessage
import cn.quavira.xm.core.AutoAnswerMode
import cn.quavira.xm.core.SessionState
import cn.quavira.xm.core.TranscriptItem
import kotlinx.coroutines.launch
import okio.ByteString.Companion.toByteString
import app.speaker.SpeakerRole
import java.util.Locale
import java.util.UUID

class TranscriptHandler(
    private val service: CaptureService,
    private val generation: Long,
    private val event: RecognitionEvent,
) {
    fun handle() {
        if (!service.active || generation != service.sessionId) return
        when (val event = event) {
            TaskStartedEvent -> {
                // retryCount returns to 0 once a task has started.
                service.retryCount = 0
                runCatching {
                    // Chunks are dropped while service.socket has no socket; each one sent
                    // increments sentFrames.
                    service.audio.start(service.scope) { chunk ->
                        service.socket.socket?.let { socket ->
                            service.sentFrames++
                            socket.send(chunk.toByteString())
                        }
                    }
                }.onSuccess {
                    // Listening is set only when the microphone started; a start failure stops the
                    // service with the error's message or a fallback.
                    service.app.coordinator.setState(SessionState.Listening)
                }.onFailure { error ->
                    service.fail(error.message ?: "麦克风启动失败")
                }
            }

            is TranscriptEvent -> {
                // Every partial shares the id partial, while each final sentence gets a fresh
                // UUID.
                val id = if (event.isFinal) UUID.randomUUID().toString() else "partial"
                service.app.coordinator.dispatch(
                    AnswerMessage.TranscriptUpdated(
                        TranscriptItem(
                            id = id,
                            text = event.text,
                            isFinal = event.isFinal,
                        ),
                    ),
                )
                // Only a final sentence that looks like a new question triggers an answer
                val detector = service.questionDetector
                // Whitespace runs collapse to one space after trimming, e.g. '  What is   a
                // HashMap ' becomes 'What is a HashMap', whose lowercase form matches the what
                // keyword.
                val normalized = Regex("\\s+").replace(event.text.trim(), " ")
                // The length floor of 4 and the comparison with lastQuestion keep short fragments
                // and an exact repeat of the previous question from triggering.
                val trigger = if (
                    event.isFinal && normalized.length >= 4 && normalized != detector.lastQuestion
                ) {
                    val lower = normalized.lowercase(Locale.ROOT)
                    val isQuestion = normalized.endsWith("？") ||
                        normalized.endsWith("?") ||
                        listOf("怎么", "为什么", "什么", "如何", "介绍", "说说", "区别", "原理", "实现")
                            .any { normalized.contains(it) } ||
                        Regex("\\b(what|why|how|tell me|describe|explain|walk me through|difference|can you|could you)\\b")
                            .containsMatchIn(lower)
                    if (isQuestion) {
                        // Only accepted questions update lastQuestion, so a non-question in
                        // between does not reset the repeat check.
                        detector.lastQuestion = normalized
                        normalized
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (trigger != null) {
                    val now = SystemClock.elapsedRealtime()
                    val tracker = service.speakerTracker
                    // The tracker is read under its own lock, and its role counts only while
                    // fresh; e.g. lastSeenAt 10,000, now 10,800 and ttlMs 1,000 give 800 < 1,000.
                    val candidateSpeaking = synchronized(tracker) {
                        val role = tracker.role
                        role != null && now - tracker.lastSeenAt < tracker.ttlMs &&
                            role == SpeakerRole.Candidate
                    }
                    // A question heard while the candidate is speaking is skipped entirely.
                    if (!candidateSpeaking) {
                        // autoAnswer is true only in Auto mode with a fresh Interviewer role
                        // active for at least 1,500 ms.
                        val autoAnswer =
                            if (service.app.coordinator.snapshot.value.autoAnswer.mode == AutoAnswerMode.Auto) {
                                val interviewerTracker = service.speakerTracker
                                synchronized(interviewerTracker) {
                                    val role = interviewerTracker.role
                                    role != null && now - interviewerTracker.lastSeenAt < interviewerTracker.ttlMs &&
                                        role == SpeakerRole.Interviewer && interviewerTracker.activeMs >= 1_500
                                }
                            } else {
                                false
                            }
                        // The request runs in a new coroutine, so handle returns without waiting
                        // for it.
                        service.scope.launch {
                            service.app.coordinator.askRecognized(trigger, autoAnswer)
                        }
                    }
                }
            }

            is ClosedEvent -> when (event.code) {
                // Codes 4001 and 4003 reconnect with one message, 4008 and 4009 stop the service,
                // and any other code reconnects.
                4001, 4003 -> service.scheduleReconnect("语音凭证已失效，正在续签")
                4008 -> service.fail("本场已达语音时长上限")
                4009 -> service.fail("音频帧异常，已停止上传")
                else -> service.scheduleReconnect("语音连接中断，正在重连")
            }

            is FailedEvent -> service.scheduleReconnect(event.message)
        }
    }
}
