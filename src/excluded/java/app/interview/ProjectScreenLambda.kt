package app.interview

import androidx.compose.runtime.Composable

/** Re-invokes the toggle row composable with the same arguments on recomposition. */
private class ProjectScreenLambda(
    val projectId: String, val config: MoneyAmount,
    val showHeader: Boolean, val showFooter: Boolean,
    val showBody: Boolean, val onDismiss: () -> Unit,
) {
    /**
     * All six arguments pass through unchanged, so recomposition redraws the same toggle row.
     */
    @Composable fun invoke() { InterviewScreens.drawToggleRow(projectId, config, showHeader, showFooter, showBody, onDismiss) }
}
