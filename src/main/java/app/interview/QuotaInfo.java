/*
 * Immutable value holding a points amount and a PointsLevel, compared by both.
 */
package app.interview;

public final class QuotaInfo {
    public static final QuotaInfoCompanion Companion = new QuotaInfoCompanion();
    public final long points;
    public final PointsLevel level;

    public QuotaInfo(long points, PointsLevel level) {
        this.points = points;
        this.level = level;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof QuotaInfo)) return false;
        QuotaInfo that = (QuotaInfo)obj;
        // level is compared with ==, so the levels match only by identity.
        return this.points == that.points && this.level == that.level;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.points);
        result = result * 31 + this.level.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Points print through formatAmount, so 1250 shows as 12.5.
        return "QuotaInfo(points=" + MoneyAmount.formatAmount(this.points) + ", level=" + this.level + ")";
    }
}
