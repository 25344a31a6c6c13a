/*
 * Passes the glance tab icon, a fixed tint and a modifier built from U.n_2.b and 16f to G.D0_2.a,
 * all through the one shared INSTANCE.
 */
package app.overlay

import app.model.TabIcons
import kotlin.jvm.internal.Lambda

class GlancePlaceholderLambda(arity: Int) : Lambda<Unit>(arity), Function2<I.r_2, Int, Unit> {
    override fun invoke(composer: I.r_2, changed: Int) {
        // With changed = 2 the mask test passes, since 2 and 0xb is 2, and if composer.F() is also
        // true only composer.U() runs. Any other mask, such as 3 or 6, reaches the icon call.
        if ((changed and 0xb) == 2 && composer.F()) {
            composer.U()
        } else {
            val icon = TabIcons.glanceIcon()
            val tint = b0.I_2.d(4279962379L)
            G.D0_2.a(
                icon,
                null,
                androidx.compose.foundation.layout.c_2.k(U.n_2.b, 16f),
                tint,
                composer,
                3504,
                0,
            )
        }
    }

    companion object {
        @JvmField
        val INSTANCE = GlancePlaceholderLambda(2)
    }
}
