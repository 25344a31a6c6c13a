/*
 * A composable function object holding two callbacks that, when invoked, shows the disconnect
 * prompt for kind 0 and a confirm dialog for any other kind.
 */
package app.interview

import androidx.compose.runtime.Composable
import app.ui.OverlayActionFunction
import app.session.ui.showConfirmDialog

class ActionComposableWrapper(
    private val first: () -> Unit,
    private val second: () -> Unit,
    private val flags: Int,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            // The casts throw unless first is a NavigationAction and second is an
            // OverlayActionFunction.
            0 -> InterviewScreens.DisconnectPrompt(first as NavigationAction, second as OverlayActionFunction)
            else -> showConfirmDialog(first, second)
        }
    }
}
