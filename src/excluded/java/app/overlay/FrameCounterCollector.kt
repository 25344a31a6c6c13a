/*
 * Loops forever on a D receiver, adding one to the shared pressCount state whenever p_2.d accepts
 * an event. It stops only when its coroutine ends or c throws.
 */
package app.overlay

import n0.D
import n0.i_2
import n0.p_2

class FrameCounterCollector(private val pressCount: I.c0_2<Int>) {
    // Counts every press event seen in the initial pass.
    suspend fun D.collect() {
        while (true) {
            val event = c(i_2.Initial)
            if (p_2.d(event.d, 1)) {
                pressCount.value = pressCount.value + 1
            }
        }
    }
}
