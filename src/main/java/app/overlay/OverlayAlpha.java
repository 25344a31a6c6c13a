/*
 * Immutable pair of window and panel alpha values, compared by value.
 */
package app.overlay;

public final class OverlayAlpha {
    public final float panelAlpha;
    public final float windowAlpha;

    /**
     * The constructor takes the window value first and the panel value second, the reverse of the
     * field order.
     */
    public OverlayAlpha(float windowAlpha, float panelAlpha) {
        this.windowAlpha = windowAlpha;
        this.panelAlpha = panelAlpha;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OverlayAlpha)) {
            return false;
        }
        OverlayAlpha overlayAlpha = (OverlayAlpha) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, consistent
        // with Float.hashCode.
        if (Float.compare(this.windowAlpha, overlayAlpha.windowAlpha) != 0) {
            return false;
        }
        return Float.compare(this.panelAlpha, overlayAlpha.panelAlpha) == 0;
    }

    public int hashCode() {
        // The window hash is multiplied by 31 and the panel hash is added to it.
        return Float.hashCode(this.panelAlpha) + (Float.hashCode(this.windowAlpha) * 31);
    }

    public String toString() {
        return "OverlayAlpha(window=" + this.windowAlpha + ", panel=" + this.panelAlpha + ")";
    }
}
