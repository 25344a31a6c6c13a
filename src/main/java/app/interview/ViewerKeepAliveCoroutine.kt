/*
 * Persists the viewer keep-alive flag through the view model's settings.
 */
package app.interview

class ViewerKeepAliveCoroutine(
    private val viewModel: InterviewViewModel,
    private val keepAlive: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.settings.setViewerKeepAlive(keepAlive)
    }
}
