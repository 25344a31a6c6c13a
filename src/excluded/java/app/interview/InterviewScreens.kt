/*
 * Draws one tab of a navigation bar: an icon inside a pill-shaped indicator, with a localized
 * caption below it. The whole column is a selectable tab that calls onClick. The selected flag
 * drives the indicator colour (animated), the icon set, the tint, and the caption's colour and
 * weight.
 */
package app.interview

// navPill: a second copy of ConnectScreens.NavItem (app/i18n/ConnectScreens.kt), which is built.

@Composable
fun navPill(item: ActionItem, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val colors = ThemeDefaults.localColors.current
    val tint = if (selected) colors.navIndicator else Color.Transparent
    // When selected flips, the indicator fades between transparent and the theme's nav indicator
    // colour over 160 ms, and the Box below reads the current blend from this state.
    val indicator = animateColorAsState(
        targetValue = tint,
        animationSpec = tween(durationMillis = 160),
        label = "navPill",
    )
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(14.dp))
            .selectable(selected = selected, role = Role.Tab, onClick = onClick)
            .padding(vertical = 2.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.width(52.dp).height(30.dp).clip(CircleShape).background(indicator.value),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = (if (selected) navIconsSelected else navIcons).getValue(item),
                contentDescription = null,
                modifier = Modifier.size(21.dp),
                tint = if (selected) colors.accent else colors.textMuted,
            )
        }
        Spacer(Modifier.height(2.dp))
        val fontScale = LocalDensity.current.fontScale
        // Zero-width spaces let long labels break after "-" and "/".
        val label = localize(navLabels.getValue(item)).replace("-", "-\u200b").replace("/", "/\u200b")
        Text(
            text = label,
            color = if (selected) colors.accentText else colors.textMuted,
            // The label stops growing once the system font scale passes 1.5.
            fontSize = ThemeDefaults.localTypography.current.captionSize * (min(fontScale, 1.5f) / fontScale),
            fontWeight = if (selected) ThemeWeights.emphasized else ThemeWeights.regular,
            textAlign = TextAlign.Center,
            lineHeight = ThemeDefaults.localTypography.current.captionSize * 1.25f,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

