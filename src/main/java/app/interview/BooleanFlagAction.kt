package app.interview

import androidx.compose.runtime.MutableState

class BooleanFlagAction(
    private val state: MutableState<Any?>?,
    private val variant: Int,
) : () -> Any? {

    // 0 sets the flag, 1 clears it, anything else reads the held list
    override fun invoke(): Any? =
        when (variant) {
            // Variants 0 and 1 need a non-null state; the read variant returns null when state is
            // null.
            0 -> {
                state!!.value = true
                Unit
            }
            1 -> {
                state!!.value = false
                Unit
            }
            else -> state?.value as List<*>?
        }
}
