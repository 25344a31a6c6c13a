/*
 * A button callback that writes a fixed value, chosen by kind, into one shared state. The value is
 * mostly true, false or null, but can also be the string qa or material, a flip of the current
 * Boolean, or a settings copy with a new structure. Any kind above 28 sets null, as 26 to 28 do.
 */
package app.ui

import androidx.compose.runtime.MutableState
import cn.quavira.xm.core.AnswerSettings
import cn.quavira.xm.core.AnswerStructure

class SettingsToggleAction(
  private val state: MutableState<Any?>,
  private val kind: Int,
) : () -> Unit {
  override fun invoke() {
    when (kind) {
      0 -> state.value = null
      1 -> state.value = false
      2 -> state.value = false
      // Throws if the state does not hold a Boolean.
      3 -> state.value = !(state.value as Boolean)
      4 -> state.value = true
      5 -> state.value = false
      6 -> {
        // The copy keeps every other AnswerSettings field and changes only structure.
        val s = state.value as AnswerSettings
        state.value = s.copy(structure = AnswerStructure.ConclusionFirst)
      }
      7 -> {
        val s = state.value as AnswerSettings
        state.value = s.copy(structure = AnswerStructure.StructureFirst)
      }
      8 -> state.value = false
      9 -> state.value = true
      10 -> state.value = true
      11 -> state.value = true
      12 -> state.value = true
      13 -> state.value = false
      14 -> state.value = false
      15 -> state.value = false
      16 -> state.value = true
      17 -> state.value = null
      18 -> state.value = null
      19 -> state.value = false
      20 -> state.value = false
      21 -> state.value = "qa"
      22 -> state.value = "material"
      23 -> state.value = true
      24 -> state.value = false
      25 -> state.value = false
      26 -> state.value = null
      27 -> state.value = null
      28 -> state.value = null
      else -> state.value = null
    }
  }
}
