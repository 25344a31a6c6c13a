/*
 * One gradient stop: an offset and a color long. Equality checks the offset with Float.compare and
 * the color with Colors.equal, and the hash mixes the same two fields.
 */
package theme;

import graphics.Colors;

public final class TokenGradientStop {
    public final float offset;
    public final long color;

    public TokenGradientStop(float at, long color) {
        this.offset = at;
        this.color = color;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenGradientStop)) {
            return false;
        }
        TokenGradientStop token = (TokenGradientStop) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode.
        if (Float.compare(this.offset, token.offset) != 0) {
            return false;
        }
        return Colors.equal(this.color, token.color);
    }

    public final int hashCode() {
        int hash = Float.hashCode(this.offset) * 31;
        int seed = Colors.hashSeed;
        long colorValue = this.color;
        return Long.hashCode(colorValue) + hash;
    }

    public final String toString() {
        String s = Colors.describe(this.color);
        return "TokenGradientStop(at=" + this.offset + ", color=" + s + ")";
    }
}
