/*
 * Exposes the column divider to accessibility services as an adjustable progress value with a
 * setProgress action that resizes the split.
 */
package app.interview

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.setProgress

/** Accessibility semantics of the divider that adjusts the split between the two columns. */
private class SidebarWidthSemantics(
    private val fraction: Float,
    private val containerWidth: Float,
    private val metrics: SplitPaneMetrics,
    private val onWidthChange: (Float) -> Unit,
    private val widthFraction: MutableFloatState,
) : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        // This text is what screen readers announce for the divider.
        receiver.contentDescription = G1.X3.a("调整左右栏宽度")
        // The range runs from 0.2 to 0.8, and zero steps makes it continuous. A fraction of 0.5
        // reads as halfway.
        receiver.progressBarRangeInfo = ProgressBarRangeInfo(fraction, 0.2f..0.8f, 0)
        // The action gets the container width, metrics, callback and fraction state, so it can
        // turn a requested value into a new width.
        receiver.setProgress(
            action = SplitFractionAction(containerWidth, metrics, onWidthChange, widthFraction)
        )
    }
}
