/*
 * Composable lambda choosing one of two buttons by variant; its captured action and extra are cast
 * unchecked, so they must be a state holder plus no-argument action for variant 0 and a target
 * string plus one-argument callback otherwise.
 */
package app.interview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.session.ui.labeledButton
import app.session.ui.showButton

/** Variant 0 shows the cancel button, every other variant the connect button. */
class `CancelConnectLambda`(
    private val flag: Boolean,
    private val action: Function<*>,
    private val extra: Any?,
    private val variant: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        when (variant) {
            0 -> {
                if ((p2 and 11) != 2 || !p1.skipping) {
                    // Cancel appears only while flag is false and is disabled while the captured
                    // state holds true.
                    if (!flag) {
                        labeledButton("取消", enabled = !(extra as MutableState<Boolean>).value, onClick = action as () -> Unit, composer = p1, changed = 6, bits = 10)
                    }
                } else {
                    p1.skipToGroupEnd()
                }
            }
            else -> {
                if ((p2 and 11) != 2 || !p1.skipping) {
                    p1.startReplaceGroup(1653357830)
                    val onConnect = action as (String) -> Unit
                    val target = extra as String
                    // A non-short-circuit or keeps both changed calls running so slot reads stay
                    // in order; the click lambda is rebuilt only on a change or an empty slot.
                    val changed = p1.changed(onConnect) or p1.changed(target)
                    var onClick = p1.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = { onConnect(target) }
                        p1.updateRememberedValue(onClick)
                    }
                    p1.endReplaceGroup()
                    showButton("连接", enabled = flag, onClick = onClick as () -> Unit, composer = p1, changed = 6, bits = 10)
                } else {
                    p1.skipToGroupEnd()
                }
            }
        }
    }
}
