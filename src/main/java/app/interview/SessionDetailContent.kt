/*
 * Renders one past interview session as a collapsible card. A header row is always shown; while
 * expanded is true, a body adds two tabs, an export button, and either the transcript or the
 * question-and-answer list. The caller owns every piece of state. The card writes only
 * expandedState and loadingState, reads the transcript and Q&A lists as given, and uses the view
 * model only to build export text and to change a favourite. Nothing here loads data;
 * loadingTranscript only decides whether a loading title replaces both lists.
 */
package app.interview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import interview.ui.SectionTitle
import interview.ui.getExpandMoreIcon as expandIcon
import interview.ui.TextButton as SegmentTab
import interview.ui.SectionTitle as showLabel
import app.export.ExportFileButton as ExportButton
import app.icons.collapseIcon
import cn.quavira.xm.data.QaEntity
import cn.quavira.xm.data.SessionSummary
import cn.quavira.xm.data.TranscriptEntity
import theme.WeightPresets.mediumWeight as EmphasisWeight
import theme.ThemeDefaults.localFontSizes as LocalFontSizes
import theme.ThemeColors
import theme.Sizes.minTouchHeight as CopyButtonSize
import app.interview.localize as localized
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarBorder
import java.text.SimpleDateFormat
import java.util.Date

@Composable
fun SessionDetailContent(
    expandedState: MutableState<String?>,
    expanded: Boolean,
    summary: SessionSummary,
    dimens: ThemeColors,
    dateFormat: SimpleDateFormat,
    durationMinutes: Long,
    durationMillis: Long,
    loadingState: MutableState<Boolean>,
    viewModel: InterviewViewModel,
    loadingTranscript: MutableState<Boolean>,
    transcriptsState: MutableState<List<TranscriptEntity>>,
    qaListState: MutableState<List<QaEntity>>,
    context: Context,
) {
    Column {
        // Tapping anywhere in the header sets expandedState to this summary's id, or back to null
        // when expanded is already true. The header and body follow the separate expanded
        // parameter, not expandedState, so they show whatever the caller derived from it; since
        // expandedState holds one id at a time, at most one card can match it.
        Row(
            modifier = Modifier.fillMaxWidth()
                .clickable(onClick = { expandedState.value = if (expanded) null else summary.id })
                .padding(dimens.cardPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 lets the title and date column take the leftover width, which pushes the
            // answer-count badge and the arrow icon to the end of the row.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                LocalizedText(
                    summary.projectName,
                    color = dimens.textPrimary,
                    fontSize = LocalFontSizes.current.body,
                    fontWeight = EmphasisWeight
                )
                Spacer(Modifier.height(2.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(dimens.spaceMedium)
                ) {
                    // startedAt is passed to Date as milliseconds since the epoch and formatted by
                    // the caller's dateFormat, so the pattern and time zone come from that object.
                    LocalizedText(
                        dateFormat.format(Date(summary.startedAt)),
                        color = dimens.textSecondary,
                        fontSize = LocalFontSizes.current.small
                    )
                    LocalizedText(
                        "·",
                        color = dimens.textTertiary,
                        fontSize = LocalFontSizes.current.small
                    )

                    // Whole minutes are shown when positive; otherwise the seconds are
                    // durationMillis divided by 1000 with the remainder dropped. For example,
                    // minutes 0 and millis 45900 show 45 秒, while minutes 3 shows 3 分钟 whatever
                    // millis holds. Both values come from the caller and are not checked against
                    // each other.
                    val text = if (durationMinutes > 0) {
                        "${durationMinutes} 分钟"
                    } else {
                        "${durationMillis / 1000} 秒"
                    }
                    LocalizedText(
                        text,
                        color = dimens.textSecondary,
                        fontSize = LocalFontSizes.current.small
                    )
                }
            }

            // The badge shows summary.qaCount, which is stored on the summary and is not the size
            // of qaListState. It therefore appears while collapsed and before any list is loaded.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(dimens.cornerSmall))
                    .background(dimens.accentContainer)
                    .padding(horizontal = dimens.spaceLarge, vertical = dimens.spaceSmall)
            ) {
                LocalizedText(
                    "${summary.qaCount} 个回答",
                    color = dimens.accent,
                    fontSize = LocalFontSizes.current.small,
                    fontWeight = EmphasisWeight
                )
            }
            Spacer(Modifier.width(dimens.spaceMedium))
            // The icon and its accessibility text both follow expanded, and the description goes
            // through localized like the visible text.
            Icon(
                if (expanded) collapseIcon() else expandIcon(),
                contentDescription = localized(if (expanded) "\u6536\u8d77" else "\u5c55\u5f00"),
                modifier = Modifier.size(20.dp),
                tint = dimens.textTertiary
            )
        }

        // The body is composed only while expanded, so nothing below the divider is in composition
        // while the card is collapsed.
        if (expanded) {
            HorizontalDivider(thickness = 0.5.dp, color = dimens.divider)
            Column(
                modifier = Modifier.padding(dimens.cardPadding),
                verticalArrangement = Arrangement.spacedBy(dimens.spaceMedium)
            ) {
                // loadingState works as the tab selector: false selects the Q&A tab and true
                // selects the transcript tab. Each tab's selected value is the other's negation,
                // so exactly one is highlighted.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(dimens.spaceMedium)
                ) {
                    SegmentTab(
                        "问答",
                        modifier = Modifier.weight(1f),
                        selected = !loadingState.value,
                        onClick = { loadingState.value = false }
                    )
                    SegmentTab(
                        "转写原文",
                        modifier = Modifier.weight(1f),
                        selected = loadingState.value,
                        onClick = { loadingState.value = true }
                    )
                }
                // The export text is not built during composition. ExportButton receives a lambda
                // that calls buildExportText(summary) when it needs the content, and the file name
                // includes summary.id so each session exports under its own name.
                ExportButton(
                    "导出问答",
                    "xiaomian-${summary.id}.txt",
                    content = { viewModel.buildExportText(summary) }
                )

                // The loading check comes first, so while loadingTranscript is true the loading
                // title replaces the list of whichever tab is selected.
                if (loadingTranscript.value) {
                    SectionTitle("正在读取记录…")
                } else if (loadingState.value) {
                    // An empty list adds a note, and the loop below then draws nothing.
                    if (transcriptsState.value.isEmpty()) {
                        showLabel(
                            "这一场没有语音转写（例如只用了手动提问）。"
                        )
                    }
                    // Each transcript entry is drawn as a small accent-coloured speaker line above
                    // its text, in list order.
                    for (transcriptItem in transcriptsState.value) {
                        LocalizedText(
                            transcriptItem.speaker,
                            color = dimens.accent,
                            fontSize = LocalFontSizes.current.tiny,
                            fontWeight = EmphasisWeight
                        )
                        LocalizedText(
                            transcriptItem.text,
                            color = dimens.textPrimary,
                            fontSize = LocalFontSizes.current.body
                        )
                    }
                } else {
                    // This follows the same pattern as the transcript tab: a note for an empty
                    // list, then one block per item.
                    if (qaListState.value.isEmpty()) {
                        showLabel("这一场还没有生成回答。")
                    }
                    for (qaItem in qaListState.value) {
                        Row(
                            verticalAlignment = Alignment.Top
                        ) {
                            LocalizedText(
                                qaItem.question,
                                modifier = Modifier.weight(1f).padding(top = dimens.spaceLarge),
                                color = dimens.textPrimary,
                                fontWeight = EmphasisWeight
                            )
                            // On every tap, Copy gets the clipboard service from the passed
                            // context and puts only the answer, not the question, into a
                            // plain-text clip labelled answer.
                            IconButton(
                                onClick = {
                                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                    clipboard.setPrimaryClip(ClipData.newPlainText("answer", qaItem.answer))
                                },
                                modifier = Modifier.size(CopyButtonSize)
                            ) {
                                LocalizedText(
                                    "复制",
                                    color = dimens.accent,
                                    fontSize = LocalFontSizes.current.small
                                )
                            }
                            // The star asks for the opposite of the row's flag, as FavoriteToggleAction
                            // does; the history screen reloads the rows when the favourites change.
                            IconButton(
                                onClick = { viewModel.setFavorite(qaItem, !qaItem.favorite) },
                                modifier = Modifier.size(CopyButtonSize)
                            ) {
                                // The filled or outlined star, its description and its tint are
                                // all read from qaItem.favorite, so the icon shows the old flag
                                // until the caller supplies reloaded rows.
                                Icon(
                                    if (qaItem.favorite) Icons.Filled.Star else Icons.Outlined.StarBorder,
                                    contentDescription = localized(if (qaItem.favorite) "取消收藏" else "收藏回答"),
                                    tint = if (qaItem.favorite) dimens.highlight else dimens.textTertiary
                                )
                            }
                        }
                        // The answer spans the full width under the question row; in that row, the
                        // weighted question text leaves room for the two fixed-size buttons.
                        LocalizedText(
                            qaItem.answer,
                            color = dimens.textSecondary,
                            fontSize = LocalFontSizes.current.body
                        )
                        // A divider follows every question-and-answer pair, including the last
                        // one.
                        HorizontalDivider(color = dimens.divider)
                    }
                }
            }
        }
    }
}
