/*
 * Runs one of two behaviours chosen by mode. Mode 0 is a draw pass that calls drawScope.c() and
 * then, when a predicate holds, draws an image with a color filter, optionally mirrored. Mode 1 is
 * a submit action that passes trimmed text to a search callback. The public constructors fix mode
 * to 0 or 1 and store their arguments in shared fields. So onSubmit means mirrored in mode 0 and
 * disabled in mode 1, while defaultDraw and paintSpec hold either the image and filter or the text
 * and active states.
 */
package app.ui

import androidx.compose.runtime.MutableState

class DrawOrSubmitLambda private constructor(
    private val mode: Int,
    private val onSubmit: Boolean,
    private val callback: Function<*>,
    private val defaultDraw: Any,
    private val paintSpec: Any
) : Function1<Any?, Any?> {

    constructor(isVisible: Function0<Boolean>, mirrored: Boolean, image: b0.g_2, colorFilter: b0.l_2) : this(
        0, mirrored, isVisible, image, colorFilter
    )

    constructor(disabled: Boolean, onSearch: Function1<String, Any?>, textState: MutableState<String>, activeState: MutableState<Boolean>) : this(
        1, disabled, onSearch, textState, activeState
    )

    override fun invoke(p1: Any?): Any? {
        if (mode == 0) {
            val drawScope = p1 as t0.G_2
            drawScope.c()
            // The predicate is evaluated on every invocation, so a change in its result shows up
            // without rebuilding this object.
            val checkHighlights = (callback as Function0<Boolean>).invoke()
            if (checkHighlights) {
                val colorFilter = paintSpec as b0.l_2
                val image = defaultDraw as b0.g_2
                if (onSubmit) {
                    val canvasScope = drawScope.h
                    val center = canvasScope.z()
                    val layerInfo = canvasScope.i
                    // The saved token is restored in finally, so the mirroring transform is undone
                    // even when drawing throws.
                    val saveToken = layerInfo.o()
                    layerInfo.j().i()
                    try {
                        // mirror horizontally around the center
                        (layerInfo.h as B.X_2).y(-1.0f, 1.0f, center)
                        d0.d_2.f(drawScope, image, colorFilter)
                    } finally {
                        layerInfo.j().a()
                        layerInfo.B(saveToken)
                    }
                } else {
                    d0.d_2.f(drawScope, image, colorFilter)
                }
            }
        } else {
            val currentText = (defaultDraw as MutableState<String>).value
            // Example: "  ab " trims to "ab" (length 2) and is sent, while " a " trims to "a" and
            // nothing happens. Nothing happens either while disabled is true.
            val trimmedText = currentText.trim()
            if (!onSubmit && trimmedText.length >= 2) {
                (paintSpec as MutableState<Boolean>).value = false
                val fetcher = callback as Function1<String, Any?>
                fetcher.invoke(trimmedText)
            }
        }
        return Unit
    }
}
