/*
 * Builds a callback for a kind number. Kinds 0 and 1 both read their argument as a font size, and
 * any other kind expects a DisposableEffectScope.
 */
package app.interview

import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.viewModelScope
import app.effects.DisposeHandler
import kotlinx.coroutines.launch

fun ScopeCallback(kind: Int, vm: InterviewViewModel): (Any?) -> Any? = when (kind) {
    0    -> { viewerOffset ->
        val fontSize = (viewerOffset as Number).toFloat()
        // The font size is applied in a coroutine launched in viewModelScope, so the callback
        // returns Unit without waiting for it.
        vm.viewModelScope.launch { app.interview.ApplyViewerFontSize(fontSize) }
        Unit
    }
    1    -> { promptOffset ->
        val fontSize = (promptOffset as Number).toFloat()
        vm.viewModelScope.launch { app.interview.ApplyViewerFontSize(fontSize) }
        Unit
    }
    else -> { scope ->
        scope as DisposableEffectScope
        // The result is the dispose handler itself, not Unit.
        DisposeHandler(1, vm)
    }
}
