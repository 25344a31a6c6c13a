/*
 * A callback whose tag picks the action: tags 0, 1 and 5–7 set the shared state true, 2–4 and 8
 * set it false, and other tags return it as a list.
 */
package app.i18n

import androidx.compose.runtime.MutableState

class BooleanStateSetter(private val state: MutableState<Any?>, private val tag: Int) : () -> Any? {
    override fun invoke(): Any? = when (tag) {
        0, 1, 5, 6, 7 -> { state.value = true; Unit }
        2, 3, 4, 8 -> { state.value = false; Unit }
        else -> state.value as List<*>?
    }
}
