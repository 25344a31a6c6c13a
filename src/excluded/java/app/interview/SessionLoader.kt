/*
 * Holds a repository, a callback and a state holder for use as a pointer-input block. Invoking it
 * suspends in detectTapGestures and forwards each double tap's offset, along with the other two,
 * to the repository.
 */
package app.interview

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer input block that hands double taps to the repository. */
private class SessionLoader(
    private val repository: SessionRepository,
    private val callback: (Offset) -> Unit,
    private val stateHolder: I.h0_2
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
            onDoubleTap = { offset -> repository.onDoubleTap(offset, callback, stateHolder) }
        )
    }
}
