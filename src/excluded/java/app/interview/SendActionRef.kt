/*
 * Forwards two strings unchanged to the view model's sendAction.
 */
package app.interview

internal class SendActionRef(
    private val viewModel: InterviewViewModel,
) {
    operator fun invoke(first: String, second: String) { viewModel.sendAction(first, second) }
}
