/*
 * Drives the thinking indicator. Any phase other than "thinking" waits 3 seconds for a fast model
 * or 8 otherwise, then clears slow.
 */
package app.interview

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import pairing.KeyStatus

/** 非思考阶段延时后清除 slow；思考阶段每秒更新 nowMs。 */
private suspend fun thinkingTimer(
    s: KeyStatus,
    fastModel: Boolean,
    nowMs: MutableState<Long>,
    slow: MutableState<Boolean>,
) {
    if (s.phase != "thinking") {
        kotlinx.coroutines.delay(if (fastModel) 3_000 else 8_000)
        slow.value = false
        return
    }
    delay(1_000)
    // The loop never returns; only cancelling the coroutine stops it. The first nowMs update comes
    // one second after the start.
    while (true) { nowMs.value = System.currentTimeMillis(); delay(1_000) }
}
