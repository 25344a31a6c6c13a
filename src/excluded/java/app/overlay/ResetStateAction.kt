/*
 * Builds a click action over a shared boolean state. Kinds 0, 3, 4, 7 and every other kind clear
 * the state before running onConfirm, so the callback already sees it false. Kinds 1, 2 and 5 run
 * onConfirm only when SessionFlags.isVisible, SessionFlags.isEnabled or SharedIcons.readFlag,
 * respectively, returns false. Kind 6 checks the raw value instead. Every path returns Unit.
 */
package app.overlay

import app.answer.MutableState
import app.base.SharedIcons
import app.i18n.SessionFlags

class ResetStateAction(
    private val onConfirm: () -> Unit,
    private val visible: MutableState<Boolean>,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val width = OverlayPanelState.width
                // The state is cleared before the callback, so anything onConfirm reads shows it
                // already hidden.
                visible.value = false
                onConfirm.invoke()
                return kotlin.Unit
            }
            1 -> {
                if (!SessionFlags.isVisible(visible)) onConfirm.invoke()
                return kotlin.Unit
            }
            2 -> {
                if (!SessionFlags.isEnabled(visible)) onConfirm.invoke()
                return kotlin.Unit
            }
            3 -> {
                visible.value = false
                onConfirm.invoke()
                return kotlin.Unit
            }
            4 -> {
                visible.value = false
                onConfirm.invoke()
                return kotlin.Unit
            }
            5 -> {
                if (!SharedIcons.readFlag(visible)) onConfirm.invoke()
                return kotlin.Unit
            }
            6 -> {
                if (!visible.value) onConfirm.invoke()
                return kotlin.Unit
            }
            7 -> {
                visible.value = false
                onConfirm.invoke()
                return kotlin.Unit
            }
            else -> {
                visible.value = false
                onConfirm.invoke()
                return kotlin.Unit
            }
        }
    }
}
