/*
 * Long constants, each the result of I_2.d on a fixed number, computed once at class load. Several
 * share an input and so equal each other: textPrimary, textPrimaryDark and textSecondary;
 * onPrimary and white; accent and highlight. Changing the input of one of these leaves its twins
 * as they are.
 */
package app.i18n;

import b0.I_2;

public abstract class ColorPalette {
    public static final long accent = I_2.d(4285232265L);

    public static final long border = I_2.d(4286331629L);

    public static final long cardBackground = I_2.d(4294309626L);

    public static final long divider = I_2.d(4283063280L);

    public static final long highlight = I_2.d(4285232265L);

    public static final long hint = I_2.d(4292441862L);

    public static final long onPrimary = I_2.d(4294967295L);

    public static final long overlay = I_2.d(4288324533L);

    public static final long ripple = I_2.d(4076863487L);

    public static final long shadow = I_2.d(3947518960L);

    public static final long success = I_2.d(4279673674L);

    public static final long surfaceTint = I_2.d(4292617766L);

    public static final long surfaceVariant = I_2.d(4293125870L);

    public static final long textPrimary = I_2.d(4279507498L);

    public static final long textPrimaryDark = I_2.d(4279507498L);

    public static final long textSecondary = I_2.d(4279507498L);

    public static final long warning = I_2.d(4293980920L);

    public static final long white = I_2.d(4294967295L);
}
