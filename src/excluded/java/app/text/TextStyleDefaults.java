/*
 * Builds fifteen fixed text styles, the display, headline, title, body and label roles in large,
 * medium and small sizes, once when the class is initialised. Each one comes from
 * MotionDefaults.create applied to the shared BaseTextStyle.baseStyle plus that role's size,
 * weight, family, spacing and line height taken from TextStyleTokens. A change to the base or to
 * one token therefore shows up in every style built from it. Nothing here changes after the static
 * block has run.
 */
package app.text;

import textcore.MotionDefaults;

/**
 * Declared abstract and holding only static members, so callers read the styles directly instead
 * of creating an instance.
 */
public abstract class TextStyleDefaults {
    /**
     * Each of the fifteen fields is final and gets its value exactly once in the static block
     * below, in declaration order.
     */
    public static final MotionDefaults displayLarge;
    public static final MotionDefaults displayMedium;
    public static final MotionDefaults displaySmall;
    public static final MotionDefaults headlineLarge;
    public static final MotionDefaults headlineMedium;
    public static final MotionDefaults headlineSmall;
    public static final MotionDefaults titleLarge;
    public static final MotionDefaults titleMedium;
    public static final MotionDefaults titleSmall;
    public static final MotionDefaults bodyLarge;
    public static final MotionDefaults bodyMedium;
    public static final MotionDefaults bodySmall;
    public static final MotionDefaults labelLarge;
    public static final MotionDefaults labelMedium;
    public static final MotionDefaults labelSmall;

    static {
        // Reading BaseTextStyle.baseStyle makes the JVM initialise BaseTextStyle first, so the
        // base exists before any role is derived from it; the local keeps all fifteen calls on the
        // same base object.
        MotionDefaults motionDefaults = BaseTextStyle.baseStyle;
        // Every call has the same argument order: the base style, 0L, then the size, weight,
        // family and spacing tokens, the int 0, the line-height token, two nulls, and the same
        // final int 16645977. Only the five token values change from line to line, so a new role
        // needs its own tokens and exactly this shape.
        displayLarge = MotionDefaults.create(motionDefaults, 0L, TextStyleTokens.displayLargeSize, TextStyleTokens.displayLargeWeight, TextStyleTokens.displayLargeFamily, TextStyleTokens.displayLargeSpacing, 0, TextStyleTokens.displayLargeLineHeight, null, null, 16645977);
        displayMedium = MotionDefaults.create(motionDefaults, 0L, TextStyleTokens.displayMediumSize, TextStyleTokens.displayMediumWeight, TextStyleTokens.displayMediumFamily, TextStyleTokens.displayMediumSpacing, 0, TextStyleTokens.displayMediumLineHeight, null, null, 16645977);
        displaySmall = MotionDefaults.create(motionDefaults, 0L, TextStyleTokens.displaySmallSize, TextStyleTokens.displaySmallWeight, TextStyleTokens.displaySmallFamily, TextStyleTokens.displaySmallSpacing, 0, TextStyleTokens.displaySmallLineHeight, null, null, 16645977);
        // Headline roles, same shape as the display roles above.
        headlineLarge = MotionDefaults.create(motionDefaults, 0L, TextStyleTokens.headlineLargeSize, TextStyleTokens.headlineLargeWeight, TextStyleTokens.headlineLargeFamily, TextStyleTokens.headlineLargeSpacing, 0, TextStyleTokens.headlineLargeLineHeight, null, null, 16645977);
        headlineMedium = MotionDefaults.create(motionDefaults, 0L, TextStyleTokens.headlineMediumSize, TextStyleTokens.headlineMediumWeight, TextStyleTokens.headlineMediumFamily, TextStyleTokens.headlineMediumSpacing, 0, TextStyleTokens.headlineMediumLineHeight, null, null, 16645977);
        headlineSmall = MotionDefaults.create(motionDefaults, 0L, TextStyleTokens.headlineSmallSize, TextStyleTokens.headlineSmallWeight, TextStyleTokens.headlineSmallFamily, TextStyleTokens.headlineSmallSpacing, 0, TextStyleTokens.headlineSmallLineHeight, null, null, 16645977);
        // Title roles; copying a line without renaming every token would quietly give one role
        // another role's values.
        titleLarge = MotionDefaults.create(motionDefaults, 0L, TextStyleTokens.titleLargeSize, TextStyleTokens.titleLargeWeight, TextStyleTokens.titleLargeFamily, TextStyleTokens.titleLargeSpacing, 0, TextStyleTokens.titleLargeLineHeight, null, null, 16645977);
        titleMedium = MotionDefaults.create(motionDefaults, 0L, TextStyleTokens.titleMediumSize, TextStyleTokens.titleMediumWeight, TextStyleTokens.titleMediumFamily, TextStyleTokens.titleMediumSpacing, 0, TextStyleTokens.titleMediumLineHeight, null, null, 16645977);
        titleSmall = MotionDefaults.create(motionDefaults, 0L, TextStyleTokens.titleSmallSize, TextStyleTokens.titleSmallWeight, TextStyleTokens.titleSmallFamily, TextStyleTokens.titleSmallSpacing, 0, TextStyleTokens.titleSmallLineHeight, null, null, 16645977);
        // Body roles, built the same way from their own tokens.
        bodyLarge = MotionDefaults.create(motionDefaults, 0L, TextStyleTokens.bodyLargeSize, TextStyleTokens.bodyLargeWeight, TextStyleTokens.bodyLargeFamily, TextStyleTokens.bodyLargeSpacing, 0, TextStyleTokens.bodyLargeLineHeight, null, null, 16645977);
        bodyMedium = MotionDefaults.create(motionDefaults, 0L, TextStyleTokens.bodyMediumSize, TextStyleTokens.bodyMediumWeight, TextStyleTokens.bodyMediumFamily, TextStyleTokens.bodyMediumSpacing, 0, TextStyleTokens.bodyMediumLineHeight, null, null, 16645977);
        bodySmall = MotionDefaults.create(motionDefaults, 0L, TextStyleTokens.bodySmallSize, TextStyleTokens.bodySmallWeight, TextStyleTokens.bodySmallFamily, TextStyleTokens.bodySmallSpacing, 0, TextStyleTokens.bodySmallLineHeight, null, null, 16645977);
        // Label roles close the set; labelSmall is the last field assigned.
        labelLarge = MotionDefaults.create(motionDefaults, 0L, TextStyleTokens.labelLargeSize, TextStyleTokens.labelLargeWeight, TextStyleTokens.labelLargeFamily, TextStyleTokens.labelLargeSpacing, 0, TextStyleTokens.labelLargeLineHeight, null, null, 16645977);
        labelMedium = MotionDefaults.create(motionDefaults, 0L, TextStyleTokens.labelMediumSize, TextStyleTokens.labelMediumWeight, TextStyleTokens.labelMediumFamily, TextStyleTokens.labelMediumSpacing, 0, TextStyleTokens.labelMediumLineHeight, null, null, 16645977);
        labelSmall = MotionDefaults.create(motionDefaults, 0L, TextStyleTokens.labelSmallSize, TextStyleTokens.labelSmallWeight, TextStyleTokens.labelSmallFamily, TextStyleTokens.labelSmallSpacing, 0, TextStyleTokens.labelSmallLineHeight, null, null, 16645977);
    }
}
