/*
 * Composable function object that renders one of two panels from the same state, width and
 * callback, picking the panel by index.
 */
package app.interview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.session.ui.showConnectionPanel
import components.showExpandableContent
import pairing.ConnectionUiState

private class ComposableWrapper(
    private val state: ConnectionUiState,
    private val width: Float,
    private val onAction: (Any?) -> Unit,
    private val flags: Int,
    private val index: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Only index 0 selects the expandable content. Every other index, negative ones included,
        // falls through to the connection panel.
        when (index) {
            0 -> showExpandableContent(state, width, onAction, composer, updateChangedFlags(flags or 0x00000001))
            else -> showConnectionPanel(
                state,
                width,
                onAction as ConnectionCallback,
                composer,
                updateChangedFlags(flags or 0x00000001),
            )
        }
    }
}
