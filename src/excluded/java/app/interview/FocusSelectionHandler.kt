/*
 * Serves as a single (Any) -> Any lambda for two text-field events, chosen by kind, and
 * reinterprets its constructor slots for each kind. For kind 0, a keyboard action, it clears focus
 * and, if enabled, calls submit with the login mode. For any other kind, the argument is the
 * field's new LayoutCoordinates. It records them on the legacy text field state, updates the
 * selection handles and toolbar, reports the focused rectangle, and pushes the latest layout
 * geometry to the active input session. Both paths return Unit.
 */
package app.interview

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.notifyFocusedRect
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.visibleBounds
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

/** 按 kind 处理：键盘动作时清除焦点并提交登录，或在文本框定位后同步选择手柄与输入法布局。 */
class FocusSelectionHandler(
    private val textState: Any,
    private val enabled: Boolean,
    private val fileState: Any,
    private val copyState: Any,
    private val target: Any,
    private val text: Any,
    private val kind: Int,
) : (Any) -> Any {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(arg: Any): Any {
        when (kind) {
            // Focus is cleared before submitting, so the keyboard action ends editing even when
            // submission is disabled.
            0 -> {
                (textState as FocusManager).clearFocus()
                if (enabled) {
                    submit(
                        copyState as AuthUiState,
                        target as (String) -> Unit,
                        text as MutableState<Any?>,
                        "login",
                        fileState as () -> Unit,
                    )
                }
            }
            else -> {
                val coordinates = arg as LayoutCoordinates
                val state = textState as LegacyTextFieldState
                // Both the field state and its layout result get the new coordinates, so later
                // position lookups use the current placement.
                state.layoutCoordinates = coordinates
                state.layoutResult?.innerTextFieldCoordinates = coordinates
                // When disabled, only the coordinates are stored, and the handles, toolbar and
                // input session are left as they were.
                if (enabled) {
                    val manager = copyState as TextFieldSelectionManager
                    val value = target as TextFieldValue
                    val offsetMapping = text as OffsetMapping
                    // In selection mode, the toolbar shows only when the state asks for a floating
                    // toolbar and the window has focus.
                    if (state.handleState == HandleState.Selection) {
                        if (state.showFloatingToolbar && (fileState as WindowInfo).isWindowFocused) {
                            manager.showSelectionToolbar()
                        } else {
                            manager.hideSelectionToolbar()
                        }
                        // Each selection handle shows only while its position lies within the
                        // visible bounds; true checks the start handle and false checks the end.
                        state.showSelectionHandleStart = manager.isSelectionHandleInVisibleBound(true)
                        state.showSelectionHandleEnd = manager.isSelectionHandleInVisibleBound(false)
                        // In selection mode, the cursor handle shows only when the selection is
                        // collapsed, for example with start and end both at offset 5.
                        state.showCursorHandle = value.selection.collapsed
                    } else if (state.handleState == HandleState.Cursor) {
                        // In cursor mode, the cursor handle's visibility reuses the start-handle
                        // bounds check.
                        state.showCursorHandle = manager.isSelectionHandleInVisibleBound(true)
                    }
                    notifyFocusedRect(state, value, offsetMapping)
                    val layoutResult = state.layoutResult
                    if (layoutResult != null) {
                        val session = state.inputSession
                        // Layout updates reach the input session only while the field has focus
                        // and the inner coordinates are attached. If any piece is missing, the
                        // update is skipped without notice.
                        if (session != null && state.hasFocus) {
                            val inner = layoutResult.innerTextFieldCoordinates
                            if (inner != null && inner.isAttached) {
                                val decoration = layoutResult.decorationBoxCoordinates
                                if (decoration != null) {
                                    // Sends the text layout, the inner field's visible bounds, and
                                    // the decoration box's bounds expressed in the inner field's
                                    // coordinates.
                                    session.updateTextLayoutResult(
                                        value,
                                        offsetMapping,
                                        layoutResult.value,
                                        { matrix ->
                                            if (inner.isAttached) {
                                                // Attachment is checked again because this lambda
                                                // runs whenever the session calls it. When the field
                                                // is detached, the matrix is left unchanged.
                                                inner.findRootCoordinates().transformFrom(inner, matrix)
                                            }
                                        },
                                        inner.visibleBounds(),
                                        inner.localBoundingBoxOf(decoration, false),
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }
}
