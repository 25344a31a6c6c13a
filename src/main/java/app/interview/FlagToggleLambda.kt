/*
 * Updates two linked boolean states in a way chosen by branch. Branch 0 clears flagB only when
 * flagA is already false. Every other branch clears flagA and then sets flagB.
 */
package app.interview

import androidx.compose.runtime.MutableState

private class FlagToggleLambda(
    private val branch: Int,
    private val flagA: MutableState<Boolean>,
    private val flagB: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> if (!flagA.value) {
                flagB.value = false
            }
            1 -> {
                flagA.value = false
                flagB.value = true
            }
            else -> {
                flagA.value = false
                flagB.value = true
            }
        }
    }
}
