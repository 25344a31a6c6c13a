package app.viewer

import cn.quavira.xm.core.AnswerMessage
import cn.quavira.xm.core.SessionSnapshot
import cn.quavira.xm.core.reduce
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import pairing.AnswerTranslation
import pairing.KeyStatus

/**
 * What the phone shows of the computer's session: the snapshot its messages reduce to, the
 * answer translations by responseId, the computer's latest key status and the audio warning.
 * Each flow is written here and read through its StateFlow.
 */
class ViewerStore {
    private val mutableSnapshot = MutableStateFlow(SessionSnapshot())
    val answer: StateFlow<SessionSnapshot> = mutableSnapshot.asStateFlow()
    private val mutableStatus = MutableStateFlow<Map<String, AnswerTranslation>>(emptyMap())
    val status: StateFlow<Map<String, AnswerTranslation>> = mutableStatus.asStateFlow()
    private val mutableConnection = MutableStateFlow<KeyStatus?>(null)
    val connection: StateFlow<KeyStatus?> = mutableConnection.asStateFlow()
    private val mutableError = MutableStateFlow<String?>(null)
    val audioWarning: StateFlow<String?> = mutableError.asStateFlow()

    fun dismissAudioWarning() {
        mutableError.value = null
    }

    /**
     * Translation and key-status messages touch only their own flows; every other message updates
     * the side flows and is then reduced into the snapshot.
     */
    fun dispatch(message: AnswerMessage) {
        if (message is AnswerMessage.AnswerTranslated) {
            // A later translation for the same responseId replaces the earlier one.
            mutableStatus.update { it + (message.responseId to AnswerTranslation(message.status, message.text)) }
            return
        }
        if (message is AnswerMessage.KeyStatusChanged) {
            mutableConnection.value = KeyStatus(message.key, message.phase, message.message, message.source, System.currentTimeMillis())
            // Only this status code sets the warning text. Other key statuses leave it as it is.
            if (message.code == "phone_audio_quiet") mutableError.value = message.message
            return
        }
        when (message) {
            // At least two letters or digits are needed to clear the warning. For example, "a" or
            // "..." keeps it shown.
            is AnswerMessage.TranscriptUpdated ->
                if (message.item.text.count { Character.isLetterOrDigit(it) } >= 2) mutableError.value = null
            is AnswerMessage.AnswerStarted, is AnswerMessage.AnswerDelta, is AnswerMessage.AnswerCompleted ->
                mutableConnection.value = null
            is AnswerMessage.AnswerCancelled -> {
                mutableStatus.update { it - message.responseId }
                // The active id is read before this message is reduced. Only cancelling the active
                // response clears the key status.
                if (message.responseId == mutableSnapshot.value.activeResponseId) mutableConnection.value = null
            }
            AnswerMessage.ViewerReset -> {
                mutableStatus.value = emptyMap()
                mutableConnection.value = null
                mutableError.value = null
            }
            else -> {}
        }
        mutableSnapshot.update { current ->
            val reduced = reduce(current, message)
            // Every Q&A entry of a cancelled response is removed, and only the most recent 200
            // transcript entries are kept.
            val kept = if (message is AnswerMessage.AnswerCancelled) reduced.copy(qa = reduced.qa.filter { it.responseId != message.responseId }) else reduced
            if (kept.transcript.size > 200) kept.copy(transcript = kept.transcript.takeLast(200)) else kept
        }
    }
}
