package app.interview

import androidx.compose.runtime.MutableState
import app.session.ui.toAlphanumericKey

/** Variant 0 stores normalized text and clears the second state; other variants store a flag and its negation. */
class `FormInputCallback`(
    private val state: MutableState<Any?>,
    private val otherState: MutableState<Any?>,
    private val variant: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                // Text is stored normalized, and every edit clears the second state.
                state.value = toAlphanumericKey(p1 as String)
                otherState.value = null
            }
            else -> {
                state.value = p1 as Boolean
                // After this call the two states always hold opposite values.
                otherState.value = !(p1 as Boolean)
            }
        }
    }
}
