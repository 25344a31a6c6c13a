/*
 * Zero-argument action whose kind decides how its untyped arguments are cast: kinds 0 and 1 read
 * them as states and callbacks for a launched coroutine, and any other kind reads them as new
 * field values for a SessionState. The casts happen only in invoke, so an argument of the wrong
 * type fails there, not at construction.
 */
package app.interview

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Kinds 0 and 1 set the busy flag and launch their loader in the given scope; any other kind
// updates a SessionState and re-registers its engine when the session id or project name changed.
internal class LaunchAction(
    private val kind: Int,
    private val target: Any?,              // 0,1: scope; 2: SessionState
    private val value: Any?,               // 0,1: busy flag; 2: new mode
    private val extra: Any?,               // 0,1: MutableState; 2: new sessionId
    private val label: Any?,               // 0,1: MutableState; 2: new projectName
    private val callback: Any?,            // 0,1: callback; 2: new selectedRequisitionId
    private val context: Any?,             // 0: Context; 1: () -> Unit; 2: new selectedResumeId
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // connectedModes is value read as a MutableState, so the busy flag is set before
                // the coroutine starts, and the coroutine gets that same state.
                connectedModes.value = true
                (target as CoroutineScope).launch(
                    block = LoginResultCoroutine(
                        callback as Action1,
                        context as Context,
                        value as MutableState<Boolean>,
                        extra as MutableState<String?>,
                        label as MutableState<Boolean>
                    )
                )
            }
            1 -> {
                // Same busy flag as kind 0; here context is a no-argument callback, not a Context.
                connectedModes.value = true
                (target as CoroutineScope).launch(
                    block = ProjectLoadContinuation(
                        callback as OverlayMoveRef,
                        context as () -> Unit,
                        extra as MutableState<String>,
                        label as MutableState<Boolean>,
                        value as MutableState<Boolean>
                    )
                )
            }
            else -> {
                val state = target as SessionState
                val sessionId = extra as SessionId?
                val projectName = label as String?
                var resetNeeded = false
                // The session id is compared by reference, so an equal but distinct SessionId
                // object still counts as a change.
                if (state.sessionId !== sessionId) {
                    resetNeeded = true
                    state.sessionId = sessionId
                }
                // The project name uses structural equality, so null against null counts as
                // unchanged.
                if (projectName != state.projectName) {
                    resetNeeded = true
                    state.projectName = projectName
                }
                // Mode and both selected ids are assigned every time and never cause a reset on
                // their own.
                state.mode = (value as SessionMode)
                state.selectedRequisitionId = callback
                state.selectedResumeId = (context as Array<Any?>)
                val eng = state.engine as ViewModelRef?
                if (eng != null && resetNeeded) {
                    // The old engine is released and cleared before register runs; with no
                    // existing engine nothing is re-registered, even after an id or name change.
                    eng.release()
                    state.engine = null
                    state.register()
                }
            }
        }
    }

    /**
     * Only kinds 0 and 1 use this getter, where value holds the busy flag.
     */
    private val connectedModes: MutableState<Boolean> get() = value as MutableState<Boolean>
}
