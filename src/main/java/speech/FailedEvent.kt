/*
 * Carries the error text of a failed task or broken connection.
 */
package speech

data class FailedEvent(
    val message: String,
) : RecognitionEvent {
    override fun toString(): String = "Failed(message=$message)"
}
