/*
 * Runs one of seven click actions chosen by kind. Each branch casts the untyped target and state
 * slots to whatever it needs, so the kind must be paired with matching argument types, or a
 * ClassCastException is thrown. In most branches the enabled flag picks between two behaviours.
 * The secondary constructors fix two of these pairings: kind 6 takes a text field and a focus
 * requester, and kind 4 takes a counter and a checked state. Every branch returns Unit except the
 * focus branch, which returns true.
 */
package app.overlay

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.answer.MutableIntState
import app.answer.MutableState
import app.common.Common
import app.focus.FocusRequester
import app.i18n.SessionFlags
import app.keyboard.DefaultKeyboardController
import app.permission.PermissionLauncher
import app.registry.KeyRegistry
import app.settings.SettingsIcons
import app.textfield.TextFieldState
import cn.quavira.xm.data.SessionSummary

class InterviewActionHandler(
    private val kind: Int,
    private val target: Any?,
    private val state: Any?,
    private val enabled: Boolean
) : Function0<Any?> {

    /**
     * Kind 6 has no case of its own, so it reaches the else branch.
     */
    constructor(
        textField: TextFieldState,
        focusRequester: FocusRequester,
        enabled: Boolean
    ) : this(6, textField, focusRequester, enabled)

    /**
     * The arguments are reordered on the way in: the counter becomes target and the checked state
     * becomes state.
     */
    constructor(
        enabled: Boolean,
        checked: MutableState<Boolean>,
        counter: MutableIntState
    ) : this(4, counter, checked, enabled)

    override fun invoke(): Any {
        var s: String? = null
        val k = state
        val j = target
        val i1: Boolean = enabled
        when (kind) {
        0 -> {
            val c0 = k as MutableState<Boolean>
            // When enabled, the target callback runs first and the state is then forced to true.
            // Otherwise the state becomes the negation of OverlayPanelState.isOpen for it.
            if (i1) {
                (j as Function0<*>).invoke()
                val width = OverlayPanelState.width
                c0.value = true
            } else {
                c0.value = !OverlayPanelState.isOpen(c0)
            }
        }
        1 -> {
            if (i1) {
                (j as Function0<*>).invoke()
            } else {
                (k as Function0<*>).invoke()
            }
        }
        2 -> {
            // When disabled, the session's id is stored. When enabled, null is stored, because s
            // is never reassigned.
            val s1: String? = if (!i1) (j as SessionSummary).id else s
            val keys = SessionFlags.keys
            (k as MutableState<String?>).value = s1
        }
        3 -> {
            // When enabled, this requests the camera permission. Otherwise it opens the
            // app-details settings screen for this package, and any throwable is handed to
            // Common.failure instead of propagating.
            if (i1) {
                (j as PermissionLauncher).launch("android.permission.CAMERA")
            } else {
                try {
                    (k as Context).startActivity(
                        Intent()
                            .setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                            .setData(
                                Uri.fromParts(
                                    "package",
                                    (k as Context).packageName,
                                    null
                                )
                            )
                    )
                } catch (e: Throwable) {
                    Common.failure(e)
                }
            }
        }
        4 -> {
            val c0 = k as MutableState<Boolean>
            // For example, enabled true always stores true; enabled false with readFlag returning
            // true stores false. The counter rises by one on every call, so 3 becomes 4.
            c0.value = i1 || !SettingsIcons.readFlag(c0)
            val h1 = j as MutableIntState
            h1.intValue = h1.intValue + 1
        }
        5 -> {
            if (i1) {
                val registry = j as KeyRegistry
                val key = k as String
                registry.store.remove(key)
            }
        }
        else -> {
            val z = !i1
            val s2 = j as TextFieldState
            // Without focus, this requests focus. With focus and enabled false, it shows the
            // keyboard when a controller exists. With focus and enabled true, it does nothing.
            if (!s2.hasFocus()) {
                (k as FocusRequester).requestFocus()
            } else if (z) {
                val c1 = s2.keyboard
                if (c1 != null) {
                    (c1 as DefaultKeyboardController).show()
                }
            }
            return true
        }
        }
        return kotlin.Unit
    }
}
