package app.interview

import state.FlagState

/**
 * Returns the negation of [FlagState.isSet] for [state].
 */
class InvertedFlagLambda(
    private val state: FlagState,
    private val variant: Int,
) : () -> Boolean {
    /**
     * The flag is read on every call, so the result follows later changes to it.
     */
    override fun invoke(): Boolean = when (variant) {
        0 -> !state.isSet()
        else -> !state.isSet()
    }
}
