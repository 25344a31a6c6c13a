/*
 * Shifts a requested font weight by a fixed amount and clamps the result to 1..1000; equality and
 * hashing depend only on that amount.
 */
package font;

import ranges.IntRanges;
import support.DataHelpers;

public final class FontWeightInterceptor implements FontInterceptor {
    public final int fontWeightAdjustment;

    public FontWeightInterceptor(int adjustment) {
        this.fontWeightAdjustment = adjustment;
    }

    @Override
    public final FontWeight intercept(FontWeight weight) {
        int adjustment = fontWeightAdjustment;
        // Zero and Integer.MAX_VALUE both mean no shift, and the same FontWeight instance is
        // returned.
        if (adjustment == 0 || adjustment == Integer.MAX_VALUE) {
            return weight;
        }
        // Example: 900 with +300 gives 1200, clamped to 1000; 100 with -200 gives -100, clamped to
        // 1.
        int adjusted = IntRanges.coerceIn(weight.weight + adjustment, 1, 1000);
        return new FontWeight(adjusted);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontWeightInterceptor)) {
            return false;
        }
        FontWeightInterceptor interceptor = (FontWeightInterceptor) obj;
        return fontWeightAdjustment == interceptor.fontWeightAdjustment;
    }

    public final int hashCode() {
        return Integer.hashCode(fontWeightAdjustment);
    }

    public final String toString() {
        return DataHelpers.appendAndClose(new StringBuilder("AndroidFontResolveInterceptor(fontWeightAdjustment="), fontWeightAdjustment, ')');
    }
}
