/*
 * Wraps a long amount in hundredths; equality, hashing, ordering and printing all go by that value
 * alone.
 */
package app.i18n;

import I2.k_2;

public final class Money implements Comparable {
    public static final MoneyCompanion Companion = new MoneyCompanion();

    public final long cents;

    public Money(long j) {
        this.cents = j;
    }

    // Formats an amount in hundredths, dropping a trailing zero of the fraction
    public static String format(long amount) {
        // The sign is printed separately, so whole and fraction come from the absolute value:
        // -1250 gives "-", 12 and 50, then "-12.5".
        String minus = amount < 0 ? "-" : "";
        long abs = Math.abs(amount);
        long whole = abs / 100;
        long fraction = abs % 100;
        String string;
        // 300 gives "3". 1250 has fraction 50, which divides by 10, so it prints "12.5". 1205 has
        // fraction 5 and goes to the k_2.J0 branch.
        if (fraction == 0) {
            string = minus + whole;
        } else if (fraction % 10 == 0) {
            string = minus + whole + "." + fraction / 10;
        } else {
            string = minus + whole + "." + k_2.J0(2, String.valueOf(fraction));
        }
        return string;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        if (obj instanceof Money) {
            if (this.cents == ((Money) obj).cents) {
                equal = true;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.cents);
    }

    @Override
    public final String toString() {
        return format(this.cents);
    }

    /**
     * A non-Money argument throws ClassCastException; ties return 0, in line with equals.
     */
    @Override
    public final int compareTo(Object object) {
        long other = ((Money) object).cents;
        long j = this.cents;
        if (j < other) {
            return -1;
        }
        if (j == other) {
            return 0;
        }
        return 1;
    }
}
