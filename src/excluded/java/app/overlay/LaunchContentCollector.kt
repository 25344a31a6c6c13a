/*
 * Runs a FrameCounterCollector inside receiver.F0, so each call starts a new counting loop that
 * feeds the given pressCount state.
 */
package app.overlay

import n0.F_2

class LaunchContentCollector(private val pressCount: I.c0_2<Int>) {
    suspend operator fun invoke(receiver: F_2) {
        val collector = FrameCounterCollector(pressCount)
        receiver.F0 {
            with(collector) { collect() }
        }
    }
}
