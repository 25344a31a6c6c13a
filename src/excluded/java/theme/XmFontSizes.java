/*
 * Immutable set of six sp sizes, compared, hashed and printed field by field through SpValues and
 * LongHash. Equality stops at the first field that differs.
 */
package theme;

import hash.LongHash;

import units.SpType;
import units.SpValues;

public final class XmFontSizes {
    public final long extraSmall;
    public final long small;
    public final long base;
    public final long medium;
    public final long large;
    public final long extraLarge;

    /**
     * Parameter names are shifted against field names: md fills base, lg fills medium, xl fills
     * large and xxl fills extraLarge, while xs and sm match.
     */
    public XmFontSizes(long xs, long sm, long md, long lg, long xl, long xxl) {
        this.extraSmall = xs;
        this.small = sm;
        this.base = md;
        this.medium = lg;
        this.large = xl;
        this.extraLarge = xxl;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof XmFontSizes)) {
            return false;
        }
        XmFontSizes sizes = (XmFontSizes) obj;
        if (!SpValues.equal(this.extraSmall, sizes.extraSmall)) {
            return false;
        }
        if (!SpValues.equal(this.small, sizes.small)) {
            return false;
        }
        if (!SpValues.equal(this.base, sizes.base)) {
            return false;
        }
        if (!SpValues.equal(this.medium, sizes.medium)) {
            return false;
        }
        if (!SpValues.equal(this.large, sizes.large)) {
            return false;
        }
        return SpValues.equal(this.extraLarge, sizes.extraLarge);
    }

    public final int hashCode() {
        SpType[] types = SpValues.types;
        // Hash starts from extraSmall's hash times 31, folds small through large with
        // LongHash.combine and multiplier 31, then adds extraLarge's hash unmultiplied.
        int hash = LongHash.combine(LongHash.combine(LongHash.combine(LongHash.combine(
                Long.hashCode(this.extraSmall) * 31, 31, this.small), 31, this.base), 31, this.medium), 31, this.large);
        return Long.hashCode(this.extraLarge) + hash;
    }

    public final String toString() {
        // Labels follow the constructor names, so base prints as base, medium as md, large as lg
        // and extraLarge as xl.
        return "XmFontSizes(xs=" + SpValues.describe(this.extraSmall) + ", sm=" + SpValues.describe(this.small)
                + ", base=" + SpValues.describe(this.base) + ", md=" + SpValues.describe(this.medium)
                + ", lg=" + SpValues.describe(this.large) + ", xl=" + SpValues.describe(this.extraLarge) + ")";
    }
}
