package app.colorspace

import app.util.MathUtils
import kotlin.jvm.internal.Lambda

class ConversionLambda(
    val space: RgbColorSpace,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any {
        val value = (p1 as Number).toDouble()
        // Kind 0 clamps the encoded output to min..max. Other kinds clamp the encoded
        // input before decoding instead.
        return if (kind == 0) {
            MathUtils.clamp(space.rawEncode.transfer(value), space.min, space.max)
        } else {
            space.rawDecode.transfer(MathUtils.clamp(value, space.min, space.max))
        }
    }
}
