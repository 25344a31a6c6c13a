/*
 * Builds a table sized to PointsLevel's constant count, writing 1 to 4 into slots 0 to 3 by fixed
 * index. Each write first reads PointsLevel.Sufficient inside a try that catches NoSuchFieldError.
 * If that constant is missing, the write is skipped and the slot stays 0.
 */
package app.interview;

public abstract class CameraStateSwitchMap {
    public static final int[] $SwitchMap$app$interview$SufficiencyLevel;

    static {
        int[] levels = new int[PointsLevel.values().length];
        try {
            PointsLevel level = PointsLevel.Sufficient;
            levels[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PointsLevel level = PointsLevel.Sufficient;
            levels[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PointsLevel level = PointsLevel.Sufficient;
            levels[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            PointsLevel level = PointsLevel.Sufficient;
            levels[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$interview$SufficiencyLevel = levels;
    }
}
