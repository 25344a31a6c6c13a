/*
 * Long constants, each the result of I_2.d on a fixed number, computed once at class load. Several
 * share an input and so equal each other: textPrimary, textPrimaryDark and textSecondary;
 * onPrimary and white; accent and highlight. Changing the input of one of these leaves its twins
 * as they are.
 */
package app.i18n;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette {
    public static final long accent = ColorKt.Color(4285232265L);

    public static final long border = ColorKt.Color(4286331629L);

    public static final long cardBackground = ColorKt.Color(4294309626L);

    public static final long divider = ColorKt.Color(4283063280L);

    public static final long highlight = ColorKt.Color(4285232265L);

    public static final long hint = ColorKt.Color(4292441862L);

    public static final long onPrimary = ColorKt.Color(4294967295L);

    public static final long overlay = ColorKt.Color(4288324533L);

    public static final long ripple = ColorKt.Color(4076863487L);

    public static final long shadow = ColorKt.Color(3947518960L);

    public static final long success = ColorKt.Color(4279673674L);

    public static final long surfaceTint = ColorKt.Color(4292617766L);

    public static final long surfaceVariant = ColorKt.Color(4293125870L);

    public static final long textPrimary = ColorKt.Color(4279507498L);

    public static final long textPrimaryDark = ColorKt.Color(4279507498L);

    public static final long textSecondary = ColorKt.Color(4279507498L);

    public static final long warning = ColorKt.Color(4293980920L);

    public static final long white = ColorKt.Color(4294967295L);
}
