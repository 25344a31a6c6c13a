/*
 * Static lookup tables for navigation and settings screens: each NavTab maps to an outlined icon,
 * a filled icon and a label, and lists hold settings categories and selectable languages. All
 * values are fixed when the object initializes and never change. The three tab maps cover the same
 * six tabs, so a new NavTab needs an entry in each, or its map lookup returns null.
 */
/*
 * Draws the app's top header bar and bottom navigation bar in Compose, reading colours, spacing
 * and type sizes from LocalConnectColors and LocalConnectType. SettingsPanel lays out a logo tile,
 * a fixed title and a round button, then a hairline divider. NavItemList works out which section
 * to highlight, then lays out one equally weighted NavItem per entry. Each item reports its own
 * section back through onSelect. NavItem derives its pill colour, icon, label colour and font
 * weight from its selected flag alone.
 */
package app.i18n

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Book
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.Book
import androidx.compose.material.icons.outlined.Computer
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Mic
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.resources.rememberLogoPainter as logoPainter
import theme.WeightPresets as ConnectWeights
import theme.ThemeDefaults.localColors as LocalConnectColors
import theme.ThemeDefaults.localFontSizes as LocalConnectType
import theme.ThemeDefaults.localColors as LocalAppTheme
import theme.ThemeDefaults.localFontSizes as LocalAppTypography
import theme.WeightPresets.boldWeight as titleFontWeight
import interview.ui.ActionChip as PrimaryButton
import interview.ui.TextButton as SecondaryButton
import kotlin.math.min
import app.interview.ViewerMode as NavTab
import app.interview.ViewerMode as AppSection
import app.interview.localize as tr
import android.content.ClipboardManager
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import kotlinx.coroutines.launch
import pairing.PairingParser
import pairing.PairingPayload
import theme.ThemeDefaults.localColors as LocalAppTheme
import theme.ThemeDefaults.localFontSizes as LocalAppTypography
import theme.Sizes.primaryButtonHeight as ButtonMinHeight
import app.interview.localize as translate

// Static lookup tables: the main navigation tabs, the outlined and filled tab
// icons, the tab labels, the settings categories with their indexes and the
// selectable languages.
object ConnectScreens {
    /**
     * A set of four tabs that leaves out Viewer and Settings, so a membership check separates
     * those two from the rest.
     */
    val countryCodes: Set<NavTab> = setOf(NavTab.Interview, NavTab.Materials, NavTab.History, NavTab.Favorites)

    // Icons for tabs that are not selected.
    val icons: Map<NavTab, ImageVector> = mapOf(
        NavTab.Viewer to Icons.Outlined.Computer,
        NavTab.Interview to Icons.Outlined.Mic,
        NavTab.Materials to Icons.Outlined.Book,
        NavTab.History to Icons.Outlined.History,
        NavTab.Favorites to Icons.Outlined.FavoriteBorder,
        NavTab.Settings to Icons.Outlined.Settings
    )

    // Icons for the selected tab.
    val selectedIcons: Map<NavTab, ImageVector> = mapOf(
        NavTab.Viewer to Icons.Filled.Computer,
        NavTab.Interview to Icons.Filled.Mic,
        NavTab.Materials to Icons.Filled.Book,
        NavTab.History to Icons.Filled.History,
        NavTab.Favorites to Icons.Filled.Favorite,
        NavTab.Settings to Icons.Filled.Settings
    )

    /**
     * Label strings are written as Unicode escapes, one per tab, in the same tab order as both
     * icon maps.
     */
    val labels: Map<NavTab, String> = mapOf(
        NavTab.Viewer to "\u770b\u7b54\u6848",
        NavTab.Interview to "\u53cc\u624b\u673a",
        NavTab.Materials to "\u8d44\u6599",
        NavTab.History to "\u56de\u770b",
        NavTab.Favorites to "\u6536\u85cf",
        NavTab.Settings to "\u8bbe\u7f6e"
    )

    /**
     * Category names pair by position with categoryIndexes.
     */
    val categoryNames: List<String> = listOf("通用", "账户", "关于")

    /**
     * Index i belongs to categoryNames[i], so both lists must keep the same length and order.
     */
    val categoryIndexes: List<Int> = listOf(0, 1, 2)

    /**
     * Each pair is an ISO 639-1 language code with that language's name written in its own script.
     */
    val languages: List<Pair<String, String>> = listOf(
        "zh" to "简体中文",
        "en" to "English",
        "ja" to "日本語",
        "ko" to "한국어",
        "de" to "Deutsch",
        "es" to "Español",
        "fr" to "Français",
        "it" to "Italiano",
        "ru" to "Русский"
    )


    // ── 切换电脑提示 ──────────────────────────────────────────────────

    @Composable
    fun ComputerSwitchPrompt(onViewAnswer: () -> Unit, onSwitchToPhone: () -> Unit) {
        // The prompt holds no state of its own: both buttons only forward to the caller's lambdas,
        // so the caller decides what viewing the answer or switching to the phone actually does.
        val theme = LocalAppTheme.current
        Column(
            modifier = Modifier.fillMaxSize().padding(theme.pagePadding),
            verticalArrangement = Arrangement.spacedBy(theme.sectionSpacing, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                Icons.Outlined.Computer,
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = theme.accent,
            )
            Text(
                "正在看电脑的答案",
                color = theme.textPrimary,
                fontSize = LocalAppTypography.current.title,
                fontWeight = titleFontWeight,
            )
            Text(
                "手机面试会用手机自己的麦克风听题、单独计费。开始前需要先断开电脑；断开后可以随时一键重新连回。",
                color = theme.textSecondary,
                fontSize = LocalAppTypography.current.body,
                textAlign = TextAlign.Center,
            )
            // The button column is capped at 420dp and fills that width, so on wide screens the
            // buttons stay a narrow column. The parent's horizontal alignment keeps that column
            // centered.
            Column(
                modifier = Modifier.widthIn(max = 420.dp).fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(theme.itemSpacing),
            ) {
                PrimaryButton("回去看答案", Modifier.fillMaxWidth(), onClick = onViewAnswer)
                SecondaryButton("断开电脑，改用手机面试", Modifier.fillMaxWidth(), onClick = onSwitchToPhone)
            }
        }
    }

    @Composable
    fun SettingsPanel(
        title: String, money: Any?, compact: Boolean, checked: Boolean = true, primary: Boolean = false, onClick: () -> Unit = {}
    ) {
        val c = LocalConnectColors.current
        Column(Modifier.fillMaxWidth().background(c.surface)) {
            Row(
                Modifier.fillMaxWidth().heightIn(min = if (compact) 56.dp else 64.dp).padding(horizontal = if (compact) c.spacingMd else c.spacingLg, vertical = c.spacingSm),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The logo tile and logo shrink together (34/26dp compact, 38/30dp otherwise), so
                // the tile always leaves a 4dp margin around the logo.
                Box(Modifier.size(if (compact) 34.dp else 38.dp).clip(RoundedCornerShape(12.dp)).background(c.accentContainer), contentAlignment = Alignment.Center) {
                    Image(logoPainter(), null, Modifier.size(if (compact) 26.dp else 30.dp))
                }
                Spacer(Modifier.width(c.spacingMd))
                Column(Modifier.weight(1f)) { Text("小面", color = c.textPrimary, fontSize = LocalConnectType.current.title, fontWeight = ConnectWeights.boldWeight) }
                // The 44dp circle is the touch target. The primary flag drives its selected state,
                // its hover background and its icon tint (accentAction or ink).
                Box(Modifier.size(44.dp).clip(CircleShape).background(if (primary) c.accentContainer else Color.Transparent).selectable(selected = primary, role = Role.Button, onClick = onClick), contentAlignment = Alignment.Center) { Icon(Icons.Outlined.Settings, tr("设置"), Modifier.size(22.dp), if (primary) c.onAccentContainer else c.textSecondary) }
            }
            // The 1dp divider uses the line colour at 55% alpha, the same as the divider above the
            // bottom bar.
            Box(Modifier.fillMaxWidth().height(1.dp).background(c.outline.copy(alpha = 0.55f)))
        }
    }

    @Composable
    fun NavItemList(
        tab: AppSection, list: List<AppSection>, title: String? = null, onSelect: (AppSection) -> Unit
    ) {
        val c = LocalConnectColors.current
        // The fifth section highlights the History tab, the sixth highlights none
        val highlightTab = when (tab.ordinal) {
            4 -> AppSection.History
            5 -> null
            else -> tab
        }
        Column(Modifier.fillMaxWidth().background(c.surface)) {
            Box(Modifier.fillMaxWidth().height(1.dp).background(c.outline.copy(alpha = 0.55f)))
            Row(
                Modifier.fillMaxWidth().navigationBarsPadding().heightIn(min = 60.dp).padding(horizontal = c.spacingSm, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Every item gets weight 1f, so all tabs share the row width equally. When
                // highlightTab is null, no item is selected.
                for (item in list) {
                    // Only the Interview item receives the caller's title. Every other item gets
                    // null, so NavItem falls back to its labels map.
                    NavItem(item, highlightTab == item, Modifier.weight(1f), if (item == AppSection.Interview) title else null, onClick = { onSelect(item) })
                }
            }
        }
    }

    @Composable
    fun NavItem(
        section: AppSection,
        selected: Boolean,
        modifier: Modifier,
        label: String?,
        onClick: () -> Unit
    ) {
        // Pill background: surfaceHover when selected, transparent otherwise
        val c = LocalConnectColors.current
        // The background fades over 160 ms whenever selected changes, instead of jumping.
        val pillBg by animateColorAsState(
            targetValue = if (selected) c.accentContainer else Color.Transparent,
            animationSpec = tween(160),
            label = "navPill",
        )
        // clip comes before selectable so the touch ripple stays inside the 14dp rounded corners.
        // The padding comes after it, so the 2dp padding still counts as touch area.
        Column(
            modifier.clip(RoundedCornerShape(14.dp))
                .selectable(selected = selected, role = Role.Tab, onClick = onClick)
                .padding(vertical = 2.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // getValue throws if the section has no entry in icons or unselectedIcons, so every
            // section passed in needs an icon in both maps.
            Box(Modifier.width(52.dp).height(30.dp).clip(CircleShape).background(pillBg), contentAlignment = Alignment.Center) { Icon((if (selected) selectedIcons else icons).getValue(section), null, Modifier.size(21.dp), if (selected) c.accent else c.textTertiary) }
            Spacer(Modifier.height(2.dp))
            // The label size is divided by fontScale and multiplied by the scale capped at 1.5.
            // Since sp sizes are scaled by fontScale again, the effective growth stops at 1.5x.
            // For example, at scale 2.0 the size becomes label × 0.75, which renders as 1.5 ×
            // label; at 1.0 it is unchanged.
            val fs = LocalDensity.current.fontScale
            // Zero-width spaces let long labels wrap after '-' and '/'
            Text(
                text = tr(label ?: labels.getValue(section)).replace("-", "-\u200B").replace("/", "/\u200B"),
                color = if (selected) c.onAccentContainer else c.textTertiary,
                fontSize = LocalConnectType.current.caption * (min(fs, 1.5f) / fs),
                fontWeight = if (selected) ConnectWeights.mediumWeight else ConnectWeights.regularWeight,
                textAlign = TextAlign.Center,
                lineHeight = LocalConnectType.current.caption * 1.25f,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }

    // ── 配对码 ────────────────────────────────────────────────────────

    @Composable
    fun PairingCodeEntry(onConnect: (PairingPayload) -> Unit) {
        val theme = LocalAppTheme.current
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // showDialog and error survive recreation through rememberSaveable, but busy uses
        // remember, so after recreation busy starts false again.
        var showDialog by rememberSaveable { mutableStateOf(false) }
        var busy by remember { mutableStateOf(false) }
        var error by rememberSaveable { mutableStateOf<String?>(null) }
        // The code typed in the dialog; while it is empty, the clipboard is read instead.
        var code by rememberSaveable { mutableStateOf("") }

        OutlinedButton(
            onClick = { showDialog = true },
            modifier = Modifier.fillMaxWidth().heightIn(min = ButtonMinHeight),
        ) {
            Text(translate("输入配对码"), color = theme.accent)
        }

        // Reading the delegated property into a local value allows the null check to smart-cast it
        // for Text.
        val message = error
        if (message != null) {
            Text(
                message,
                color = theme.textSecondary,
                fontSize = LocalAppTypography.current.bodySize,
            )
        }

        if (showDialog) {
            // While busy, outside taps and back presses are ignored and both buttons are disabled,
            // so the dialog cannot close in the middle of a paste.
            AlertDialog(
                onDismissRequest = { if (!busy) showDialog = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            busy = true
                            scope.launch {
                                // Only the first clipboard item is read. A missing service, an
                                // empty clip or an item without text all become an empty string,
                                // which is then handed to parse.
                                val text = context.getSystemService(ClipboardManager::class.java)
                                    ?.primaryClip
                                    ?.takeIf { it.itemCount > 0 }
                                    ?.getItemAt(0)
                                    ?.text
                                    ?.toString()
                                    .orEmpty()
                                    .let { pasted -> code.trim().ifEmpty { pasted } }
                                val payload = PairingParser.parsePayload(text)
                                busy = false
                                // A null payload means no pairing code was recognized: the error
                                // text appears under the button and the dialog stays open for
                                // another try.
                                if (payload == null) {
                                    error = translate("没有识别到配对码")
                                } else {
                                    error = null
                                    showDialog = false
                                    // On success the error is cleared and the dialog closed before
                                    // onConnect runs, so a stale error never shows beside a new
                                    // connection.
                                    onConnect(payload)
                                }
                            }
                        },
                        enabled = !busy,
                    ) {
                        Text(translate("粘贴并连接"))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showDialog = false }, enabled = !busy) {
                        Text(translate("取消"))
                    }
                },
                title = { Text(translate("连接电脑")) },
                text = {
                    Column(verticalArrangement = Arrangement.spacedBy(theme.spacingSm)) {
                        Text(translate("复制电脑上的配对码后粘贴连接"), color = theme.textSecondary)
                        Text(translate("看电脑端「手机看答案」二维码旁边的 6 位配对码；也可以直接粘贴整条链接。"), color = theme.textSecondary)
                        OutlinedTextField(
                            value = code,
                            onValueChange = { code = it },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = !busy,
                            singleLine = true,
                            placeholder = { Text(translate("6 位配对码")) },
                            keyboardOptions = KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Number),
                        )
                    }
                },
                containerColor = theme.dialogBackground,
            )
        }
    }
}
