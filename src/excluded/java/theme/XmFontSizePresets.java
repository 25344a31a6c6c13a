/*
 * Two fixed six-step font-size sets that ThemeDefaults.Content picks between by window class;
 * compactSizes sits exactly 1 sp below defaultSizes at every step, e.g. 18 becomes 17.
 */
package theme;

import common.Functions;

public abstract class XmFontSizePresets {

    public static final XmFontSizes defaultSizes = new XmFontSizes(
        Functions.sp(13),
        Functions.sp(14),
        Functions.sp(15),
        Functions.sp(16),
        Functions.sp(18),
        Functions.sp(20)
    );

    public static final XmFontSizes compactSizes = new XmFontSizes(
        Functions.sp(12),
        Functions.sp(13),
        Functions.sp(14),
        Functions.sp(15),
        Functions.sp(17),
        Functions.sp(19)
    );
}
