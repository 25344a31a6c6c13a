/*
 * Reads four observed states and hands their current values, with a set of callbacks, to
 * AnswerPanel at full width. Some callbacks pass straight through, while others clear the error or
 * answer text or set the settings flag.
 */
package app.interview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.session.ui.AnswerPanel
import cn.quavira.xm.core.SessionSnapshot
import cn.quavira.xm.data.ProjectEntity

@Composable
private fun AnswerSettingsContent(
    state: InterviewViewModel,
    error: MutableState<String>,
    answer: MutableState<String>,
    onStop: () -> Unit,
    snapshot: State<SessionSnapshot?>,
    status: State<List<ProjectEntity>>,
    update: State<Long?>,
    balance: State<MoneyAmount>,
    settings: MutableState<Boolean>,
    onAnswerClick: () -> Unit,
    onCancel: () -> Unit,
    onAnswerSettings: () -> Unit
) {
    // Reading each State's value here subscribes this composable, so a change to any of the four
    // recomposes it and gives AnswerPanel fresh values.
    val snapshot = snapshot.value
    val status = status.value
    val update = update.value
    val balance = balance.value
    AnswerPanel(
        snapshot,
        status,
        update,
        balance,
        state::selectProject,
        { error.value = "" },
        { settings.value = true },
        { onAnswerClick() },
        { onCancel() },
        { answer.value = "" },
        onStop,
        Modifier.fillMaxWidth(),
        onAnswerSettings
    )
}
