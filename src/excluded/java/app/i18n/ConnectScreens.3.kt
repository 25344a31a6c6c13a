/*
 * Draws the app's top header bar and bottom navigation bar in Compose, reading colours, spacing
 * and type sizes from LocalConnectColors and LocalConnectType. SettingsPanel lays out a logo tile,
 * a fixed title and a round button, then a hairline divider. NavItemList works out which section
 * to highlight, then lays out one equally weighted NavItem per entry. Each item reports its own
 * section back through onSelect. NavItem derives its pill colour, icon, label colour and font
 * weight from its selected flag alone.
 */
package app.i18n

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import app.brand.logoPainter
import theme.WeightPresets as ConnectWeights
import theme.ThemeDefaults.localColors as LocalConnectColors
import theme.ThemeDefaults.localFontSizes as LocalConnectType
import kotlin.math.min

object ConnectScreens {
    @Composable
    fun SettingsPanel(
        title: String, money: Money, enabled: Boolean, checked: Boolean = true, primary: Boolean = false, onClick: () -> Unit = {}
    ) {
        val c = LocalConnectColors.current
        Column(Modifier.fillMaxWidth().background(c.surface)) {
            Row(
                Modifier.fillMaxWidth().heightIn(min = if (enabled) 56.dp else 64.dp).padding(horizontal = if (enabled) c.headerPaddingCompact else c.headerPadding, vertical = c.barPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The logo tile and logo shrink together (34/26dp compact, 38/30dp otherwise), so
                // the tile always leaves a 4dp margin around the logo.
                Box(Modifier.size(if (enabled) 34.dp else 38.dp).clip(RoundedCornerShape(12.dp)).background(c.surfaceHover), contentAlignment = Alignment.Center) {
                    Image(logoPainter(), null, Modifier.size(if (enabled) 26.dp else 30.dp))
                }
                Spacer(Modifier.width(c.headerGap))
                Column(Modifier.weight(1f)) { Text("小面", color = c.inkStrong, fontSize = LocalConnectType.current.title, fontWeight = ConnectWeights.title) }
                // The 44dp circle is the touch target. The primary flag drives its selected state,
                // its hover background and its icon tint (accentAction or ink).
                Box(Modifier.size(44.dp).clip(CircleShape).background(if (primary) c.surfaceHover else Color.Transparent).selectable(selected = primary, role = Role.Button, onClick = onClick), contentAlignment = Alignment.Center) { Icon(l0.c_2.L(), tr("设置"), Modifier.size(22.dp), if (primary) c.accentAction else c.ink) }
            }
            // The 1dp divider uses the line colour at 55% alpha, the same as the divider above the
            // bottom bar.
            Box(Modifier.fillMaxWidth().height(1.dp).background(c.line.copy(alpha = 0.55f)))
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
            Box(Modifier.fillMaxWidth().height(1.dp).background(c.line.copy(alpha = 0.55f)))
            Row(
                Modifier.fillMaxWidth().navigationBarsPadding().heightIn(min = 60.dp).padding(horizontal = c.barPadding, vertical = 6.dp),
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
            targetValue = if (selected) c.surfaceHover else Color.Transparent,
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
            Box(Modifier.width(52.dp).height(30.dp).clip(CircleShape).background(pillBg), contentAlignment = Alignment.Center) { Icon((if (selected) icons else unselectedIcons).getValue(section), null, Modifier.size(21.dp), if (selected) c.accent else c.inkFaint) }
            Spacer(Modifier.height(2.dp))
            // The label size is divided by fontScale and multiplied by the scale capped at 1.5.
            // Since sp sizes are scaled by fontScale again, the effective growth stops at 1.5x.
            // For example, at scale 2.0 the size becomes label × 0.75, which renders as 1.5 ×
            // label; at 1.0 it is unchanged.
            val fs = LocalDensity.current.fontScale
            // Zero-width spaces let long labels wrap after '-' and '/'
            Text(
                text = tr(label ?: labels.getValue(section)).replace("-", "-\u200B").replace("/", "/\u200B"),
                color = if (selected) c.accentAction else c.inkFaint,
                fontSize = LocalConnectType.current.label * (min(fs, 1.5f) / fs),
                fontWeight = if (selected) ConnectWeights.labelSelected else ConnectWeights.label,
                textAlign = TextAlign.Center,
                lineHeight = LocalConnectType.current.label * 1.25f,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }

}
