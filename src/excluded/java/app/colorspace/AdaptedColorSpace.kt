/*
 * Converts packed colors between two RGB color spaces through one precomputed 3x3 matrix. The
 * constructor builds adaptationMatrix once from both spaces' transforms and white points. convert
 * then decodes each channel with the source's transfer function, applies the matrix and re-encodes
 * with the destination's transfer function. When the white points differ, each side is first
 * adapted to the standard white, and mode 3 adds a per-channel white ratio.
 */
package app.colorspace

import app.graphics.ColorFactory
import app.graphics.PackedColor
import java.util.Arrays

class AdaptedColorSpace(
    val source: RgbColorSpace,
    val destination: RgbColorSpace,
    mode: Int,
) : ColorConverter(destination, source, destination, null) {

    /**
     * Column-major 3x3: convert reads elements 0, 3 and 6 for its first output, so each group of
     * three entries is one column.
     */
    val adaptationMatrix: FloatArray

    init {
        val destinationXYZMatrix = source.transform
        val sourceWhitePoint = source.whitePoint
        val destinationWhitePoint = destination.whitePoint
        val sourceXYZMatrix = destination.inverseTransform

        // With equal whites no adaptation is needed, and the matrix is just
        // destination.inverseTransform times source.transform.
        adaptationMatrix = if (ColorMath.sameWhite(sourceWhitePoint, destinationWhitePoint)) {
            ColorMath.mul3x3(sourceXYZMatrix, destinationXYZMatrix)
        } else {
            val sourceXYZ = sourceWhitePoint.xyz()
            val destinationXYZ = destinationWhitePoint.xyz()
            val adaptedSourceMatrix =
                if (ColorMath.sameWhite(sourceWhitePoint, ColorMath.standardWhite)) {
                    destinationXYZMatrix
                } else {
                    ColorMath.mul3x3(
                        ColorMath.adaptation(
                            AdaptationMethod.standard.matrix,
                            sourceXYZ,
                            Arrays.copyOf(ColorMath.standardWhiteXyz, 3),
                        ),
                        destinationXYZMatrix,
                    )
                }
            val adaptedDestinationMatrix =
                if (ColorMath.sameWhite(destinationWhitePoint, ColorMath.standardWhite)) {
                    sourceXYZMatrix
                } else {
                    ColorMath.inverse3x3(
                        ColorMath.mul3x3(
                            ColorMath.adaptation(
                                AdaptationMethod.standard.matrix,
                                destinationXYZ,
                                Arrays.copyOf(ColorMath.standardWhiteXyz, 3),
                            ),
                            destination.transform,
                        ),
                    )
                }

            val t =
                if (mode == 3) {
                    ColorMath.mul3x3Diag(
                        floatArrayOf(
                            sourceXYZ[0] / destinationXYZ[0],
                            sourceXYZ[1] / destinationXYZ[1],
                            sourceXYZ[2] / destinationXYZ[2],
                        ),
                        adaptedSourceMatrix,
                    )
                } else {
                    adaptedSourceMatrix
                }

            ColorMath.mul3x3(adaptedDestinationMatrix, t)
        }
    }

    override fun convert(v: Long): Long {
        val x = PackedColor.red(v)
        val y = PackedColor.green(v)
        val z = PackedColor.blue(v)
        val a = PackedColor.alpha(v)

        // Channels are made linear before the matrix and re-encoded afterwards. Alpha passes
        // through unchanged, and this method does no clamping.
        val r = source.decode.transfer(x.toDouble()).toFloat()
        val g = source.decode.transfer(y.toDouble()).toFloat()
        val b = source.decode.transfer(z.toDouble()).toFloat()

        val x2 = r * adaptationMatrix[0] + g * adaptationMatrix[3] + b * adaptationMatrix[6]
        val y2 = r * adaptationMatrix[1] + g * adaptationMatrix[4] + b * adaptationMatrix[7]
        val z2 = r * adaptationMatrix[2] + g * adaptationMatrix[5] + b * adaptationMatrix[8]

        return ColorFactory.create(
            destination.encode.transfer(x2.toDouble()).toFloat(),
            destination.encode.transfer(y2.toDouble()).toFloat(),
            destination.encode.transfer(z2.toDouble()).toFloat(),
            a,
            destination,
        )
    }
}
