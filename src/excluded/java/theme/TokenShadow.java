/*
 * Value type for one shadow: x and y offset, blur, color and an inset flag. equals compares all
 * five fields, the three floats through DpValues.equal and the color through Colors.equal,
 * stopping at the first difference; hashCode folds the same five in declaration order with
 * multiplier 31 and adds the inset hash last; toString prints each field with the matching
 * describe helper.
 */
package theme;

import graphics.Colors;

import hash.LongHash;

import support.DataHelpers;

import units.DpValues;

public final class TokenShadow {
    public final float offsetX;
    public final float offsetY;
    public final float blurRadius;
    public final long color;
    public final boolean inset;

    public TokenShadow(float dx, float dy, float blur, long color, boolean inset) {
        this.offsetX = dx;
        this.offsetY = dy;
        this.blurRadius = blur;
        this.color = color;
        this.inset = inset;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenShadow)) {
            return false;
        }
        TokenShadow token = (TokenShadow) obj;
        // Field order here mirrors hashCode, so any new field has to be added to both.
        if (!DpValues.equal(this.offsetX, token.offsetX)) {
            return false;
        }
        if (!DpValues.equal(this.offsetY, token.offsetY)) {
            return false;
        }
        if (!DpValues.equal(this.blurRadius, token.blurRadius)) {
            return false;
        }
        if (!Colors.equal(this.color, token.color)) {
            return false;
        }
        return this.inset == token.inset;
    }

    public final int hashCode() {
        float f = this.offsetX;
        int hash = Float.hashCode(f) * 31;
        f = this.offsetY;
        hash = DataHelpers.hashFloat(f, hash, 31);
        f = this.blurRadius;
        hash = DataHelpers.hashFloat(f, hash, 31);
        int seed = Colors.hashSeed;
        long colorValue = color;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so inset always changes the
        // hash.
        return Boolean.hashCode(inset) + LongHash.combine(hash, 31, colorValue);
    }

    public final String toString() {
        return "TokenShadow(dx=" + DpValues.describe(this.offsetX) + ", dy=" + DpValues.describe(this.offsetY)
                + ", blur=" + DpValues.describe(this.blurRadius) + ", color=" + Colors.describe(this.color)
                + ", inset=" + inset + ")";
    }
}
