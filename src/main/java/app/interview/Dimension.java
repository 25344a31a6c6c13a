/*
 * Mutable holder of a single float value, with an empty companion.
 */
package app.interview;

public final class Dimension {
    public static final DimensionCompanion Companion = new DimensionCompanion();
    public float value;
}
