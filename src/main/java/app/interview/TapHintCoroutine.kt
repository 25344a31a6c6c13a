package app.interview

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Shows the viewer tap hint for six seconds the first time, then remembers that it was shown.
internal class TapHintCoroutine(
    private val context: Context,
    private val visible: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = context.getSharedPreferences("xm_ui_hints", 0)
        val seen = prefs.getBoolean("viewer_tap_hint", false)
        if (!seen) {
            visible.value = true
            delay(6000)
            visible.value = false
            // Saved only after the full delay, so if the coroutine is cancelled while the hint is
            // showing, it appears again next time.
            prefs.edit().putBoolean("viewer_tap_hint", true).apply()
        }
    }
}
