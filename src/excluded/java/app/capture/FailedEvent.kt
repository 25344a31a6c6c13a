/*
 * Speech event carrying an error message, on which SpeechEventHandler reconnects.
 */
package app.capture

/** 会话失败事件。[message] 是错误说明。 */
internal data class FailedEvent(val message: String) : SpeechEvent {
    override fun toString(): String = "Failed(message=$message)"
}
