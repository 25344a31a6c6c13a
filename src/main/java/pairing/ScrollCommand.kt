/*
 * Carries an integer scroll direction and an identifier for the command.
 */
package pairing

data class ScrollCommand(
    val direction: Int,
    val commandId: String
)
