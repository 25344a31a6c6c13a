/*
 * The parts SessionPanel (app/interview/SessionView.kt) draws, under the names it calls them by,
 * over the session widgets of interview/ui/InterviewComposables.kt. An answer card's 重新生成
 * reports its question through SessionPanel's onCopy slot and its 收藏 the answer's id with the new
 * flag through onFeedback; the card copies the answer to the clipboard by itself.
 */
package app.interview.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.quavira.xm.core.QaItem
import cn.quavira.xm.core.SessionSnapshot
import cn.quavira.xm.core.TranscriptItem
import interview.ui.HistoryList
import interview.ui.QaSection
import interview.ui.QuestionHeader
import interview.ui.SessionHeader
import interview.ui.StatusText
import interview.ui.TranscriptRow
import theme.ThemeDefaults

/** The newest answer (QaSection). */
@Composable
fun AnswerPane(snapshot: SessionSnapshot, onCopy: (String) -> Unit, modifier: Modifier, onFeedback: (String, Boolean) -> Unit) =
    QaSection(snapshot, { onCopy(it.question) }, modifier, { item, favorite -> onFeedback(item.responseId, favorite) })

/** Every answer of the session, numbered, with a spinner while one streams (HistoryList); it scrolls. */
@Composable
fun QaList(items: List<QaItem>, streaming: Boolean, onCopy: (String) -> Unit, onFeedback: (String, Boolean) -> Unit, modifier: Modifier) =
    HistoryList(items, streaming, { onCopy(it.question) }, { item, favorite -> onFeedback(item.responseId, favorite) }, modifier.verticalScroll(rememberScrollState()))

/** The live transcript, one TranscriptRow a line; it scrolls. */
@Composable
fun TranscriptPanel(items: List<TranscriptItem>, modifier: Modifier) {
    Column(modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(ThemeDefaults.localColors.current.spacingSmall)) {
        items.forEach { TranscriptRow(it) }
    }
}

/** The question being heard over the session's state (QuestionHeader), then the session's error, if any. */
@Composable
fun TranscriptStrip(snapshot: SessionSnapshot, modifier: Modifier) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(ThemeDefaults.localColors.current.spacingSmall)) {
        QuestionHeader(snapshot, Modifier.fillMaxWidth())
        snapshot.error?.let { StatusText(it, true) }
    }
}

/** The session's status line (SessionHeader: state, elapsed time, counts), then its error, if any. */
@Composable
fun SessionStatusBar(snapshot: SessionSnapshot) {
    SessionHeader(snapshot)
    snapshot.error?.let { StatusText(it, true) }
}
