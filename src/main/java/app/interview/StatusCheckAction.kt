/*
 * An action that calls onFailure when the connection phase is Failed and otherwise sets
 * resultState to true.
 */
package app.interview

import androidx.compose.runtime.MutableState
import pairing.ConnectionStatus
import pairing.ConnectionUiState

class StatusCheckAction(
    private val state: ConnectionUiState,
    private val onFailure: () -> Unit,
    private val resultState: MutableState<Boolean?>,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            // The phase is read each time the action runs, not when it is built, so the outcome
            // follows the current state.
            0 -> if (state.phase == ConnectionStatus.Failed) onFailure() else resultState.value = true
            else -> if (state.phase == ConnectionStatus.Failed) onFailure() else resultState.value = true
        }
    }
}
