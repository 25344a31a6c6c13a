/*
 * Builds an E record from the handle kind, the current source position, a step of 1 for large
 * steps or 3 otherwise, and L0.b_2.F of that position. It then stores the record on the receiver
 * under F_2.c.
 */
package app.ui

import B.E
import B.F_2
import B.n_2

class SelectionSemanticsLambda(
    @JvmField val source: n_2,
    @JvmField val isStartHandle: Boolean,
    @JvmField val isLargeStep: Boolean,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val receiver = o as A0.j_2
        val position = source.a()
        val info = E(
            if (isStartHandle) x.F_2.SelectionStart else x.F_2.SelectionEnd,
            position,
            if (isLargeStep) 1 else 3,
            L0.b_2.F(position)
        )
        receiver.d(F_2.c, info)
        return Unit
    }
}
