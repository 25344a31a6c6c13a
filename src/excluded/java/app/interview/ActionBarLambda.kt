/*
 * Holds the four arguments of a settings toggle action and, when invoked during composition, hands
 * them on to SettingsToggleAction.
 */
package app.interview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.SettingsToggleAction

class ActionBarLambda(
    private val enabled: Boolean,
    private val onValueChange: Function1<String, Unit>,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val variant: Int
) {

    // Re-runs SettingsToggleAction when its scope recomposes
    @Composable
    operator fun invoke() {
        // Every variant value ends in the same SettingsToggleAction call, with the captured
        // enabled flag, value-change callback, click callback and modifier passed in that order.
        when (variant) {
            0 -> {
                SettingsToggleAction(
                    enabled,
                    onValueChange,
                    onClick,
                    modifier
                )
            }
            else -> {
                SettingsToggleAction(
                    enabled,
                    onValueChange,
                    onClick,
                    modifier
                )
            }
        }
    }
}
