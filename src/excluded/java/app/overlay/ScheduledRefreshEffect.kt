/*
 * Acts only while the shared visible flag is true. It first waits one frame through
 * OverlayLambdas.onFrame, then passes state.d.g() minus state.a.g() to M.l_2.T, so d = 10 and a =
 * 3 give 7. A zero d.g() skips that call.
 */
package app.overlay

import kotlin.coroutines.coroutineContext

class ScheduledRefreshEffect(
    private val scrollState: n.C0_2,
    private val visible: I.c0_2<Boolean>,
) {
    suspend operator fun invoke(scope: K2.z_2) {
        if (!visible.value) {
            return
        }
        // Wait for the next frame before scrolling to the end.
        I.d_2.I(coroutineContext).a0(OverlayLambdas.onFrame)
        val state = scrollState
        if (state.d.g() > 0) {
            val hiddenCount = state.d.g()
            M.l_2.T(state, hiddenCount - state.a.g())
        }
    }
}
