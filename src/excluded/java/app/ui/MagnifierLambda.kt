/*
 * Serves two roles, chosen by branch. Branch 0 receives a measured size, converts its width and
 * height through the density and stores the packed result in offsetState. Any other branch
 * receives a center provider and builds a MagnifierElement. That element's size callback is a new
 * branch-0 instance sharing the same density and state.
 */
package app.ui

import android.os.Build
import androidx.compose.foundation.MagnifierElement
import n.s0_2
import n.u0_2
import n.w0_2

class MagnifierLambda(
    @JvmField val density: O0.b_2,
    @JvmField val offsetState: I.c0_2,
    @JvmField val branch: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (branch) {
            0 -> {
                val size = (o as O0.g_2).a
                val width = O0.g_2.b(size)
                val density = this.density
                // Width and height each go through density.k and are packed into one long by
                // K.e_2.H before being stored.
                val packed = K.e_2.H(density.k(width), density.k(O0.g_2.a(size)))
                offsetState.value = O0.j_2(packed)
                return Unit
            }
            else -> {
                val center = o as Function0<*>
                val fallback: Any? = U.n_2.b
                val sourceCenter = A0.t_2(center, 1)
                val onSizeChanged = MagnifierLambda(density, offsetState, 0)
                if (!n.g0_2.a()) {
                    throw UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.")
                }
                // API level 28 uses u0_2.a and later levels use w0_2.a.
                val platformMagnifier: s0_2 = if (Build.VERSION.SDK_INT == 28) u0_2.a else w0_2.a
                return if (n.g0_2.a()) {
                    MagnifierElement(
                        sourceCenter,
                        null,
                        onSizeChanged,
                        Float.NaN,
                        true,
                        9205357640488583168L,
                        Float.NaN,
                        Float.NaN,
                        true,
                        platformMagnifier
                    )
                } else {
                    fallback
                }
            }
        }
    }
}
