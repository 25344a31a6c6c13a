/*
 * Empty class; its single instance is held as Spacing.Companion.
 */
package app.i18n;

public final class SpacingCompanion {
}
