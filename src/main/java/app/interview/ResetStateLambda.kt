/*
 * Switches the loading flag off and then delivers a pairing result to the callback. Branches 0 and
 * 2 pass a PairingPayload through; other branches wrap a String in a new payload with an empty
 * list and null.
 */
package app.interview

import androidx.compose.runtime.MutableState
import pairing.PairingPayload

/**
 * Pairing result callback: hides the loading state and forwards the payload.
 */
class ResetStateLambda(private val callback: (Any?) -> Unit, private val loadingState: MutableState<Boolean>, private val branch: Int) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (branch) {
            0, 2 -> {
                val payload = p0 as PairingPayload
                loadingState.value = false
                callback(payload)
            }
            else -> {
                val text = p0 as String
                loadingState.value = false
                callback(PairingPayload(text, emptyList(), null))
            }
        }
    }
}
