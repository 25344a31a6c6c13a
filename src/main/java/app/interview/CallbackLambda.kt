/*
 * No-argument callback that reads a state and passes its value on: trimmed text for variant 0, a
 * bitmap for any other variant.
 */
package app.interview

import android.graphics.Bitmap

class CallbackLambda(
    private val callback: Function1<Any, Unit>,
    private val valueState: androidx.compose.runtime.State<Any?>,
    private val variant: Int
) : () -> Unit {

    override operator fun invoke() {
        when (variant) {
            // For example, a state holding " hi " passes hi.
            0 -> callback((valueState.value as String).trim())
            else -> {
                // A null bitmap makes the !! throw NullPointerException before the callback runs.
                val value = valueState.value as Bitmap?
                callback(value!!)
            }
        }
    }
}
