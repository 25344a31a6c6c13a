/*
 * Factory lambdas for Compose state holders. Variants 0 to 2 and 5 to 7 create a Boolean state
 * starting false, variant 3 an empty string state, and variant 4 an int state starting at 1.
 */
package app.interview

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

class StateInitializer(
    private val variant: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (variant) {
            0, 1, 2, 5, 6 -> mutableStateOf(false)
            3 -> mutableStateOf("")
            // The int state is the only one starting at a non-default value: 1 rather than 0.
            4 -> mutableIntStateOf(1)
            else -> mutableStateOf(false)
        }
    }

    /**
     * Holds one shared instance per variant, so callers reuse the same factory object instead of
     * allocating a new one.
     */
    companion object {
        val flagStateZero = StateInitializer(0)
        val flagStateOne = StateInitializer(1)
        val flagStateTwo = StateInitializer(2)
        val textState = StateInitializer(3)
        val countState = StateInitializer(4)
        val flagStateFive = StateInitializer(5)
        val flagStateSix = StateInitializer(6)
        val flagStateSeven = StateInitializer(7)
    }
}
