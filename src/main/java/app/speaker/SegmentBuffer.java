/*
 * Keeps an untyped, growable list of items plus a static companion object.
 */
package app.speaker;

import java.util.ArrayList;

public final class SegmentBuffer {
    public final ArrayList items = new ArrayList<>();
    public static final AudioRms Companion = AudioRms.INSTANCE;
}
