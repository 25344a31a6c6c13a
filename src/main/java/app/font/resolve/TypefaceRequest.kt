/*
 * Groups the inputs of one typeface lookup, and as a data class its equality and hashing use all
 * five fields.
 */
package app.font.resolve

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis

public data class TypefaceRequest(
  public val fontFamily: FontFamily?,
  public val fontWeight: FontWeight,
  public val fontStyle: FontStyle,
  public val fontSynthesis: FontSynthesis,
  public val resourceLoaderCacheKey: Any?,
)
