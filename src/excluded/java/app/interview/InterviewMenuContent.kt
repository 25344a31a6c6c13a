/*
 * Supplies the items for the project dropdown and a cursor modifier for a text field. Each menu
 * item runs its action and then closes the menu through the shared expanded flag. fieldCursor
 * keeps one remembered cursor state per element, relaunches animateCursor when the text or
 * selection changes, and draws with drawCursor using that state. When its conditions fail, it adds
 * nothing.
 */
package app.interview

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import cn.quavira.xm.data.ProjectEntity

/** Dropdown items: one per project, then a closing action item. Each click also collapses the menu. */
@Composable
internal fun InterviewMenuContent(
    variant: Int,
    data: List<ProjectEntity>,
    callback: () -> Unit,
    onSelect: (ProjectEntity) -> Unit,
    state: MutableState<Boolean>
) {
    // Variants 0 and 1 emit the same items, and any other value emits no items at all. With an
    // empty list, only the closing item appears.
    when (variant) {
        0 -> {
            data.forEach { item ->
                DropdownMenuItem(
                    text = {
                        Text(item.name)
                    },
                    onClick = {
                        onSelect(item)
                        state.value = false
                    }
                )
            }
            DropdownMenuItem(
                text = {
                    Text(ThemeLabels.settings)
                },
                onClick = {
                    callback()
                    state.value = false
                }
            )
        }
        1 -> {
            data.forEach { item ->
                DropdownMenuItem(
                    text = {
                        Text(item.name)
                    },
                    onClick = {
                        onSelect(item)
                        state.value = false
                    }
                )
            }
            DropdownMenuItem(
                text = {
                    Text(ThemeLabels.settings)
                },
                onClick = {
                    callback()
                    state.value = false
                }
            )
        }
    }
}

/** Draws the text cursor while the window and the field are focused and the selection is collapsed. */
internal fun Modifier.fieldCursor(
    brush: Brush,
    fieldState: x.S_2,
    value: TextFieldValue,
    offsetMapping: OffsetMapping
): Modifier = composed {
    // Remembered so that one cursor state survives recomposition and is shared by the animation
    // effect and the draw block.
    val cursorState = remember { z.n_2() }
    // A SolidColor brush with an unspecified color draws no cursor.
    val drawsCursor = !(brush is SolidColor && brush.value == Color.Unspecified)
    // Every condition must hold. Otherwise the plain Modifier is returned, so no effect is
    // launched and nothing is drawn.
    if (LocalWindowInfo.current.isWindowFocused && fieldState.b() &&
        value.selection.collapsed && drawsCursor
    ) {
        // Keyed on text and selection, so each edit or caret move cancels and restarts the
        // animation.
        LaunchedEffect(value.annotatedString, value.selection) {
            animateCursor(cursorState)
        }
        drawWithContent {
            drawCursor(cursorState, offsetMapping, value, fieldState, brush)
        }
    } else {
        Modifier
    }
}
