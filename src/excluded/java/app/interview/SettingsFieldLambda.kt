/*
 * Captures every argument of one Label call, including two separate flag values, and replays that
 * call whenever it is invoked with a composer.
 */
package app.interview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.session.ui.Label

private class SettingsFieldLambda(
    private val title: String,
    private val icon: (String) -> Unit,
    private val hint: String,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val changedFlags: Int,
    private val content: (Composer, Int) -> Unit,
    private val colors: x.Q_2,
    private val textStyle: x.P_2,
    private val singleLine: Boolean,
    private val changedFlags2: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * changedFlags is passed to Label as an ordinary argument. changedFlags2, with bit 0 forced
     * on, becomes the changed mask, so 2 becomes 3, and defaultFlags is passed unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) =
        Label(
            title,
            icon,
            hint,
            modifier,
            enabled,
            changedFlags,
            content,
            colors,
            textStyle,
            singleLine,
            composer,
            updateChangedFlags(changedFlags2 or 0b1),
            defaultFlags
        )
}
