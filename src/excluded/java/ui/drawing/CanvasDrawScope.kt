/*
 * Implements DrawScope by turning each draw call into a call on drawParams.canvas, passing a paint
 * set up for that call. Two paints, fillPaint and strokePaint, are created lazily and kept on the
 * instance. getPaintForStyle picks one by DrawStyle. applyPaint (solid color) or configurePaint
 * (brush or image) then changes only the properties that differ from what the paint already holds.
 * The same paint objects are changed on every call, so a returned PaintState reflects only the
 * latest call and must be used before the next draw on this scope.
 */
package ui.drawing

import app.flow.collect.FunctionAdapter
import context.ViewModelRef
import geometry.CornerRadius
import geometry.Offset
import geometry.Size
import graphics.ColorFilter
import graphics.Colors
import graphics.ConfigurationCallbacks
import graphics.ImageBitmap
import graphics.OffsetFactory
import graphics.PaintState
import graphics.Path
import unit.ActionContext

class CanvasDrawScope : DrawScope {

    /**
     * Holds the density, layout direction, target canvas and size. Every draw method reads the
     * canvas from here, and density and fontScale read through to its density, so replacing these
     * fields redirects later calls; size starts at 0L.
     */
    val drawParams = DrawParams().apply {
        density = DefaultDensity
        layoutDirection = ActionContext.Ltr
        canvas = CanvasImpl()
        size = 0L
    }

    @JvmField
    val drawContext = ViewModelRef().apply {
        owner = this@CanvasDrawScope
        callback = FunctionAdapter(14, this)
    }

    /**
     * Cached paints stay null until the first fill or stroke draw creates them, and they persist
     * across calls so later calls only change properties that differ.
     */
    var fillPaint: PaintState? = null
    /**
     * Shared by drawLine and every Stroke-style draw, so whichever runs last leaves its width,
     * cap, miter and join on this paint.
     */
    var strokePaint: PaintState? = null

    override val density: Float
        get() = drawParams.density.getDensity()

    override val fontScale: Float
        get() = drawParams.density.getFontScale()

    override fun getDrawContext() = drawContext

    override fun getLayoutDirection() = drawParams.layoutDirection

    override fun drawArc(
        color: Long,
        startAngle: Float,
        sweepAngle: Float,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: Int,
    ) {
        // Converts topLeft and size into left, top, right and bottom edges: topLeft (10, 20) with
        // size 30 x 40 gives 10, 20, 40, 60.
        drawParams.canvas.drawArc(
            Offset.x(topLeft),
            Offset.y(topLeft),
            Offset.x(topLeft) + Size.width(size),
            Offset.y(topLeft) + Size.height(size),
            startAngle,
            sweepAngle,
            applyPaint(
                color = color,
                style = style,
                alpha = alpha,
                colorFilter = colorFilter,
                blendMode = blendMode
            ),
        )
    }

    override fun drawCircle(
        color: Long,
        radius: Float,
        center: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: Int,
    ) {
        // Unlike the rectangle methods, center is passed to the canvas as is rather than split
        // into coordinates.
        drawParams.canvas.drawCircle(
            radius,
            center,
            applyPaint(
                color = color,
                style = style,
                alpha = alpha,
                colorFilter = colorFilter,
                blendMode = blendMode
            )
        )
    }

    override fun drawImage(
        image: ImageBitmap,
        topLeft: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: Int,
    ) {
        // Images use configurePaint with no brush, so the paint is reset to no shader and
        // Colors.OPAQUE_BLACK, with alpha applied as paint alpha; filter quality is fixed at 1
        // here, while drawImageRect takes it from the caller.
        drawParams.canvas.drawImage(
            image,
            topLeft,
            configurePaint(
                brush = null,
                style = style,
                alpha = alpha,
                colorFilter = colorFilter,
                blendMode = blendMode,
                filterQuality = 1
            )
        )
    }

    override fun drawImageRect(
        image: ImageBitmap,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: Int,
        filterQuality: Int,
    ) {
        // The four offset and size values go to the canvas unconverted, unlike drawRect, which
        // splits its values into edges.
        drawParams.canvas.drawImageRect(
            image,
            srcOffset,
            srcSize,
            dstOffset,
            dstSize,
            configurePaint(
                brush = null,
                style = style,
                alpha = alpha,
                colorFilter = colorFilter,
                blendMode = blendMode,
                filterQuality = filterQuality
            )
        )
    }

    /**
     * Configures strokePaint directly instead of going through getPaintForStyle, because a line
     * takes width and cap as arguments rather than a Stroke. It sets miter to 4.0f and join to 0
     * on every call, overwriting what an earlier Stroke draw left, and a later Stroke draw
     * restores its own values through getPaintForStyle.
     */
    override fun drawLine(
        color: Long,
        p1: Long,
        p2: Long,
        strokeWidth: Float,
        cap: Int,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: Int,
    ) {
        val canvas = drawParams.canvas
        // Creates the stroke paint with style 1 on first use and stores it in the field, so it is
        // the same object getPaintForStyle's Stroke branch returns.
        val strokePaint = strokePaint ?: OffsetFactory.createPaint().apply {
            setStyle(1)
            this@CanvasDrawScope.strokePaint = this
        }
        // Multiplies Colors.alpha of the color by alpha, e.g. 0.8 times 0.5 gives 0.4; an alpha of
        // exactly 1.0f skips the work.
        val color = if (alpha != 1.0f) {
            Colors.withAlpha(Colors.alpha(color) * alpha, color)
        } else {
            color
        }
        // Each property is compared with the paint's current value first, so unchanged settings
        // cause no setter call.
        if (!Colors.sameColor(OffsetFactory.toColor(strokePaint.nativePaint.color), color)) {
            strokePaint.setColor(color)
        }
        // Clears any shader left by an earlier brush draw so the solid color is what gets drawn.
        if (strokePaint.shader != null) {
            strokePaint.setShader(null)
        }
        if (strokePaint.colorFilter != colorFilter) {
            strokePaint.setColorFilter(colorFilter)
        }
        if (!OffsetFactory.sameBlendMode(strokePaint.blendMode, blendMode)) {
            strokePaint.setBlendMode(blendMode)
        }

        val nativePaint = strokePaint.nativePaint
        if (nativePaint.strokeWidth != strokeWidth) {
            strokePaint.setStrokeWidth(strokeWidth)
        }
        if (nativePaint.strokeMiter != 4.0f) {
            nativePaint.strokeMiter = 4.0f
        }
        if (!OffsetFactory.sameStrokeCap(strokePaint.getStrokeCap(), cap)) {
            strokePaint.setStrokeCap(cap)
        }
        if (!OffsetFactory.sameStrokeJoin(
                strokePaint.getStrokeJoin(),
                0
            )
        ) {
            strokePaint.setStrokeJoin(0)
        }
        val pathEffectChanged = null != null
        if (pathEffectChanged) {
            nativePaint.pathEffect = null
        }

        // isFilterBitmap is mapped to 1 or 0 so it can be compared with the wanted filter quality
        // of 1.
        if (!OffsetFactory.sameFilterQuality(
                if (nativePaint.isFilterBitmap) {
                    1
                } else {
                    0
                },
                1
            )
        ) {
            strokePaint.setFilterQuality(1)
        }

        canvas.drawLine(p1, p2, strokePaint)
    }

    override fun drawPath(
        path: Path,
        brush: ConfigurationCallbacks,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: Int,
    ) {
        drawParams.canvas.drawPath(
            path,
            configurePaint(
                brush = brush,
                style = style,
                alpha = alpha,
                colorFilter = colorFilter,
                blendMode = blendMode,
                filterQuality = 1
            )
        )
    }

    fun drawPathWithColor(
        path: Path,
        color: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: Int,
    ) {
        drawParams.canvas.drawPath(
            path,
            applyPaint(
                color = color,
                style = style,
                alpha = alpha,
                colorFilter = colorFilter,
                blendMode = blendMode
            )
        )
    }

    /**
     * Prepares the cached paint for the given style for a solid color. It scales alpha as drawLine
     * does, clears any shader, and brings color filter, blend mode and filter quality 1 in line,
     * then returns the same shared instance that getPaintForStyle holds.
     */
    fun applyPaint(
        color: Long,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: Int,
    ): PaintState {
        val paint = getPaintForStyle(style)

        // Apply enhanced alpha behavior if provided
        val adjustedColor = if (alpha != 1.0f) {
            Colors.withAlpha(
                Colors.alpha(color) * alpha,
                color
            )
        } else {
            color
        }

        // If the color has changed, update the paint.
        if (!Colors.sameColor(OffsetFactory.toColor(paint.nativePaint.color), adjustedColor)) {
            paint.setColor(adjustedColor)
        }
        // This paint is shared with brush draws, so a shader from one of them may still be set
        // here.
        if (paint.shader != null) {
            paint.setShader(null)
        }

        // If the color filter has changed, update the paint.
        if (paint.colorFilter != colorFilter) {
            paint.setColorFilter(colorFilter)
        }

        // If the blend mode has changed, then update the paint.
        if (!OffsetFactory.sameBlendMode(paint.blendMode, blendMode)) {
            paint.setBlendMode(blendMode)
        }

        if (!OffsetFactory.sameFilterQuality(
                if (paint.nativePaint.isFilterBitmap) {
                    1
                } else {
                    0
                },
                1
            )
        ) {
            paint.setFilterQuality(1)
        }

        return paint
    }

    override fun drawRect(
        color: Long,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: Int,
    ) {
        // Uses the same edge conversion as drawArc; drawRectWithBrush below differs only in taking
        // its paint from configurePaint with a brush.
        drawParams.canvas.drawRect(
            Offset.x(topLeft),
            Offset.y(topLeft),
            Offset.x(topLeft) + Size.width(size),
            Offset.y(topLeft) + Size.height(size),
            applyPaint(
                color = color,
                style = style,
                alpha = alpha,
                colorFilter = colorFilter,
                blendMode = blendMode
            )
        )
    }

    override fun drawRectWithBrush(
        brush: ConfigurationCallbacks,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: Int,
    ) {
        drawParams.canvas.drawRect(
            Offset.x(topLeft),
            Offset.y(topLeft),
            Offset.x(topLeft) + Size.width(size),
            Offset.y(topLeft) + Size.height(size),
            configurePaint(
                brush = brush,
                style = style,
                alpha = alpha,
                colorFilter = colorFilter,
                blendMode = blendMode,
                filterQuality = 1
            )
        )
    }

    override fun drawRoundRectWithBrush(
        brush: ConfigurationCallbacks,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: Int,
    ) {
        // Reads separate x and y radii from cornerRadius and passes both to the canvas after the
        // four edges.
        drawParams.canvas.drawRoundRect(
            Offset.x(topLeft),
            Offset.y(topLeft),
            Offset.x(topLeft) + Size.width(size),
            Offset.y(topLeft) + Size.height(size),
            CornerRadius.x(cornerRadius),
            CornerRadius.y(cornerRadius),
            configurePaint(
                brush = brush,
                style = style,
                alpha = alpha,
                colorFilter = colorFilter,
                blendMode = blendMode,
                filterQuality = 1
            )
        )
    }

    /**
     * Prepares the cached paint for the given style in one of two ways. With a brush, the brush
     * sets it up. With a null brush, as for images, it becomes plain opaque black carrying alpha
     * as paint alpha. Either way it then brings color filter, blend mode and the requested filter
     * quality in line.
     */
    fun configurePaint(
        brush: ConfigurationCallbacks?,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: Int,
        filterQuality: Int,
    ): PaintState {
        val paint = getPaintForStyle(style)
        if (brush != null) {
            // The brush receives alpha and the current draw size and sets up the paint itself, so
            // the shader, color and alpha reset in the else branch is skipped.
            brush.applyTo(alpha, getSize(), paint)
        } else {
            if (paint.shader != null) {
                paint.setShader(null)
            }

            val color = Colors.OPAQUE_BLACK
            if (!Colors.sameColor(OffsetFactory.toColor(paint.nativePaint.color), color)) {
                paint.setColor(color)
            }

            // The stored alpha is divided by 255f before comparing, so a stored 255 gives 1.0 and
            // an alpha of 1.0f needs no setAlpha call.
            if (paint.nativePaint.alpha / 255f != alpha) {
                paint.setAlpha(alpha)
            }
        }

        if (paint.colorFilter != colorFilter) {
            paint.setColorFilter(colorFilter)
        }

        if (!OffsetFactory.sameBlendMode(paint.blendMode, blendMode)) {
            paint.setBlendMode(blendMode)
        }

        if (!OffsetFactory.sameFilterQuality(
                if (paint.nativePaint.isFilterBitmap) {
                    1
                } else {
                    0
                },
                filterQuality
            )
        ) {
            paint.setFilterQuality(filterQuality)
        }

        return paint
    }

    /**
     * Returns fillPaint for Fill and strokePaint for Stroke, creating each on first use. For
     * Stroke it copies width, cap, miter and join from the style onto the paint where they differ;
     * any other DrawStyle throws NoWhenBranchMatchedException.
     */
    fun getPaintForStyle(style: DrawStyle): PaintState {
        return when (style) {
            // Fill is matched by equality, while Stroke is matched by type because each instance
            // carries its own settings.
            Fill -> {
                fillPaint ?: OffsetFactory.createPaint().also {
                    it.setStyle(0)
                    fillPaint = it
                }
            }

            is Stroke -> {
                val paint = strokePaint ?: OffsetFactory.createPaint().also {
                    it.setStyle(1)
                    strokePaint = it
                }

                val nativePaint = paint.nativePaint
                val width = style.width
                if (nativePaint.strokeWidth != width) {
                    paint.setStrokeWidth(width)
                }
                val cap = style.cap
                if (!OffsetFactory.sameStrokeCap(paint.getStrokeCap(), cap)) {
                    paint.setStrokeCap(cap)
                }
                val miter = style.miter
                // Miter is written straight onto the native paint, unlike width, cap and join,
                // which go through PaintState setters.
                if (nativePaint.strokeMiter != miter) {
                    nativePaint.strokeMiter = miter
                }
                val join = style.join
                if (!OffsetFactory.sameStrokeJoin(paint.getStrokeJoin(), join)) {
                    paint.setStrokeJoin(join)
                }

                val pathEffect = null
                val pathEffectChanged = pathEffect != null
                if (pathEffectChanged) {
                    nativePaint.pathEffect = null
                }
                paint
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
