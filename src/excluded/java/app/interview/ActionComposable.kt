/*
 * Groups a settings row's state, five callbacks and title so that invoking it in composition
 * renders SettingsRow, passing them positionally in declaration order.
 */
package app.interview

import androidx.compose.runtime.Composable

class ActionComposable(
    val state: AuthUiState,
    val onInput: (String) -> Unit,
    val onSubmit: (String, String) -> Unit,
    val onSecondaryInput: (String) -> Unit,
    val onOptionSelected: (String) -> Unit,
    val title: String,
    val onClick: () -> Unit,
)

@Composable
operator fun ActionComposable.invoke() {
    SettingsRow(state, onInput, onSubmit, onSecondaryInput, onOptionSelected, title, onClick)
}
