/*
 * Carries the close code and reason a socket reported while closing.
 */
package speech

data class ClosedEvent(
    val code: Int,
    val reason: String,
) : RecognitionEvent {
    override fun toString(): String = "Closed(code=$code, reason=$reason)"
}
