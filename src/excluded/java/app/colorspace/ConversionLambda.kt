package app.colorspace

import app.util.MathUtils
import kotlin.jvm.internal.Lambda

class ConversionLambda(
    val space: RgbColorSpace,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any {
        val value = (p1 as Number).toDouble()
        // Kind 0 clamps the input to min..max before encoding. Other kinds clamp the decoded
        // output instead.
        return if (kind == 0) {
            space.rawEncode.transfer(MathUtils.clamp(value, space.min, space.max))
        } else {
            MathUtils.clamp(space.rawDecode.transfer(value), space.min, space.max)
        }
    }
}
