/*
 * Immutable width and height pair, compared by value.
 */
package app.overlay;

public final class OverlaySize {
    public final int height;
    public final int width;

    /**
     * Arguments are width then height, the reverse of the field order.
     */
    public OverlaySize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OverlaySize)) {
            return false;
        }
        OverlaySize overlaySize = (OverlaySize) other;
        if (this.width != overlaySize.width) {
            return false;
        }
        return this.height == overlaySize.height;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so width 2 and height 3 hash to 3 + 2 times
        // 31 = 65.
        return Integer.hashCode(this.height) + (Integer.hashCode(this.width) * 31);
    }

    public String toString() {
        return "OverlaySize(width=" + this.width + ", height=" + this.height + ")";
    }
}
