/*
 * Shifts a requested FontWeight by a fixed adjustment held in one immutable field;
 * FontResolver.resolve calls intercept on every request, and equals and hashCode compare only that
 * adjustment.
 */
package app.font.resolve;

import common.FavoriteIcons;

import helpers.ComposeHelper;

public final class FontWeightAdjustmentInterceptor implements FontWeightInterceptor {
    public final int fontWeightAdjustment;

    public FontWeightAdjustmentInterceptor(int i) {
        this.fontWeightAdjustment = i;
    }

    @Override
    public final FontWeight intercept(FontWeight fontWeight) {
        int i = this.fontWeightAdjustment;
        // Zero and Integer.MAX_VALUE both return the given weight object unchanged; any other
        // value is added and passed to clamp with bounds 1 and 1000, so 400 with +300 asks for 700
        // and 900 with +300 is held to 1000.
        return (i == 0 || i == Integer.MAX_VALUE) ? fontWeight : new FontWeight(FavoriteIcons.clamp(fontWeight.weight + i, 1, 1000));
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FontWeightAdjustmentInterceptor)) {
            return false;
        }
        return this.fontWeightAdjustment == ((FontWeightAdjustmentInterceptor) other).fontWeightAdjustment;
    }

    public int hashCode() {
        return Integer.hashCode(this.fontWeightAdjustment);
    }

    public String toString() {
        return ComposeHelper.appendValue(new StringBuilder("AndroidFontResolveInterceptor(fontWeightAdjustment="), this.fontWeightAdjustment, ')');
    }
}
