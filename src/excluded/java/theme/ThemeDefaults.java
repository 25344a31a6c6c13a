/*
 * Supplies the app theme: three composition-local keys with defaults from LocalDefaults, a color
 * palette built from ThemeColors, five rounded shapes and a six-style typography. Content picks a
 * font-size preset from the window width class, then provides the color singleton, those sizes and
 * the class to the wrapped content through the composer. sizeClassForWidth turns a width into such
 * a class.
 */
package theme;

import common.Functions;

import composables.ContentLambda;

import composition.ComposableLambda;
import composition.ComposableLambdas;

import font.FontFamily;
import font.FontWeight;
import font.SystemFontFamily;

import graphics.OffsetFactory;

import material.Palette;
import material.Palettes;
import material.RestartLambda;
import material.ShapeSet;
import material.TextStyles;

import runtime.ComposeRuntime;
import runtime.Composer;
import runtime.CompositionLocalKey;
import runtime.ProvidedValue;
import runtime.ScopeUpdateScope;

import shapes.Shapes;

import text.TextStyleSpec;

public abstract class ThemeDefaults {

    public static final CompositionLocalKey localColors           = new CompositionLocalKey(LocalDefaults.colorsDefault);
    public static final CompositionLocalKey localDimensions        = new CompositionLocalKey(LocalDefaults.sizesDefault);
    public static final CompositionLocalKey localWindowSize       = new CompositionLocalKey(LocalDefaults.windowSizeDefault);
    /**
     * Arguments are positional, and the same token fills several slots (offWhiteAlt four times,
     * blueDeep three), so reordering swaps which role each color gets.
     */
    public static final Palette colorScheme = Palettes.build(
        ThemeColors.blue,
        ThemeColors.offWhiteAlt,
        ThemeColors.blueTint,
        ThemeColors.blueDeep,
        ThemeColors.blueDeep,
        ThemeColors.offWhiteAlt,
        ThemeColors.blueTint,
        ThemeColors.blueDeep,
        ThemeColors.purpleDeep,
        ThemeColors.offWhiteAlt,
        ThemeColors.grayLight,
        ThemeColors.slateDark,
        ThemeColors.offWhite,
        ThemeColors.slateDark,
        ThemeColors.grayBlueLight,
        ThemeColors.slate,
        ThemeColors.offWhite,
        ThemeColors.red,
        ThemeColors.offWhiteAlt,
        ThemeColors.redTint,
        ThemeColors.redDeep,
        ThemeColors.borderMedium,
        ThemeColors.borderLight,
        OffsetFactory.fromInt(0x66000000),
        -533719024
    );
    /**
     * Corner radii grow from 6 to 22 across the five slots.
     */
    public static final ShapeSet shapes = new ShapeSet(
        Shapes.rounded(6),
        Shapes.rounded(10),
        Shapes.rounded(12),
        Shapes.rounded(18),
        Shapes.rounded(22)
    );
    public static final TextStyles typography;
    static {
        // display and headline share the heavier weight, title and titleBold share the title
        // weight, and both body styles pass null for weight.
        FontWeight heavy = FontWeight.displayWeight;
        SystemFontFamily family           = FontFamily.defaultFamily;

        TextStyleSpec display = new TextStyleSpec(0L, Functions.sp(21),
            heavy, family, 0L, null, 0, Functions.sp(28),
            16646105);
        TextStyleSpec headline = new TextStyleSpec(0L, Functions.sp(20),
            heavy, family, 0L, null, 0, Functions.sp(27),
            16646105);
        FontWeight regular = FontWeight.titleWeight;
        TextStyleSpec title = new TextStyleSpec(0L, Functions.sp(16),
            regular, family, 0L, null, 0, Functions.sp(23),
            16646105);
        TextStyleSpec body = new TextStyleSpec(0L, Functions.sp(15),
            null, family, 0L, null, 0, Functions.sp(23),
            16646109);
        TextStyleSpec bodyMed = new TextStyleSpec(0L, Functions.sp(15),
            null, family, 0L, null, 0, Functions.sp(23),
            16646109);
        TextStyleSpec titleBold = new TextStyleSpec(0L, Functions.sp(15),
            regular, family, 0L, null, 0, Functions.sp(21),
            16646105);

        typography = new TextStyles(
            display, headline, title, body, bodyMed, titleBold,
            26911
        );
    }

    public static final void Content(WindowWidthClass sizeClass, ComposableLambda content, Composer composer, int flags) {
        composer.startRestartableGroup(-1689639532);
        int f = flags;
        // When the caller's flags leave sizeClass's bits (mask 14) empty, the composer is asked: 4
        // marks it changed, 2 unchanged; content uses mask 112 with 32 and 16 the same way.
        if ((flags & 14) == 0) {
            f |= composer.changed(sizeClass) ? 4 : 2;
        }
        if ((flags & 112) == 0) {
            f |= composer.changedInstance(content) ? 32 : 16;
        }
        // Work is skipped only when the masked bits equal 18 and the composer is skipping; for
        // example flags 0 with both arguments unchanged gives 2|16 = 18.
        if ((f & 91) != 18 || !composer.isSkipping()) {
            // Expanded takes compactSizes; every other class takes defaultSizes.
            XmFontSizes base =
                sizeClass == WindowWidthClass.Expanded ? XmFontSizePresets.compactSizes : XmFontSizePresets.defaultSizes;
            ComposeRuntime.provide(
                new ProvidedValue[]{ localColors.provides(ThemeColors.instance), localDimensions.provides(base), localWindowSize.provides(sizeClass) },
                ComposableLambdas.create(1554766036, composer, new ContentLambda(content, 8)),
                composer,
                56
            );
        } else {
            composer.skipGroup();
        }
        ScopeUpdateScope scope = composer.endRestartableGroup();
        if (scope != null) {
            // Stores the caller's original flags, not f, so a restart reruns Content with the same
            // arguments.
            scope.updateBlock = new RestartLambda(flags, 9, sizeClass, content);
        }
    }

    public static final WindowWidthClass sizeClassForWidth(float width) {
        // Bounds: 599 gives Compact, 600 and 839 give Medium, 840 and above give Expanded.
        return width < 600f
            ? WindowWidthClass.Compact
            : width < 840f
            ? WindowWidthClass.Medium
            : WindowWidthClass.Expanded;
    }
}
