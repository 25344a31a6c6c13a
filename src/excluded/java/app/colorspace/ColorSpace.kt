/*
 * Base for color spaces identified by an id, a name and a model. These are validated at
 * construction, and equality compares all three. Subclasses supply the component ranges and the
 * conversions.
 */
package app.colorspace

abstract class ColorSpace(
    val colorId: Int,
    val name: String,
    val model: Long,
) {
    /**
     * Construction throws IllegalArgumentException for an empty name or for an id outside -1..63,
     * such as 64.
     */
    init {
        require(name.isNotEmpty()) { "The name of a color space cannot be null and must contain at least 1 character" }
        require(colorId in -1..63) { "The id must be between -1 and 63" }
    }

    open fun isWideGamut(): Boolean = false

    abstract fun componentMin(index: Int): Float

    abstract fun componentMax(index: Int): Float

    abstract fun transform(r: Float, g: Float, b: Float, a: Float, destination: ColorSpace): Long

    abstract fun toComponents(r: Float, g: Float, b: Float): Float

    abstract fun toPacked(r: Float, g: Float, b: Float): Long

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        // Requires the exact same runtime class, so an instance of a subclass never equals an
        // instance of its parent.
        other == null || javaClass != other.javaClass -> false
        else -> {
            other as ColorSpace
            colorId == other.colorId && name == other.name && ColorModels.areEqual(model, other.model)
        }
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + colorId
        return result
    }

    final override fun toString(): String = "$name (id=$colorId, model=${ColorModels.describe(model)})"
}
