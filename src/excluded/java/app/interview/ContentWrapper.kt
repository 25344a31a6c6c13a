/*
 * Four overloads, each chosen by its argument types, pass the enabled flag to a different
 * composable: the interview section, a text section, a file picker dialog that reports a picked
 * result, or a state section.
 */
package app.interview

import androidx.compose.runtime.Composable
import app.common.TextSection
import app.model.SectionState
import app.util.AppComposeHelpers
import app.widgets.StateSection

@Composable fun ContentWrapper(vm: InterviewViewModel, enabled: Boolean) = InterviewSection(vm, enabled)

@Composable fun ContentWrapper(text: String, enabled: Boolean) = TextSection(text, enabled)

@Composable fun ContentWrapper(enabled: Boolean, onResult: (String) -> Unit) = AppComposeHelpers.FilePickerDialog(enabled, onResult)

@Composable fun ContentWrapper(state: SectionState, enabled: Boolean) = StateSection(state, enabled)
