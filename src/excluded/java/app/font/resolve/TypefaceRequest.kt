/*
 * Groups the inputs of one typeface lookup, and as a data class its equality and hashing use all
 * five fields.
 */
package app.font.resolve

public data class TypefaceRequest(
  public val fontFamily: FontFamily?,
  public val fontWeight: FontWeight,
  public val fontStyle: FontStyle,
  public val fontSynthesis: FontSynthesis,
  public val resourceLoaderCacheKey: Any?,
)
