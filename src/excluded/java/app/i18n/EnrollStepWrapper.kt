/*
 * Hands its label, content callback, tag, modifier, styling and visibility arguments to InputField
 * under the same names.
 */
package app.i18n

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.components.InputField

@Composable
fun EnrollStepWrapper(label: String, content: (String) -> Unit, tag: String, modifier: Modifier, enabled: Boolean, size: Int, shape: @Composable (() -> Unit), textStyle: Any, colors: Any, visible: Boolean, flags: Int, extraFlags: Int) {
    // The shape slot is a composable lambda, forwarded as is.
    InputField(
        label = label,
        content = content,
        tag = tag,
        modifier = modifier,
        enabled = enabled,
        size = size,
        shape = shape,
        textStyle = textStyle,
        colors = colors,
        visible = visible
    )
}
