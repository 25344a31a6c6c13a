/*
 * Defines fixed color tokens built with OffsetFactory.fromLong and one ShadowSpec, all computed
 * once at class load as plain longs that compare by value.
 */
package theme;

import common.Functions;

import graphics.OffsetFactory;
import graphics.ShadowSpec;

public final class ColorTokens {

    public static final long blueAccent    = OffsetFactory.fromLong(4280164646L);
    public static final long greenAccent   = OffsetFactory.fromLong(4280954422L);

    public static final long surfaceLight;
    public static final long surfaceDark;
    public static final long outlineTone;
    public static final long warningTone;

    public static final long successTone;
    public static final long infoTone;

    public static final ShadowSpec tokenPalette;

    static {
        OffsetFactory.fromInt(0x1FFFFFFF);
        surfaceLight = OffsetFactory.fromLong(4294244090L);
        surfaceDark = OffsetFactory.fromLong(4290363596L);
        outlineTone = OffsetFactory.fromLong(4287337635L);
        warningTone = OffsetFactory.fromLong(4286492927L);
        OffsetFactory.fromLong(4282830974L);
        successTone = OffsetFactory.fromLong(4294933371L);
        infoTone = OffsetFactory.fromLong(4294952043L);
        // tokenPalette combines a fromLong value, an offset of (0, 1) and 4.0f into one
        // ShadowSpec.
        tokenPalette = new ShadowSpec(OffsetFactory.fromLong(3003121664L), Functions.offset(0.0f, 1.0f), 4.0f);
    }
}
