/*
 * Builds the overlay settings panel as one rounded column: a blend-mode switch, an optional
 * click-through switch, font-size and opacity rows, and a close button. Switch and row changes go
 * through PreferenceChangeHandler, which copies the current preferences with one field replaced
 * and hands the copy to onPreferencesChange. The caller owns storing that copy and calling this
 * function again with it. The opacity bounds depend on isActive and opacity, so they move when
 * blend mode changes.
 */
package app.overlay

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.interview.localize
import cn.quavira.xm.data.OverlayPreferences
import theme.ColorTokens
import kotlin.math.roundToInt

/**
 * Like the answer row, this returns a lambda over its arguments, so the panel shows the values
 * passed in this call.
 */
fun overlaySettingsContent(
    showAdvanced: Boolean,
    preferences: OverlayPreferences,
    backgroundColor: Color,
    textStyle: TextStyle,
    onPreferencesChange: (OverlayPreferences) -> Unit,
    isActive: Boolean,
    opacity: Float,
    onPrimary: () -> Unit,
    isPenetrable: Boolean,
    onPenetrateToggle: () -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(ColorTokens.panelBackground.copy(alpha = 0.97f))
            .padding(horizontal = 12.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = ButtonDefaults.MinHeight),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = localize("融合模式"),
                modifier = Modifier.weight(1f),
                color = ColorTokens.surfaceLight,
                fontSize = 13.sp,
                style = textStyle
            )
            // Keyed on preferences so a new handler is built whenever the preferences object
            // changes; a handler kept from an older object would copy stale values and undo edits
            // made through the other rows.
            val onBlendModeChange = remember(onPreferencesChange, preferences) {
                PreferenceChangeHandler(onPreferencesChange, preferences, 0)
            }
            // The switch state comes from isActive, not from preferences.fusion, so the caller
            // decides what is shown as on.
            Switch(
                checked = isActive,
                onCheckedChange = onBlendModeChange,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = ColorTokens.panelBackground,
                    checkedTrackColor = backgroundColor,
                    uncheckedThumbColor = ColorTokens.surfaceDark,
                    uncheckedTrackColor = ColorTokens.panelBackground
                )
            )
        }
        // Click-through is only offered when showAdvanced is true.
        if (showAdvanced) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = ButtonDefaults.MinHeight),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = localize("开启点击穿透"),
                    modifier = Modifier.weight(1f),
                    color = ColorTokens.surfaceLight,
                    fontSize = 13.sp,
                    style = textStyle
                )
                // The toggle callback fires only when the requested state differs from
                // isPenetrable, so an event that repeats the current state does not flip it back.
                val onPenetrateChange = remember(isPenetrable, onPenetrateToggle) {
                    { checked: Boolean -> if (checked != isPenetrable) onPenetrateToggle() }
                }
                Switch(
                    checked = isPenetrable,
                    onCheckedChange = onPenetrateChange,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = ColorTokens.panelBackground,
                        checkedTrackColor = backgroundColor,
                        uncheckedThumbColor = ColorTokens.surfaceDark,
                        uncheckedTrackColor = ColorTokens.panelBackground
                    )
                )
            }
        }
        // Same keying as the blend-mode handler, for the same stale-copy reason.
        val onFontSizeChange = remember(onPreferencesChange, preferences) {
            PreferenceChangeHandler(onPreferencesChange, preferences, 1)
        }
        // The label truncates with toInt, so a stored 15.7 reads as 15sp; the allowed range is 13
        // to 20.
        TitleText(
            text = "字号 ${preferences.fontSize.toInt()}sp",
            value = preferences.fontSize,
            range = 13f..20f,
            trackColor = backgroundColor,
            textStyle = textStyle,
            onChange = onFontSizeChange
        )
        // With blend mode active the range is 0.4 to 1.0. Otherwise it runs from 0.2 up to
        // opacity, floored at 0.21 so the range never collapses. For example, an opacity of 0.1
        // gives 0.2..0.21.
        val rangeStart = if (isActive) 0.4f else 0.2f
        val rangeEndInclusive =
            if (isActive) 1.0f else opacity.coerceAtLeast(0.21f)
        // The stored opacity is clamped only for display: a stored 0.3 with blend mode active
        // shows 0.4, while the preferences keep 0.3 until the user changes this row.
        val coerceIn = preferences.opacity.coerceIn(
            minimumValue = rangeStart,
            maximumValue = rangeEndInclusive
        )
        val onOpacityChange = remember(onPreferencesChange, preferences) {
            PreferenceChangeHandler(onPreferencesChange, preferences, 2)
        }
        // The percentage is rounded, so 0.556 reads as 56%.
        TitleText(
            text = "不透明度 ${(coerceIn * 100).roundToInt()}%",
            value = coerceIn,
            range = rangeStart..rangeEndInclusive,
            trackColor = backgroundColor,
            textStyle = textStyle,
            onChange = onOpacityChange
        )
        // Full-width close button with the shared label; its action comes from onPrimary.
        TextButton(
            onClick = onPrimary,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = ButtonDefaults.MinHeight),
            content = closeButtonContent
        )
    }
}
