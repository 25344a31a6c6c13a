/*
 * Wraps a font weight as an integer that must lie in 1..1000, and orders, compares and hashes it
 * by that integer alone, with named constants for common weights.
 */
package app.font.resolve

public class FontWeight(public val weight: Int) : Comparable<FontWeight> {
  init {
    // Values outside the range, such as 0 or 1001, throw IllegalArgumentException, so every
    // instance holds a valid weight.
    require(weight in 1..1000) {
      "Font weight can be in range [1, 1000]. Current value: $weight"
    }
  }

  /** Compares this object with the specified object for order. */
  override fun compareTo(other: FontWeight): Int = compareValues(this.weight, other.weight)

  /**
   * Equality depends only on the weight, so FontWeight(600) equals W600, which keeps it consistent
   * with compareTo.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FontWeight) return false
    return weight == other.weight
  }

  /**
   * The weight itself serves as the hash, so equal instances always hash equal.
   */
  override fun hashCode(): Int = weight

  override fun toString(): String = "FontWeight(weight=$weight)"

  /** Standard font weights as values of [FontWeight]. */
  public companion object {
    /** Normal / regular / plain */
    public val Normal: FontWeight = FontWeight(400)

    /** Medium */
    public val Medium: FontWeight = FontWeight(500)

    /** Semi Bold */
    public val W600: FontWeight = FontWeight(600)

    /** Semi Bold */
    public val SemiBold: FontWeight = W600

    /** Bold */
    public val Bold: FontWeight = FontWeight(700)

    init {
      // The standard font weights in increasing order; the list itself is not kept.
      listOf(
        FontWeight(100),
        FontWeight(200),
        FontWeight(300),
        Normal,
        Medium,
        SemiBold,
        Bold,
        FontWeight(800),
        FontWeight(900),
      )
    }
  }
}
