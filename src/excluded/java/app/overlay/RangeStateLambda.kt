/*
 * Reads source by kind: 0 returns g, f and d as a Triple, 1 whether g is above zero, and any other
 * kind whether g is below f.
 */
package app.overlay

import kotlin.jvm.internal.Lambda

class RangeStateLambda(val source: n.C0_2, val kind: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> Triple(source.g(), source.f(), source.d())
            1 -> source.g() > 0
            else -> source.g() < source.f()
        }
    }
}
