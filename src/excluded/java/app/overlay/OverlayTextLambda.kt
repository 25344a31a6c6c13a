/*
 * Composes ProgressRow when p is 0 and TouchHintButton for any other code, passing both the same
 * three arguments.
 */
package app.overlay

import androidx.compose.runtime.Composable
import app.widgets.TouchHintButton

@Composable
private fun TextLabel(p: Int, percent: String, died: Boolean, onDismiss: () -> Unit) {
    when (p) {
        0 -> ProgressRow(percent, died, onDismiss)
        else -> TouchHintButton(percent, died, onDismiss)
    }
}
