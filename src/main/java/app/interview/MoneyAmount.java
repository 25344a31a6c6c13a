/*
 * Wraps an amount in hundredths as a comparable value. Its text form drops trailing zero decimals.
 */
package app.interview;

import kotlin.text.StringsKt;

public final class MoneyAmount implements Comparable<MoneyAmount> {
    public static final TimeCompanion Companion = new TimeCompanion();

    public final long cents;

    public MoneyAmount(long cents) {
        this.cents = cents;
    }

    // Formats a value in hundredths with up to two decimals, trailing zeros dropped.
    public static String formatAmount(long cents) {
        String sign = cents < 0 ? "-" : "";
        long abs = Math.abs(cents);
        // Examples: 300 gives "3", 150 gives "1.5" (the single digit fen / 10), and -1205 gives
        // "-12.05" with the zero padded back in.
        long yuan = abs / 100;
        long fen = abs % 100;
        if (fen == 0L) {
            return sign + yuan;
        } else if (fen % 10 == 0L) {
            return sign + yuan + "." + (fen / 10);
        } else {
            return sign + yuan + "." + StringsKt.padStart(String.valueOf(fen), 2, '0');
        }
    }

    @Override
    public int compareTo(MoneyAmount other) {
        // Ordering and equality both use cents alone, so they agree.
        return Long.compare(this.cents, other.cents);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MoneyAmount) return ((MoneyAmount) o).cents == this.cents;
        return false;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(cents);
    }

    @Override
    public String toString() {
        return formatAmount(cents);
    }
}
