/*
 * Inside a draw cache scope, builds a color filter from colorSpec with mode value 5. It hands that
 * filter and an image from a.a_2.K to a mode-0 DrawOrSubmitLambda and returns the draw block
 * produced by cacheScope.c.
 */
package app.ui

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build

class TintLambda(
    private val colorSpec: Long,
    private val imageSource: () -> Boolean,
    private val thinMode: Boolean
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val cacheScope = p1 as Y.c_2
        val handleImage = a.a_2.K(cacheScope, a0.f_2.d(cacheScope.h.b()) / 2.0f)
        val colorFilter: ColorFilter
        // On API 29 and later the filter comes from b0.m_2.a. Older releases build a
        // PorterDuffColorFilter from b0.I_2.D's color and b0.I_2.G's mode for 5.
        if (Build.VERSION.SDK_INT >= 29) {
            colorFilter = b0.m_2.a.a(colorSpec, 5)
        } else {
            val colorArgb = b0.I_2.D(colorSpec)
            val mode: PorterDuff.Mode = b0.I_2.G(5)
            colorFilter = PorterDuffColorFilter(colorArgb, mode)
        }
        val p1Paint = b0.l_2(colorSpec, 5, colorFilter)
        val drawScopeCallback = DrawOrSubmitLambda(
            imageSource,
            thinMode,
            handleImage,
            p1Paint
        )
        return cacheScope.c(drawScopeCallback)
    }
}
