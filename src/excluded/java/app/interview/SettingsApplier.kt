/*
 * Wraps a flag, the view model and six mutable states into a keyboard action. Each invocation
 * ignores the scope and passes all eight values to applySettings.
 */
package app.interview

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

/** Keyboard action that applies the entered settings. */
private class SettingsApplier(
    private val enabled: Boolean,
    private val theme: InterviewViewModel,
    private val titleState: MutableState<String>,
    private val projectState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String>,
    private val answerState: MutableState<String>,
    private val visibleState: MutableState<Boolean>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // The arguments are positional, so their order must match the parameter order of
        // applySettings.
        applySettings(
            enabled,
            theme,
            titleState,
            projectState,
            loadingState,
            errorState,
            answerState,
            visibleState
        )
    }
}
