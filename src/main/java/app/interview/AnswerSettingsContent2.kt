/*
 * Compose pieces for an answer settings panel and a file import entry. AnswerSettingsContent2
 * reads and writes one shared MutableState<AnswerSettings>: every option button or switch replaces
 * the whole value with a copy that changes a single field, so composables reading that state
 * recompose with the new settings. SettingsIconButton only toggles a caller-owned Boolean state,
 * and ImportFromFileRow only reads a loading flag to choose its title. Visible strings go through
 * LocalizedText or localizedString, and colors and spacing come from the passed ThemeColors.
 */
package app.interview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.quavira.xm.core.AnswerLanguage
import cn.quavira.xm.core.AnswerLength
import cn.quavira.xm.core.AnswerSettings
import cn.quavira.xm.core.AnswerStructure
import interview.ui.TextButton as labeledButton
import app.interview.localize as localizedString
import theme.ThemeColors
import theme.ThemeDefaults
import theme.WeightPresets as XmFontWeights

/** Scrollable editor for the answer length, language, structure and the two include switches. */
@Composable
internal fun AnswerSettingsContent2(
    settingsState: androidx.compose.runtime.MutableState<cn.quavira.xm.core.AnswerSettings>,
    dimens: ThemeColors
) {
    // The outer column scrolls vertically, and its scroll state is remembered so the position
    // survives recompositions. Sections are separated by sectionSpacing, while each label and its
    // options use the smaller labelSpacing.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(dimens.sectionSpacing)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(dimens.labelSpacing)) {
            LocalizedText(
                text = "回答长度",
                color = dimens.colorWhite,
                fontSize = ThemeDefaults.localFontSizes.current.small,
                fontWeight = XmFontWeights.mediumWeight
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(dimens.optionSpacing)
            ) {
                // One button is drawn per enum entry, in declaration order. The `when` below has
                // no else branch, so it must cover every AnswerLength entry: adding an entry
                // without a label here fails to compile.
                cn.quavira.xm.core.AnswerLength.entries.forEach { length ->
                    val label = when (length) {
                        cn.quavira.xm.core.AnswerLength.Concise -> "简洁"
                        cn.quavira.xm.core.AnswerLength.Standard -> "标准"
                        cn.quavira.xm.core.AnswerLength.Detailed -> "详细"
                    }
                    // Modifier.weight(1f) gives every button an equal share of the row, so three
                    // entries each get a third of the width minus the optionSpacing gaps. Only the
                    // entry equal to the current length shows as selected, and the click copies
                    // the settings so language, structure and both switches keep their values.
                    labeledButton(
                        label = label,
                        selected = settingsState.value.length == length,
                        onClick = { settingsState.value = settingsState.value.copy(length = length) },
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(dimens.labelSpacing)) {
            LocalizedText(
                text = "回答语言",
                color = dimens.colorWhite,
                fontSize = ThemeDefaults.localFontSizes.current.small,
                fontWeight = XmFontWeights.mediumWeight
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(dimens.optionSpacing)
            ) {
                cn.quavira.xm.core.AnswerLanguage.entries.forEach { language ->
                    val label = when (language) {
                        cn.quavira.xm.core.AnswerLanguage.Chinese -> "中文"
                        cn.quavira.xm.core.AnswerLanguage.English -> "英文"
                        cn.quavira.xm.core.AnswerLanguage.Bilingual -> "双语"
                        else -> language.name
                    }
                    labeledButton(
                        label = label,
                        selected = settingsState.value.language == language,
                        onClick = { settingsState.value = settingsState.value.copy(language = language) },
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(dimens.labelSpacing)) {
            LocalizedText(
                text = "回答结构",
                color = dimens.colorWhite,
                fontSize = ThemeDefaults.localFontSizes.current.small,
                fontWeight = XmFontWeights.mediumWeight
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(dimens.optionSpacing)
            ) {
                // The structure options are written out rather than iterated, so only
                // ConclusionFirst and StructureFirst can be chosen here. If the state holds any
                // other structure value, neither button appears selected.
                labeledButton(
                    label = "结论先行",
                    selected = settingsState.value.structure == AnswerStructure.ConclusionFirst,
                    onClick = {
                        settingsState.value =
                            settingsState.value.copy(structure = AnswerStructure.ConclusionFirst)
                    },
                    modifier = Modifier.weight(1f)
                )
                labeledButton(
                    label = "结构展开",
                    selected = settingsState.value.structure == AnswerStructure.StructureFirst,
                    onClick = {
                        settingsState.value =
                            settingsState.value.copy(structure = AnswerStructure.StructureFirst)
                    },
                    modifier = Modifier.weight(1f)
                )
            }
        }
        // The label takes weight(1f), which pushes the Switch to the right edge. SpaceBetween
        // keeps that alignment, and CenterVertically lines the text up with the taller switch.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LocalizedText(
                text = "使用项目简历",
                modifier = Modifier.weight(1f),
                color = dimens.colorWhite,
                fontSize = ThemeDefaults.localFontSizes.current.small
            )
            // onCheckedChange receives the new checked value as `it`, and the copy changes only
            // includeResume. The switch shows whatever the state holds, so it moves only after
            // this write.
            Switch(
                checked = settingsState.value.includeResume,
                onCheckedChange = { settingsState.value = settingsState.value.copy(includeResume = it) }
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LocalizedText(
                text = "结合项目经历",
                modifier = Modifier.weight(1f),
                color = dimens.colorWhite,
                fontSize = ThemeDefaults.localFontSizes.current.small
            )
            // This switch follows the same copy pattern but writes includeProjectExperience. The
            // two switches are independent, so both can be on at once.
            Switch(
                checked = settingsState.value.includeProjectExperience,
                onCheckedChange = {
                    settingsState.value = settingsState.value.copy(includeProjectExperience = it)
                }
            )
        }
    }
}

/** Icon button that flips the given state when clicked. */
@Composable
internal fun SettingsIconButton(
    expandedState: MutableState<Boolean>,
    dimens: ThemeColors
) {
    // The click reads the value at click time and writes its negation, so repeated clicks
    // alternate between true and false. What the flag opens or closes is up to the composable that
    // owns expandedState.
    IconButton(onClick = { expandedState.value = !expandedState.value }) {
        Icon(Icons.Outlined.Settings, contentDescription = null, tint = dimens.colorWhite)
    }
}

/** Row offering a text file import; the title switches while the file is being read. */
@Composable
internal fun ImportFromFileRow(
    dimens: ThemeColors,
    loadingState: State<Boolean>
) {
    // The same cardPadding is used for the outer padding and for the gap between the icon tile,
    // the text column and the chevron.
    Row(
        modifier = Modifier.padding(horizontal = dimens.cardPadding, vertical = dimens.cardPadding),
        horizontalArrangement = Arrangement.spacedBy(dimens.cardPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A fixed 40dp tile with rounded corners and the iconBackground color sits behind the
        // document icon.
        Surface(
            modifier = Modifier.size(40.dp),
            shape = RoundedCornerShape(dimens.cornerRadius),
            color = dimens.iconBackground
        ) {
            Icon(Icons.Outlined.Description, contentDescription = null)
        }
        // The text column takes weight(1f), so it fills the width the icon tile and chevron leave
        // over and keeps the chevron at the right edge.
        Column(modifier = Modifier.weight(1f)) {
            // The title is picked from loadingState.value on each recomposition, so changing the
            // flag swaps the text without any other input.
            LocalizedText(
                text = if (loadingState.value) "正在读取文件…" else "从文件导入",
                color = dimens.textPrimary,
                fontSize = ThemeDefaults.localFontSizes.current.body,
                fontWeight = XmFontWeights.mediumWeight
            )
            // The caption is capped at two lines, and longer text is cut off with an ellipsis.
            LocalizedText(
                text = "TXT / Markdown · 最长 2 万字",
                color = dimens.textSecondary,
                fontSize = ThemeDefaults.localFontSizes.current.caption,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        // Only this chevron gets a content description, passed through localizedString. The other
        // icons in this row use null.
        Icon(
            Icons.Outlined.ChevronRight,
            contentDescription = localizedString("选择文件"),
            modifier = Modifier.size(22.dp),
            tint = dimens.textPrimary
        )
    }
}
