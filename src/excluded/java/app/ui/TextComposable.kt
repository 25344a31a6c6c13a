/*
 * Forwards two strings to one of two title composables chosen by kind. It ignores the changed
 * argument and instead passes changedFlags with bit 0 forced on, run through d_2.Y.
 */
package app.ui

import I.d_2
import I.q_2
import app.interview.InterviewScreens
import app.pairing.drawPairingTitle

class TextComposable(
  private val titleText: String,
  private val detailText: String,
  private val changedFlags: Int,
  private val kind: Int,
) : (Any?, Int) -> Unit {
  override fun invoke(composer: Any?, changed: Int) {
    val `$composer` = composer as q_2
    val `$changed` = d_2.Y(changedFlags or 1)
    when (kind) {
      0 ->
        drawPairingTitle(
          titleText,
          detailText,
          `$composer`,
          `$changed`,
        )
      else ->
        InterviewScreens.drawTitledLabel(
          titleText,
          detailText,
          `$composer`,
          `$changed`,
        )
    }
  }
}
