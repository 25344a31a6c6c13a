/*
 * Draws the tune icon with no content description, tinted enabledColor only when expandedState
 * holds exactly true; false, null or any other value gives disabledColor.
 */
package app.overlay

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.util.getTuneIcon

class IconContent(
    val enabledColor:  Color,
    val disabledColor: Color,
    val expandedState: MutableState<Any?>,
) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = getTuneIcon(),
            contentDescription = null,
            tint = if (expandedState.value == true) enabledColor else disabledColor,
        )
    }
}
