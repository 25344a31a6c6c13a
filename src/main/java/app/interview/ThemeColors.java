/*
 * Holds the theme colors as packed Compose Color values in long form, built from 32-bit ARGB
 * literals with the alpha in the top byte.
 */
package app.interview;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ThemeColors {
    /**
     * Several names share one value: colorPrimary, colorPrimaryDark and colorAccent are equal, as
     * are colorWhite and colorOnPrimary, and colorSecondary and colorHighlight. Changing one of
     * them does not change the others.
     */
    public static final long colorBackground     = ColorKt.Color(0xFFF5F6FAL);

    public static final long colorWhite          = ColorKt.Color(0xFFFFFFFFL); // 白色

    public static final long colorPrimary        = ColorKt.Color(0xFF141A2AL);

    public static final long colorSecondary      = ColorKt.Color(0xFF6B7489L);

    public static final long colorTertiary       = ColorKt.Color(0xFF4A5BF0L);

    public static final long colorError          = ColorKt.Color(0xFF16A34AL);

    public static final long colorSurfaceVariant = ColorKt.Color(0xFFDC2626L);

    public static final long colorOutline        = ColorKt.Color(0xFFD97706L);

    public static final long colorContainer      = ColorKt.Color(0xFFF0F2F8L);

    public static final long colorOnPrimary      = ColorKt.Color(0xFFFFFFFFL);

    public static final long colorInverse        = ColorKt.Color(0xFF7C3AEDL);

    public static final long colorPrimaryDark    = ColorKt.Color(0xFF141A2AL);

    public static final long colorDivider        = ColorKt.Color(0xFFE3E6EEL);

    public static final long colorAccent         = ColorKt.Color(0xFF141A2AL);

    public static final long colorHint           = ColorKt.Color(0xFF9AA3B5L);

    public static final long colorHighlight      = ColorKt.Color(0xFF6B7489L);

    /**
     * Same RGB as colorTertiary with a lower alpha byte, so it draws partly transparent.
     */
    public static final long colorShadow         = ColorKt.Color(0xEB4A5BF0L);

    public static final long colorOverlay        = ColorKt.Color(0xF2FFFFFFL);
}
