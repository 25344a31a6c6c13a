/*
 * Speech event carrying a socket close code and reason for SpeechEventHandler.
 */
package app.capture

/** 连接关闭事件。[code] 是 WebSocket/服务端关闭码，[reason] 文本。 */
internal data class ClosedEvent(val code: Int, val reason: String) : SpeechEvent {
    override fun toString(): String = "Closed(code=$code, reason=$reason)"
}
