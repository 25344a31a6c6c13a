/*
 * A composable function object that renders one of five interview screens for the same view model,
 * with kind choosing the screen.
 */
package app.interview

import androidx.compose.runtime.Composable

class ComposableWrapper2(
    private val viewModel: InterviewViewModel,
    private val flags: Int,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            // Kinds 0 to 3 each pick a fixed screen, and any other value, including negatives,
            // falls through to the connection panel.
            0 -> InterviewScreens.favoritesScreen(viewModel)
            1 -> InterviewScreens.computerConnectScreen(viewModel)
            2 -> InterviewScreens.interviewHistoryScreen(viewModel)
            3 -> InterviewScreens.KnowledgeScreen(viewModel)
            else -> InterviewScreens.drawConnectionPanel(viewModel)
        }
    }
}
