/*
 * Mutable holder of one float, dp, which starts at 0.0f.
 */
package app.i18n;

public final class Spacing {
    public static final SpacingCompanion Companion = new SpacingCompanion();

    public float dp;
}
