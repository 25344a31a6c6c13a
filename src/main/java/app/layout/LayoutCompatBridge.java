/*
 * Forwards the line-spacing fallback flag to LayoutCompat, so callers have a second entry point
 * with the same API-level requirement.
 */
package app.layout;

import android.text.StaticLayout;

public abstract class LayoutCompatBridge {
    public static final void applyLineSpacingFallbacks(StaticLayout.Builder builder, boolean useFallbacks) {
        LayoutCompat.applyLineSpacingFallbacks(builder, useFallbacks);
    }
}
