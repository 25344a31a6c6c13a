/*
 * Kind 0 stores value in a ToggleCallback and fires its listener if one is set. Other kinds call
 * the target function with !value.
 */
package app.internal.lambda

import kotlin.jvm.internal.Lambda

class BooleanAction(
    val kind: Int,
    val target: Any,
    val value: Boolean,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        if (kind == 0) {
            val state = target as ToggleCallback
            state.enabled = value
            state.onEnabledChanged?.invoke()
        } else {
            (target as (Boolean) -> Unit)(!value)
        }
        return Unit
    }
}
