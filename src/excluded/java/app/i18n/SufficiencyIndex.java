/*
 * Switch case numbers for Sufficiency, filled by position rather than by ordinal: slots 0 to 3 get
 * 1 to 4. Each try reads Sufficiency.Sufficient, so a NoSuchFieldError on that constant skips the
 * slot and leaves it at 0.
 */
package app.i18n;

public abstract class SufficiencyIndex {
    public static final int[] $SwitchMap$app$i18n$Sufficiency;

    static {
        int[] values = new int[Sufficiency.values().length];
        try {
            Sufficiency sufficiency = Sufficiency.Sufficient;
            values[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            Sufficiency sufficiency = Sufficiency.Sufficient;
            values[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            Sufficiency sufficiency = Sufficiency.Sufficient;
            values[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            Sufficiency sufficiency = Sufficiency.Sufficient;
            values[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$i18n$Sufficiency = values;
    }
}
