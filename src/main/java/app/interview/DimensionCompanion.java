/*
 * Empty class with no members; it is the type of Dimension.Companion.
 */
package app.interview;

public final class DimensionCompanion {
}
