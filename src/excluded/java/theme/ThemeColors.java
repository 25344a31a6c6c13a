/*
 * Central design tokens: a singleton instance, named color longs from OffsetFactory.fromLong,
 * radius and spacing floats, and a brand gradient. Everything is set once during static
 * initialization, in textual order. Several spacing values are copied from radius values rather
 * than written out, so the two scales stay tied. ThemeDefaults provides instance through a
 * composition local and reads these color fields to build its palette.
 */
package theme;

import collections.ListBuilder;

import font.FontWeight;

import graphics.OffsetFactory;

import singletons.SingleList;

public final class ThemeColors {
    /**
     * Created before the static fields below are assigned, so a constructor reading them would see
     * zeros; the implicit constructor reads nothing.
     */
    public static final ThemeColors instance = new ThemeColors();

    /**
     * blue and blueAlt come from the same literal and hold equal values.
     */
    public static final long blue = OffsetFactory.fromLong(4281040895L);
    public static final long blueTint;
    public static final long blueDeep;
    public static final long purple;
    public static final long purpleDeep;
    public static final long grayLight;
    public static final long offWhite;
    public static final long grayBlueLight;
    public static final long slateDark;
    public static final long slate;
    public static final long gray;
    public static final long slateLight;
    public static final long offWhiteAlt;
    public static final long borderLight;
    public static final long borderMedium;
    public static final long blueAlt;
    public static final long mintTint;
    public static final long greenDeep;
    public static final long green;
    public static final long amberTint;
    public static final long amberDeep;
    public static final long amber;
    public static final long redTint;
    public static final long redDeep;
    public static final long red;
    public static final float unit;
    public static final float radiusSm;
    public static final float radiusMd;
    public static final float radiusLg;
    public static final float spacingXs;
    public static final float spacingSm;
    public static final float spacingMd;
    public static final float spacingLg;
    public static final float spacingXl;
    public static final float spacingXxl;
    public static final TokenGradient brandGradient;

    static {
        OffsetFactory.fromLong(4280249328L);
        OffsetFactory.fromLong(4280249328L);
        blueTint = OffsetFactory.fromLong(4293456379L);
        blueDeep = OffsetFactory.fromLong(4279916244L);
        purple = OffsetFactory.fromLong(4289222135L);
        OffsetFactory.fromLong(4294637055L);
        purpleDeep = OffsetFactory.fromLong(4287837162L);
        grayLight = OffsetFactory.fromLong(4294046969L);
        offWhite = OffsetFactory.fromLong(4294704382L);
        grayBlueLight = OffsetFactory.fromLong(4293521141L);
        OffsetFactory.fromLong(4293521141L);
        slateDark = OffsetFactory.fromLong(4281152837L);
        slate = OffsetFactory.fromLong(4283390055L);
        gray = OffsetFactory.fromLong(4284771195L);
        slateLight = OffsetFactory.fromLong(4287930547L);
        // offWhiteAlt uses the same literal as offWhite, so the two are equal.
        offWhiteAlt = OffsetFactory.fromLong(4294704382L);
        borderLight = OffsetFactory.fromLong(4292732143L);
        borderMedium = OffsetFactory.fromLong(4291351264L);
        blueAlt = OffsetFactory.fromLong(4281040895L);
        mintTint = OffsetFactory.fromLong(4293721589L);
        greenDeep = OffsetFactory.fromLong(4279673674L);
        green = OffsetFactory.fromLong(4280468830L);
        amberTint = OffsetFactory.fromLong(4294966251L);
        amberDeep = OffsetFactory.fromLong(4292441862L);
        amber = OffsetFactory.fromLong(4294286859L);
        redTint = OffsetFactory.fromLong(4294898418L);
        redDeep = OffsetFactory.fromLong(4292617766L);
        red = OffsetFactory.fromLong(4293870660L);
        // unit is 8 and radiusSm copies it; the sm, md and lg spacings then copy radiusSm,
        // radiusMd and radiusLg, giving 8, 12 and 16, so editing a radius also moves the matching
        // spacing.
        unit = 8;
        radiusSm = unit;
        radiusMd = 12;
        radiusLg = 16;
        spacingXs = 4;
        spacingSm = radiusSm;
        spacingMd = radiusMd;
        spacingLg = radiusLg;
        // spacingXl 20 and spacingXxl 24 have no radius counterpart and are written directly.
        spacingXl = 20;
        spacingXxl = 24;
        new FontWeight(400);
        new FontWeight(600);
        new FontWeight(700);

        // brandGradient has three stops at 0, 0.5 and 1, in increasing offset order, wrapped in a
        // list by ListBuilder.of.
        brandGradient = new TokenGradient(ListBuilder.of(new TokenGradientStop[]{
            new TokenGradientStop(0f, OffsetFactory.fromLong(4282218994L)),
            new TokenGradientStop(0.5f, OffsetFactory.fromLong(4280249328L)),
            new TokenGradientStop(1f, OffsetFactory.fromLong(4283064032L)),
        }));

        {
            long start = OffsetFactory.fromLong(4283074296L);
            long middle = OffsetFactory.fromLong(4281040895L);
            long end = OffsetFactory.fromLong(4284049898L);
            // Stops use the same 0, 0.5, 1 layout as brandGradient.
            ListBuilder.of(new TokenGradientStop[]{
                new TokenGradientStop(0f, start),
                new TokenGradientStop(0.5f, middle),
                new TokenGradientStop(1f, end),
            });
        }

        {
            long start = OffsetFactory.fromLong(4294472049L);
            long middle = OffsetFactory.fromLong(4293870660L);
            long end = OffsetFactory.fromLong(4292943176L);
            ListBuilder.of(new TokenGradientStop[]{
                new TokenGradientStop(0f, start),
                new TokenGradientStop(0.5f, middle),
                new TokenGradientStop(1f, end),
            });
        }

        {
            float offsetSmall = 1;
            float offsetMedium = 2;
            float offsetLarge = 6;
            // Each TokenShadow takes x offset, y offset, blur, a color from fromInt and an inset
            // flag, in that order.
            ListBuilder.of(new TokenShadow[]{
                new TokenShadow(0, offsetSmall, offsetMedium, OffsetFactory.fromInt(137180485), false),
                new TokenShadow(0, offsetMedium, offsetLarge, OffsetFactory.fromInt(137180485), false),
            });
        }

        {
            float offsetNone = 0;
            float offsetMedium = 2;
            float offsetLarge = 6;
            float blurWide = 14;
            // The first entry's blur reuses spacingXs, 4, so this shadow follows that spacing.
            ListBuilder.of(new TokenShadow[]{
                new TokenShadow(offsetNone, offsetMedium, spacingXs, OffsetFactory.fromInt(221066565), false),
                new TokenShadow(offsetNone, offsetLarge, blurWide, OffsetFactory.fromInt(221066565), false),
            });
        }

        {
            float offsetNone = 0;
            float offsetSmall = 1;
            float offsetMedium = 2;
            // The only shadow built in this block with inset set to true.
            TokenShadow insetShadow = new TokenShadow(offsetNone, offsetSmall, offsetMedium, OffsetFactory.fromInt(254620997), true);
            SingleList.of(insetShadow);
        }

        {
            float offsetNone = 0;
            float offsetLarge = 6;
            // Blur reuses spacingXl, 20.
            TokenShadow dropShadow = new TokenShadow(offsetNone, offsetLarge, spacingXl, OffsetFactory.fromInt(439170373), false);
            SingleList.of(dropShadow);
        }
    }
}
